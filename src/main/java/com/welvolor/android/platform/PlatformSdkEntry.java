/*
 * Default entry point that game code drives. Each public action (init, login, upRole, payment,
 * logout, doExit, doFloating) forwards to a protected on* hook that a subclass overrides. The
 * default hooks either show the built-in dialog or floating view, or report straight to SdkCore.
 * Result callbacks (onProtocolEnd, onLogin with a state, onExit with a state) hand the outcome to
 * SdkCore. Construction records the sdk code, app id and channel code in SdkParams, then registers
 * the instance with SdkCore as its entry.
 */
package com.welvolor.android.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.core.SdkParams;
import com.welvolor.android.data.BRLoginResult;
import com.welvolor.android.data.BRSdkConfig;
import com.welvolor.android.ui.BRUIFloating;
import com.welvolor.android.ui.ExitDialog;
import com.welvolor.android.ui.LoginDialog;
import com.welvolor.android.ui.ProtocolDialog;
import com.welvolor.android.utils.BRShared;
import com.welvolor.android.utils.BRUtils;

/**
 * 包含玩家界面的SDK入口类 继承此类后在子类重写对应方法，无需添加 super.方法()，父类方法内完成相关业务逻辑
 */
public class PlatformSdkEntry {
    /**
     * Starts from the main-package code, which setSdkCode may turn into a channel id for the
     * channel code.
     */
    public PlatformSdkEntry() {
        this("yxchannelmain", "boRan");
    }

    public PlatformSdkEntry(String sdkCode, String appId) {
        // setSdkCode is a virtual call, so a subclass can substitute its own code before the entry
        // is registered.
        setSdkCode(sdkCode, appId);
        SdkCore.getInstance().setEntry(this);
    }

    /**
     * 设置码
     *
     * @param sdkCode
     */
    protected void setSdkCode(String sdkCode, String appId) {
        // The raw arguments are stored first, while the local sdkCode may be replaced below, so
        // sdk code and channel code can differ. Example: "yxchannelmain" with channel id "123"
        // keeps sdk code "yxchannelmain" and sets channel code "123".
        SdkParams.getInstance().setSdkCode(sdkCode);
        SdkParams.getInstance().setAppId(appId);
        /* 主包，获取渠道ID */
        if (TextUtils.equals(sdkCode, "yxchannelmain")) {
            //初始化时取默认渠道号（自己）
            int channelDefault = BRSdkConfig.walleChannel;
            // BRSdkConfig.walleChannel is passed along with the context; an empty result leaves
            // "yxchannelmain" as the channel code.
            String channelId = BRUtils.getChannelId(getContext(), channelDefault);
            if (!TextUtils.isEmpty(channelId)) {
                sdkCode = channelId;
            }
        }
        /* Google play */
        if (BRUtils.isGooglePlay()) {
            // Checked after the channel lookup, so Google Play wins over any channel id and also
            // overwrites the stored sdk code.
            sdkCode = "googleplay";
            SdkParams.getInstance().setSdkCode("googleplay");
        }
        /* sdk渠道代码，默认 yxchannelmain 则为自己渠道 */
        SdkParams.getInstance().setChannelCode(sdkCode);
    }

    /**
     * Static, so it can be used while the constructor is still running; returns whatever
     * Application SdkCore holds.
     */
    protected static Application getContext() {
        return SdkCore.getApplication();
    }

    /**
     * 显示SDK协议界面
     */
    public void showDialog() {
        // Subclasses with their own protocol UI override this and must then call
        // onProtocolEnd(boolean) themselves.
        new ProtocolDialog().show();
    }

    /**
     * 已废弃
     */
    @Deprecated
    public void onProtocolEnd(BRSdkState protocolState) {
        // Only a success state persists acceptance; every state is still forwarded to SdkCore.
        if (protocolState.getCode() == BRSdkState.Code.success) {
            BRShared.getInstance().setProtocolAccepted(true);
        }
        SdkCore.getInstance().onProtocolResult(protocolState);
    }

    /**
     * 协议状态回调，协议完成后需要调用该方法进行初始化逻辑(如 init)
     * 如果需要使用自己的协议界面，需要重写 {@link #showDialog()}方法
     */
    public void onProtocolEnd(boolean isSuccess) {
        // Maps the flag to a BRSdkState with an empty message; a failure does not clear acceptance
        // stored earlier.
        if (isSuccess) {
            BRShared.getInstance().setProtocolAccepted(true);
            SdkCore.getInstance().onProtocolResult(BRSdkState.success(""));
        } else {
            SdkCore.getInstance().onProtocolResult(BRSdkState.failure(""));
        }
    }

    /**
     * 是否显示悬浮框
     *
     * @param flag
     */
    public void doFloating(Activity activity, boolean flag) {
        // The activity argument is not passed on; the hook receives only the flag.
        onFloating(flag);
    }

    /**
     * 是否显示悬浮框
     *
     * @param flag
     */
    protected void onFloating(boolean flag) {
        BRUIFloating.getInstance().show(flag);
    }

    /**
     * 渠道SDK初始化
     */
    public void init(BRSdkState initState) {
        onInit(initState);
    }

    /**
     * 渠道SDK初始化
     */
    protected void onInit(BRSdkState initState) {
        SdkCore.getInstance().onInitResult(initState);
    }

    /**
     * 登录
     * 如果游戏有自己的登录界面配合此回调使用，请取消传入的悬浮框
     *
     * @param show 为true时，没有登录则显示登录界面，已登录则显示悬浮框 为false时，没有登录则显示登录界面，已登录则仅获取用户数据
     */
    public void login(boolean show) {
        onLogin(show);
    }

    /**
     * 登录
     * 如果游戏有自己的登录界面配合此回调使用，请取消传入的悬浮框
     *
     * @param show 为true时，没有登录则显示登录界面，已登录则显示悬浮框 为false时，没有登录则显示登录界面，已登录则仅获取用户数据
     */
    protected void onLogin(boolean show) {
        // Default built-in login; the show flag decides between floating view and silent fetch
        // once logged in.
        LoginDialog.newInstance(show).show();
    }

    /**
     * 登录结果回调，处理游戏登录完成业务逻辑如(登录完成后初始化数据，通知服务器)
     *
     * @param loginState
     * @param user
     */
    public void onLogin(BRSdkState loginState, BRSdkUser user) {
        // Channel implementations report their login outcome through here to SdkCore.
        SdkCore.getInstance().onLoginResult(loginState, user);
    }

    /**
     * 角色信息提交
     *
     * @param state
     * @param roleInfo
     */
    public void upRole(BRSdkState state, BRSdkRole roleInfo) {
        onUpRole(state, roleInfo);
    }

    /**
     * 角色信息提交
     *
     */
    protected void onUpRole(BRSdkState state, BRSdkRole roleInfo) {
        SdkCore.getInstance().onUpRoleResult(state, roleInfo);
    }

    /**
     * 充值
     *
     * @param state
     * @param order
     */
    public void payment(BRSdkState state, BRSdkPay order) {
        onPayment(state, order);
    }

    /**
     * 充值
     *
     */
    protected void onPayment(BRSdkState state, BRSdkPay order) {
        SdkCore.getInstance().onPaymentResult(state, order);
    }

    /**
     * 登出
     *
     * @param state
     */
    public void logout(BRSdkState state) {
        onLogout(state);
    }

    /**
     * 登出
     *
     */
    protected void onLogout(BRSdkState state) {
        SdkCore.getInstance().onLogoutResult(state);
    }

    /**
     * 是否显示退出框
     */
    public void doExit() {
        onExit();
    }

    /**
     * 是否显示退出框
     */
    protected void onExit() {
        // Built-in exit dialog; games with their own exit dialog override this hook.
        new ExitDialog().show();
    }

    /**
     * 退出结束回调
     */
    public void onExit(BRSdkState state) {
        // Final exit outcome goes to SdkCore regardless of which dialog produced it.
        SdkCore.getInstance().onExitResult(state);
    }

    /**
     * 资源清理
     */
    public void dispose() {

    }

    /**
     * 注册回调
     */
    public void onRegister(BRLoginResult registerResult) {

    }
}
