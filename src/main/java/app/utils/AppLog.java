/*
 * Sends debug messages to Logcat under the given tag.
 */
package app.utils;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
