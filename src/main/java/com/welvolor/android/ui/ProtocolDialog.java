/*
 * Shows the agreement prompt, which back or outside taps cannot dismiss. Agree and refuse hand
 * true or false to the entry's onProtocolEnd, and these buttons are the only ways the dialog ends.
 */
package com.welvolor.android.ui;

import android.app.AlertDialog;

import com.welvolor.android.core.SdkCore;

/**
 * SDK 协议界面
 */
public class ProtocolDialog {
    public void show() {
        SdkCore core = SdkCore.getInstance();
        new AlertDialog.Builder(core.getActivity())
                .setTitle("用户协议")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> core.getEntry().onProtocolEnd(true))
                .setNegativeButton("拒绝", (dialog, which) -> core.getEntry().onProtocolEnd(false))
                .show();
    }
}
