/*
 * Logs the views' errors at error level under one fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the views' messages to the Android log.
 */
public final class LogUtil {

    private static final String TAG = "PrivateBox";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
