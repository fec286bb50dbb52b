/*
 * Tests the yuedongcm channel end to end under Robolectric. One local HTTP login-check server is
 * shared by every test. Each test builds an activity, inits SdkCore, creates the channel and runs
 * the protocol step, then checks the recorded results and the calls the channel SDK logs under its
 * tag. The tests cover ids, init, login against accepting, refusing, malformed and unreachable
 * checks, role upload, fen-to-yuan payment, logout, exit, the floating view and event forwarding.
 */
package com.welvolor.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cy.yyjia.sdk.center.SdkManager;
import com.sun.net.httpserver.HttpServer;
import com.welvolor.android.GameRecorder;
import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.core.SdkParams;
import com.welvolor.android.server.LoginCheckServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class yuedongcmChannelTest {
    /**
     * Started once for the class and reused by every test.
     */
    private static HttpServer loginCheck;
    private final GameRecorder game = new GameRecorder();
    private ActivityController<Activity> controller;
    private yuedongcmChannel channel;

    @BeforeClass
    public static void startLoginCheck() throws Exception {
        loginCheck = LoginCheckServer.start();
    }

    @Before
    public void start() {
        // Built but not yet created, so the lifecycle test can drive its events itself.
        controller = Robolectric.buildActivity(Activity.class);
        SdkCore.getInstance().init(controller.get(), game);
        channel = new yuedongcmChannel();
        // Runs in setup so each test starts with the init result already recorded.
        channel.onProtocol();
    }

    private static String channelSdkLog() {
        // Joins the messages logged under the SdkManager tag, one per line; the tests read the
        // calls that reached the channel SDK from it.
        return ShadowLog.getLogsForTag("SdkManager").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private String loginThrough(int port) throws Exception {
        // Set before login so that the check goes to the given port.
        System.setProperty("yyjia.http.base", "http://127.0.0.1:" + port);
        channel.login(true);
        // Waits for exactly one new result.
        game.await(game.results.size() + 1);
        return game.last();
    }

    @Test
    public void channelCodeIsYuedongcm() {
        assertEquals("yuedongcm", SdkParams.getInstance().getSdkCode());
        assertEquals("yuedongcm", SdkParams.getInstance().getChannelCode());
        assertEquals("yuedongcm_sdk", SdkParams.getInstance().getAppId());
    }

    @Test
    public void protocolStartsInitAndTheChannelAnswerReachesTheGame() {
        assertEquals("init success  ", game.last());
        // The channel SDK log already holds an onCreate entry for the tracked activity.
        assertTrue(channelSdkLog().contains("onCreate[" + controller.get()));
    }

    @Test
    public void loginSucceedsOnlyThroughTheLoginCheck() throws Exception {
        String result = loginThrough(loginCheck.getAddress().getPort());
        // The uid reported to the game is the channel SDK's own, and login(true) shows its
        // floating view.
        assertEquals("login success  " + SdkManager.getInstance().getUid(), result);
        assertTrue(channelSdkLog().contains("showFloatView"));
    }

    @Test
    public void loginCheckRefusalsAndFailuresAreLoginFailures() throws Exception {
        // Two replies: a JSON refusal with status 0, then a body that is not JSON.
        for (String reply : new String[]{"{\"status\":0,\"msg\":\"bad session\"}", "not json"}) {
            HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            other.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, reply.length());
                exchange.getResponseBody().write(reply.getBytes());
                exchange.close();
            });
            other.start();
            // A refusal keeps the server's message with code 0 and a null user; unparsable text
            // gives code -1.
            String code = reply.startsWith("{") ? "{\"code\":0,\"msg\":\"bad session\"} null" : "{\"code\":-1,";
            assertTrue(loginThrough(other.getAddress().getPort()).startsWith("login failure " + code));
            other.stop(0);
        }
        int closedPort;
        // Binds a free port and closes it at once, leaving a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // An unreachable check is also a code -1 failure.
        assertTrue(loginThrough(closedPort).startsWith("login failure {\"code\":-1,"));
    }

    @Test
    public void upRoleHandsTheRoleToTheChannel() {
        channel.upRole(BRSdkState.success(""), new BRSdkRole("r1", "hero", 12, "s1"));
        assertTrue(game.last().startsWith("upRole success  {\"roleId\":\"r1\""));
        // Arguments reach the channel SDK in the order id, name, level, server.
        assertTrue(channelSdkLog().contains("uploadRole[r1, hero, 12, s1]"));
    }

    @Test
    public void paymentConvertsFenToYuanAndReportsTheChannelAnswer() {
        channel.payment(BRSdkState.success(""), new BRSdkPay("s1", "r1", "p1", "gems", "1250", "o1"));
        // 1250 fen reaches the channel as 12.50 yuan, with the order number passed twice.
        assertTrue(channelSdkLog().contains("pay[s1, r1, p1, gems, 12.50, o1, o1]"));
        // The channel answers with a code -1 failure here, and the order JSON ends the line.
        assertTrue(game.last().startsWith("payment failure {\"code\":-1,") && game.last().endsWith("\"o1\"}"));
        channel.payment(BRSdkState.success(""), new BRSdkPay("s1", "r1", "p1", "gems", "12yuan", "o2"));
        assertTrue(game.last().startsWith("payment failure {\"code\":-1,") && game.last().endsWith("\"o2\"}"));
        // A non-numeric price fails before anything reaches the channel SDK.
        assertFalse(channelSdkLog().contains("o2"));
    }

    @Test
    public void logoutSucceedsOnlyWhenSignedIn() throws Exception {
        // Signs in first so that the first logout has a user to end.
        loginThrough(loginCheck.getAddress().getPort());
        channel.logout(BRSdkState.success(""));
        assertEquals("logout success  ", game.last());
        channel.logout(BRSdkState.success(""));
        // With no user left, logout fails with an empty message.
        assertEquals("logout failure  ", game.last());
    }

    @Test
    public void exitAndFloatingGoThroughTheChannel() {
        channel.doExit();
        // There is no dialog here: the exit result is reported at once.
        assertEquals("exit success  ", game.last());
        channel.doFloating(controller.get(), true);
        assertTrue(channelSdkLog().contains("showFloatView[" + controller.get()));
        channel.doFloating(controller.get(), false);
        // Showing and hiding both reach the channel SDK with the activity.
        assertTrue(channelSdkLog().contains("hideFloatView[" + controller.get()));
    }

    @Test
    public void eventsOfTheTrackedActivityAndPermissionResultsAreForwarded() {
        ShadowLog.clear();
        // Drives the tracked activity through create, resume, pause and destroy, and expects each
        // event logged in order, followed by the permission result.
        controller.create().resume().pause().destroy();
        channel.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        String activity = controller.get().toString();
        assertEquals("onCreate[" + activity + "]\nonResume[" + activity + "]\nonPause[" + activity + "]\nonDestroy["
                + activity + "]\nrequestPermission[7, [android.permission.CAMERA], [0]]", channelSdkLog());
        ShadowLog.clear();
        Robolectric.buildActivity(Activity.class).setup().pause().destroy();
        // Events of another activity are not forwarded at all.
        assertEquals("", channelSdkLog());
    }
}
