/*
 * OkHttp callback that parses a successful reply into the subclass's type argument on OkHttp's
 * thread, then posts onSuccess to the main looper; non-2xx replies and transport errors end in
 * onFailure, which only logs.
 */
package com.wd.ad.http.callbck;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;

//把返回的 json 按子类给出的泛型解析，在主线程回调
public abstract class JsonCallback<T> implements Callback {
    public abstract void onSuccess(Response<T> response);

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // Needs a direct subclass with a concrete argument: new
        // JsonCallback<ResponseBean<Double>>() {} yields ResponseBean<Double>; otherwise this cast
        // fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = new Gson().fromJson(response.body().string(), type);
        new Handler(Looper.getMainLooper()).post(() -> onSuccess(new Response<>(body)));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("JsonCallback", call.request().url().toString(), e);
    }
}
