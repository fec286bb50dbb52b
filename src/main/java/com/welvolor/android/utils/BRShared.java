/*
 * Stores whether the user accepted the agreement in private shared preferences of SdkCore's
 * application, so SdkCore.init must run before any call. An unset value reads as not accepted.
 */
package com.welvolor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvolor.android.core.SdkCore;

/**
 * SDK 本地存储
 */
public class BRShared {
    private static final BRShared instance = new BRShared();
    private static final String KEY_PROTOCOL = "protocol_accepted";

    public static BRShared getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return SdkCore.getApplication().getSharedPreferences("welvolor_sdk", Context.MODE_PRIVATE);
    }

    /**
     * 协议是否已同意
     */
    public boolean isProtocolAccepted() {
        return preferences().getBoolean(KEY_PROTOCOL, false);
    }

    public void setProtocolAccepted(boolean accepted) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences().edit().putBoolean(KEY_PROTOCOL, accepted).apply();
    }
}
