/*
 * Writes debug logs under one fixed tag after formatting the message with String.format.
 */
package com.welvolor.android.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class BRLogger {
    private static final String TAG = "BRSDK";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
