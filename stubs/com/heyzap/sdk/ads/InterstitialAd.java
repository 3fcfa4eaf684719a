package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap interstitial ad: shows no ad, but tells the listener that one was shown and
 * closed, so the action that asked for it goes on; or, once setAvailable(false) says that no ad was
 * fetched, that it failed to show.
 */
public class InterstitialAd {

    private static HeyzapAds.OnStatusListener listener;
    private static boolean available = true;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
        listener = statusListener;
    }

    public static void setAvailable(boolean fetched) {
        available = fetched;
    }

    /**
     * Shows nothing and calls the listener at once on the calling thread, unlike the SDK, which
     * shows a fetched ad and reports its status as it goes.
     */
    public static void display(Activity activity) {
        if (listener != null && available) {
            listener.onShow("default");
            listener.onHide("default");
        } else if (listener != null) {
            listener.onFailedToShow("default");
        }
    }
}
