/*
 * Stores walkthrough-done flags in the calling activity's own preferences, keyed by the caller's
 * name. Writes use apply, which returns before the disk write finishes. Flags never set read as
 * false.
 */
package provider;

import android.app.Activity;
import android.content.SharedPreferences;

public class Walkthrough {

    public static void setWalkthrough(Activity context, Boolean done, String preference) {
        SharedPreferences.Editor editor = context.getPreferences(Activity.MODE_PRIVATE).edit();
        editor.putBoolean(preference, done);
        editor.apply();
    }

    public static Boolean getWalkthrough(Activity context, String preference) {
        SharedPreferences prefs = context.getPreferences(Activity.MODE_PRIVATE);
        return prefs.getBoolean(preference, false);
    }
}
