/*
 * Process-wide hub between the game and the channel entry. init stores the game's activity, its
 * application and its listener, setEntry attaches the entry, and the on...Result methods forward
 * each channel result to the listener. Login and logout results also update the stored user, which
 * LoginDialog reuses instead of asking again.
 */
package com.welvolor.android.core;

import android.app.Activity;
import android.app.Application;

import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;
import com.welvolor.android.event.BRSdkListener;
import com.welvolor.android.platform.PlatformSdkEntry;

/**
 * SDK 核心：游戏的 Activity、回调、渠道入口与登录用户
 */
public class SdkCore {
    private static final SdkCore instance = new SdkCore();
    /**
     * Static so that BRShared and BRUtils can reach it without the instance; it is null until init
     * runs.
     */
    private static Application application;

    private Activity activity;
    private BRSdkListener listener;
    private PlatformSdkEntry entry;
    private BRSdkUser user;

    public static SdkCore getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public void init(Activity activity, BRSdkListener listener) {
        this.activity = activity;
        application = activity.getApplication();
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public PlatformSdkEntry getEntry() {
        return entry;
    }

    public void setEntry(PlatformSdkEntry entry) {
        this.entry = entry;
    }

    public BRSdkUser getUser() {
        return user;
    }

    /**
     * A declined protocol ends initialisation with the failure. An accepted one moves on to
     * entry.init, so setEntry must already have been called.
     */
    public void onProtocolResult(BRSdkState state) {
        if (state.getCode() == BRSdkState.Code.success) {
            entry.init(state);
        } else {
            listener.onInit(state);
        }
    }

    public void onInitResult(BRSdkState state) {
        listener.onInit(state);
    }

    public void onLoginResult(BRSdkState state, BRSdkUser user) {
        if (state.getCode() == BRSdkState.Code.success) {
            // Failures leave any previous user in place.
            this.user = user;
        }
        listener.onLogin(state, user);
    }

    public void onUpRoleResult(BRSdkState state, BRSdkRole role) {
        listener.onUpRole(state, role);
    }

    public void onPaymentResult(BRSdkState state, BRSdkPay order) {
        listener.onPayment(state, order);
    }

    public void onLogoutResult(BRSdkState state) {
        if (state.getCode() == BRSdkState.Code.success) {
            // Only a successful logout forgets the user, so the next LoginDialog asks again.
            user = null;
        }
        listener.onLogout(state);
    }

    public void onExitResult(BRSdkState state) {
        listener.onExit(state);
    }
}
