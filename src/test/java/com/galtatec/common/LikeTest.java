package com.galtatec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Like helper: a like on a meeting is stored on the server, once however often it is sent;
 * a cancel takes it back and the caller gets the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/common-like-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitForCalls(List<Integer> counts, int n) throws Exception {
        for (int i = 0; i < 100 && counts.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void likeThenUnlikeAMeeting() throws Exception {
        backend.load(new File("src/test/resources/common-like-data"));
        UserPreferences.saveToken("token-common");
        final List<Integer> counts = new ArrayList<>();
        OnClickCallBackListener listener = new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String msg, int type, String url, boolean isData, Object data) {
                counts.add(type);
            }
        };
        CommonInterfaceRequest likes = CommonInterfaceRequest.getInstance(RuntimeEnvironment.getApplication());

        // a like (flag 1) sent twice is one like record of mine, beside the other account's
        likes.dianZanAdd2("88", "meeting", 1, null);
        likes.dianZanAdd2("88", "meeting", 1, null);
        for (int i = 0; i < 100 && backend.requests().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, backend.records("like").size());
        assertEquals("c1", String.valueOf(backend.records("like").get(1).get("userId")));
        assertEquals("17", String.valueOf(backend.records("like").get(1).get("type")).replace(".0", ""));

        // a cancel (flag 0) takes mine back; the caller gets the likes left
        likes.dianZanAdd2("88", "meeting", 0, listener);
        waitForCalls(counts, 1);
        assertEquals(1, backend.records("like").size());
        assertEquals("c2", String.valueOf(backend.records("like").get(0).get("userId")));
        assertEquals(Integer.valueOf(1), counts.get(0));
    }
}
