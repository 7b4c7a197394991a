/*
 * Robolectric tests of the course search screen against a local backend server that is started
 * once and then shared by all tests. Each test reloads the backend's data, builds SearchActivity,
 * and polls with waitFor until the asynchronous results reach the views, then asserts on them. The
 * tests cover the server's hot labels, a keyword search with its result count and history entry,
 * topics listed beside courses, and deleting a user's own label through the editor.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.ui.activity.SearchActivity;
import com.torsarex.app.classroomlib.ui.widgets.TagCloudView;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Searching courses (J12): the hot labels come from the server; a keyword finds the matching
 * courses with their count and is kept in the local history.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    /**
     * Relative to the working directory; both the shared server and each test's reload read this
     * folder.
     */
    private static final File DATA = new File("src/test/resources/classroom-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set in the class setup so the server address is in place before any test builds an
        // activity.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times with 50 ms pauses, about five seconds at most, and returns quietly on
     * timeout, so a slow response surfaces as a failure of the assertion that follows.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Runs the tasks queued on the main looper, such as response callbacks that fill
            // views, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void aKeywordFindsItsCoursesAndIsKept() throws Exception {
        backend.load(DATA);
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final TagCloudView hot = activity.findViewById(R.id.hottag);
        waitFor(() -> hot.getChildCount() > 0);
        // Labels are shown padded with one space on each side.
        assertEquals(" 麻醉 ", ((TextView) hot.getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.quary)).setText("呼吸机");
        activity.findViewById(R.id.search_ok_tv).performClick();
        final TextView count = activity.findViewById(R.id.title_count_tv);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("共1个结果", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_lay).getVisibility());
        RecyclerView courses = activity.findViewById(R.id.rlv_square_message0);
        // The count reports one result while the adapter holds two items, and the course row is
        // read at position 1.
        assertEquals(2, courses.getAdapter().getItemCount());
        // Creates and binds a row directly through the adapter, with the view type of position 1,
        // so its text can be read without the list laying out its children.
        RecyclerView.ViewHolder row = courses.getAdapter().onCreateViewHolder(courses, courses.getAdapter().getItemViewType(1));
        courses.getAdapter().onBindViewHolder(row, 1);
        assertEquals("呼吸机日常保养", ((TextView) row.itemView.findViewById(R.id.message_tv)).getText().toString());

        // the keyword is kept in the history cloud
        TagCloudView history = activity.findViewById(R.id.tag_cloud_view);
        // Checked without polling, since the earlier wait on the count already let the search's
        // callbacks run.
        assertTrue(history.getChildCount() > 0);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(" 呼吸机 ", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void aKeywordFindsItsTopicsBesideTheCourses() throws Exception {
        backend.load(DATA);
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.quary)).setText("呼吸");
        activity.findViewById(R.id.search_ok_tv).performClick();
        final TextView count = activity.findViewById(R.id.title_count_tv);
        waitFor(() -> count.getText().length() > 0);
        // a course and a topic (呼吸治疗培训; 影像设备培训 is not found)
        assertEquals("共2个结果", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.special_lay).getVisibility());
        List<String> topics = Rows.texts((RecyclerView) activity.findViewById(R.id.rlv_square_message1));
        assertTrue(topics.toString(), topics.contains("呼吸治疗培训") && !topics.contains("影像设备培训"));
        activity.finish();
    }

    /**
     * Joins the cloud's child texts into one list string for contains checks and the exact
     * comparison below.
     */
    private static String labels(ViewGroup cloud) {
        return Rows.texts(cloud).toString();
    }

    @Test
    public void myLabelTakenOutInTheEditorIsNoLongerListed() throws Exception {
        backend.load(DATA);
        // Stores user id 5 and a token so the screen loads that user's own labels from the server.
        UserInfoModel me = new UserInfoModel();
        me.setId("5");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-class");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ViewGroup mine = activity.findViewById(R.id.my_micro_class_course_lab);
        waitFor(() -> labels(mine).contains("超声"));
        activity.findViewById(R.id.tv_list_header_compile).performClick();
        // Edit mode adds a delete mark to each label, which is what this wait detects.
        waitFor(() -> labels(mine).contains("×"));
        // the label's delete mark
        ViewGroup label = (ViewGroup) mine.getChildAt(0);
        assertEquals("超声", ((TextView) label.getChildAt(0)).getText().toString());
        label.getChildAt(1).performClick();
        waitFor(() -> !labels(mine).contains("超声"));
        // Only the entry for adding a label is left once the last label is gone.
        assertEquals("[ + 添加我的标签]", labels(mine));
        // An empty my_label store shows the delete reached the server, not just the view.
        assertTrue(backend.records("my_label").isEmpty());
        // Clears the stored user info set at the start of this test.
        UserPreferences.removeUserInfo();
        activity.finish();
    }
}
