/*
 * Test listener that turns each SDK result into one text line (name, code, message and detail).
 * The lines are kept in order and printed, so tests can compare whole lines and wait for answers
 * coming from other threads.
 */
package com.welvolor.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;
import com.welvolor.android.event.BRSdkListener;
import com.welvolor.android.utils.BRJson;

import java.util.ArrayList;
import java.util.List;

/** The game's listener: records and prints each result. */
public class GameRecorder implements BRSdkListener {
    public final List<String> results = new ArrayList<>();

    private void add(String name, BRSdkState state, String detail) {
        // An empty message leaves two spaces, as in "login success  player1".
        results.add(name + " " + state.getCode() + " " + state.getMsg() + " " + detail);
        System.out.println("game <- " + last());
    }

    public String last() {
        // Throws when nothing has been recorded yet.
        return results.get(results.size() - 1);
    }

    /** Runs the main looper until there are count results (the login check answers from another thread). */
    public void await(int count) throws InterruptedException {
        // Gives up after 1000 rounds of 10 ms, about ten seconds, without failing. idle runs the
        // tasks queued on the main looper so that results posted back to it get delivered.
        for (int i = 0; i < 1000 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void onInit(BRSdkState state) {
        add("init", state, "");
    }

    public void onLogin(BRSdkState state, BRSdkUser user) {
        // A missing user is written as null, as in "login failure 取消登录 null".
        add("login", state, user == null ? "null" : user.getUid());
    }

    public void onUpRole(BRSdkState state, BRSdkRole role) {
        add("upRole", state, BRJson.toJson(role));
    }

    public void onPayment(BRSdkState state, BRSdkPay order) {
        add("payment", state, BRJson.toJson(order));
    }

    public void onLogout(BRSdkState state) {
        add("logout", state, "");
    }

    public void onExit(BRSdkState state) {
        add("exit", state, "");
    }
}
