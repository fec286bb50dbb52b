/*
 * Tests the base entry and BRSdkChannel with the built-in dialogs under Robolectric. Each test
 * gets a fresh activity and recorder, drives the entry, clicks dialog buttons and compares the
 * recorded result lines. The tests cover where the channel code comes from, protocol acceptance,
 * login reuse, empty or cancelled login, exit, the floating button, and the role, payment and
 * logout reports.
 */
package com.welvolor.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvolor.android.GameRecorder;
import com.welvolor.android.bean.BRSdkPay;
import com.welvolor.android.bean.BRSdkRole;
import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.core.SdkParams;
import com.welvolor.android.data.BRSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkEntryTest {
    private final GameRecorder game = new GameRecorder();
    private Activity activity;
    private PlatformSdkEntry entry;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().init(activity, game);
        entry = new PlatformSdkEntry();
        // SdkCore is a singleton, so a successful logout clears any user left over from earlier
        // tests; it also puts one logout line in the recorder.
        entry.logout(BRSdkState.success(""));
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null once the latest dialog has been dismissed, which the reuse tests rely on.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private String click(int button) {
        shownDialog().getButton(button).performClick();
        // Runs queued main-thread tasks so the button's listener has reported before the last line
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return game.last();
    }

    private static String channelCode() {
        // Constructing an entry refills the channel code read below.
        new PlatformSdkEntry();
        return SdkParams.getInstance().getChannelCode();
    }

    @Test
    public void channelCodeComesFromThePackageOrGooglePlay() {
        // With no default channel, no meta-data and no Play installer, this fixed code is the
        // result.
        assertEquals("yxchannelmain", channelCode());
        BRSdkConfig.walleChannel = 7;
        // A positive default of 7 wins over the fixed code.
        assertEquals("7", channelCode());
        BRSdkConfig.walleChannel = 0;
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", "1234");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("1234", channelCode());
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // A Play Store installer overrides even the meta-data value.
        assertEquals("googleplay", channelCode());
    }

    @Test
    public void protocolDeclineFailsInitAndAcceptanceIsKept() {
        BRSdkChannel channel = new BRSdkChannel();
        channel.onProtocol();
        // Declining ends init with an empty-message failure, hence the two spaces.
        assertEquals("init failure  ", click(AlertDialog.BUTTON_NEGATIVE));
        channel.onProtocol();
        // Accepting stores the choice, and the entry's init reports success.
        assertEquals("init success  ", click(AlertDialog.BUTTON_POSITIVE));
        channel.onProtocol();
        // On the third call, the stored acceptance skips the dialog.
        assertNull(shownDialog());
        // Four lines: the setup logout, the init failure and two init successes.
        assertEquals(4, game.results.size());
    }

    @Test
    public void loginDialogSignsInTheAccountAndReusesTheSignedInUser() {
        entry.login(true);
        ((EditText) shadowOf(shownDialog()).getView()).setText(" player1 ");
        assertEquals("login success  player1", click(AlertDialog.BUTTON_POSITIVE));
        entry.login(true);
        // A stored user is reported again without a dialog.
        assertNull(shownDialog());
        assertEquals("login success  player1", game.last());
        // Calling login(true) twice still leaves one floating button, since show replaces the old
        // one.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void emptyOrCancelledLoginIsAFailure() {
        entry.login(false);
        assertEquals("login failure 账号不能为空 null", click(AlertDialog.BUTTON_POSITIVE));
        entry.login(false);
        assertEquals("login failure 取消登录 null", click(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void exitDialogAnswerReachesTheGame() {
        // Each doExit shows the exit dialog; the cancel reason travels as the message.
        entry.doExit();
        assertEquals("exit success  ", click(AlertDialog.BUTTON_POSITIVE));
        entry.doExit();
        assertEquals("exit failure 取消退出 ", click(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void floatingButtonIsShownAndHidden() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // show(true) adds one child and show(false) removes it, leaving the content view empty.
        entry.doFloating(activity, true);
        assertEquals(1, content.getChildCount());
        entry.doFloating(activity, false);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void upRolePaymentAndLogoutReportTheirState() {
        entry.upRole(BRSdkState.success(""), new BRSdkRole("r1", "hero", 3, "s1"));
        // Role and order details are BRJson text, so only the prefix is fixed.
        assertTrue(game.last().startsWith("upRole success  {"));
        entry.payment(BRSdkState.failure("unpaid"), new BRSdkPay("s1", "r1", "p1", "gems", "600", "o1"));
        assertTrue(game.last().startsWith("payment failure unpaid {"));
        entry.logout(BRSdkState.failure("busy"));
        assertEquals("logout failure busy ", game.last());
    }
}
