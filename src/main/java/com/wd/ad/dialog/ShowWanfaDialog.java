/*
 * Dialog whose content is set in the constructor; the caller still calls show(), and the close
 * view dismisses it.
 */
package com.wd.ad.dialog;

import android.app.Dialog;
import android.content.Context;

import com.wd.ad.R;

//玩法介绍
public class ShowWanfaDialog extends Dialog {
    public ShowWanfaDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_wanfa);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
