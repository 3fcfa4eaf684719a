/*
 * Plays a one-shot alpha animation on a view, fading out over 150 ms or fading in over 1000 ms.
 */
package utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewAnimationEffects {

    public static void fadeout(View v) {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        alpha.setDuration(150);
        v.startAnimation(alpha);
    }

    public static void fadein(View v) {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1);
        alpha.setDuration(1000);
        v.startAnimation(alpha);
    }
}
