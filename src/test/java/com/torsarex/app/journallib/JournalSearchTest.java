/*
 * Drives the journal search screen under Robolectric against a shared local backend filled from
 * the journal-data folder. Class setup points the app at that backend through a system property
 * before any activity is built. The test signs in user 7, checks that the route resolves to the
 * search activity, and builds it. A polling helper pumps the main looper and rereads every text in
 * the window until an expected string appears. After the delete click, the test reads the
 * backend's search_record table to see which records the request removed.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.MicroClassListsTest;
import com.torsarex.app.journallib.ui.activity.JournalSearchActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendServer;

/**
 * The journal search (J30), opened by its route: my past searches and the hot labels come from the
 * server, a search lists the matching articles and topics by type, and clearing my searches
 * removes mine on the server only.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalSearchTest {

    /**
     * Loaded again at the start of each test, so the test begins from the folder's records
     * whatever earlier writes left in the shared backend.
     */
    private static final File DATA = new File("src/test/resources/journal-data");
    private static BackendServer backend;
    private ActivityController<JournalSearchActivity> page;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // This has to happen before any activity is built, because the backend's address reaches
        // the app only through this property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @After
    public void close() {
        // page is still null if the test failed before building the activity, so the lifecycle is
        // driven only when one exists. Sign-out runs either way, so user 7 does not carry over
        // into the next test.
        if (page != null) {
            page.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
    }

    /**
     * Gives up after 100 rounds of idle plus a 50 ms sleep, about 5 s, and returns whatever it
     * last read, so the caller's assertion shows the real screen text. The builder is cleared
     * before each reread because texts appends to it.
     */
    private String shownOnceItHolds(String text) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 100 && !out.toString().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            out.setLength(0);
            MicroClassListsTest.texts(page.get().getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /**
     * Keeps record order and uses List.toString, so two records named a and b give "[a, b]", the
     * form the assertion compares against.
     */
    private static String names(java.util.List<java.util.Map<String, Object>> records) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> record : records) {
            out.add(record.get("name"));
        }
        return out.toString();
    }

    @Test
    public void aSearchListsMatchesByTypeAndMyPastSearchesClear() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        Postcard route = ARouter.getInstance().build("/JournalLib/JournalSearchActivity");
        LogisticsCenter.completion(route);
        assertEquals(JournalSearchActivity.class, route.getDestination());
        page = Robolectric.buildActivity(JournalSearchActivity.class).setup().visible();

        // The screen fills its lists from separate responses, so the first wait lets one list
        // arrive and the second wait's text is the one checked.
        shownOnceItHolds("内镜");
        String shown = shownOnceItHolds("除颤仪");
        assertTrue(shown, shown.contains("除颤仪") && !shown.contains("他人搜索") && shown.contains("呼吸机;") && !shown.contains("行业报告"));

        ((TextView) page.get().findViewById(R.id.quary)).setText("呼吸");
        page.get().findViewById(R.id.search_ok_tv).performClick();
        shown = shownOnceItHolds("呼吸治疗设备专题");
        assertTrue(shown, shown.contains("呼吸机湿化器的维护") && !shown.contains("监护仪电池更换"));
        // Each result type shows its own total: one type matched one item and another matched
        // none.
        assertTrue(shown, shown.contains("查看全部1个结果") && shown.contains("查看全部0个结果"));

        page.get().findViewById(R.id.search_delete).performClick();
        // Polls the backend table rather than the screen. The loop ends once no more than two
        // records remain, or after about 5 s.
        for (int i = 0; i < 100 && backend.records("search_record").size() > 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // mine of the journal type go; another user's, and mine of another type, stay
        assertEquals("[他人搜索, 报告搜索]", names(backend.records("search_record")));
    }
}
