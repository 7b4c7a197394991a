/*
 * Drives the micro-class course screen and the bare video player in Robolectric against a local
 * backend built from the classroom test data. The tests check what plays, what the catalog,
 * document and discussion lists show, and which records reach the backend. The backend is started
 * once per class, and its address is put in a system property before any activity is built. Most
 * tests call backend.load(DATA) first, and their expected record counts are taken from that data.
 * Because server answers come asynchronously, each check is preceded by waitFor, which runs the
 * main looper's pending work between short sleeps.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.VideoDetailsActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.widget.IjkVideoView;

/**
 * Watching a micro-class (J4): the course's lessons come from the server, the first one plays,
 * and choosing another lesson in the catalog plays it and sends the watch record of the one left.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroClassDetailsTest {

    /**
     * Relative to the module's working directory; the shared server and every per-test load read
     * the same directory.
     */
    private static final File DATA = new File("src/test/resources/classroom-data");
    /**
     * Static so that one server serves all tests of the class; it is set only in startBackend.
     */
    private static BackendServer backend;

    /**
     * Runs once before any test, so the property below is in place before the first activity is
     * built.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app is pointed at the local server through the system property that
        // CustomApplicationLike.SERVER_SETTING names.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls for at most 100 rounds of about 50 ms, which is roughly 5 s. It returns silently when
     * the time runs out, so the assertion that follows is what reports a timeout, showing the
     * value actually reached.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Idling first runs tasks that background responses posted to the main thread, so the
            // condition sees their effect in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Creates and binds a fresh holder for the position outside of layout, so a row can be read or
     * clicked even when the list was never measured. Whatever the adapter attaches while binding,
     * such as click listeners, is on the returned view.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void firstLessonPlaysAndTheCatalogSwitchesLessons() throws Exception {
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        intent.putExtra("id", "301");
        // setup() runs the lifecycle through resume and makes the window visible, and the lesson
        // request starts from there.
        final MicroClassDetailsActivity activity = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();

        final IjkVideoView video = activity.findViewById(R.id.video_view);
        // A path is only set once the course's lessons have arrived, so this is the sign that the
        // server answered.
        waitFor(() -> video.getVideoPath() != null);
        // 3011 is the first lesson of course 301, and the record check below relies on that same
        // id.
        assertEquals("http://127.0.0.1/v/3011.mp4", video.getVideoPath());
        assertTrue(video.isPlaying());

        // the catalog lists both lessons, the first one marked as playing
        waitFor(() -> activity.findViewById(R.id.rlv_micro_class_video_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rlv_micro_class_video_list)).getAdapter() != null);
        RecyclerView catalog = activity.findViewById(R.id.rlv_micro_class_video_list);
        assertNotNull(catalog.getAdapter());
        assertEquals(2, catalog.getAdapter().getItemCount());
        // Binding position 0 again reflects the adapter's current state, including which lesson it
        // marks as playing.
        View first = row(catalog, 0);
        assertEquals("第一讲 外观与管路", ((TextView) first.findViewById(R.id.txt_video_title)).getText().toString());
        assertEquals("正在播放", ((TextView) first.findViewById(R.id.txt_video_state)).getText().toString());

        // choosing the second lesson plays it and records what was watched of the first
        row(catalog, 1).performClick();
        // The data's one earlier record puts the new record at index 1, which is why the wait is
        // for more than one.
        waitFor(() -> backend.records("watch_record").size() > 1);   // the data holds one earlier record
        assertEquals("http://127.0.0.1/v/3012.mp4", video.getVideoPath());
        List<Map<String, Object>> records = backend.records("watch_record");
        assertEquals(2, records.size());
        // String.valueOf makes the comparison hold whether the record keeps the id as a number or
        // as a string.
        assertEquals("3011", String.valueOf(records.get(1).get("videoSubId")));
    }

    @Test
    public void aCourseFavouritedOnItsPageIsShownFavouritedWhenOpenedAgain() throws Exception {
        backend.load(DATA);
        // Signs in as user 5 with a token, because collecting needs a signed-in user; the finally
        // block removes the user so that later tests start signed out.
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
            intent.putExtra("id", "301");
            MicroClassDetailsActivity course = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
            final IjkVideoView video = course.findViewById(R.id.video_view);
            waitFor(() -> video.getVideoPath() != null);
            final android.widget.ImageView star = course.findViewById(R.id.piv_collect);
            // The star first shows the not-collected drawable; getCreatedFromResId tells which
            // resource the drawable was made from.
            assertEquals(R.drawable.mirco_calss_collect_zan_nor, shadowOf(star.getDrawable()).getCreatedFromResId());
            course.findViewById(R.id.micro_class_details_rl_collect).performClick();
            // The data holds four favourites, so a count of five means the new one has arrived,
            // and it sits at index 4.
            waitFor(() -> backend.records("favorite").size() == 5);
            assertEquals("301", String.valueOf(backend.records("favorite").get(4).get("businessId")));
            course.finish();

            // A new instance with the same intent loads the course again, so the filled star and
            // the count of 1 reflect what the backend now holds.
            MicroClassDetailsActivity again = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
            final android.widget.ImageView shown = again.findViewById(R.id.piv_collect);
            final TextView count = again.findViewById(R.id.tv_collect_num);
            // Both the drawable and the count's visibility change after the answer arrives, so the
            // wait covers both before the assertions read them.
            waitFor(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.mirco_calss_collect_zan
                    && count.getVisibility() == View.VISIBLE);
            assertEquals(R.drawable.mirco_calss_collect_zan, shadowOf(shown.getDrawable()).getCreatedFromResId());
            assertEquals("1", count.getText().toString());
            again.finish();
        } finally {
            com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        }
    }

    @Test
    public void aCourseForMembersDoesNotPlayForALoggedOutUser() throws Exception {
        backend.load(DATA);
        // the stored sign-in outlives a test (BasePreferences keeps it)
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        // Course 302 is the members-only course in the data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        intent.putExtra("id", "302");
        final MicroClassDetailsActivity activity = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();

        final IjkVideoView video = activity.findViewById(R.id.video_view);
        // The path is set even though playback is held back, so waiting on it still shows that the
        // lesson has loaded.
        waitFor(() -> video.getVideoPath() != null);
        assertEquals("http://127.0.0.1/v/3021.mp4", video.getVideoPath());
        // the lesson is ready but does not play, and the play cover stays
        assertFalse(video.isPlaying());
        View cover = activity.findViewById(R.id.iv_payer_view);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // tapping it does not play for a logged-out user (the login page is opened instead)
        cover.performClick();
        // One idle runs the work the click posted before the player state is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void aPaidCourseNotBoughtStopsAtTheEndOfItsFreeMinutes() throws Exception {
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        // Course 303 is a paid course that this user has not bought.
        intent.putExtra("id", "303");
        final MicroClassDetailsActivity activity = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
        final IjkVideoView video = activity.findViewById(R.id.video_view);
        waitFor(() -> video.getVideoPath() != null);
        assertTrue(video.isPlaying());

        // one free minute ("trySee" 1): still playing just before it ends, paused after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(video.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 60000);
        // the screen may sleep again a little later
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A comment sent on the course's discussion tab is listed there as typed; deleted, it leaves. */
    @Test
    public void aCommentOnTheDiscussionTabIsListedAsTypedAndDeletedLeaves() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        intent.putExtra("id", "301");
        org.robolectric.android.controller.ActivityController<MicroClassDetailsActivity> page =
                Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().visible();
        // The pager is filled only after the course answer arrives, so the test waits for its
        // three pages before it selects the third.
        final android.support.v4.view.ViewPager tabs = page.get().findViewById(R.id.micro_class_details_view_pager);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        tabs.setCurrentItem(2);
        // instantiateItem hands back the fragment of page 2, so that its view can be searched for
        // the comment list.
        final View tab = ((android.support.v4.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 2)).getView();
        final RecyclerView list = tab.findViewById(R.id.rv_view);
        // 讲得清楚 is a comment already in the data, so its presence shows that the tab's list has
        // loaded.
        waitFor(() -> com.torsarex.app.testing.Rows.texts(list).contains("讲得清楚"));

        ((TextView) tab.findViewById(R.id.txt_course_detail_comment)).setText("好的+1 省了100%");
        tab.findViewById(R.id.txt_send).performClick();
        waitFor(() -> com.torsarex.app.testing.Rows.texts(list).contains("好的+1 省了100%"));
        assertTrue(com.torsarex.app.testing.Rows.texts(list).toString(), com.torsarex.app.testing.Rows.texts(list).contains("好的+1 省了100%"));

        // Rows.row finds the bound row that shows the text, and its delete control is tapped.
        com.torsarex.app.testing.Rows.row(list, "好的+1 省了100%").findViewById(R.id.txt_operation_delete).performClick();
        waitFor(() -> !com.torsarex.app.testing.Rows.texts(list).contains("好的+1 省了100%"));
        List<String> shown = com.torsarex.app.testing.Rows.texts(list);
        assertTrue(shown.toString(), shown.contains("讲得清楚") && !shown.contains("好的+1 省了100%"));

        // one sent from the page's own input below the player is listed on the tab as well
        ((TextView) page.get().findViewById(R.id.txt_micro_class_course_detail_comment)).setText("再问一句+2");
        page.get().findViewById(R.id.txt_micro_class_send).performClick();
        waitFor(() -> com.torsarex.app.testing.Rows.texts(list).contains("再问一句+2"));
        assertTrue(com.torsarex.app.testing.Rows.texts(list).toString(), com.torsarex.app.testing.Rows.texts(list).contains("再问一句+2"));
        // The lifecycle is wound down before the sign-in is removed.
        page.pause().stop().destroy();
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    /** J21: a bare video address, as the technician part's help opens it, plays in the player. */
    @Test
    public void aBareVideoAddressPlays() throws Exception {
        // Nothing here reads the data set, so the backend is not reloaded; the address arrives
        // only as the videoUrl extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        intent.putExtra("videoUrl", "http://127.0.0.1/v/help.mp4");
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        final IjkVideoView video = activity.findViewById(R.id.video_view);
        waitFor(() -> video.getVideoPath() != null);
        assertEquals("http://127.0.0.1/v/help.mp4", video.getVideoPath());
        assertTrue(video.isPlaying());
    }

    /** A course's document opens its address in the document viewer; a lecturer with a subscription opens its page. */
    @Test
    public void aCoursesDocumentAndLecturerOpenTheirPages() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        // The finally block below removes this sign-in even when an assertion fails.
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
            intent.putExtra("id", "301");
            MicroClassDetailsActivity course = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
            waitFor(() -> course.findViewById(R.id.rlv_micro_class_course_ducument_list) != null
                    && ((RecyclerView) course.findViewById(R.id.rlv_micro_class_course_ducument_list)).getAdapter() != null);
            // row binds the first document row so that its click handler is attached before the
            // tap.
            row(course.findViewById(R.id.rlv_micro_class_course_ducument_list), 0).performClick();
            // getNextStartedActivity returns the intent of the most recent start and consumes it,
            // so the lecturer check below sees only its own start.
            Intent document = shadowOf(course).getNextStartedActivity();
            assertEquals(WordFileDisplayActivity.class.getName(), document.getComponent().getClassName());
            assertEquals("保养手册", document.getStringExtra(WordFileDisplayActivity.EXTRA_TITLE));
            assertEquals("http://127.0.0.1/doc/manual.docx", document.getStringExtra(WordFileDisplayActivity.EXTRA_URL));

            Thread.sleep(1000);   // the course starts one screen a second at most
            row(course.findViewById(R.id.rlv_micro_class_course_lecture_list), 0).performClick();
            Intent lecturer = shadowOf(course).getNextStartedActivity();
            assertEquals(TechPersonalHomePageActivity.class.getName(), lecturer.getComponent().getClassName());
            // 21 is the lecturer's subscription id in the data, passed as the subscribeId extra.
            assertEquals("21", lecturer.getStringExtra("subscribeId"));
        } finally {
            com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        }
    }
}
