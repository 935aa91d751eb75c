/*
 * Shared base for screens: it pins the font scale, keeps a self reference and a currency
 * formatter, checks and requests runtime permissions, closes on Back, and can make the status bar
 * transparent. It also drives paged lists in a SmartRefreshLayout. initRefesh registers this
 * activity as both listeners, and onRefresh and onLoadMore set isRefesh and pageNumber and then
 * call the getListData hook. After the data arrives, the subclass calls a checkLoadState overload,
 * which finishes the matching refresh or load and advances pageNumber. isRefesh and pageNumber are
 * the state these calls share, so a fetch reads pageNumber before checkLoadState increments it.
 */
package com.wd.ad;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "BaseActivity";
    public static final int PERMISSON_REQUESTCODE = 0; //权限请求
    public ArrayList<Activity> mCollectActivity = new ArrayList<Activity>();
    /**
     * Points at this instance once onCreate runs, so anonymous callbacks in subclasses can reach
     * the activity.
     */
    protected BaseActivity _activity;
    private String mActivityJumpTag;
    private long mClickTime;
    private boolean isCurrentRunningForeground = true; //是否在前台
    protected NumberFormat mNf;

    /**
     * True for a pull-down refresh and false for a load-more; the checkLoadState overload that
     * takes a list resets it to true afterwards.
     */
    protected boolean isRefesh = true;//是否是下拉刷新
    /**
     * The page to request next: onRefresh resets it to 1, and checkLoadState increments it after a
     * page that returned data.
     */
    protected int pageNumber = 1;// 当前为第几页数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        // Uses the default locale's currency format, capped at two fraction digits; the field is
        // null until onCreate runs.
        mNf = NumberFormat.getCurrencyInstance();
        mNf.setMaximumFractionDigits(2);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //字体大小不跟随系统
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // This runs on every resource lookup and forces fontScale back to 1.0 on the shared
        // configuration before returning it.
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 检查权限
     *
     * @param permissions 需要获取的权限
     */
    public void checkPermissions(String... permissions) {
        // Only permissions not yet granted are requested, all under request code 0; if every one
        // is already granted, nothing is requested.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions 需要获取的权限
     * @return 需要申请的权限集合
     */
    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults 回调权限判断
     * @return true-允许  false-拒绝
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array yields true, as does any array whose entries are all PERMISSION_GRANTED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回键直接关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the framework's own back handling is skipped and
        // finish() is the only effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 状态栏透明
     */
    public void setStatusBar() {
        // From Lollipop on, the layout extends under a transparent status bar. On KitKat only the
        // translucent flag is applied, and older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void onBack(View view) {
        finish();
    }

    /*----------------------------------- 刷新处理 -----------------------------------*/

    protected void initRefesh(SmartRefreshLayout llContent) {
        initRefesh(llContent, true);
    }

    /**
     * 设置上拉加载和下啦刷新 都有效或者无效
     *
     * @param enable    设置上拉加载和下啦刷新 都有效或者无效
     */
    protected void initRefesh(SmartRefreshLayout llContent,
                              boolean enable) {
        initRefesh(llContent, enable, enable);
    }

    /**
     * 分别设置下拉刷新和上拉加载是否有效
     *
     * @param enableRefresh  设置下拉刷新是否有效
     * @param enableLoadMore 设置上拉加载是否有效
     */
    protected void initRefesh(SmartRefreshLayout llContent,
                              boolean enableRefresh, boolean enableLoadMore) {
        // The same activity receives both gestures, so onRefresh and onLoadMore tell them apart
        // through isRefesh.
        llContent.setEnableRefresh(enableRefresh); //是否启用下拉刷新功能
        llContent.setEnableLoadMore(enableLoadMore); //是否启用上拉加载功能
        //刷新监听。
        llContent.setOnRefreshListener(this);
        //加载监听
        llContent.setOnLoadMoreListener(this);
    }


    /**
     * 底部方法  上拉加载  调用的回调方法
     * 根据 引入jar包 响应对应的监听器的事件
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNumber is left as is, so getListData fetches the page after the last one that
        // returned data.
        isRefesh = false;
        getListData();
    }

    /**
     * 顶部下拉刷新的回调方法
     * 根据 引入jar包 响应对应的监听器的事件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Clears a no-more-data state left from earlier paging, so load-more works again once
            // the list restarts at page 1.
            refreshLayout.setNoMoreData(false);
        }
        isRefesh = true;
        pageNumber = 1;
        getListData();
    }

    /**
     * Empty hook; subclasses fetch page pageNumber here and then report back through
     * checkLoadState.
     */
    protected void getListData(){
    }

    /**
     * 无视返回值 判断条件 仅仅对list 的size 大小
     */
    protected void checkLoadState(SmartRefreshLayout llContent,
                                  List<?> listData) {
        // A null or empty list counts as the end. For example, after page 1 returns 10 items
        // pageNumber becomes 2; if page 2 then comes back empty, load-more ends with no-more-data
        // and pageNumber stays 2.
        if (listData != null && listData.size() > 0) {
            pageNumber++;
            reset(llContent, isRefesh);
        } else {
            reset(llContent, isRefesh, true);
        }
        // Because of this reset, the next call is treated as a refresh unless onLoadMore clears
        // the flag again.
        isRefesh = true; // 默认为下拉
    }


    /**
     * 根据 list 的List<?> listData);判断  单纯设置上拉加载和下啦刷新
     * <p>
     * 建议 当adapter上一个item设置null;时候 请求服务器成功之后 remove掉 且设置下面方法
     * </p>
     * <p>
     * 加载更多  -- 没有更多的数据呀
     * </p>
     * <p>
     * 下延刷新  -- 刷新成功
     * </p>
     */
    protected void checkLoadState(SmartRefreshLayout llContent) {
        // Passing null always takes the empty branch, so a refresh just finishes and a load-more
        // ends with no-more-data.
        checkLoadState(llContent, null);
    }

    /**
     * 分页功能的请求设置处理
     * <p>
     * 请求服务器状态的返回值  总条数服务器返回的值为0的时候 直接设置刷新成功
     * </p>
     *
     * @param isLoadMore  true 支持 上拉加载更多的 分页功能
     * @param maxContents 总条数
     */
    protected void checkLoadState(boolean isLoadMore,
                                  SmartRefreshLayout llContent,
                                  List<?> listData, int maxContents) {
        // A total of 0 only finishes the refresh and returns, even during a load-more; this
        // overload never resets isRefesh.
        if (maxContents == 0) {
            llContent.finishRefresh();
            return;
        }
        if (isLoadMore) { //支持 上拉加载更多 的 分页功能， 使用总条数判断是否还有数据
            // listData is compared with the server total, so it must hold every item loaded so
            // far. With a total of 25, a list of 20 finishes normally and advances the page, while
            // a list of 25 ends paging.
            if (listData.size() >= maxContents) {//总条数 和集合条数
                llContent.setNoMoreData(true);
                llContent.finishRefreshWithNoMoreData();
                llContent.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefesh) {
                    llContent.finishRefresh();
                } else {
                    llContent.finishLoadMore(true);
                }
                pageNumber++;
            }
        } else {
            if (isRefesh) {
                llContent.finishRefresh();
            } else {
                llContent.finishLoadMore(true);
            }
        }
    }

    /**
     * 使用list list 的List<?> listData);判断  单纯设置上拉加载和下啦刷新
     * <p>
     * 建议 当adapter上一个item设置null;时候 请求服务器成功之后 remove掉 且设置下面方法
     * </p>
     * <p>
     * 加载更多  -- 没有更多的数据呀
     * </p>
     * <p>
     * 下延刷新  -- 刷新成功
     * </p>
     */
    private void reset(SmartRefreshLayout llContent,
                       boolean isFresh) {
        reset(llContent, isFresh, false);
    }


    /**
     * 使用list list 的List<?> listData);判断  单纯设置上拉加载和下啦刷新
     * <p>
     * 建议 当adapter上一个item设置null;时候 请求服务器成功之后 remove掉 且设置下面方法
     * </p>
     * <p>
     * 加载更多  -- 没有更多的数据呀
     * </p>
     * <p>
     * 下延刷新  -- 刷新成功
     * </p>
     */
    private void reset(SmartRefreshLayout llContent,
                       boolean isFresh,
                       boolean isNoMoreData) {
        // A null layout is ignored, and when isFresh is true the refresh finishes whatever
        // isNoMoreData says.
        if (llContent != null) {
            if (isFresh) {
                llContent.finishRefresh();
            } else {
                if (isNoMoreData) {
                    llContent.finishLoadMoreWithNoMoreData();
                } else {
                    llContent.finishLoadMore();
                }
            }
        }
    }

}
