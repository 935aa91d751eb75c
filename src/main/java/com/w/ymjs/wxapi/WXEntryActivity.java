/*
 * Receives the WeChat open SDK's callback and turns the result into a toast, a stored login code,
 * or simply closing the screen. onCreate hands the launching intent to XApplication.mWxApi with
 * this activity as the handler, so control comes back through onReq or onResp. On Android 8.0 and
 * later, orientation requests are dropped when UiUtils reports a translucent or floating window.
 * startActivityForResult is filtered by a 500 ms repeat guard.
 */
package com.w.ymjs.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wd.ad.CsjJhUtil.TToast;
import com.wd.ad.MyBaseActivity;
import com.wd.ad.XApplication;

public class WXEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXEntryActivity";
	private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; //分享


	/**防止按钮连击***/
	private String mActivityJumpTag;//activity界面不能重复打开
	private long mClickTime;

	@SuppressLint("RestrictedApi")
	@Override
	public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
		// A launch that fails the repeat check is dropped silently, so no result ever comes back
		// for it.
		if (checkDoubleClick(intent)) {
			super.startActivityForResult(intent, requestCode, options);
		}
	}


	protected boolean checkDoubleClick(Intent intent) {
		String tag;
		if (intent.getComponent() != null) {
			tag = intent.getComponent().getClassName();
		} else if (intent.getAction() != null) {
			tag = intent.getAction();
		} else {
			// An intent with neither a component nor an action always passes, and it leaves the
			// guard state untouched.
			return true;
		}
		// The launch passes when its target differs from the last one or the last attempt was more
		// than 500 ms ago. For example, the same class at uptime 1300 after a launch at 1000 gives
		// 1000 < 800, which is false, so it is blocked.
		boolean flag=  !tag.equals(mActivityJumpTag) || mClickTime < SystemClock.uptimeMillis() - 500;
		// Tag and time are updated even for a blocked launch, so repeated taps keep pushing the
		// 500 ms window forward.
		mActivityJumpTag = tag;
		mClickTime = SystemClock.uptimeMillis();
		return flag;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {//修复 android 8.0透明主题activity 不能设置成竖屏
			UiUtils.fixOrientation(this);
		}
		super.onCreate(savedInstanceState);


		XApplication.mWxApi.handleIntent(getIntent(),this);
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("req",req.getType()+"");
	}

	@Override
	public void onResp(BaseResp resp) {
		int returnMsgType = resp.getType();
		switch (resp.errCode){
			case BaseResp.ErrCode.ERR_OK:  //0
				switch (returnMsgType) {
					case RETURN_MSG_TYPE_LOGIN:
						//微信登录成功，保存code
						SendAuth.Resp authResp = (SendAuth.Resp) resp;
						String code= authResp.code;
						Log.i(TAG,"code:------>"+code);
						XApplication.WxCode = code;
						finish();
						break;
					case RETURN_MSG_TYPE_SHARE:
						switch (resp.getType()) {
							case RETURN_MSG_TYPE_SHARE:
								TToast.show(this,"微信分享成功");
								finish();
								break;
						}
						break;
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:  //-4
				// There is no break here, so a denied authorization also shows the cancel message
				// for its type below.
				TToast.show(this,"拒绝授权微信登录");
				//继续给出取消提示
			//用户取消
			case BaseResp.ErrCode.ERR_USER_CANCEL:  //-2
				String result = "";
				switch (resp.getType()) {
					case RETURN_MSG_TYPE_LOGIN:
						result = "取消了微信登录";
						break;
					case RETURN_MSG_TYPE_SHARE:
						result = "取消了微信分享";
						break;
				}
				TToast.show(this,result);
				finish();
				break;
			// Any other error code closes the screen without a message.
			default:
				finish();
				break;
		}
	}
}
