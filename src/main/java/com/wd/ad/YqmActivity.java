/*
 * Shows the stored user's recommend_code in the shared info layout; a missing code leaves the text
 * empty.
 */
package com.wd.ad;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

//邀请码
public class YqmActivity extends MyBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_info);
        TextView tv = findViewById(R.id.tv_info);
        tv.setText(userinfo().getRecommend_code());
    }
}
