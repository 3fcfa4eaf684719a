/*
 * Accepts an email only when it is non-empty and matches Android's email address pattern.
 * TextUtils treats null as empty.
 */
package utils;

import android.text.TextUtils;
import android.util.Patterns;

public class Validation {

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
