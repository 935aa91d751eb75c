/*
 * Shows the stored user's team count in the shared info layout; with no user stored it shows 0.
 */
package com.wd.ad;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

//团队
public class TuanDuiActivity extends MyBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_info);
        TextView tv = findViewById(R.id.tv_info);
        tv.setText(userinfo().getTeamnumber() + "");
    }
}
