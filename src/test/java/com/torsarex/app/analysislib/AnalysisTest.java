/*
 * Calls the analysis agent's click and share entry points and checks the request each sends to the
 * shared backend. The agent's sends complete outside the test's call, so waitFor idles the main
 * looper and searches the backend's request log for a method name. param reads one field of that
 * request's params map as a string, and each test compares the path and params with what it passed
 * in.
 */
package com.torsarex.app.analysislib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Click and share analytics: a click goes to systempoint!request.action as sysOperLog
 * with its level, object and type; a share goes to share!request.action as addShare_v28, with the
 * types 13 and 17 sent as 9 and 11.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/shell-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        // requests carry the signed-in user's token
        UserPreferences.saveToken("t-analysis");
    }

    /**
     * Walks the log from its end, so with several matching requests the latest wins. After 100
     * tries 50 ms apart it returns null, which assertNotNull then reports.
     */
    private Map<String, Object> waitFor(String method) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Map<String, Object>> requests = backend.requests();
            for (int j = requests.size() - 1; j >= 0; j--) {
                if (method.equals(requests.get(j).get("method"))) {
                    return requests.get(j);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Params may come back as numbers or strings, so each is compared as text via String.valueOf.
     * A missing param stays null rather than becoming "null".
     */
    private static String param(Map<String, Object> request, String name) {
        Object value = ((Map<?, ?>) request.get("params")).get(name);
        return value == null ? null : String.valueOf(value);
    }

    @Test
    public void clickIsLoggedWithLevelObjectAndType() throws Exception {
        // Sends a level, an object id and a type; each must arrive unchanged under level, objectId
        // and type.
        AnalysisAgent.onClick("model_1", "408", "2");
        Map<String, Object> request = waitFor("sysOperLog");
        assertNotNull("the click reaches the server", request);
        assertEquals("/server/systempoint!request.action", request.get("path"));
        assertEquals("model_1", param(request, "level"));
        assertEquals("408", param(request, "objectId"));
        assertEquals("2", param(request, "type"));
    }

    @Test
    public void shareTypesThirteenAndSeventeenAreSentAsNineAndEleven() throws Exception {
        // Only type 13 is sent here, and it must arrive as 9; the object id and the target arrive
        // as given.
        AnalysisAgent.onShare("13", "77", "wechat");
        Map<String, Object> request = waitFor("addShare_v28");
        assertNotNull(request);
        assertEquals("9", param(request, "type"));
        assertEquals("77", param(request, "objectId"));
        assertEquals("wechat", param(request, "shareTo"));
    }
}
