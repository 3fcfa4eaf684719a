/*
 * Holds only the status listener; the SDK's HeyzapAds also has static methods such as start, which
 * this stub lacks.
 */
package com.heyzap.sdk.ads;

/**
 * Stand-in for the Heyzap ad SDK, which is not rebuilt here: only the listener that the app implements.
 */
public class HeyzapAds {

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }
}
