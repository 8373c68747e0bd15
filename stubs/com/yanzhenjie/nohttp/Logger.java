// Stand-in for the NoHttp library: its log switch and tag.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static String tag = "NoHttp";
    private static boolean debug;

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
