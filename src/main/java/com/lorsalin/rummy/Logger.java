/*
 * Thin wrappers over Android debug logging, using either the fixed tag or the caller's tag.
 */
package com.lorsalin.rummy;

import android.util.Log;

public class Logger {
    private static final String TAG = "rummy";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
