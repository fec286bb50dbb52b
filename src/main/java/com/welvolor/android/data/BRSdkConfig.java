package com.welvolor.android.data;

/**
 * SDK 配置
 */
public class BRSdkConfig {
    /**
     * 默认渠道号，0 为无默认渠道
     */
    public static int walleChannel = 0;
}
