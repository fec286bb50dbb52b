/*
 * Adapts the yuedong channel SDK (SdkManager) to the platform entry. onInit registers listeners
 * for init, login, pay, logout, exit and password change, then initialises the SDK on the
 * channel's activity. Those listeners turn SDK outcomes into the inherited onXxxSuccess and
 * onXxxFailure calls. Login, payment, logout and exit requests only call into SdkManager, so their
 * results arrive later through those listeners, and onInit must run first. Role upload reports its
 * result right after the SDK call returns. A login counts as successful only after a server check
 * of the SDK session over HTTP. Activity lifecycle and permission events reach the SDK through the
 * lifecycle listener registered in the constructor.
 */
package com.welvolor.android.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.http.HttpClient;
import com.cy.yyjia.sdk.http.HttpRequest;
import com.cy.yyjia.sdk.http.HttpResultListener;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.event.BRLifecycleListener;
import com.welvolor.android.utils.BRJson;
import com.welvolor.android.utils.BRLogger;
import com.welvolor.android.utils.BRUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * yuedongcm 渠道SDK集成入口类
 */
public class yuedongcmChannel extends BRSdkChannel implements BRLifecycleListener {

    /**
     * Used as the sdk code, as the prefix of the app id ("yuedongcm_sdk") and as platformName in
     * the login check request.
     */
    static final String FLAG = "yuedongcm";
    static final String TAG = "悦动游戏";
    /**
     * Endpoint for the login check POST; a JSON reply with status 1 counts as success.
     */
    static final String loginCheckApiUrl = "https://login.example/user/yuedong/check";

    /**
     * Registering itself as lifecycle listener is what makes the onActivity* methods below receive
     * events.
     */
    public yuedongcmChannel() {
        super();
        // 添加activity生命周期监听接口
        addOnLifecycleListener(this);
        BRLogger.d("BRSDK.CHANNEL: %s", TAG);
    }

    /**
     * 相同的Flag不用修改
     * @param packageCode
     * @param appId
     */
    @Override
    protected void setSdkCode(String packageCode, String appId) {
        // Ignores both arguments. Because the base constructor calls this, only the static FLAG is
        // used. With "yuedongcm" the main-package channel lookup is skipped, so the channel code
        // is "yuedongcm" unless Google Play applies.
        super.setSdkCode(FLAG, FLAG + "_sdk");
    }
    /**
     * 是否重写此方法，根据项目决定，{@link PlatformSdkEntry#showDialog()}
     */
    @Override
    public void onProtocol() {
        // Skips the protocol dialog and reports acceptance at once, which stores the flag and
        // passes a success state to SdkCore.
        super.onProtocolEnd(true);
    }
    /**
     * 渠道SDK初始化
     */
    @Override
    public void onInit(BRSdkState initState) {
        BRLogger.d("onInit...start...");
        // Listeners are registered before init so that callbacks raised by init or later calls
        // find a handler. An exception here is only printed, and neither onInitSuccess nor
        // onInitFailure is called from this method.
        try {
            /* 初始化监听 */
            SdkManager.getInstance().setInitListener(new InitListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "InitListener-onSuccess: ok");
                    onInitSuccess();
                }

                @Override
                public void onError(String msg) {
                    Log.d(TAG, "InitListener-onError: " + msg);
                    // Across these listeners, SDK errors are reported with code -1 and user
                    // cancels with code -2.
                    JSONObject errState = new JSONObject();
                    try {
                        errState.put("code", -1);
                        errState.put("msg", msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onInitFailure(errState);
                }
            });
            /* 登录监听 */
            SdkManager.getInstance().setLoginListener(new LoginListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "LoginListener-onSuccess: ok");
                    // Session values are read from SdkManager after its own login succeeds; gameId
                    // becomes a string by concatenation.
                    String uid = SdkManager.getInstance().getUid();
                    String sessionId = SdkManager.getInstance().getSessionId();
                    int gameId = SdkManager.getInstance().getGameId();
                    HttpRequest params = new HttpRequest();
                    params.put("platformRom", "1");
                    params.put("platformName", FLAG);
                    params.put("gameId", "" + gameId);
                    params.put("uid", uid);
                    params.put("sessionId", sessionId);

                    // brAppId comes from the "AppId" key of the assets config. If parsing fails or
                    // the key is missing, the exception is swallowed and the request is sent
                    // without brAppId.
                    String brConfigStr = BRUtils.readAssetsString("welvolor_config.json");
                    try {
                        JSONObject obj = new JSONObject(brConfigStr);
                        params.put("brAppId", obj.getString("AppId"));
                    } catch (JSONException e) { }

                    Log.d(TAG, "params: " + params.getParams());
                    // The reply is parsed in setResponse, which routes to this listener's own
                    // onSuccess or onError.
                    HttpClient.getInstance().post(loginCheckApiUrl, params.getParams(), new HttpResultListener() {

                        @Override
                        public void setResponse(Context context, String response) {
                            try {
                                JSONObject resultJson = new JSONObject(response);
                                int status = resultJson.getInt("status");
                                String msg = resultJson.getString("msg");
                                // Only status 1 succeeds. Any other status becomes a login failure
                                // carrying the server's status and msg. A reply that is not the
                                // expected JSON fails with code -1 and the parse message.
                                if (status == 1) {
                                    onSuccess(null);
                                } else {
                                    onError(status, msg, new Exception());
                                }
                            } catch (JSONException e) {
                                onError(-1, e.getLocalizedMessage(), e);
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The floating view is shown before login is reported, and the uid is
                            // read again from SdkManager.
                            SdkManager.getInstance().showFloatView(getActivity());
                            onLoginSuccess(SdkManager.getInstance().getUid());
                        }

                        @Override
                        public void onError(int code, String msg, Exception e) {
                            JSONObject errState = new JSONObject();
                            try {
                                errState.put("code", code);
                                errState.put("msg", msg);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            onLoginFailure(errState);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    Log.d(TAG, "LoginListener-onError: " + msg);
                    JSONObject errState = new JSONObject();
                    try {
                        errState.put("code", -1);
                        errState.put("msg", msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onLoginFailure(errState);
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "LoginListener-onCancel: ok");
                    JSONObject errState = new JSONObject();
                    try {
                        errState.put("code", -2);
                        errState.put("msg", "取消登录");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onLoginFailure(errState);
                }
            });
            /* 支付监听 */
            SdkManager.getInstance().setPayListener(new PayListener() {
                // Both strings from the SDK are ignored, so success carries no order data.
                @Override
                public void onSuccess(String s, String s1) {
                    onPaymentSuccess();
                }

                @Override
                public void onError() {
                    JSONObject errState = new JSONObject();
                    try {
                        errState.put("code", -1);
                        errState.put("msg", "取消失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onPaymentFailure(errState);
                }

                @Override
                public void onCancel() {
                    JSONObject errState = new JSONObject();
                    try {
                        errState.put("code", -2);
                        errState.put("msg", "取消支付");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onPaymentFailure(errState);
                }
            });
            /* 注销监听 */
            SdkManager.getInstance().setLogoutListener(new LogoutListener() {
                // A cancelled logout is reported as a failure, the same as an error.
                @Override
                public void onSuccess() {
                    onLogoutSuccess();
                }

                @Override
                public void onError() {
                    onLogoutFailure();
                }

                @Override
                public void onCancel() {
                    onLogoutFailure();
                }
            });
            /* 退出游戏监听 */
            SdkManager.getInstance().setExitGameListener(new ExitGameListener() {
                @Override
                public void onCancel() {
                    onExitCancel();
                }

                @Override
                public void onSuccess() {
                    onExitSuccess();
                }
            });
            /* 修改密码监听 */
            SdkManager.getInstance().setChangePasswordListener(new ChangePasswordListener() {
                // Password change outcomes are received but not acted on.
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess() {

                }
            });
            SdkManager.getInstance().setDebug(false);
            /* 初始化 sdk */
            SdkManager.getInstance().init(getActivity());
            // onActivityCreated below also calls onCreate, but only for the channel's own
            // activity.
            SdkManager.getInstance().onCreate(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BRLogger.d("onInit....end....");
    }

    /**
     * 登录
     * {@link #onLoginSuccess(String)} 调用父类方法
     */
    @Override
    public void onLogin(boolean show) {
        BRLogger.d("onLogin...start...%s", String.valueOf(show));
        // The show flag is not used; the result arrives through the LoginListener set in onInit.
        SdkManager.getInstance().login();
        BRLogger.d("onLogin....end....");
    }

    /**
     * 角色信息提交
     * {@link #onUpRoleSuccess()} 调用父类方法
     * {@link #onUpRoleFailure(JSONObject)} 调用父类方法
     */
    @Override
    public void onUpRole(BRSdkState upRoleState, BRSdkRole upRoleInfo) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(upRoleInfo));
        try {
            // The level is turned into a string by concatenation. Success is reported as soon as
            // the call returns without throwing; an exception, such as from a null role, becomes a
            // failure with code -1.
            SdkManager.getInstance().uploadRole(upRoleInfo.getRoleId(), upRoleInfo.getRoleName(),
                    "" + upRoleInfo.getRoleLevel(), upRoleInfo.getServerId());
            onUpRoleSuccess();
        } catch (Exception e) {
            JSONObject errState = new JSONObject();
            try {
                errState.put("code", -1);
                errState.put("msg", e.getLocalizedMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            onUpRoleFailure(errState);
        }
        BRLogger.d("onUpRole....end....");
    }

    /**
     * 充值
     * {@link #onPaymentSuccess()} 调用父类方法
     * {@link #onPaymentFailure(JSONObject)} 调用父类方法
     */
    @Override
    public void onPayment(BRSdkState paymentState, BRSdkPay payOrder) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(payOrder));
        try {
            Log.d(TAG, "onPayment: " + payOrder.getProductPrice());
            // 价格单位由分转换为元
            String price = String.format("%.2f", Double.valueOf(payOrder.getProductPrice()) / 100.0);
            // The order number fills both of the last two arguments; the outcome comes back
            // through the PayListener.
            SdkManager.getInstance().pay(payOrder.getServerId(),
                    payOrder.getRoleId(), payOrder.getProductId(),
                    payOrder.getProductName(), price,
                    payOrder.getOrderNum(), payOrder.getOrderNum());
        } catch (Exception e) {
            JSONObject errState = new JSONObject();
            try {
                errState.put("code", -1);
                errState.put("msg", e.getLocalizedMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            onPaymentFailure(errState);
        }
        BRLogger.d("onPayment....end....");
    }

    /**
     * 登出
     */
    @Override
    public void onLogout(BRSdkState logoutState) {
        BRLogger.d("onLogout...start...");
        // The outcome arrives through the LogoutListener: success, or failure for error and
        // cancel.
        SdkManager.getInstance().logout();
        BRLogger.d("onLogout....end....");
    }

    /**
     * 是否显示退出框，游戏有退出框则重写此方法去掉父类方法的退出框
     */
    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // Replaces the built-in exit dialog; the ExitGameListener turns cancel into onExitCancel
        // and success into onExitSuccess.
        SdkManager.getInstance().exitGame(getActivity());
        BRLogger.d("onExit....end....");
    }

    /**
     * 是否显示悬浮框
     */
    @Override
    public void onFloating(boolean show) {
        BRLogger.d("onFloating...start...%s", String.valueOf(show));
        // Uses the SDK's floating view instead of the built-in one.
        if (show) {
            SdkManager.getInstance().showFloatView(getActivity());
        } else {
            SdkManager.getInstance().hideFloatView(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
        // Only events for the activity the channel holds are forwarded to the SDK; other
        // activities are just logged.
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SdkManager.getInstance().onCreate(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
        // The started and stopped events match the channel activity but make no SDK call.
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SdkManager.getInstance().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SdkManager.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Logged only; saved state is not passed to the SDK.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SdkManager.getInstance().onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
        // Permission results go to the SDK without the activity check used by the lifecycle
        // events.
        SdkManager.getInstance().requestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are logged but not passed to the SDK.
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);

    }

    @Override
    public void onConfiguration(Configuration configuration) {
        // Configuration changes are logged but not passed to the SDK.
        BRLogger.d("onConfiguration...start...%s", configuration);

    }
}
