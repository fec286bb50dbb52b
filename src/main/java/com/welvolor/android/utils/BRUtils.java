/*
 * Static helpers that read the channel id from manifest meta-data, check the installer, load text
 * assets and test for null.
 */
package com.welvolor.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welvolor.android.core.SdkCore;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * SDK 工具
 */
public class BRUtils {
    /**
     * 清单 meta-data "channel"，否则默认渠道号
     */
    public static String getChannelId(Context context, int channelDefault) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data may be null when the manifest has none, and values may be numbers, hence
            // String.valueOf.
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            if (channel != null) {
                return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback: a default of 7 gives "7", while 0 or below gives an empty string.
        return channelDefault > 0 ? String.valueOf(channelDefault) : "";
    }

    public static boolean isGooglePlay() {
        Context context = SdkCore.getApplication();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // TextUtils.equals treats a null installer name as no match.
        return TextUtils.equals(installer, "com.android.vending");
    }

    public static String readAssetsString(String name) {
        try (InputStream in = SdkCore.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset gives an empty string.
            return "";
        }
    }

    public static boolean isNotEmpty(Object object) {
        // Only null counts as empty; an empty string passes.
        return object != null;
    }
}
