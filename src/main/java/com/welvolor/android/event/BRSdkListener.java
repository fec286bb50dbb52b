/*
 * Callbacks the game gives to SdkCore.init. SdkCore forwards every result here along with the
 * order, role or user involved; the user is null after a failed login.
 */
package com.welvolor.android.event;

import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;

/**
 * 游戏接收 SDK 结果的回调
 */
public interface BRSdkListener {
    void onInit(BRSdkState state);

    void onLogin(BRSdkState state, BRSdkUser user);

    void onUpRole(BRSdkState state, BRSdkRole role);

    void onPayment(BRSdkState state, BRSdkPay order);

    void onLogout(BRSdkState state);

    void onExit(BRSdkState state);
}
