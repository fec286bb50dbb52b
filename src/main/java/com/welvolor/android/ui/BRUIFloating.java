/*
 * Keeps at most one SDK button on the game activity. show first removes any existing button; then,
 * when asked to show, it builds a button with its own pressed colour and adds it at the left edge
 * of the content view, centred vertically.
 */
package com.welvolor.android.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welvolor.android.core.SdkCore;

/**
 * SDK 悬浮按钮，显示在游戏 Activity 的内容视图上
 */
public class BRUIFloating {
    private static final BRUIFloating instance = new BRUIFloating();

    private Button button;

    public static BRUIFloating getInstance() {
        return instance;
    }

    public void show(boolean flag) {
        // Removing first means repeated show(true) calls still leave exactly one button.
        if (button != null && button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        button = null;
        if (!flag) {
            return;
        }
        Activity activity = SdkCore.getInstance().getActivity();
        StateListDrawable background = new StateListDrawable();
        // Pressed comes first because StateListDrawable uses the first matching state; the empty
        // state set matches everything else.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0x0D, 0x47, 0xA1)));
        background.addState(new int[0], new ColorDrawable(Color.rgb(0x19, 0x76, 0xD2)));
        button = new Button(activity);
        button.setText("SDK");
        button.setTextColor(Color.WHITE);
        button.setBackground(background);
        // Needs SdkCore.init to have stored an activity whose content view exists.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}
