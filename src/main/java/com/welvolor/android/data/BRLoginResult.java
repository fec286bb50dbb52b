package com.welvolor.android.data;

/**
 * 注册/登录结果
 */
public class BRLoginResult {
}
