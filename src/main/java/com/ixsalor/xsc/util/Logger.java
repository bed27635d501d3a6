package com.ixsalor.xsc.util;

import android.util.Log;

/**
 * Debug logger; prints nothing while enabled is false.
 */
public class Logger {
    /**
     * While false, every message is dropped; when true, messages go to logcat at error level under
     * the tag "mylog".
     */
    private static boolean enabled = false;
    private static String tag = null;
    public static void log(String msg) {
        if (!enabled) {
            return;
        }
        Log.e("mylog", msg);
    }
}
