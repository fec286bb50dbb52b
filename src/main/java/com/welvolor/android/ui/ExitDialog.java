/*
 * Asks the player to confirm leaving. Back or outside taps cannot dismiss the dialog, and either
 * button hands a success, or a failure carrying a cancel reason, to the entry's onExit.
 */
package com.welvolor.android.ui;

import android.app.AlertDialog;

import com.welvolor.android.bean.BRSdkState;
import com.welvolor.android.core.SdkCore;

/**
 * 退出确认框
 */
public class ExitDialog {
    public void show() {
        SdkCore core = SdkCore.getInstance();
        new AlertDialog.Builder(core.getActivity())
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> core.getEntry().onExit(BRSdkState.success("")))
                .setNegativeButton("取消", (dialog, which) -> core.getEntry().onExit(BRSdkState.failure("取消退出")))
                .show();
    }
}
