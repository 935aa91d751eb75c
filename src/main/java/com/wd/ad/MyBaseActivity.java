/*
 * Base for screens that need the signed-in user: the user is kept as JSON under one key in a
 * private preferences file, parsed again on every userinfo call, and its unionId drives the
 * balance request.
 */
package com.wd.ad;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.UserBean;

import java.util.HashMap;

public class MyBaseActivity extends BaseActivity {
    public static final String USER = "userinfo";

    private SharedPreferences preferences() {
        return getSharedPreferences(USER, MODE_PRIVATE);
    }

    //当前登录的用户
    public UserBean userinfo() {
        // With nothing stored, the "{}" default gives a UserBean with null strings and a team
        // number of 0.
        return new Gson().fromJson(preferences().getString(USER, "{}"), UserBean.class);
    }

    //退出登录
    public void outlogin() {
        preferences().edit().remove(USER).apply();
    }

    //余额
    public void initYue(TextView tv, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        map.put("type", type + "");
        // The reply arrives on the main thread, so tv is set directly; code 1 with data 12.5 shows
        // mNf.format(12.5), and any other code toasts info.
        OkUtil.postRequest("https://app.example/api/tj/getYue", this, map, new JsonCallback<ResponseBean<Double>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Double>> response) {
                if (response.body().code == 1) {
                    tv.setText(mNf.format(response.body().data));
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }
}
