/*
 * Robolectric tests for MoreActivity against TestServer with a signed-in unionId: the game list
 * filled from getMoreGame, the toast for another code, and the banner placed in its container.
 */
package com.wd.ad;

import static com.wd.ad.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final Map<String, String> answers = new HashMap<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(answers);
        // Only unionId is stored; the body of the list request is checked for it.
        TestServer.signIn("{\"unionId\":\"u1\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsEachGameWithItsDownloadLink() throws Exception {
        // Two entries give two rows in ll_yxlb, in reply order, with each appname in tv_nickname.
        answers.put("getMoreGame", "{\"code\":1,\"data\":[{\"appname\":\"消消乐\",\"href\":\"http://a.example/a.apk\"},"
                + "{\"appname\":\"斗地主\",\"href\":\"http://b.example/b.apk\"}]}");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.ll_yxlb);
        // Rows appear only after the reply is posted to the main looper, hence the await.
        await(() -> list.getChildCount() == 2);
        assertEquals("消消乐", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("斗地主", ((TextView) list.getChildAt(1).findViewById(R.id.tv_nickname)).getText().toString());

        // The download view of the second row opens an ACTION_VIEW intent for that row's href.
        list.getChildAt(1).findViewById(R.id.tv_xz).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://b.example/b.apk", intent.getDataString());
        server.takeRequest(); // CONNECT
        // The request after the CONNECT is the POST, whose form body carries unionId.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("unionId=u1"));
    }

    @Test
    public void anotherCodeToastsTheServersInfo() throws Exception {
        // Code 0 toasts info and adds no rows.
        answers.put("getMoreGame", "{\"code\":0,\"info\":\"暂无游戏\"}");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        await(() -> "暂无游戏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_yxlb)).getChildCount());
    }

    @Test
    public void theBannerLandsInItsContainer() {
        // No getMoreGame answer is set, so that request gets a 404 and only logs; the AdUtils
        // banner is in place once setup returns, without an await.
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        FrameLayout banner = activity.findViewById(R.id.bannerContainer);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
