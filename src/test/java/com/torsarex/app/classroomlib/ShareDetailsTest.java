/*
 * Robolectric tests drive the course share page and the product share page against a local backend
 * server, whose address is put in a system property before any activity here is built. The first
 * test opens the course page with its extras, waits for the title and a first poster request, then
 * taps the second template row and the share button. The second test stores a signed-in user and
 * checks the product page's title and content. The backend records each request, and
 * posterRequests reads that log to find which template ids were asked for.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsProductActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Sharing a course as a poster (J11): the page lists the poster templates of the course with its
 * link card, asks for the first template's poster, asks again for the template tapped, and opens
 * the share choices for the poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailsTest {

    /**
     * The path is relative, so it resolves against the test process's working directory; the same
     * directory both creates the server and reloads its data before each test.
     */
    private static final File DATA = new File("src/test/resources/classroom-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The URL goes into the property named by CustomApplicationLike.SERVER_SETTING once per
        // class, before either test builds an activity.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 rounds, about five seconds in all. Each round idles the main looper before
     * checking, so queued callbacks such as posted responses run first. It returns quietly when
     * time runs out, so a timeout shows up as the next assertion failing.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The template ids the page asked posters for, in order. */
    private static List<String> posterRequests() {
        // Keeps only the poster calls and, in log order, the "id" of their params map.
        // String.valueOf makes numeric and string ids compare alike with "p1" and "p2".
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> request : backend.requests()) {
            if ("getPosterUrl_v410".equals(request.get("method"))) {
                ids.add(String.valueOf(((Map<?, ?>) request.get("params")).get("id")));
            }
        }
        return ids;
    }

    @Test
    public void postersOfACourseAreListedAndTheChosenOneIsShared() throws Exception {
        // Resets the backend to the fixture data so this test starts from the same records every
        // run.
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailsActivity.class);
        intent.putExtra("id", "301");
        intent.putExtra("typeId", "4");
        intent.putExtra("type", "4");
        intent.putExtra("url", "http://127.0.0.1/share/301");
        // setup() runs the activity through create, start and resume before the first view lookup.
        final ShareDetailsActivity activity = Robolectric.buildActivity(ShareDetailsActivity.class, intent).setup().get();

        final TextView title = activity.findViewById(R.id.tv_share_title);
        // The title and the first poster request can arrive at different times, so the wait holds
        // until both are present.
        waitFor(() -> title.getText().length() > 0 && !posterRequests().isEmpty());
        assertEquals("呼吸机日常保养", title.getText().toString());
        assertEquals("保养要点一次讲清", ((TextView) activity.findViewById(R.id.tv_share_content)).getText().toString());
        RecyclerView templates = activity.findViewById(R.id.rlv_share_small_img);
        assertEquals(2, templates.getAdapter().getItemCount());
        // The page asks for the first template's poster by itself, before any tap.
        assertEquals("p1", posterRequests().get(0));

        // tapping the second template asks for its poster
        RecyclerView.ViewHolder second = templates.getAdapter().onCreateViewHolder(templates, 0);
        // The test binds position 1 to a fresh holder, so the click listener belongs to the second
        // template even if the list was never laid out.
        templates.getAdapter().onBindViewHolder(second, 1);
        second.itemView.performClick();
        // The tap's request is asynchronous; the test waits for a second logged poster call before
        // reading index 1.
        waitFor(() -> posterRequests().size() > 1);
        assertEquals("p2", posterRequests().get(1));

        // sharing the poster opens the share choices
        activity.findViewById(R.id.tv_goto_share).performClick();
        // One idle lets the click's posted work run so the dialog is created and shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theProductSharePageShowsMyPromotionCode() throws Exception {
        backend.load(DATA);
        // A user with id 5 and a token are stored before the page is built, because the page reads
        // them when it starts.
        UserInfoModel me = new UserInfoModel();
        me.setId("5");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-class");
        ShareDetailsProductActivity page = Robolectric.buildActivity(ShareDetailsProductActivity.class).setup().get();
        final TextView title = page.findViewById(R.id.tv_share_title);
        // TextView.length() is the length of the current text, so the wait ends once the title has
        // been filled.
        waitFor(() -> title.length() > 0);
        assertEquals("邀请你来学维修", title.getText().toString());
        assertEquals("扫码加入", ((TextView) page.findViewById(R.id.tv_share_content)).getText().toString());
        // Clears the stored user and finishes the page so the next test does not start signed in
        // as this user.
        UserPreferences.removeUserInfo();
        page.finish();
    }
}
