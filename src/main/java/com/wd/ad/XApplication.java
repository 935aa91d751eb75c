/*
 * Sets up process-wide statics on start: the application context used by toasts, ads and bitmap
 * caching, and the WeChat API object registered under APP_ID.
 */
package com.wd.ad;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class XApplication extends Application {
    public static final String APP_ID = "wx0000000000000000"; //占位的微信 AppID，换成正式的
    public static Context context;
    public static IWXAPI mWxApi;
    public static String WxCode; //微信登录返回的code

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mWxApi.registerApp(APP_ID);
    }
}
