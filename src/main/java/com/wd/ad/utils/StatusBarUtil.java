/*
 * Status bar helpers; transparencyBar only delegates to BaseActivity.setStatusBar.
 */
package com.wd.ad.utils;

import android.app.Activity;
import android.view.View;

import com.wd.ad.BaseActivity;

public class StatusBarUtil {
    //状态栏透明
    public static void transparencyBar(BaseActivity activity) {
        activity.setStatusBar();
    }

    //状态栏黑色字体
    public static void StatusBarHeiZi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the flags already set on the decor view and adds only the light-status-bar
        // flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
