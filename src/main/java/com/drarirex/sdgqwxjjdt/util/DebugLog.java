/*
 * Forwards error messages to Log.e, but only while the static enabled flag is true and neither tag
 * nor message is null.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.util.Log;

/**
 * 显示LOG
 */
public class DebugLog {

    private static boolean enabled = false;

    public static void logError(String tag, String msg) {
        if (tag != null && msg != null && enabled) {
            Log.e(tag, msg);
        }
    }

}
