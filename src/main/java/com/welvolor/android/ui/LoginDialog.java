/*
 * Sign-in step. With a stored user it reports that user again without a dialog; otherwise it asks
 * for an account name and reports, through the entry's onLogin, either a success with that name or
 * a failure.
 */
package com.welvolor.android.ui;

import android.app.AlertDialog;
import android.widget.EditText;

import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.bean.BRSdkUser;
import com.welvolor.android.core.SdkCore;
import com.welvolor.android.platform.PlatformSdkEntry;

/**
 * 登录界面，已登录则直接返回当前用户
 */
public class LoginDialog {
    /**
     * Whether the reuse path should also show the floating button.
     */
    private final boolean show;

    private LoginDialog(boolean show) {
        this.show = show;
    }

    public static LoginDialog newInstance(boolean show) {
        return new LoginDialog(show);
    }

    public void show() {
        SdkCore core = SdkCore.getInstance();
        PlatformSdkEntry entry = core.getEntry();
        BRSdkUser user = core.getUser();
        if (user != null) {
            entry.onLogin(BRSdkState.success(""), user);
            // Only the reuse path shows the floating button here.
            if (show) {
                entry.doFloating(core.getActivity(), true);
            }
            return;
        }
        EditText account = new EditText(core.getActivity());
        account.setHint("请输入账号");
        new AlertDialog.Builder(core.getActivity())
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    // Trimmed, so " player1 " signs in as player1 and input made only of spaces
                    // counts as empty.
                    String uid = account.getText().toString().trim();
                    if (uid.isEmpty()) {
                        // A null user means SdkCore keeps no user, so the next call shows the
                        // dialog again.
                        entry.onLogin(BRSdkState.failure("账号不能为空"), null);
                    } else {
                        entry.onLogin(BRSdkState.success(""), new BRSdkUser(uid));
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> entry.onLogin(BRSdkState.failure("取消登录"), null))
                .show();
    }
}
