package com.google.android.gms.ads;

public final class R {

    public static final class color {
        public static final int common_action_bar_splitter = 2131296258;
        public static final int common_google_signin_btn_text_dark = 2131296289;
        public static final int common_google_signin_btn_text_dark_default = 2131296259;
        public static final int common_google_signin_btn_text_dark_disabled = 2131296260;
        public static final int common_google_signin_btn_text_dark_focused = 2131296261;
        public static final int common_google_signin_btn_text_dark_pressed = 2131296262;
        public static final int common_google_signin_btn_text_light = 2131296290;
        public static final int common_google_signin_btn_text_light_default = 2131296263;
        public static final int common_google_signin_btn_text_light_disabled = 2131296264;
        public static final int common_google_signin_btn_text_light_focused = 2131296265;
        public static final int common_google_signin_btn_text_light_pressed = 2131296266;
        public static final int common_plus_signin_btn_text_dark = 2131296291;
        public static final int common_plus_signin_btn_text_dark_default = 2131296267;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131296268;
        public static final int common_plus_signin_btn_text_dark_focused = 2131296269;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131296270;
        public static final int common_plus_signin_btn_text_light = 2131296292;
        public static final int common_plus_signin_btn_text_light_default = 2131296271;
        public static final int common_plus_signin_btn_text_light_disabled = 2131296272;
        public static final int common_plus_signin_btn_text_light_focused = 2131296273;
        public static final int common_plus_signin_btn_text_light_pressed = 2131296274;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837521;
        public static final int common_google_signin_btn_icon_dark = 2130837522;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837523;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837524;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837525;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837526;
        public static final int common_google_signin_btn_icon_light = 2130837527;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837528;
        public static final int common_google_signin_btn_icon_light_focused = 2130837529;
        public static final int common_google_signin_btn_icon_light_normal = 2130837530;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837531;
        public static final int common_google_signin_btn_text_dark = 2130837532;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837533;
        public static final int common_google_signin_btn_text_dark_focused = 2130837534;
        public static final int common_google_signin_btn_text_dark_normal = 2130837535;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837536;
        public static final int common_google_signin_btn_text_light = 2130837537;
        public static final int common_google_signin_btn_text_light_disabled = 2130837538;
        public static final int common_google_signin_btn_text_light_focused = 2130837539;
        public static final int common_google_signin_btn_text_light_normal = 2130837540;
        public static final int common_google_signin_btn_text_light_pressed = 2130837541;
        public static final int common_ic_googleplayservices = 2130837542;
        public static final int common_plus_signin_btn_icon_dark = 2130837543;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837544;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837545;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837546;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837547;
        public static final int common_plus_signin_btn_icon_light = 2130837548;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837549;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837550;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837551;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837552;
        public static final int common_plus_signin_btn_text_dark = 2130837553;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837554;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837555;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837556;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837557;
        public static final int common_plus_signin_btn_text_light = 2130837558;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837559;
        public static final int common_plus_signin_btn_text_light_focused = 2130837560;
        public static final int common_plus_signin_btn_text_light_normal = 2130837561;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837562;
    }

    public static final class layout {
    }

    public static final class id {
        public static final int adjust_height = 2131361798;
        public static final int adjust_width = 2131361799;
        public static final int auto = 2131361808;
        public static final int dark = 2131361809;
        public static final int hybrid = 2131361801;
        public static final int icon_only = 2131361805;
        public static final int light = 2131361810;
        public static final int none = 2131361800;
        public static final int normal = 2131361802;
        public static final int satellite = 2131361803;
        public static final int standard = 2131361806;
        public static final int terrain = 2131361804;
        public static final int wide = 2131361807;
    }

    public static final class raw {
    }

    public static final class string {
        public static final int accept = 2131034141;
        public static final int auth_google_play_services_client_facebook_display_name = 2131034145;
        public static final int auth_google_play_services_client_google_display_name = 2131034146;
        public static final int common_google_play_services_api_unavailable_text = 2131034112;
        public static final int common_google_play_services_enable_button = 2131034113;
        public static final int common_google_play_services_enable_text = 2131034114;
        public static final int common_google_play_services_enable_title = 2131034115;
        public static final int common_google_play_services_install_button = 2131034116;
        public static final int common_google_play_services_install_text_phone = 2131034117;
        public static final int common_google_play_services_install_text_tablet = 2131034118;
        public static final int common_google_play_services_install_title = 2131034119;
        public static final int common_google_play_services_invalid_account_text = 2131034120;
        public static final int common_google_play_services_invalid_account_title = 2131034121;
        public static final int common_google_play_services_network_error_text = 2131034122;
        public static final int common_google_play_services_network_error_title = 2131034123;
        public static final int common_google_play_services_notification_ticker = 2131034124;
        public static final int common_google_play_services_restricted_profile_text = 2131034125;
        public static final int common_google_play_services_restricted_profile_title = 2131034126;
        public static final int common_google_play_services_sign_in_failed_text = 2131034127;
        public static final int common_google_play_services_sign_in_failed_title = 2131034128;
        public static final int common_google_play_services_unknown_issue = 2131034129;
        public static final int common_google_play_services_unsupported_text = 2131034130;
        public static final int common_google_play_services_unsupported_title = 2131034131;
        public static final int common_google_play_services_update_button = 2131034132;
        public static final int common_google_play_services_update_text = 2131034133;
        public static final int common_google_play_services_update_title = 2131034134;
        public static final int common_google_play_services_updating_text = 2131034135;
        public static final int common_google_play_services_updating_title = 2131034136;
        public static final int common_google_play_services_wear_update_text = 2131034137;
        public static final int common_open_on_phone = 2131034138;
        public static final int common_signin_button_text = 2131034139;
        public static final int common_signin_button_text_long = 2131034140;
        public static final int create_calendar_message = 2131034149;
        public static final int create_calendar_title = 2131034150;
        public static final int decline = 2131034151;
        public static final int store_picture_message = 2131034162;
        public static final int store_picture_title = 2131034163;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131492875;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771974, 2130771975, 2130771976};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MapAttrs = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
                2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
                2130771991, 2130771992, 2130771993};
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] SignInButton = {2130772004, 2130772005, 2130772006};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class dimen {
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427329;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int ambientEnabled = 2130771993;
        public static final int buttonSize = 2130772004;
        public static final int cameraBearing = 2130771978;
        public static final int cameraTargetLat = 2130771979;
        public static final int cameraTargetLng = 2130771980;
        public static final int cameraTilt = 2130771981;
        public static final int cameraZoom = 2130771982;
        public static final int circleCrop = 2130771976;
        public static final int colorScheme = 2130772005;
        public static final int imageAspectRatio = 2130771975;
        public static final int imageAspectRatioAdjust = 2130771974;
        public static final int liteMode = 2130771983;
        public static final int mapType = 2130771977;
        public static final int scopeUris = 2130772006;
        public static final int uiCompass = 2130771984;
        public static final int uiMapToolbar = 2130771992;
        public static final int uiRotateGestures = 2130771985;
        public static final int uiScrollGestures = 2130771986;
        public static final int uiTiltGestures = 2130771987;
        public static final int uiZoomControls = 2130771988;
        public static final int uiZoomGestures = 2130771989;
        public static final int useViewLifecycle = 2130771990;
        public static final int zOrderOnTop = 2130771991;
    }
}
