/*
 * Shows a server-supplied list of other apps along with a banner ad. initMore posts the user's
 * unionId, then rebuilds ll_yxlb with one row per entry showing its name and icon, and each row's
 * button opens the entry's href with ACTION_VIEW. initOpen asks AdUtils for a banner and adds its
 * view to mBannerContainer when the callback reports status 2. The setCsjCqp callback empties and
 * hides that container on status 8.
 */
package com.wd.ad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.topon.BackBean;
import com.w.topon.ICallBack;
import com.wd.ad.CsjJhUtil.AdUtils;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.MoreBean;
import com.wd.ad.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

//更多游戏
public class MoreActivity extends MyBaseActivity {

    FrameLayout mBannerContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_more);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);

        LinearLayout ll_yxlb=findViewById(R.id.ll_yxlb);
        mBannerContainer=findViewById(R.id.bannerContainer);



        findViewById(R.id.iv_back).setOnClickListener(r -> {
            finish();
        });
        initMore(ll_yxlb);
        initOpen();
        AdUtils.getInstance(this).setCsjCqp(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                if (backBean.getStatus()==8){
                    // Posting to the container runs the removal on the UI thread, whichever thread
                    // delivers the callback.
                    mBannerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mBannerContainer.removeAllViews();
                            mBannerContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }
    private void initOpen(){
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                if (backBean.getStatus()==2){
                    // Each status-2 callback adds another view, and the container is not cleared
                    // first.
                    mBannerContainer.addView(backBean.getView());
                }
            }
        });
    }

    public void initMore(LinearLayout llYxlb){
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId",userinfo().getUnionId());
        OkUtil.postRequest("https://app.example/api/tj/getMoreGame",this, map, new JsonCallback<ResponseBean<List<MoreBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<MoreBean>>> response) {
                if (response.body().code==1){
                    // Existing rows are removed first, so a repeated response replaces the list
                    // instead of appending to it.
                    llYxlb.removeAllViews();
                    for (int i = 0; i <response.body().data.size() ; i++) {
                        // The row is inflated with no parent, so it is attached only by the
                        // addView call below.
                        View view= LayoutInflater.from(MoreActivity.this).inflate(R.layout.nav_item_more,null);
                        TextView tv_nickname=view.findViewById(R.id.tv_nickname);
                        TextView tv_xz= view.findViewById(R.id.tv_xz);
                        CircleImageView authorAvatar=view.findViewById(R.id.author_avatar);

                        tv_nickname.setText(response.body().data.get(i).getAppname());
                       Glide.with(MoreActivity.this).load(response.body().data.get(i).getImg()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
                        // The listener needs an effectively final copy of the loop index. It reads
                        // the href from the response when clicked, not when the row is built.
                        int finalI = i;
                        tv_xz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(response.body().data.get(finalI).getHref()));
                                startActivity(intent);
                            }
                        });
                        llYxlb.addView(view);
                    }
                }else {
                    // Any code other than 1 leaves the current rows untouched and shows the
                    // server's info text.
                    TToastNew.show(_activity,response.body().info);
                }
            }
        });
    }




}
