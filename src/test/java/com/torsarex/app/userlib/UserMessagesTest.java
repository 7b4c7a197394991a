/*
 * Runs the message screens against a shared BackendServer that gets a fresh copy of the
 * user-centre-data directory before each test, and checks the server's user_message records after
 * taps. One test opens a kind's list, opens one message, then deletes another in edit mode. The
 * other reads the message centre's per-kind badge counts, opens a kind's page, and leaves with
 * back. Setup also points ARouter's static context at this test's Application and signs in as user
 * 7.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.MessageBodyActivity;
import com.torsarex.app.userlib.ui.activity.MessageCenterV2Activity;
import com.torsarex.app.userlib.ui.activity.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import q.rorbin.badgeview.QBadgeView;

/**
 * My messages: a kind's list holds my messages of it, one opened is read and shown, the ones picked are deleted; the message
 * centre's badges count my unread messages of each kind and leaving it reads them all.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessagesTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-centre-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The backend is given a copy in a new temporary directory instead of DATA itself, so
        // every test starts from the same files. Only the entries directly inside DATA are copied.
        File copy = Files.createTempDirectory("messages").toFile();
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(copy, f.getName()).toPath());
        }
        backend.load(copy);
        // ARouter starts a route given no context from the Application it was set up with; each test has its own
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static, so it is set with a null target. If it is renamed, getDeclaredField
        // throws and every test fails in setup.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 100 rounds of about 50 ms, running main-looper work each round, then fails
        // if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static Map<String, Object> message(String id) {
        // Searches the backend's current user_message records by messageId and returns null when
        // none matches, which the delete check polls for.
        for (Map<String, Object> m : backend.records("user_message")) {
            if (id.equals(m.get("messageId"))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void aKindsListOpensReadsAndDeletesMyMessages() throws Exception {
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("title", "系统通知").putExtra("id", "11")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewComm);
        waitFor(() -> Rows.texts(list).contains("设备到期提醒"));
        List<String> shown = Rows.texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("设备到期提醒", "认证通过", "积分到账")));
        // Two seeded titles must stay out of this kind's list for user 7.
        assertFalse(shown.toString(), shown.contains("别人的通知") || shown.contains("订单已发货"));

        // a message tapped is marked read and opens with its text
        Rows.row(list, "设备到期提醒").performClick();
        Intent opened = Routes.next(screen);
        assertEquals(MessageBodyActivity.class.getName(), opened.getComponent().getClassName());
        // Read flags are compared through String.valueOf, so the string "1" and the number 1 from
        // the backend both match.
        waitFor(() -> "1".equals(String.valueOf(message("m1").get("readed"))));
        MessageBodyActivity body = Robolectric.buildActivity(MessageBodyActivity.class, opened).setup().get();
        TextView content = body.findViewById(R.id.message_body_content);
        // The body text arrives after setup, so the test waits for it to be non-empty before
        // comparing.
        waitFor(() -> content.getText().length() > 0);
        assertEquals("CT保修将到期", content.getText().toString());
        assertEquals("设备到期提醒", ((TextView) body.findViewById(R.id.txt_message_body_title)).getText().toString());

        // edit: the one picked is deleted, the others stay
        waitFor(() -> screen.findViewById(R.id.textCommit).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.textCommit).performClick();
        ((android.widget.CheckBox) Rows.row(list, "积分到账").findViewById(R.id.check_message)).setChecked(true);
        // Rows.row draws the row again, so this checks the selection held behind the views rather
        // than the one CheckBox just set.
        assertTrue("the pick stays shown when its row is drawn again",
                ((android.widget.CheckBox) Rows.row(list, "积分到账").findViewById(R.id.check_message)).isChecked());
        screen.findViewById(R.id.tv_delete).performClick();
        // Polled by hand instead of with waitFor, so a failure can print the backend's requests.
        for (int i = 0; i < 100 && message("m3") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(backend.requests()), message("m3") == null);
        // Records left after one deletion; none other may be removed.
        assertEquals(4, backend.records("user_message").size());
        // m5 is untouched by opening m1 and deleting m3.
        assertEquals("0", String.valueOf(message("m5").get("readed")));
    }

    @Test
    public void theMessageCentresBadgesCountMyUnreadMessagesAndLeavingReadsThem() throws Exception {
        ActivityController<MessageCenterV2Activity> first = Robolectric.buildActivity(MessageCenterV2Activity.class).setup();
        // Cells are the fixed first cell and two kinds, with counts 0, 2 and 1; the wait is keyed
        // on cell 1 showing 2.
        assertEquals(Arrays.asList(0, 2, 1), badges(first.get(), 2));
        // the kind's page lists my messages of it
        ViewPager pager = first.get().findViewById(R.id.cs_viewpager);
        // Takes the pager's item at index 1, matching grid cell 1 tapped below.
        Fragment page = (Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        GridView grid = first.get().findViewById(R.id.abs_message_center);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_message_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getView().findViewById(R.id.recycle_fragment_message);
        waitFor(() -> Rows.texts(list).contains("积分到账"));
        assertFalse(Rows.texts(list).contains("别人的通知"));

        first.get().onBackPressed();
        // Leaving with back must mark m5 read, while m4 keeps its flag of "0".
        waitFor(() -> "1".equals(String.valueOf(message("m5").get("readed"))));
        assertEquals("0", String.valueOf(message("m4").get("readed")));
        // The first centre is taken through its remaining lifecycle before a second one is built
        // and counted.
        first.pause().stop().destroy();
        MessageCenterV2Activity again = Robolectric.buildActivity(MessageCenterV2Activity.class).setup().get();
        // After leaving, every badge is 0, and the wait is keyed on cell 1 reaching 0.
        assertEquals(Arrays.asList(0, 0, 0), badges(again, 0));
    }

    /** The badges of the message centre's kinds, once the kinds are loaded and the second one shows the count awaited. */
    private static List<Integer> badges(MessageCenterV2Activity centre, int awaited) throws Exception {
        GridView grid = centre.findViewById(R.id.abs_message_center);
        // A cell with no QBadgeView gives -1, which never equals the awaited count, so the wait
        // continues until the badge is drawn.
        waitFor(() -> grid.getAdapter().getCount() == 3 && badge(grid.getAdapter().getView(1, null, grid)) == awaited);
        List<Integer> out = new ArrayList<>();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            out.add(badge(grid.getAdapter().getView(p, null, grid)));
        }
        return out;
    }

    private static int badge(View view) {
        // Searches depth first and returns the first QBadgeView's number found. A subtree giving a
        // negative value, from no badge or a negative count, lets the search move on to the next
        // sibling, and -1 means none was found.
        if (view instanceof QBadgeView) {
            return ((QBadgeView) view).getBadgeNumber();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int n = badge(((ViewGroup) view).getChildAt(i));
            if (n >= 0) {
                return n;
            }
        }
        return -1;
    }
}
