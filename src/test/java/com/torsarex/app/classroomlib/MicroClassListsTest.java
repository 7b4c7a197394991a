/*
 * Opens each classroom list screen in Robolectric against the shared local backend while user 5 is
 * signed in. It checks the texts each screen shows, the order a sort choice gives, the narrowing a
 * filter pop-up gives, and the records that editing, pinning, rating, buying and commenting leave
 * on the backend. Before each test the classroom data is loaded again and the user is signed in,
 * and after each test the user is removed. Helpers do the waiting: shown gathers a screen's
 * visible texts, rows and order wait on a list, and choose, openPop, cell and popText drive
 * pop-ups. Each wait idles the main looper and sleeps 50 ms, for at most 100 rounds.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.ui.activity.CoursePurchaseActivity;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.activity.MineCourseActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomCommentsActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomTrainActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomTrainDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassClassificationActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHistoryListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassLabelActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpecialActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassifyActivity;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import fm.jiecao.jcvideoplayer_lib.widget.IjkVideoView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

/**
 * The micro-class lists, each opened with the extras its callers give: the home's videos (J1),
 * the topics (J5), a topic's courses under its name (J6), a lecturer's page (J7), my watch history
 * (J9), my courses' counts (J10), a class's videos (J2) and a label's (J8), all from the server's records.
 * The channel editor (J3), opened by its route, adds a class to my home channels on the server. The
 * legacy tiny classroom (J19) lists a training's videos, and a video's menu leads to its rating; the
 * legacy live classroom (J18), opened by its route, shows its live course's lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroClassListsTest {

    /**
     * The same data directory is used both to start the shared server and for each reload in
     * signIn.
     */
    private static final File DATA = new File("src/test/resources/classroom-data");
    private static BackendServer backend;

    /**
     * Runs after every test, including failed ones, so a sign-in never carries over to the next
     * test.
     */
    @After
    public void signOut() {
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app finds the local server through the system property that
        // CustomApplicationLike.SERVER_SETTING names, so it must be set before any screen is
        // built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Runs before each test: the data is loaded again, then user 5 is stored with a token, so
     * every screen opens signed in.
     */
    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("5");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-class");
    }

    /**
     * Collects texts depth first in view order, each followed by ';'. Views that are not VISIBLE
     * are skipped together with everything under them. Because of the separator, one expected
     * string can span two adjacent text views, as "共2个课程;累计播放17次" does in theTopicsAreListed.
     */
    public static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(';');
        }
        // A list is read through its adapter rather than its children, so rows that were never
        // laid out are included and laid-out rows are not counted twice.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // every row of the list, as the list would bind it when scrolled to
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().onBindViewHolder(row, i);
                texts(row.itemView, out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screen opened with the extras, once it shows each of the texts (or after 5 s). */
    public static String shown(Class<? extends Activity> screen, String[] extras, String... expected) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        String shown = "";
        // The whole window is read again each round, because the server's answers keep changing
        // the views.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder();
            texts(activity.getWindow().getDecorView(), out);
            shown = out.toString();
            boolean all = true;
            // all stays true only if every expected text is present; a single missing text keeps
            // the wait going.
            for (String text : expected) {
                all &= shown.contains(text);
            }
            if (all) {
                break;
            }
            Thread.sleep(50);
        }
        // Checking each text on its own makes a failure name the missing text together with
        // everything that was shown.
        for (String text : expected) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
        // The collected text is returned so callers can also check what must not appear, and that
        // check runs only after the expected texts have come.
        return shown;
    }

    @Test
    public void theHomeListsTheVideos() throws Exception {
        shown(MicroClassHomeActivity.class, new String[0], "呼吸机日常保养", "超声探头清洁");
    }

    @Test
    public void theTopicsAreListed() throws Exception {
        // Empty parentId, productLine and level with the name 专题 open the full topic list. Topic
        // 501 has two courses played 17 times, and topic 502 has one course played 7 times.
        shown(MicroClassSpecialActivity.class, new String[]{"parentId", "", "productLine", "", "level", "", "name", "专题"},
                "共2个课程;累计播放17次", "共1个课程;累计播放7次");
    }

    @Test
    public void aTopicListsItsCourses() throws Exception {
        String shown = shown(MicroClassSpeicalDetailsActivity.class, new String[]{"id", "501"},
                "生命支持设备专题", "呼吸机日常保养", "监护仪报警设置");
        // 超声探头清洁 is a course outside topic 501.
        assertTrue(shown, !shown.contains("超声探头清洁"));
    }

    @Test
    public void aLecturersPageListsTheirCourses() throws Exception {
        String shown = shown(MicroClassVideoAuthorActivity.class, new String[]{"authorId", "601"},
                "市一院设备科", "呼吸机日常保养", "超声探头清洁");
        // 监护仪报警设置 is by a different lecturer, so author 601's page must not list it.
        assertTrue(shown, !shown.contains("监护仪报警设置"));
    }

    @Test
    public void aLecturersPageSharesTheCountOfTheirCourses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassVideoAuthorActivity.class).putExtra("authorId", "601");
        MicroClassVideoAuthorActivity lecturer = Robolectric.buildActivity(MicroClassVideoAuthorActivity.class, intent).setup().visible().get();
        // the text that the share button hands the share sheet, once the lecturer is read
        java.lang.reflect.Field share = com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorBaseActivity.class.getDeclaredField("shareContent");
        share.setAccessible(true);
        // shareContent stays null until the lecturer's answer is read, so the loop stops once it
        // holds a value, or after 100 rounds.
        for (int i = 0; i < 100 && share.get(lecturer) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("共2个课程", share.get(lecturer));   // 呼吸机日常保养 and 超声探头清洁, as the page lists
    }

    /** The row of the list that shows a text beginning so, bound, or null. */
    private static View rowStarting(RecyclerView list, String text) {
        // A missing list or a list without an adapter gives null. The public createViewHolder and
        // bindViewHolder wrappers are used so the holder's type and position are set as during
        // layout. Rows are tried in adapter order, and the first text starting with the given
        // prefix wins.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            for (String shown : Rows.texts(holder.itemView)) {
                if (shown.startsWith(text)) {
                    return holder.itemView;
                }
            }
        }
        return null;
    }

    /** Taps the bar until its popup shows its choices (once they have come), then the choice that begins with the text. */
    private static void choose(Activity screen, int bar, int choices, String text) throws Exception {
        // lastClickTime is a static field of the Kotlin file class ClickFunKt, so it is written
        // with a null receiver. Setting it to 0 makes the guard treat the next tap as the first
        // one.
        java.lang.reflect.Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            // getLatestPopupWindow gives the pop-up most recently shown in the application, which
            // may be one that is already closed; hence the isShowing check.
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop == null || !pop.isShowing()) {
                lastClick.setLong(null, 0L);
                screen.findViewById(bar).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The choices are searched only in a showing pop-up, so a closed one cannot yield a
            // row.
            row = pop == null || !pop.isShowing() ? null : rowStarting((RecyclerView) pop.getContentView().findViewById(choices), text);
        }
        row.performClick();
    }

    /** The texts of the list once it shows the one and not the other (or after 5 s). */
    private static java.util.List<String> rows(RecyclerView list, String shown, String gone) throws Exception {
        for (int i = 0; i < 100 && !(Rows.texts(list).contains(shown) && (gone == null || !Rows.texts(list).contains(gone))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The current texts are returned whether or not the wait succeeded, so the caller's
        // assertion prints what was there.
        return Rows.texts(list);
    }

    @Test
    public void aTopicsCoursesNarrowToTheTradeTypePicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassSpeicalDetailsActivity.class).putExtra("id", "501");
        MicroClassSpeicalDetailsActivity topic = Robolectric.buildActivity(MicroClassSpeicalDetailsActivity.class, intent).setup().visible().get();
        RecyclerView list = topic.findViewById(R.id.rlv_micr_class_speical_details_square_message);
        // 监护仪报警设置 showing means the topic's first answer has arrived before the filter is used.
        java.util.List<String> shown = rows(list, "监护仪报警设置", null);
        assertTrue(shown.toString(), shown.contains("呼吸机日常保养"));

        choose(topic, R.id.micro_class_layout_group_view, R.id.rlv_second_list, "付费");   // tradeType 1
        // The paid filter is confirmed only once 呼吸机日常保养, a free course, has left the list.
        shown = rows(list, "监护仪报警设置", "呼吸机日常保养");
        assertTrue(shown.toString(), shown.contains("监护仪报警设置") && !shown.contains("呼吸机日常保养"));

        choose(topic, R.id.micro_class_layout_group_view, R.id.rlv_second_list, "全部");
        // After 全部, the free course reappears next to the paid one.
        shown = rows(list, "呼吸机日常保养", null);
        assertTrue(shown.toString(), shown.contains("呼吸机日常保养") && shown.contains("监护仪报警设置"));
    }

    @Test
    public void aLecturersCoursesNarrowToTheTradeTypePicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassVideoAuthorActivity.class).putExtra("authorId", "601");
        MicroClassVideoAuthorActivity lecturer = Robolectric.buildActivity(MicroClassVideoAuthorActivity.class, intent).setup().visible().get();
        RecyclerView list = lecturer.findViewById(R.id.rlv_micr_class_video_author_square_message);
        // 超声探头清洁 showing means the lecturer's courses have loaded.
        java.util.List<String> shown = rows(list, "超声探头清洁", null);
        assertTrue(shown.toString(), shown.contains("呼吸机日常保养"));

        choose(lecturer, R.id.micro_class_layout_group_view, R.id.rlv_second_list, "免费");   // tradeType 0
        // The free filter is confirmed only once 超声探头清洁 has left the list.
        shown = rows(list, "呼吸机日常保养", "超声探头清洁");
        assertTrue(shown.toString(), shown.contains("呼吸机日常保养") && !shown.contains("超声探头清洁"));

        choose(lecturer, R.id.micro_class_layout_group_view, R.id.rlv_second_list, "全部");
        shown = rows(list, "超声探头清洁", null);
        assertTrue(shown.toString(), shown.contains("呼吸机日常保养") && shown.contains("超声探头清洁"));
    }

    /** The list's titles among those expected, once in the order expected (or after 5 s). */
    private static String order(RecyclerView list, String expected) throws Exception {
        return Rows.inOrder(list, expected.substring(1, expected.length() - 1).split(", ")).toString();
    }

    /** The screen opens newest first (最新); the sort pop-up's 最热 orders the list most watched first, and 最新 again newest first. */
    private static void sorts(Activity screen, int bar, RecyclerView list, String newest, String hottest) throws Exception {
        // The first check also waits for the screen's first answer, since order polls until the
        // titles come in the expected order.
        assertEquals(newest, order(list, newest));
        choose(screen, bar, R.id.rlv_second_list, "最热");
        // Each check polls and compares again, so the list order is read only after the new answer
        // has replaced the old rows.
        assertEquals(hottest, order(list, hottest));
        choose(screen, bar, R.id.rlv_second_list, "最新");
        assertEquals(newest, order(list, newest));
    }

    @Test
    public void aTopicsCoursesAreSortedAsPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassSpeicalDetailsActivity.class).putExtra("id", "501");
        MicroClassSpeicalDetailsActivity topic = Robolectric.buildActivity(MicroClassSpeicalDetailsActivity.class, intent).setup().visible().get();
        // The awards view is the sort bar on this screen. For topic 501, 监护仪报警设置 is the newer
        // course and 呼吸机日常保养 the more watched one.
        sorts(topic, R.id.micro_class_layout_awards_view, (RecyclerView) topic.findViewById(R.id.rlv_micr_class_speical_details_square_message),
                "[监护仪报警设置, 呼吸机日常保养]", "[呼吸机日常保养, 监护仪报警设置]");
    }

    @Test
    public void aLecturersCoursesAreSortedAsPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassVideoAuthorActivity.class).putExtra("authorId", "601");
        MicroClassVideoAuthorActivity lecturer = Robolectric.buildActivity(MicroClassVideoAuthorActivity.class, intent).setup().visible().get();
        sorts(lecturer, R.id.micro_class_layout_awards_view, (RecyclerView) lecturer.findViewById(R.id.rlv_micr_class_video_author_square_message),
                "[超声探头清洁, 呼吸机日常保养]", "[呼吸机日常保养, 超声探头清洁]");
    }

    @Test
    public void theTopicsAreSortedAsPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassSpecialActivity.class)
                .putExtra("parentId", "").putExtra("productLine", "").putExtra("level", "").putExtra("name", "专题");
        MicroClassSpecialActivity topics = Robolectric.buildActivity(MicroClassSpecialActivity.class, intent).setup().visible().get();
        // The two topics are told apart by their play counts, since those are the texts that
        // differ in each row.
        sorts(topics, R.id.micro_class_apecial_layout_awards_view, (RecyclerView) topics.findViewById(R.id.rlv_micr_class_speical_list_square_message),
                "[累计播放7次, 累计播放17次]", "[累计播放17次, 累计播放7次]");   // 502 is the newer
    }

    @Test
    public void aClassesVideosAreSortedAsPicked() throws Exception {
        // Class 11 (生命支持) at level 1 under parent 0, opened in NEW order as its callers open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassClassificationActivity.class)
                .putExtra("level", "1").putExtra("id", "11").putExtra("parentId", "0").putExtra("name", "生命支持").putExtra("order", "NEW");
        MicroClassClassificationActivity videos = Robolectric.buildActivity(MicroClassClassificationActivity.class, intent).setup().visible().get();
        sorts(videos, R.id.micro_class_layout_awards_view, (RecyclerView) videos.findViewById(R.id.rlv_micr_class_classification_square_message),
                "[超声探头清洁, 呼吸机日常保养]", "[呼吸机日常保养, 超声探头清洁]");
        // the tag sections head the list
        assertTrue(videos.findViewById(R.id.tv_list_header_compile).isShown());
    }

    @Test
    public void theHomesVideosAreSortedAsPicked() throws Exception {
        // The home takes no extras and lists all three videos.
        MicroClassHomeActivity home = Robolectric.buildActivity(MicroClassHomeActivity.class).setup().visible().get();
        sorts(home, R.id.micro_class_layout_awards_view, (RecyclerView) home.findViewById(R.id.rlv_micr_class_classification_square_message),
                "[超声探头清洁, 监护仪报警设置, 呼吸机日常保养]", "[呼吸机日常保养, 超声探头清洁, 监护仪报警设置]");
    }

    /** 发布课程 opens the page that the home's answer names. */
    @Test
    public void publishingACourseOpensItsPage() throws Exception {
        MicroClassHomeActivity home = Robolectric.buildActivity(MicroClassHomeActivity.class).setup().visible().get();
        // the home's answer names the page (getClassList): let it come back
        for (int i = 0; i < 100 && !String.valueOf(backend.requests()).contains("getClassList"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // These further 20 rounds, about 1 s, give the answer time to reach the screen before the
        // button is read and tapped.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        home.findViewById(R.id.iv_micro_class_publish_class).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The page is the H5 base address followed by the rank-list path; the extra is compared in
        // full.
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "microClass/rankList.html", opened.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void theTopicsNarrowToTheClassPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassSpecialActivity.class)
                .putExtra("parentId", "").putExtra("productLine", "").putExtra("level", "").putExtra("name", "专题");
        MicroClassSpecialActivity topics = Robolectric.buildActivity(MicroClassSpecialActivity.class, intent).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.rlv_micr_class_speical_list_square_message);   // 501 played 17 times, 502 7 times
        java.util.List<String> shown = rows(list, "累计播放17次", null);
        assertTrue(shown.toString(), shown.contains("累计播放7次"));

        choose(topics, R.id.ll_all, R.id.secondaryRecyclerView, "呼吸机");   // 生命支持's sub-class
        // The sub-class is confirmed once topic 502's count of 7 plays has left the list.
        shown = rows(list, "累计播放17次", "累计播放7次");
        assertTrue(shown.toString(), shown.contains("累计播放17次") && !shown.contains("累计播放7次"));

        choose(topics, R.id.ll_all, R.id.secondaryRecyclerView, "监护仪");   // 监护's
        // After switching to 监护仪, only topic 502 is left, so the 17-play count must be gone.
        shown = rows(list, "累计播放7次", "累计播放17次");
        assertTrue(shown.toString(), shown.contains("累计播放7次") && !shown.contains("累计播放17次"));
    }

    /** The open class pop-up's cell (not a class's title row) that shows the texts, bound, or null. */
    private static View cell(String... texts) {
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cells = pop == null ? null : (RecyclerView) pop.getContentView().findViewById(R.id.secondaryRecyclerView);
        for (int i = 0; cells != null && cells.getAdapter() != null && i < cells.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = cells.getAdapter().createViewHolder(cells, cells.getAdapter().getItemViewType(i));
            cells.getAdapter().bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.text_layout).getVisibility() == View.VISIBLE
                    && Rows.texts(holder.itemView).containsAll(java.util.Arrays.asList(texts))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the bar (past the screen's double-tap guard) until its pop-up shows. */
    private static void openPop(Activity screen, int bar) throws Exception {
        java.lang.reflect.Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        for (int i = 0; i < 100; i++) {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop != null && pop.isShowing()) {
                return;
            }
            lastClick.setLong(null, 0L);
            screen.findViewById(bar).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The open pop-up's text of the view, once it holds the text wanted (or after 5 s). */
    private static String popText(int id, String wanted) throws Exception {
        String shown = "";
        // The first read comes after one idle and sleep, so the pop-up's own request has had a
        // round to answer.
        for (int i = 0; i < 100 && !shown.contains(wanted); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
            shown = view instanceof TextView ? ((TextView) view).getText().toString() : Rows.texts((RecyclerView) view).toString();
        }
        return shown;
    }

    @Test
    public void theTopicsClassPickerListsAllAgainAndKeepsMyInterestsAndPins() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassSpecialActivity.class)
                .putExtra("parentId", "").putExtra("productLine", "").putExtra("level", "").putExtra("name", "专题");
        MicroClassSpecialActivity topics = Robolectric.buildActivity(MicroClassSpecialActivity.class, intent).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.rlv_micr_class_speical_list_square_message);   // 501 played 17 times, 502 7 times
        rows(list, "累计播放7次", null);
        // The class filter is narrowed to 呼吸机 first, so that choosing 全部 later has something to
        // undo.
        choose(topics, R.id.ll_all, R.id.secondaryRecyclerView, "呼吸机");
        java.util.List<String> shown = rows(list, "累计播放17次", "累计播放7次");
        assertTrue(shown.toString(), !shown.contains("累计播放7次"));

        // 全部, counted as the topics it lists, lists them all again; each class counted so too
        openPop(topics, R.id.ll_all);
        // The 全部 cell counts the topics it lists, 2 in all, and it appears only once the pop-up's
        // classes have loaded.
        for (int i = 0; i < 100 && cell("全部", "(2)") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Each sub-class holds one of the two topics.
        assertTrue(cell("呼吸机", "(1)") != null && cell("监护仪", "(1)") != null);
        assertEquals("我感兴趣的(0个专题)", popText(R.id.tv_title_name, "我感兴趣的(0个专题)"));
        // Tapping the 全部 cell brings topic 502's count back next to 501's.
        cell("全部", "(2)").performClick();
        shown = rows(list, "累计播放7次", null);
        assertTrue(shown.toString(), shown.contains("累计播放17次") && shown.contains("累计播放7次"));

        // 我感兴趣 on 监护仪 and 置顶 on 呼吸机: kept, and the pop-up shows them
        openPop(topics, R.id.ll_all);
        for (int i = 0; i < 100 && cell("监护仪") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // tv_add_home is the cell's interest toggle, and after the tap the heading's count rises
        // from 0 to 1.
        cell("监护仪").findViewById(R.id.tv_add_home).performClick();
        assertEquals("我感兴趣的(1个专题)", popText(R.id.tv_title_name, "我感兴趣的(1个专题)"));
        // The interest list at the top of the pop-up now lists 监护仪.
        assertTrue(popText(R.id.micro_classify_top_view_lab, "监护仪").contains("监护仪"));
        cell("呼吸机").findViewById(R.id.tv_is_to_top).performClick();
        // The pin's label switches to 取消置顶 only after the server answers, so the wait is for that
        // label.
        for (int i = 0; i < 100 && cell("呼吸机", "取消置顶") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 监护仪, which was marked but not pinned, offers 置顶 and 取消感兴趣.
        assertTrue(cell("呼吸机", "取消置顶") != null && cell("监护仪", "置顶", "取消感兴趣") != null);
        // The first interest record is for 监护仪 and the first pin record for 呼吸机, so their data ids
        // are v14 and v13. Joining both into one string makes a failure show the two at once.
        assertEquals("v14 v13", backend.records("king_interest").get(0).get("dataId") + " " + backend.records("king_stick").get(0).get("dataId"));
    }

    @Test
    public void theMicroClassHomeShowsItsBannerGoodVideosAndANewBatchOfGuesses() throws Exception {
        com.alibaba.android.arouter.facade.Postcard route =
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ClassroomLib/MicroClassHomeSvActivity");
        // completion fills in the destination from ARouter's route table, which checks that the
        // path is registered to the expected screen.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        org.junit.Assert.assertEquals(com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity.class, route.getDestination());
        // The image loader is process-wide and outlives a test, so it is initialised only when
        // nothing has done so yet.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.torsarex.app.frameworklib.utils.ImageLoaderHelper
                    .getImageLoaderConfiguration(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        org.robolectric.android.controller.ActivityController<com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity> home =
                Robolectric.buildActivity(com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity.class).setup().visible();
        // The pager is the first child of the banner view.
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) ((ViewGroup) home.get().findViewById(R.id.fb_banner_pager)).getChildAt(0);
        RecyclerView good = null;
        RecyclerView modules = home.get().findViewById(R.id.rlv_micro_class_home_model_view);
        // The wait ends only when the banner has an adapter, the good-video list shows at least
        // three texts and the 猜你喜欢 module row exists. All three arrive separately.
        for (int i = 0; i < 100 && (banner.getAdapter() == null || good == null || Rows.texts(good).size() < 3 || Rows.row(modules, "猜你喜欢") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Fragment views appear late, so every round searches the fragments again; the last
            // fragment view that holds the list wins.
            for (android.support.v4.app.Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
                good = tab.getView() == null ? good : (RecyclerView) tab.getView().findViewById(R.id.rlv_micr_class_fragment_square_message);
            }
        }
        assertEquals(2, banner.getAdapter().getCount());   // the banner's two pictures
        // the more good videos, newest first (created_on 12-01, 11-01, 10-01)
        assertEquals("[超声探头清洁, 监护仪报警设置, 呼吸机日常保养]", goodVideos(good).toString());

        // 换一批: the videos I have not watched yet (I watched 超声探头清洁)
        View guesses = Rows.row(modules, "猜你喜欢");
        RecyclerView batch = guesses.findViewById(R.id.rlv_micro_class_home_model_list);
        assertTrue(Rows.texts(batch).toString(), Rows.texts(batch).contains("超声探头清洁"));
        // ll_micro_class_home_model_right is the module's 换一批 control.
        guesses.findViewById(R.id.ll_micro_class_home_model_right).performClick();
        // The new batch has arrived once 呼吸机日常保养, which was not shown before, appears.
        for (int i = 0; i < 100 && !Rows.texts(batch).contains("呼吸机日常保养"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(batch).toString(), Rows.texts(batch).containsAll(java.util.Arrays.asList("呼吸机日常保养", "监护仪报警设置"))
                && !Rows.texts(batch).contains("超声探头清洁"));
        home.pause().stop().destroy();
    }

    /** The more good videos' titles, in the order that the home shows them. */
    private static java.util.List<String> goodVideos(RecyclerView good) {
        java.util.List<String> videos = new java.util.ArrayList<>();
        for (String text : Rows.texts(good)) {
            if (text.matches("呼吸机日常保养|监护仪报警设置|超声探头清洁") && !videos.contains(text)) {
                videos.add(text);
            }
        }
        return videos;
    }

    /** The micro-class home's more good videos in the order picked on its bar: 最新 by date (304 12-01, 303 11-01, 301 10-01),
     *  最热 most watched (12, 7, 5), 点赞 most liked (none of the three liked: as kept), then 最新 again. */
    @Test
    public void theMoreGoodVideosFollowTheOrderPicked() throws Exception {
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.torsarex.app.frameworklib.utils.ImageLoaderHelper
                    .getImageLoaderConfiguration(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        org.robolectric.android.controller.ActivityController<com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity> home =
                Robolectric.buildActivity(com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity.class).setup().visible();
        // A one-element holder for the fragment view found so far; it keeps the last fragment view
        // that contains the good-video list.
        View[] tab = new View[1];
        for (int i = 0; i < 100 && tab[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (android.support.v4.app.Fragment f : home.get().getSupportFragmentManager().getFragments()) {
                tab[0] = f.getView() != null && f.getView().findViewById(R.id.rlv_micr_class_fragment_square_message) != null ? f.getView() : tab[0];
            }
        }
        RecyclerView good = tab[0].findViewById(R.id.rlv_micr_class_fragment_square_message);
        // the first choice 最新, then each picked on the bar
        int[] bar = {0, R.id.iv_micro_class_hottest1, R.id.iv_micro_class_like1, R.id.iv_micro_class_newest1};
        // shown[p] is the order expected after tapping bar[p]. With watch counts of 12, 7 and 5,
        // 最热 puts 呼吸机日常保养 (course 301) first, then 超声探头清洁 (course 304), then 监护仪报警设置 (course 303).
        String[] shown = {"[超声探头清洁, 监护仪报警设置, 呼吸机日常保养]", "[呼吸机日常保养, 超声探头清洁, 监护仪报警设置]",
                "[呼吸机日常保养, 监护仪报警设置, 超声探头清洁]", "[超声探头清洁, 监护仪报警设置, 呼吸机日常保养]"};
        for (int p = 0; p < bar.length; p++) {
            if (bar[p] != 0) {
                tab[0].findViewById(bar[p]).performClick();
            }
            // Each pass waits until the titles match the expected order, so a stale list does not
            // count.
            for (int i = 0; i < 100 && !goodVideos(good).toString().equals(shown[p]); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(shown[p], goodVideos(good).toString());
        }
        home.pause().stop().destroy();
    }

    @Test
    public void myWatchHistoryIsListed() throws Exception {
        // 超声探头清洁 is the video in user 5's history in the data.
        shown(MicroClassHistoryListActivity.class, new String[0], "超声探头清洁");
    }

    @Test
    public void myCoursesListWhatIPublishedBoughtAndFavourited() throws Exception {
        // no favourite yet: the tab is not counted
        String before = shown(MineCourseActivity.class, new String[0], "我发布的(2)", "我购买的(1)");
        // The tab label is matched up to its opening bracket, so no count of any kind may show.
        assertTrue(before, !before.contains("我收藏的("));
        // a course made a favourite on its page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        intent.putExtra("id", "301");
        MicroClassDetailsActivity course = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
        final IjkVideoView video = course.findViewById(R.id.video_view);
        for (int i = 0; i < 100 && video.getVideoPath() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        course.findViewById(R.id.micro_class_details_rl_collect).performClick();
        // The loop waits until a favourite for course 301 exists, wherever it lies among the
        // data's favourites.
        for (int i = 0; i < 100 && backend.records("favorite").stream().noneMatch(f -> "301".equals(String.valueOf(f.get("businessId")))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        course.finish();

        String shown = shown(MineCourseActivity.class, new String[0], "我发布的(2)", "我收藏的(1)", "我购买的(1)",
                "监护仪报警设置", "超声探头清洁", "超声探头检测", "呼吸机日常保养");
        // published, favourite and bought, each in its own tab
        assertTrue(shown, shown.indexOf("超声探头清洁") < shown.indexOf("呼吸机日常保养")
                && shown.indexOf("呼吸机日常保养") < shown.indexOf("超声探头检测"));
    }

    @Test
    public void aCourseBoughtWithGoldShowsMyGold() throws Exception {
        // as a chat video's buy button opens it (HaveAChatDetailActivity: CoursePurchaseActivity.actionStart)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePurchaseActivity.class)
                .putExtra("id", "21").putExtra("name", "呼吸机维修").putExtra("goldNumber", "10").putExtra("money", 1.0)
                .putStringArrayListExtra("payTypes", new java.util.ArrayList<>(java.util.Arrays.asList(CoursePurchaseActivity.PAYTYPE_GOLD)));
        CoursePurchaseActivity buy = Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup().get();
        final TextView gold = buy.findViewById(R.id.mine_gold_tv);
        // The wait is on the prefix, and the full value is then asserted exactly.
        for (int i = 0; i < 100 && !gold.getText().toString().startsWith("我的金币:3"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("我的金币:30", gold.getText().toString());
        buy.finish();
    }

    /** The purchase screen of course 352 (gold 10, 9.9 yuan), as the course page opens it, with the pay types given. */
    private static CoursePurchaseActivity buying(String... payTypes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePurchaseActivity.class)
                .putExtra("id", "352").putExtra("name", "呼吸机维修进阶").putExtra("goldNumber", "10").putExtra("money", 9.9)
                .putStringArrayListExtra("payTypes", new java.util.ArrayList<>(java.util.Arrays.asList(payTypes)));
        return Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void aCourseBoughtWithGoldTakesMyGoldAndOneBoughtWithMoneyStaysAnUnpaidOrder() throws Exception {
        CoursePurchaseActivity buy = buying(CoursePurchaseActivity.PAYTYPE_GOLD);
        // use_gold_lay selects gold as the way to pay before the purchase is confirmed.
        buy.findViewById(R.id.use_gold_lay).performClick();
        buy.findViewById(R.id.payment_now_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();   // 确认购买?
        // A finishing screen marks a successful purchase, which the wait relies on.
        for (int i = 0; i < 100 && !buy.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(buy.isFinishing());   // 购买成功
        assertEquals("20", String.valueOf(backend.records("user").get(0).get("goldBalance")));   // 30 less the course's 10
        // The first purchase record holds course 352 and user 5, joined into one string so that a
        // failure shows both.
        assertEquals("352 5", backend.records("course_buy").get(0).get("courseId") + " " + backend.records("course_buy").get(0).get("userId"));

        // by Alipay: an order of the course, unpaid, goes to the pay screen
        CoursePurchaseActivity money = buying(CoursePurchaseActivity.PAYTYPE_MONEY);
        // use_zhifubao_pay_rel_lay selects payment by money through Alipay.
        money.findViewById(R.id.use_zhifubao_pay_rel_lay).performClick();
        money.findViewById(R.id.payment_now_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sweet_cancel_button).performClick();   // 不开发票
        Intent pay = null;
        // getNextStartedActivity consumes what it returns, so each round asks again until the pay
        // screen has been started.
        for (int i = 0; i < 100 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            pay = shadowOf(money).getNextStartedActivity();
        }
        // The class is matched by its name's ending, since the test does not refer to the pay
        // screen's class.
        assertTrue(pay.getComponent().getClassName(), pay.getComponent().getClassName().endsWith("OrderPayChildActivity"));
        java.util.Map<String, Object> order = backend.records("course_order").get(0);
        // The order records the course, the user and an unpaid status.
        assertEquals("352 5 unpaid", order.get("courseId") + " " + order.get("userId") + " " + order.get("status"));
        assertEquals(1, backend.records("course_buy").size());   // not bought until paid
    }

    @Test
    public void aClassListsItsVideosOnly() throws Exception {
        String shown = shown(MicroClassClassificationActivity.class,
                new String[]{"level", "1", "id", "11", "parentId", "0", "name", "生命支持", "order", "NEW"}, "呼吸机日常保养", "超声探头清洁");
        // 监护仪报警设置 belongs to a different class, so class 11 must not list it.
        assertTrue(shown, !shown.contains("监护仪报警设置"));
    }

    @Test
    public void aLabelListsItsVideos() throws Exception {
        // Label 7 (呼吸) lists 呼吸机日常保养 but not 超声探头清洁.
        String shown = shown(MicroClassLabelActivity.class, new String[]{"typeId", "7", "typeName", "呼吸"}, "呼吸机日常保养");
        assertTrue(shown, !shown.contains("超声探头清洁"));
    }

    /** A label's 最新, 最热 and 最赞 order its videos newest, most watched and most liked first; 最新 again gives the first order back. */
    @Test
    public void aLabelsVideosAreSortedAsPicked() throws Exception {
        // Label 8 (清洁) has three videos, which lets newest, hottest and most-liked each give a
        // different order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassLabelActivity.class).putExtra("typeId", "8").putExtra("typeName", "清洁");
        MicroClassLabelActivity label = Robolectric.buildActivity(MicroClassLabelActivity.class, intent).setup().visible().get();
        RecyclerView list = label.findViewById(R.id.rlv_micr_class_label_square_message);
        assertEquals("[超声探头清洁, 监护仪报警设置, 除颤仪自检]", order(list, "[超声探头清洁, 监护仪报警设置, 除颤仪自检]"));
        label.findViewById(R.id.iv_micro_class_hottest1).performClick();
        assertEquals("[超声探头清洁, 除颤仪自检, 监护仪报警设置]", order(list, "[超声探头清洁, 除颤仪自检, 监护仪报警设置]"));   // watched 7, 6 and 5 times
        label.findViewById(R.id.iv_micro_class_like1).performClick();
        assertEquals("[除颤仪自检, 监护仪报警设置, 超声探头清洁]", order(list, "[除颤仪自检, 监护仪报警设置, 超声探头清洁]"));   // liked twice
        label.findViewById(R.id.iv_micro_class_newest1).performClick();
        assertEquals("[超声探头清洁, 监护仪报警设置, 除颤仪自检]", order(list, "[超声探头清洁, 监护仪报警设置, 除颤仪自检]"));
    }

    @Test
    public void aLabelsCourseListOpenedByItsRouteListsItsCourses() throws Exception {
        // pageType 2 with a type id and name is how the route opens a label's course list.
        com.alibaba.android.arouter.facade.Postcard route = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/ClassroomLib/CurrencyListActivity").withInt("pageType", 2).withString("typeId", "7").withString("typeName", "呼吸");
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        // The route's extras are copied into a plain intent, so the screen sees them as a routed
        // start would deliver them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        Activity list = Robolectric.buildActivity(com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity.class, intent).setup().visible().get();
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("呼吸机日常保养"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The list is looked up every round because it may not exist until the page has been
            // built.
            RecyclerView courses = list.findViewById(R.id.recycle_view_currency_list);
            shown = courses == null ? "" : Rows.texts(courses).toString();
        }
        assertTrue(shown, shown.contains("呼吸机日常保养") && !shown.contains("超声探头清洁"));
    }

    /**
     * Collects typeName from the records of the given subject that belong to the given user, in
     * record order. String.valueOf lets a numeric or a string userId match alike.
     */
    private static String names(String subject, String userId) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> record : backend.records(subject)) {
            if (userId.equals(String.valueOf(record.get("userId")))) {
                out.add(record.get("typeName"));
            }
        }
        return out.toString();
    }

    @Test
    public void aChannelAddedInTheEditorIsSavedToMyHome() throws Exception {
        com.alibaba.android.arouter.facade.Postcard route =
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ClassroomLib/MicroClassifyActivity");
        // completion fills in the destination from the route table, and the check below asserts
        // that it is the editor.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        org.junit.Assert.assertEquals(MicroClassifyActivity.class, route.getDestination());
        org.robolectric.android.controller.ActivityController<MicroClassifyActivity> editor =
                Robolectric.buildActivity(MicroClassifyActivity.class).setup().visible();
        RecyclerView mine = editor.get().findViewById(R.id.micro_classify_top_view_lab);
        View add = null;
        // The wait ends when both the 呼吸机 add control in the 生命支持 group and the editor's own
        // channel list have appeared.
        for (int i = 0; i < 100 && (add == null || Rows.texts(mine).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (android.support.v4.app.Fragment tab : editor.get().getSupportFragmentManager().getFragments()) {
                RecyclerView groups = tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.rlv_left_view_data_list);
                View group = groups == null || groups.getAdapter() == null ? null : Rows.row(groups, "生命支持");
                // Each group row holds a grid of its sub-classes, and the 呼吸机 cell is found inside
                // the 生命支持 group's grid.
                View cell = group == null ? null : Rows.row((RecyclerView) group.findViewById(R.id.classification_item_gridview_list), "呼吸机");
                add = cell == null ? add : cell.findViewById(R.id.tv_add_home);
            }
        }
        // Before the tap, 监护仪 is already in user 5's channels and 呼吸机 is not.
        assertTrue(Rows.texts(mine).toString(), Rows.texts(mine).contains("监护仪") && !Rows.texts(mine).contains("呼吸机"));

        add.performClick();   // 加入首页
        for (int i = 0; i < 100 && !Rows.texts(mine).contains("呼吸机"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(mine).toString(), Rows.texts(mine).contains("监护仪") && Rows.texts(mine).contains("呼吸机"));
        // The new channel is saved after the existing one for user 5.
        org.junit.Assert.assertEquals("[监护仪, 呼吸机]", names("portal_type", "5"));
        org.junit.Assert.assertEquals("[呼吸机]", names("portal_type", "9"));   // another user's stay
        editor.pause().stop().destroy();
    }

    /** The cell of a sub-class in the channel editor's class tree, bound, or null. */
    private static View cell(MicroClassifyActivity editor, String group, String name) {
        for (android.support.v4.app.Fragment tab : editor.getSupportFragmentManager().getFragments()) {
            RecyclerView groups = tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.rlv_left_view_data_list);
            View row = groups == null || groups.getAdapter() == null ? null : Rows.row(groups, group);
            View found = row == null ? null : Rows.row((RecyclerView) row.findViewById(R.id.classification_item_gridview_list), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aClassPinnedInTheEditorIsShownPinnedWhenOpenedAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<MicroClassifyActivity> editor =
                Robolectric.buildActivity(MicroClassifyActivity.class).setup().visible();
        View cell = null;
        for (int i = 0; i < 100 && cell == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            cell = cell(editor.get(), "生命支持", "呼吸机");
        }
        TextView pin = cell.findViewById(R.id.tv_is_to_top);
        org.junit.Assert.assertEquals("置顶", pin.getText().toString());
        pin.performClick();
        // The wait ends once the first pin record exists on the backend.
        for (int i = 0; i < 100 && backend.records("stick").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 71 is the id of the 呼吸机 sub-class in the data.
        org.junit.Assert.assertEquals("71", String.valueOf(backend.records("stick").get(0).get("businessId")));
        editor.pause().stop().destroy();

        // A fresh editor loads the classes again, so its label reflects only what the backend
        // kept.
        org.robolectric.android.controller.ActivityController<MicroClassifyActivity> again =
                Robolectric.buildActivity(MicroClassifyActivity.class).setup().visible();
        View shown = null;
        for (int i = 0; i < 100 && (shown == null || !"取消置顶".equals(((TextView) shown.findViewById(R.id.tv_is_to_top)).getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = cell(again.get(), "生命支持", "呼吸机");
        }
        org.junit.Assert.assertEquals("取消置顶", ((TextView) shown.findViewById(R.id.tv_is_to_top)).getText().toString());
        // 监护仪 was not pinned, so it still offers 置顶.
        org.junit.Assert.assertEquals("置顶", ((TextView) cell(again.get(), "生命支持", "监护仪").findViewById(R.id.tv_is_to_top)).getText().toString());
        again.pause().stop().destroy();
    }

    @Test
    public void aTrainingListsItsVideosAndAVideoIsRated() throws Exception {
        com.alibaba.android.arouter.facade.Postcard route =
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ClassroomLib/TinyClassRoomTrainActivity");
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        org.junit.Assert.assertEquals(TinyClassRoomTrainActivity.class, route.getDestination());
        org.robolectric.android.controller.ActivityController<TinyClassRoomTrainActivity> trainings =
                Robolectric.buildActivity(TinyClassRoomTrainActivity.class).setup().visible();
        RecyclerView list = trainings.get().findViewById(R.id.rcy_train);
        View training = null;
        for (int i = 0; i < 100 && training == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The training row appears once the training list has loaded from the server.
            training = Rows.row(list, "呼吸治疗培训");
        }
        training.findViewById(R.id.rl_rootview).performClick();
        // The detail screen is built from the intent that the training row started, so it gets
        // that training's extras.
        Intent opened = shadowOf(trainings.get()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<TinyClassRoomTrainDetailActivity> videos =
                Robolectric.buildActivity(TinyClassRoomTrainDetailActivity.class, opened).setup().visible();
        RecyclerView videoList = videos.get().findViewById(R.id.rcy_train);
        for (int i = 0; i < 100 && !Rows.texts(videoList).contains("湿化器使用"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // CT球管保养 is a video outside this training.
        assertTrue(Rows.texts(videoList).toString(), Rows.texts(videoList).contains("湿化器使用") && !Rows.texts(videoList).contains("CT球管保养"));

        // the rating, from the menu of a micro-class video (type 4)
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // _ARouter's static mContext is set directly to the application before the pop-up
        // navigates.
        context.set(null, RuntimeEnvironment.getApplication());
        // Type 4 and id 451 stand for a micro-class video, as the menu passes them, and the call
        // routes to the rating screen.
        new com.torsarex.app.ui.view.MutiPoupleWindow(videos.get(), 4, "451").goCommentsToServer();
        org.robolectric.android.controller.ActivityController<TinyClassRoomCommentsActivity> rating =
                Robolectric.buildActivity(TinyClassRoomCommentsActivity.class, com.torsarex.app.testing.Routes.next(videos.get())).setup().visible();
        ((com.torsarex.app.frameworklib.ui.widgets.MyRatingBar) rating.get().findViewById(R.id.rb_start)).setRating(4);
        ((android.widget.EditText) rating.get().findViewById(R.id.et_content)).setText("讲得清楚");
        rating.get().findViewById(R.id.tv_commit).performClick();
        // The data already holds one video comment, so the new one is at index 1.
        for (int i = 0; i < 100 && backend.records("video_comment").size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // kept on the video, where its comments are listed
        java.util.Map<String, Object> comment = backend.records("video_comment").get(1);
        // The score may come back as a double, so ".0" is removed and 4.0 compares as 4.
        org.junit.Assert.assertEquals("451 2 4 讲得清楚 5", comment.get("videoId") + " " + comment.get("type") + " "
                + comment.get("score").toString().replace(".0", "") + " " + comment.get("content") + " " + comment.get("userId"));
        rating.pause().stop().destroy();
        videos.pause().stop().destroy();
        trainings.pause().stop().destroy();
    }

    @Test
    public void theLiveClassroomShowsItsCourse() throws Exception {
        com.alibaba.android.arouter.facade.Postcard route = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/ClassroomLib/LiveClassRoomActivity").withSerializable("live_id", "361");
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        org.junit.Assert.assertEquals(LiveClassRoomActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassRoomActivity.class).putExtras(route.getExtras());
        org.robolectric.android.controller.ActivityController<LiveClassRoomActivity> room =
                Robolectric.buildActivity(LiveClassRoomActivity.class, intent).setup().visible();
        String shown = "";
        // The whole window is gathered each round until the first lesson's title is shown.
        for (int i = 0; i < 100 && !shown.contains("第一讲：麻醉机泄漏测试"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            StringBuilder out = new StringBuilder();
            texts(room.get().getWindow().getDecorView(), out);
            shown = out.toString();
        }
        assertTrue(shown, shown.contains("第一讲：麻醉机泄漏测试"));
        // a lecture of 3600 minutes begun half an hour before the server's time is still live
        com.torsarex.app.classroomlib.model.VideoListModel2.VideoSubList lecture = room.get().getVideoList().getVideoSubList().get(0);
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first 19 characters of the server time are its yyyy-MM-dd HH:mm:ss part, the same
        // pattern used to format the start time below.
        long serverNow = room.get().translateMills(room.get().getVideoList().getSystemtime().substring(0, 19));
        // The start is set 30 minutes before the server's time, well within the lesson's length,
        // so the status must be playing.
        lecture.setSubstarttime(clock.format(new java.util.Date(serverNow - 30 * 60 * 1000L)));
        room.get().readyVideo(lecture);
        org.junit.Assert.assertEquals(LiveClassRoomActivity.PLAY_TIME_STATUS_PLAYING, room.get().JudgeVideoPlayStatus());
        // its discussion tab lists the course's comments, and a comment sent is added after them, once
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            // as after the privacy consent, when the framework starts the image loader
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.torsarex.app.frameworklib.utils.ImageLoaderHelper
                    .getImageLoaderConfiguration(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        ((android.support.v4.view.ViewPager) room.get().findViewById(R.id.vp_class_room)).setCurrentItem(1);
        android.support.v7.widget.RecyclerView talk = null;
        // The tab's list appears only after the page is created, and one comment from the data
        // must be listed before sending.
        for (int i = 0; i < 100 && (talk == null || talk.getAdapter().getItemCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            talk = room.get().findViewById(R.id.recyclerView_discuss);
        }
        // its text goes URL-encoded, is kept as sent and decoded by the list itself: it shows as typed
        ((android.widget.EditText) room.get().findViewById(R.id.toolbox_et_message)).setText("好的+1 100%");
        room.get().findViewById(R.id.toolbox_btn_send).performClick();
        // Waiting for row 1 to be laid out makes the decoded text below readable from the real row
        // view.
        for (int i = 0; i < 100 && (talk.getAdapter().getItemCount() < 2 || talk.getLayoutManager().findViewByPosition(1) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        java.util.List<com.torsarex.app.classroomlib.model.DiscussListModel.CommentListModel> said =
                ((com.torsarex.app.classroomlib.ui.adapter.DiscussListAdapter) talk.getAdapter()).getList();
        org.junit.Assert.assertEquals(2, said.size());
        // The adapter keeps the text as sent: '+' becomes %2B, the space %20 and '%' %25, while
        // the data's comment is kept unencoded.
        org.junit.Assert.assertEquals("几点开始？|%E5%A5%BD%E7%9A%84%2B1%20100%25", said.get(0).getContent() + "|" + said.get(1).getContent());
        assertTrue(Rows.texts(talk.getLayoutManager().findViewByPosition(1)).contains("好的+1 100%"));
        // The backend's second live comment belongs to course 361.
        org.junit.Assert.assertEquals("361", backend.records("live_comment").get(1).get("videoId"));
        // a picture picked goes up, and the comment posted with it is the URL that the upload answers
        com.torsarex.app.classroomlib.ui.fragment.DiscussFragment discussion = null;
        // Keeps the last DiscussFragment among the room's fragments.
        for (android.support.v4.app.Fragment tab : room.get().getSupportFragmentManager().getFragments()) {
            discussion = tab instanceof com.torsarex.app.classroomlib.ui.fragment.DiscussFragment ? (com.torsarex.app.classroomlib.ui.fragment.DiscussFragment) tab : discussion;
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The picture file only needs some content for the upload to send.
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        discussion.showPhotoChoose();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(room.get()).getNextStartedActivityForResult();
        // The picker's start is answered with RESULT_OK and a selectItems list holding the file's
        // path, as a picker would return it.
        shadowOf(room.get()).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        // said is read again each round, because the adapter may swap in a new list.
        for (int i = 0; i < 100 && (said.size() < 3 || talk.getLayoutManager().findViewByPosition(2) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            said = ((com.torsarex.app.classroomlib.ui.adapter.DiscussListAdapter) talk.getAdapter()).getList();
        }
        // The posted content is URL-encoded like any comment, so it is decoded before checking
        // that it is an address under the server's /files/ path.
        String posted = android.net.Uri.decode(said.get(2).getContent());
        assertTrue(posted, posted != null && posted.startsWith(backend.url() + "/files/") && posted.endsWith("photo.jpg"));
        room.pause().stop().destroy();
    }

    /** On a phone's screen 我的课程 shows its page's courses within the screen. */
    @Test
    public void onAPhoneMyCoursesShowTheirPagesCourses() throws Exception {
        Activity mine = Robolectric.buildActivity(MineCourseActivity.class).setup().visible().get();
        // the list is a page of the screen's pager, there once the pages' tabs have come
        RecyclerView courses = mine.findViewById(R.id.rlv_micr_class_course_square_message);
        // The list is searched again each round until it exists and holds at least one row.
        for (int i = 0; i < 100 && (courses == null || courses.getAdapter() == null || courses.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            courses = mine.findViewById(R.id.rlv_micr_class_course_square_message);
        }
        Touch.assertRowsOnPhone(mine, courses);
    }

    /** On a phone's screen a course's 收藏, 点赞, 打赏 and 分享 show, and a touch on 收藏 keeps the course as my favourite. */
    @Test
    public void onAPhoneTheCoursesActionsShowAndCollectTakesATouch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroClassDetailsActivity.class);
        intent.putExtra("id", "301");
        MicroClassDetailsActivity course = Robolectric.buildActivity(MicroClassDetailsActivity.class, intent).setup().get();
        IjkVideoView video = course.findViewById(R.id.video_view);
        for (int i = 0; i < 100 && video.getVideoPath() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Only the layout of 点赞, 打赏 and 分享 is checked; collecting is the one action that is
        // tapped.
        for (int action : new int[]{R.id.micro_class_details_rl_zan, R.id.micro_class_details_rl_shang, R.id.micro_class_details_rl_share}) {
            Touch.assertOnPhone(course, course.findViewById(action));
        }
        Touch.tap(course, course.findViewById(R.id.micro_class_details_rl_collect));
        // The tap has taken effect once a favourite for course 301 appears on the backend.
        for (int i = 0; i < 100 && backend.records("favorite").stream().noneMatch(f -> "301".equals(String.valueOf(f.get("businessId")))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(backend.records("favorite").stream().anyMatch(f -> "301".equals(String.valueOf(f.get("businessId")))));
    }
}
