/*
 * Static helpers over one private Android preferences file that holds login, verification and
 * ad-removal flags, the user id, and arbitrary strings. Every call opens the file by the same
 * name. Writes use commit, which stores on the calling thread before returning, so a read that
 * follows sees the new value.
 */
package provider;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    /**
     * Every method below uses this one file name; changing it would leave values already stored
     * under the old file unread.
     */
    private static String SHARED_PREFERENCE_NAME = "torrentsharedpreferences";
    private static String IS_LOGGED = "islogged";
    private static String IS_REMOVEDAD = "isadremoved";
    private static String IS_VERIFIED = "isverified";
    private static String USER_ID = "userid";

    public static Boolean isLogged(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_LOGGED, false);
    }

    /**
     * Only ever writes true; no method here clears the flag, and the same holds for setVerified
     * and setRemovedAd.
     */
    public static void setLogged(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_LOGGED, true);
        editor.commit();
    }

    public static Boolean isVerified(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_VERIFIED, false);
    }

    public static void setVerified(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_VERIFIED, true);
        editor.commit();
    }

    public static int getUserID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no id has been stored, so a stored id of 0 cannot be told apart from
        // none.
        return sharedPreferences.getInt(USER_ID, 0);
    }

    public static void setUserID(Context context, int userid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(USER_ID, userid);
        editor.commit();
    }

    /**
     * Shares the file with the flags, so a key equal to islogged, isverified, isadremoved or
     * userid would overwrite that entry with text, and the typed getter would then fail.
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing keys give empty text rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static Boolean isRemovedAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_REMOVEDAD, false);
    }

    public static void setRemovedAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_REMOVEDAD, true);
        editor.commit();
    }
}
