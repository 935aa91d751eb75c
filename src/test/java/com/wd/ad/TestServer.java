/*
 * Runs a MockWebServer as an HTTPS proxy: a dispatcher answers by the last path segment from a
 * shared map, system properties route https traffic through it and trust its certificate, and
 * helpers save the user and wait on the main looper.
 */
package com.wd.ad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** The game's server for tests: answers each API path with its JSON, reached as the proxy of https://app.example. */
class TestServer {
    /**
     * Static, so every server in a JVM run presents this one certificate, and a trust set up by an
     * earlier test stays valid for later ones.
     */
    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder().addSubjectAlternativeName("app.example").build();

    static MockWebServer start(Map<String, String> answers) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The target is the second token: POST /api/tj/getYue gives the key getYue, while
                // a CONNECT target such as host:443 has no slash, so the whole target is the key
                // and finds no answer.
                String path = request.getRequestLine().split(" ")[1];
                String body = answers.get(path.substring(path.lastIndexOf('/') + 1));
                // Unknown keys get a 404, except CONNECT, which gets a 200 so that the tunnel
                // opens.
                return body != null ? new MockResponse().setBody(body)
                        : new MockResponse().setResponseCode(request.getMethod().equals("CONNECT") ? 200 : 404);
            }

            @Override
            public MockResponse peek() {
                // Every peek gives UPGRADE_TO_SSL_AT_END, so after answering CONNECT the server
                // switches that connection to TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), true);
        server.start();
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // javax.net.ssl.trustStore names a file, so the certificate goes into an empty PKCS12
        // store, which is written to a temp file.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("app.example", CERTIFICATE.certificate());
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, "test".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        return server;
    }

    /** Saves the signed-in user, as the login screen would. */
    static void signIn(String user) {
        // commit writes synchronously, so the user is there before the activity under test is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences(MyBaseActivity.USER, Context.MODE_PRIVATE).edit()
                .putString(MyBaseActivity.USER, user).commit();
    }

    /** Runs the main looper until the condition holds, as the answers arrive from OkHttp's threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before the test fails.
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
