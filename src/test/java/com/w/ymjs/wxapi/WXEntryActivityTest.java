/*
 * Robolectric tests for WXEntryActivity: setUp builds a fresh activity, respond feeds it one
 * result and checks that it finishes, and the tests cover the stored login code, the toast for
 * each result, dropped repeat starts and the kept orientation.
 */
package com.w.ymjs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.wd.ad.MoreActivity;
import com.wd.ad.XApplication;
import com.wd.ad.YqmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private WXEntryActivity activity;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private void respond(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
        // A finished activity takes no further result, so a new one is built for the next call.
        setUp();
    }

    @Test
    public void loginOkStoresTheCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        respond(resp, BaseResp.ErrCode.ERR_OK);
        // A successful login result leaves its code in the static XApplication.WxCode.
        assertEquals("wx-code", XApplication.WxCode);
    }

    @Test
    public void eachResultToastsItsTextAndFinishes() {
        respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());

        respond(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        // Two results gave three toasts: the auth denial shows two, the denial text and then the
        // login-cancel text, which ends up latest.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("拒绝授权微信登录"));
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());

        respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消了微信分享", ShadowToast.getTextOfLatestToast());

        // For a failed send, only the finishing check inside respond applies.
        respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED);
    }

    @Test
    public void aSecondStartOfTheSameScreenIsDropped() {
        activity.startActivity(new Intent(activity, MoreActivity.class));
        activity.startActivity(new Intent(activity, MoreActivity.class));
        activity.startActivity(new Intent(activity, YqmActivity.class));
        // Of three starts only two are recorded, read back newest first; the repeat MoreActivity
        // start right after the first is dropped.
        assertEquals(YqmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void translucentScreenKeepsItsOrientationUnspecified() {
        // The portrait request does not stick, and the screen still reports unspecified.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
