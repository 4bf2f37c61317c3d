/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * debug logging.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    public static void printfLog(String log) {
        if (log != null) {
            Log.i(TAG, log);
        }
    }

    public static void printfError(String log) {
        if (log != null) {
            Log.e(TAG, log);
        }
    }
}
