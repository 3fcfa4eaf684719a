package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the one support-v4 call that ShowcaseView makes; no registry serves that support library.
 */
public class ResourcesCompat {

    /**
     * Always calls the themed Resources.getDrawable with no API-level check, whereas the support
     * library uses the unthemed call below API 21.
     */
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
