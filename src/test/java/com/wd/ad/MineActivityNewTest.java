/*
 * Robolectric tests for MineActivityNew against TestServer: setUp stores a getYue answer, starts
 * the server as the HTTPS proxy, saves a user and builds the screen; the tests check the profile
 * and balance, the rows, ShowWanfaDialog, logout, sharing a cached PNG and the QQ row.
 */
package com.wd.ad;

import static com.wd.ad.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MineActivityNewTest {
    /**
     * The dispatcher reads this same map on each request, so answers put in mid-test apply to
     * later requests.
     */
    private final Map<String, String> answers = new HashMap<>();
    private MockWebServer server;
    private MineActivityNew activity;

    @Before
    public void setUp() throws Exception {
        // data comes as the string 12.5, and Gson still reads it into the Double that initYue
        // formats.
        answers.put("getYue", "{\"code\":1,\"data\":\"12.5\"}");
        server = TestServer.start(answers);
        // The user is saved before the build because the screen reads it while it is created.
        TestServer.signIn("{\"name\":\"小明\",\"teamnumber\":7,\"unionId\":\"u1\","
                + "\"recommend_code\":\"ABC123\",\"recommend_code_link\":\"http://app.example/r/ABC123\"}");
        activity = Robolectric.buildActivity(MineActivityNew.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheBalance() throws Exception {
        // The balance arrives on an OkHttp thread and is posted to the main looper, so await idles
        // the looper until the text is set.
        await(() -> !text(R.id.tv_jine).isEmpty());
        assertEquals("小明", text(R.id.tv_nickname));
        assertEquals("ID：u1", text(R.id.tv_id));
        assertEquals("7", text(R.id.tv_num));
        assertEquals("ABC123", text(R.id.tv_yqm));
        assertEquals(activity.mNf.format(12.5), text(R.id.tv_jine));
        server.takeRequest(); // CONNECT
        // The POST follows the CONNECT; a non-null TLS version shows that it went through the
        // tunnel.
        RecordedRequest yue = server.takeRequest();
        String request = yue.getRequestLine() + yue.getBody().readUtf8();
        assertTrue(request, yue.getTlsVersion() != null && request.contains("/api/tj/getYue") && request.contains("unionId=u1"));
        // The user JSON has no avatar, yet the view must still hold a drawable.
        assertNotNull(((ImageView) activity.findViewById(R.id.author_avatar)).getDrawable());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Rows and screens pair by index; getNextStartedActivity pops each start, so every click
        // is checked on its own.
        int[] rows = {R.id.tv_yqm_text, R.id.tv_yqm, R.id.tv_tuandui, R.id.tv_qianbao, R.id.tv_jine, R.id.tv_more};
        Class<?>[] screens = {YqmActivity.class, YqmActivity.class, TuanDuiActivity.class, TxActivity.class, TxActivity.class, MoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.tv_wanfajieshao).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Logout removes the stored user from the preferences file and finishes the screen.
        activity.findViewById(R.id.tv_tuichu).performClick();
        assertFalse(activity.getSharedPreferences(MyBaseActivity.USER, Context.MODE_PRIVATE).contains(MyBaseActivity.USER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareHandsACachedPngToTheChooser() throws Exception {
        activity.findViewById(R.id.tv_fenxiang).performClick();
        // The chooser may start after the click returns, so the test polls with peek, which leaves
        // the intent in place.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        Uri uri = uris.get(0);
        assertEquals("com.w.ymjs.fileprovider", uri.getAuthority());
        // The last segment of the URI names the file that BitmapUtil wrote into the cache dir,
        // which must be a non-empty PNG.
        File png = new File(activity.getCacheDir(), uri.getLastPathSegment());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }

    @Test
    public void qqCopiesTheNumberOrToastsTheServersInfo() throws Exception {
        // Code 1 copies the number and toasts it; once the answer is swapped for code 0, the
        // server's info is toasted instead.
        answers.put("getAppConfig", "{\"code\":1,\"data\":{\"qq\":\"654321\"}}");
        activity.findViewById(R.id.tv_qq).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("QQ群号:654321已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("654321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        answers.put("getAppConfig", "{\"code\":0,\"info\":\"配置不可用\"}");
        activity.findViewById(R.id.tv_qq).performClick();
        await(() -> "配置不可用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
