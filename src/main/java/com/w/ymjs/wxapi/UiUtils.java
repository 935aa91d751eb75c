/*
 * Static window helpers for an Activity: one reads two flags from its theme, the other rewrites
 * its cached screen orientation through reflection.
 */
package com.w.ymjs.wxapi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

public class UiUtils {
    //窗口主题是否透明或浮动
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Indexes 0 and 1 follow the order of the attribute array above; an attribute the theme
        // lacks counts as false.
        boolean result = array.getBoolean(0, false) || array.getBoolean(1, false);
        array.recycle();
        return result;
    }

    //android 8.0 透明主题不能指定方向：把方向改回未指定
    public static void fixOrientation(Activity activity) {
        try {
            // If the field is absent or cannot be read, the exception is only printed and the
            // orientation stays as it was.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
