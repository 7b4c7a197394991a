/*
 * Tests the HTTP helpers against a JDK HttpServer on a loopback port. The server writes selected
 * request headers and the URL-decoded body into a shared map, then answers with whatever string
 * the test stored in reply. Each test sets reply, sends through HttpComponent.post or postRest,
 * and spins the main looper until a callback fires. It then checks the callback, the recorded
 * request and what the TestLibListener was told. setUp initialises FrameworkLibManager and then
 * sets the first-privacy-policy flag to true; the last test sets it to false and initialises again
 * to see the SDKs start.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP layer on a local server: the headers and form body that post sends, the refreshed
 * token and the 412 / bad-JSON paths; FrameworkLibManager.init before and after privacy
 * consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpComponentTest {

    private HttpServer server;
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    /**
     * volatile because the test thread writes it before each request, and the server's handler
     * thread reads it.
     */
    private volatile String reply;
    private String base;
    private TestLibListener listener;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            for (String h : new String[]{"token", "deviceId", "version", "source", "appType"}) {
                String v = exchange.getRequestHeaders().getFirst(h);
                seen.put(h, v == null ? "<none>" : v);
            }
            // The form body is decoded, so assertions compare plain text such as
            // data={"method":"getUserInfo"}.
            seen.put("body", URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the client reads a fixed-length body of these UTF-8
            // bytes.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        listener = new TestLibListener();
        Application app = RuntimeEnvironment.getApplication();
        // the image pipeline's native loader looks for the app's library folder
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        FrameworkLibManager.init(app, listener);
        // This is written after init, so init itself runs on the preferences as they stood; the
        // posts in the tests then see the flag as true.
        BasePreferences.getPrefs().edit().putBoolean("first_privacy_policy", true).commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies 4 KB chunks until read stops returning bytes, then decodes the whole body at
        // once, so multi-byte characters split across chunks stay intact.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Posts and waits (running the main looper) for the callback. */
    private String[] post(String data) throws Exception {
        // Slot 0 holds the success content and slot 1 the failure code as text; both null means no
        // callback has fired yet.
        final String[] result = new String[2];
        HttpComponent.post(base + "/api/user", data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                result[0] = content;
            }

            @Override
            public void onFailure(int errorNo) {
                result[1] = String.valueOf(errorNo);
            }
        });
        // Gives up after 10 seconds and returns whatever arrived, leaving the assertions to report
        // a missing callback.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // The handler's callbacks are delivered through the main looper, so it must be idled
            // for result to fill.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void postSendsHeadersAndFormBodyAndTakesTheNewToken() throws Exception {
        // The reply carries token-2 in its status. The request itself carries the token held
        // before this call, and the listener is expected to receive the new one.
        reply = "{\"status\":{\"code\":200,\"msg\":\"ok\",\"token\":\"token-2\"},\"result\":\"{}\"}";
        String[] result = post("{\"method\":\"getUserInfo\"}");

        assertEquals(reply, result[0]);
        assertEquals("token-1", seen.get("token"));
        assertEquals("", seen.get("deviceId"));          // no privacy consent yet
        assertEquals("v5.9.2", seen.get("version"));
        assertEquals("android", seen.get("source"));
        assertEquals("1", seen.get("appType"));
        assertEquals("data={\"method\":\"getUserInfo\"}", seen.get("body"));
        assertEquals("token-2", listener.token);
    }

    /**
     * The typed handler fills this from the reply's result object; for {"n":3}, n becomes 3.
     */
    public static class Count {
        int n;
    }

    @Test
    public void restPostSendsJsonAndTypedHandlerReadsTheResult() throws Exception {
        reply = "{\"status\":{\"code\":200},\"result\":{\"n\":3}}";
        final List<String> got = new ArrayList<>();
        BaseRequestApi.ResponseMoldel<Count> model = new BaseRequestApi.ResponseMoldel<Count>() {
            @Override
            public void onSuccess(Count result) {
                got.add("n=" + result.n);
            }

            @Override
            public void onFailure(int code, String error) {
                got.add("fail:" + code);
            }

            @Override
            public void onTokenFail() {
                got.add("token");
            }
        };
        // The empty anonymous subclass records Count as the type argument in its own class, where
        // it can be read at run time; a plain generic instance would have that type erased.
        HttpComponent.postRest(base + "/rest/count", "{\"id\":1}", new HttpResponseHandler<Count>(model) {
        });
        waitFor(got);
        assertEquals("[n=3]", got.toString());
        // postRest sends JSON whose data field holds the given JSON as a string, so its inner
        // quotes arrive escaped.
        assertEquals("{\"data\":\"{\\\"id\\\":1}\"}", seen.get("body"));
        assertEquals("android", seen.get("source"));

        got.clear();
        // Status code 1107 reaches onTokenFail, not onFailure, so the log holds only "token".
        reply = "{\"status\":{\"code\":1107,\"msg\":\"login\"},\"result\":\"\"}";
        HttpComponent.postRest(base + "/rest/count", "{}", new HttpResponseHandler<Count>(model) {
        });
        waitFor(got);
        assertEquals("[token]", got.toString());
    }

    /**
     * Waits at most 10 seconds for the model to log anything, idling the main looper between
     * checks.
     */
    private static void waitFor(List<String> got) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void status412IsShownAndFails() throws Exception {
        // A 412 status goes to onFailure with -100, and the listener's first recorded response is
        // "3:false".
        reply = "{\"status\":{\"code\":412,\"msg\":\"upgrade\"},\"result\":\"\"}";
        String[] result = post("x");
        assertNull(result[0]);
        assertEquals("-100", result[1]);
        assertEquals("3:false", listener.responses.get(0));
    }

    @Test
    public void bodyThatIsNoJsonFails() throws Exception {
        // A reply that cannot be parsed as JSON fails with the same -100 code as the 412 case.
        reply = "<html>gateway</html>";
        String[] result = post("x");
        assertEquals("-100", result[1]);
    }

    @Test
    public void initAfterPrivacyConsentStartsTheSdks() {
        // With the flag false, init runs its after-consent path.
        BasePreferences.getPrefs().edit().putBoolean("first_privacy_policy", false).commit();
        FrameworkLibManager.init((Application) RuntimeEnvironment.getApplication(), listener);
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        // The push check passes when JPush is initialised, or when the channel is not the one
        // DataHolder.isHyg marks.
        assertTrue(cn.jpush.android.api.JPushInterface.isInitialized()
                || !com.torsarex.app.frameworklib.config.DataHolder.isHyg);
    }
}
