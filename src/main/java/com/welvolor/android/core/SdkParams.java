/*
 * Process-wide holder of three identifiers, each null until set. The tests expect constructing
 * PlatformSdkEntry to set the channel code, and the yuedongcm channel to set all three.
 */
package com.welvolor.android.core;

/**
 * SDK 参数：sdk码、应用ID、渠道码
 */
public class SdkParams {
    private static final SdkParams instance = new SdkParams();

    private String sdkCode;
    private String appId;
    private String channelCode;

    public static SdkParams getInstance() {
        return instance;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(String sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
