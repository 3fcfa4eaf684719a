package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap interstitial ad: shows no ad, but tells the listener that one was shown and
 * closed, so the action that asked for it goes on.
 */
public class InterstitialAd {

    private static HeyzapAds.OnStatusListener listener;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
        listener = statusListener;
    }

    public static void display(Activity activity) {
        if (listener != null) {
            listener.onShow("default");
            listener.onHide("default");
        }
    }
}
