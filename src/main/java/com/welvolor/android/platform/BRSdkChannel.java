/*
 * Base for channel entries that turns channel SDK answers into game results. A subclass calls the
 * protected success or failure methods, which wrap the outcome in a BRSdkState and pass it on
 * through SdkCore or the inherited entry methods. upRole and payment remember their argument first
 * so the later report can return the same role or order. Failure JSON becomes the message text, so
 * the game sees, for example, {"code":-1,...}.
 */
package com.welvolor.android.platform;

import android.app.Activity;

import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.event.BRLifecycleListener;
import com.welvolor.android.utils.BRShared;

import org.json.JSONObject;

/**
 * 渠道SDK入口基类，把渠道SDK的结果交给游戏
 */
public class BRSdkChannel extends PlatformSdkEntry {
    /**
     * Read when the channel is constructed, so SdkCore.init must run before any channel is
     * created.
     */
    protected Activity activity = SdkCore.getInstance().getActivity();
    private BRSdkRole role;
    /**
     * Only the latest role and order are kept; a second call before the first report overwrites
     * them.
     */
    private BRSdkPay order;

    public Activity getActivity() {
        return activity;
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        getContext().registerActivityLifecycleCallbacks(listener);
    }

    /**
     * 显示协议界面，已同意过则直接结束协议
     */
    public void onProtocol() {
        if (BRShared.getInstance().isProtocolAccepted()) {
            // A stored acceptance skips the dialog and goes straight on to initialisation.
            onProtocolEnd(true);
        } else {
            showDialog();
        }
    }

    @Override
    public void upRole(BRSdkState state, BRSdkRole roleInfo) {
        role = roleInfo;
        // Stored before super so that a report fired during the call already sees this role.
        super.upRole(state, roleInfo);
    }

    @Override
    public void payment(BRSdkState state, BRSdkPay order) {
        this.order = order;
        super.payment(state, order);
    }

    protected void onInitSuccess() {
        SdkCore.getInstance().onInitResult(BRSdkState.success(""));
    }

    protected void onInitFailure(JSONObject errState) {
        SdkCore.getInstance().onInitResult(BRSdkState.failure(errState.toString()));
    }

    protected void onLoginSuccess(String uid) {
        // Login and exit go through the inherited onLogin and onExit rather than straight to
        // SdkCore.
        onLogin(BRSdkState.success(""), new BRSdkUser(uid));
    }

    protected void onLoginFailure(JSONObject errState) {
        onLogin(BRSdkState.failure(errState.toString()), null);
    }

    protected void onUpRoleSuccess() {
        SdkCore.getInstance().onUpRoleResult(BRSdkState.success(""), role);
    }

    protected void onUpRoleFailure(JSONObject errState) {
        SdkCore.getInstance().onUpRoleResult(BRSdkState.failure(errState.toString()), role);
    }

    protected void onPaymentSuccess() {
        SdkCore.getInstance().onPaymentResult(BRSdkState.success(""), order);
    }

    protected void onPaymentFailure(JSONObject errState) {
        SdkCore.getInstance().onPaymentResult(BRSdkState.failure(errState.toString()), order);
    }

    protected void onLogoutSuccess() {
        SdkCore.getInstance().onLogoutResult(BRSdkState.success(""));
    }

    protected void onLogoutFailure() {
        SdkCore.getInstance().onLogoutResult(BRSdkState.failure(""));
    }

    protected void onExitSuccess() {
        onExit(BRSdkState.success(""));
    }

    protected void onExitCancel() {
        onExit(BRSdkState.failure(""));
    }
}
