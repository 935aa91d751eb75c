/*
 * Sends form-encoded POSTs through one shared OkHttpClient, so connections are reused; enqueue
 * returns at once, and OkHttp runs the callback on its own thread.
 */
package com.wd.ad.http.net;

import com.wd.ad.http.callbck.JsonCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkUtil {
    private static final OkHttpClient client = new OkHttpClient();

    //表单 POST，结果由 callback 在主线程交付
    public static <T> void postRequest(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Every value must be non-null, because FormBody.Builder throws on null.
            form.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).tag(tag).post(form.build()).build()).enqueue(callback);
    }
}
