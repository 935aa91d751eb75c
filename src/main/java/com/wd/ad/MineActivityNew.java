/*
 * Profile screen. onCreate fills the avatar, name, team size, ID and invite code from userinfo(),
 * loads the balance into tvPrice through initYue, and routes every action to the onClick
 * dispatcher. Sharing builds an image on a worker thread: a layout holding a QR code of the invite
 * link is rendered to a bitmap and saved as a cache PNG, then handed to PlatformUtil.shareImages
 * on the UI thread. The QQ action fetches the app configuration, passes the returned group number
 * to Utils.numCopy and reports it in a toast.
 */
package com.wd.ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.dialog.ShowWanfaDialog;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.UpdataBean;
import com.wd.ad.utils.BitmapUtil;
import com.wd.ad.utils.CodeUtils;
import com.wd.ad.utils.PlatformUtil;
import com.wd.ad.utils.StatusBarUtil;
import com.wd.ad.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//个人中心
public class MineActivityNew extends MyBaseActivity implements View.OnClickListener {
    CircleImageView authorAvatar;
    TextView tvNickname;
    TextView tvId;
    TextView tvYqm;
    TextView tvPrice;

    int code = 0;

    TextView tv_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_new);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);

        authorAvatar = findViewById(R.id.author_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvId = findViewById(R.id.tv_id);
        tvYqm = findViewById(R.id.tv_yqm);
        tvPrice=findViewById(R.id.tv_jine);
        tv_num=findViewById(R.id.tv_num);

        findViewById(R.id.back).setOnClickListener(r -> {
            finish();
        });

        // Glide falls back to the zhanweitouxiang image when the avatar cannot be loaded.
        Glide.with(this).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
        tvNickname.setText(userinfo().getName());
        // Appending an empty string turns the team number into text, whatever type getTeamnumber
        // returns.
        tv_num.setText(userinfo().getTeamnumber()+"");
        tvId.setText("ID：" + userinfo().getUnionId());
        tvYqm.setText(userinfo().getRecommend_code());

        initYue(tvPrice,1);


        initOnClick();
    }


    private void initShare() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> files = new ArrayList<>();
                    // Rendering and saving run off the UI thread; only the share call is posted
                    // back.
                    File file = getShareFile();
                    // If saving failed, the list stays empty and shareImages is still called with
                    // it.
                    if (file != null) {
                        files.add(file);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformUtil.shareImages(MineActivityNew.this, files);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private File getShareFile() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.view_share, null, false);
            ImageView iv_yqm = view.findViewById(R.id.iv_yqm);
            // The QR code encodes the invite link in a square 110 dp on each side, converted to
            // pixels for this device.
            iv_yqm.setImageBitmap(CodeUtils.createImage(userinfo().getRecommend_code_link(), PlatformUtil.dip2px(this, 110), PlatformUtil.dip2px(this, 110), null));
            Bitmap bitmap = createBitmap(view);
            // The millisecond timestamp keeps each share's file name distinct; an IOException
            // makes the method return null instead.
            return BitmapUtil.saveCacheFile(bitmap, "a_" + System.currentTimeMillis() + ".png");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap createBitmap(View view) {

        // EXACTLY specs force a 380 dp square regardless of the sizes declared in the layout.
        int w = View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY);
        view.measure(w, h);
        //利用layout函数设置视图大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view that was never attached has no size until layout runs, so without the previous
        // call the width and height here would be 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Filling with white first keeps the transparent parts of the layout from staying
        // transparent in the saved PNG.
        c.drawColor(Color.WHITE);
        view.draw(c);
        return bitmap;
    }

    private void initOnClick() {

        findViewById(R.id.tv_yqm_text).setOnClickListener(this);
        findViewById(R.id.tv_fenxiang).setOnClickListener(this);
        findViewById(R.id.tv_tuandui).setOnClickListener(this);
        findViewById(R.id.tv_qianbao).setOnClickListener(this);
        findViewById(R.id.tv_jine).setOnClickListener(this);
        findViewById(R.id.tv_wanfajieshao).setOnClickListener(this);
        findViewById(R.id.tv_tuichu).setOnClickListener(this);
        findViewById(R.id.tv_yqm).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The invite code label and its value open the same screen; likewise, the wallet label and
        // the amount both open TxActivity.
        if (view.getId() == R.id.tv_yqm_text || view.getId() == R.id.tv_yqm) {//邀请码
            startActivity(new Intent(this, YqmActivity.class));
        } else if (view.getId() == R.id.tv_fenxiang) {//分享
            initShare();
        } else if (view.getId() == R.id.tv_tuandui) {//团队
            startActivity(new Intent(this, TuanDuiActivity.class));
        } else if (view.getId() == R.id.tv_wanfajieshao) {//玩法介绍
            new ShowWanfaDialog(this).show();
        } else if (view.getId() == R.id.tv_qianbao || view.getId() == R.id.tv_jine) {//钱包
            startActivity(new Intent(this, TxActivity.class));
        } else if (view.getId() == R.id.tv_tuichu) {//退出登录
            outlogin();
            finish();
        } else if (view.getId() == R.id.tv_more) {//更多
            startActivity(new Intent(this, MoreActivity.class));

        } else if (view.getId() == R.id.tv_qq) {//QQ
            initQQ();
        }
    }

    private void initQQ() {
        HashMap<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://app.example/api/tj/getAppConfig", this, map, new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                // A body code of 1 is handled as success; any other value shows the server's info
                // text.
                if (response.body().code == 1) {
                    Utils.numCopy(response.body().data.getQq(), _activity);
                    TToastNew.show("QQ群号:" + response.body().data.getQq() + "已复制");
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }
}
