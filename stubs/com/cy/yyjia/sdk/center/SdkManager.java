/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.util.Log;

import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.Arrays;
import java.util.UUID;

/**
 * Signs in guests, answers every payment unpaid and logs the other calls under the tag "SdkManager".
 */
public class SdkManager {
    private static final String TAG = "SdkManager";
    private static final SdkManager instance = new SdkManager();

    private InitListener initListener;
    private LoginListener loginListener;
    private PayListener payListener;
    private LogoutListener logoutListener;
    private ExitGameListener exitGameListener;
    private String uid;
    private String sessionId;

    public static SdkManager getInstance() {
        return instance;
    }

    private void log(String method, Object... args) {
        Log.d(TAG, method + Arrays.deepToString(args));
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        exitGameListener = listener;
    }

    public void setChangePasswordListener(ChangePasswordListener listener) {
        log("setChangePasswordListener", listener);
    }

    public void setDebug(boolean debug) {
        log("setDebug", debug);
    }

    public void init(Activity activity) {
        if (activity == null) {
            initListener.onError("activity is null");
        } else {
            initListener.onSuccess();
        }
    }

    public void login() {
        uid = "guest" + UUID.randomUUID().toString().substring(0, 8);
        sessionId = UUID.randomUUID().toString();
        loginListener.onSuccess();
    }

    public void logout() {
        if (uid == null) {
            logoutListener.onError();
            return;
        }
        uid = null;
        sessionId = null;
        logoutListener.onSuccess();
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getGameId() {
        return 1001;
    }

    public void uploadRole(String roleId, String roleName, String roleLevel, String serverId) {
        log("uploadRole", roleId, roleName, roleLevel, serverId);
    }

    public void pay(String serverId, String roleId, String goodsId, String goodsName, String money,
                    String cpOrderId, String extension) {
        log("pay", serverId, roleId, goodsId, goodsName, money, cpOrderId, extension);
        payListener.onError();
    }

    public void exitGame(Activity activity) {
        exitGameListener.onSuccess();
    }

    public void showFloatView(Activity activity) {
        log("showFloatView", activity);
    }

    public void hideFloatView(Activity activity) {
        log("hideFloatView", activity);
    }

    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        log("requestPermission", requestCode, permissions, grantResults);
    }
}
