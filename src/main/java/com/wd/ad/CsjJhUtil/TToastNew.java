/*
 * Toast helpers whose one-argument form uses the application context, so it needs
 * XApplication.onCreate to have run first.
 */
package com.wd.ad.CsjJhUtil;

import android.content.Context;

import com.wd.ad.XApplication;

public class TToastNew {
    public static void show(String msg) {
        show(XApplication.context, msg);
    }

    public static void show(Context context, String msg) {
        TToast.show(context, msg);
    }
}
