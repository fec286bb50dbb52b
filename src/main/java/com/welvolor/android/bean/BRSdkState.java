/*
 * Result carried by every listener callback: a code plus a message. It can only be built through
 * the two factories because the constructor is private, and plain successes in this SDK use an
 * empty message.
 */
package com.welvolor.android.bean;

/**
 * SDK 各接口的结果状态
 */
public class BRSdkState {
    public enum Code {
        success, failure
    }

    private final Code code;
    private final String msg;

    private BRSdkState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static BRSdkState success(String msg) {
        return new BRSdkState(Code.success, msg);
    }

    public static BRSdkState failure(String msg) {
        return new BRSdkState(Code.failure, msg);
    }

    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
