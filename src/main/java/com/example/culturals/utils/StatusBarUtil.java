/*
 * Lets an activity's content extend under the status bar, with the method chosen by Android
 * version: Lollipop and later color the bar themselves, KitKat only sets the system translucent
 * flag, so the color choice has no effect there, and older versions are left unchanged.
 */
package com.example.culturals.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {
    // 半透明状态栏的颜色
    private static final int COLOR_TRANSLUCENT = Color.parseColor("#33000000");

    /**
     * 沉浸式(半透明)状态栏，内容延伸到状态栏下面
     *
     * @param activity                activity
     * @param hideStatusBarBackground true: 状态栏完全透明; false: 状态栏为半透明黑色
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only when the translucent flag is cleared and the
            // window draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : COLOR_TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
