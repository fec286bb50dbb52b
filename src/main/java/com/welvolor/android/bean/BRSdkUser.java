/*
 * Signed-in account id; SdkCore keeps one from a successful login until logout.
 */
package com.welvolor.android.bean;

/**
 * 登录用户
 */
public class BRSdkUser {
    private final String uid;

    public BRSdkUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
