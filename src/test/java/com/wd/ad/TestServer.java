package com.wd.ad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The game's server for tests: answers each API path with its JSON, reached as the proxy of http://app.example. */
class TestServer {
    static MockWebServer start(Map<String, String> answers) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestLine().split(" ")[1];
                String body = answers.get(path.substring(path.lastIndexOf('/') + 1));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Saves the signed-in user, as the login screen would. */
    static void signIn(String user) {
        RuntimeEnvironment.getApplication().getSharedPreferences(MyBaseActivity.USER, Context.MODE_PRIVATE).edit()
                .putString(MyBaseActivity.USER, user).commit();
    }

    /** Runs the main looper until the condition holds, as the answers arrive from OkHttp's threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
