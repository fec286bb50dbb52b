/*
 * Runs the game's side against the yuedongcm channel once. It starts a local login-check server
 * and creates a game activity and the recording listener. It then drives protocol, login, role,
 * payment, logout, floating button, exit and a permission result, printing each result.
 */
package com.welvolor.android;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.platform.yuedongcmChannel;
import com.welvolor.android.server.LoginCheckServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the game's part with the yuedongcm channel, under Robolectric (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void game() throws Exception {
        HttpServer loginCheck = LoginCheckServer.start();
        // Points the channel's login check at the local server.
        System.setProperty("yyjia.http.base", "http://127.0.0.1:" + loginCheck.getAddress().getPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameRecorder game = new GameRecorder();

        SdkCore.getInstance().init(activity, game);
        yuedongcmChannel channel = new yuedongcmChannel();
        channel.onProtocol();
        channel.login(true);
        // Waits for two results, init and login, since the login check answers from another
        // thread.
        game.await(2);
        channel.upRole(BRSdkState.success(""), new BRSdkRole("10001", "hero", 12, "s1"));
        // The price is in fen: 600 is 6 yuan.
        channel.payment(BRSdkState.success(""), new BRSdkPay("s1", "10001", "gem60", "60 gems", "600", "order-1"));
        channel.logout(BRSdkState.success(""));
        channel.doFloating(activity, true);
        channel.doExit();
        channel.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        // Stops the server at once, without a grace delay.
        loginCheck.stop(0);
    }
}
