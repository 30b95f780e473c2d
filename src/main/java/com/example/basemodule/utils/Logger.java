/*
 * Thin wrapper that writes a debug-level message through Android's Log.
 */
package com.example.basemodule.utils;

import android.util.Log;

public class Logger {
    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
