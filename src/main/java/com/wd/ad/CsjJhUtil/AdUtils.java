/*
 * A lazily created single instance hands banner views to callers through ICallBack, wrapped in a
 * BackBean.
 */
package com.wd.ad.CsjJhUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.w.topon.BackBean;
import com.w.topon.ICallBack;
import com.wd.ad.XApplication;

/**
 * Stand-in for the ad network, which is not rebuilt here: the banner is a placeholder view,
 * and no interstitial is ever served.
 */
public class AdUtils {
    private static AdUtils instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static AdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdUtils();
        }
        return instance;
    }

    //横幅广告：status 2 带上广告的 View
    public void setBanner(ICallBack<BackBean> callBack) {
        // The view is built on XApplication.context, so XApplication.onCreate must have run; the
        // callback fires synchronously, before setBanner returns, on the caller's thread.
        TextView banner = new TextView(XApplication.context);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(255, 193, 7));
        callBack.onCallBack(new BackBean(2, banner));
    }

    //插屏广告：这里不投放，所以不会回调
    public void setCsjCqp(ICallBack<BackBean> callBack) {
    }
}
