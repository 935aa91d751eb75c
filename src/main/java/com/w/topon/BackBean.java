/*
 * Immutable pair of an int status and a View, handed to ICallBack listeners such as the AdUtils
 * banner callback.
 */
package com.w.topon;

import android.view.View;

public class BackBean {
    private final int status;
    private final View view;

    public BackBean(int status, View view) {
        this.status = status;
        this.view = view;
    }

    public int getStatus() {
        return status;
    }

    public View getView() {
        return view;
    }
}
