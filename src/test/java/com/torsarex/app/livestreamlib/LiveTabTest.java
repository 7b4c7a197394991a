/*
 * Robolectric tests for the live tab fragment and the series-room screens, run against a local
 * backend filled from fixture files. The backend's URL goes into a system property before any test
 * builds a screen, and each test reloads the fixture so records written by an earlier test do not
 * carry over. Screens open either in a bare FragmentActivity or through ARouter routes. Their
 * lists are read by binding rows straight through each adapter. Asynchronous results are awaited
 * by polling the main looper in waitFor. The pop-up helpers click a bar until Robolectric reports
 * a showing pop-up, and ordersPicked checks how two titles swap places as sort choices are picked.
 */
package com.torsarex.app.livestreamlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.livestreamlib.ui.activity.LiveClassResultActivity;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomListActivity;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomSearchListActivity;
import com.torsarex.app.livestreamlib.ui.fragment.MainTabLiveFragment;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The live tab of the main screen: its sections (classes, living now, previews) and the playback
 * list come from the server; subscribing to a preview is sent and the reminder is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    /**
     * Fixture directory. It seeds the shared backend once and is reloaded at the start of every
     * test.
     */
    private static final File DATA = new File("src/test/resources/live-data");
    /**
     * Static because JUnit makes a new instance of the class for each test, while the one backend
     * must serve all of them.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Points the app's server setting at the local backend. This runs in @BeforeClass, so it
        // is set before any test builds an activity or fragment.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, so about five seconds at most. On timeout it
     * returns quietly, and the assertion that follows is what reports the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Idling runs everything posted to the main looper before each check, so results
            // handed back to the UI thread are applied before they are tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // The real sleep gives work off the main thread, such as HTTP calls to the backend,
            // time to finish between rounds.
            Thread.sleep(50);
        }
    }

    /**
     * Creates a fresh holder of the row's view type and binds it, so a row can be read without the
     * RecyclerView having laid out. Each call returns a new view, so a caller that needs the
     * latest data must call it again rather than keep an old result.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        // The id must exist in the row and be a TextView; otherwise this throws a
        // NullPointerException or a ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveTabShowsItsSectionsAndSubscribesToAPreview() throws Exception {
        // Reloading the fixture resets the backend's records, so the subscription count asserted
        // below starts from the fixture's own state.
        backend.load(DATA);
        // Signs in as user "9". The same token is saved on its own and inside the user info.
        UserPreferences.saveToken("token-live");
        UserInfoModel user = new UserInfoModel();
        user.setId("9");
        user.setToken("token-live");
        UserPreferences.setUserInfo(user);

        // A plain FragmentActivity hosts the tab, so the test runs without the main screen's other
        // tabs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabLiveFragment fragment = MainTabLiveFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView on the next line is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rlv_live_list_view);
        // the sections are the list's first header
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        // This header copy is bound now, but its nested lists get their adapters and the playback
        // count gets its text later, hence the second wait.
        final View header = row(list, 0);
        final RecyclerView classes = header.findViewById(R.id.rlv_class_list_hor);
        final RecyclerView living = header.findViewById(R.id.rlv_class_list_living);
        final RecyclerView previews = header.findViewById(R.id.rlv_live_preview_list);
        final TextView playbackCount = header.findViewById(R.id.tv_palyback_num);
        waitFor(() -> classes.getAdapter() != null && living.getAdapter() != null && previews.getAdapter() != null
                && playbackCount.getText().length() > 0);

        // the class strip, the course live now and the preview
        assertEquals(2, classes.getAdapter().getItemCount());
        // Each nested list is read the same way, by binding its first row through its own adapter.
        assertEquals("影像设备", text(row(classes, 0), R.id.txt_live_class_name));
        assertEquals("麻醉机校准直播", text(row(living, 0), R.id.tv_live_course_title));
        View preview = row(previews, 0);
        assertEquals("超声探头保养", text(preview, R.id.tv_live_course_title));
        // The figure in the label is the number of playbacks in the fixture, three.
        assertEquals("查看全部(3)", playbackCount.getText().toString());

        // the list below the headers holds the playbacks only (the tab starts on "直播回放")
        String titles = "";
        // Collects the titles of rows whose subscribed layout is visible; the fixture's playback
        // rows are expected among them.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            TextView title = item.findViewById(R.id.tv_live_course_title);
            // The && short-circuits, so the subscribed-layout lookup runs only on rows that have a
            // title view. Such rows must also have that layout, or getVisibility throws.
            if (title != null && item.findViewById(R.id.ll_layout_subscribed_view).getVisibility() == View.VISIBLE) {
                titles += title.getText().toString().trim() + ";";
            }
        }
        // Each title is stored with a trailing ";", so contains matches a whole title and not just
        // the start of a longer one. On failure the collected string is the message.
        assertTrue(titles, titles.contains("心电监护仪维护回放;") && titles.contains("呼吸机常见故障回放;"));
        // The preview belongs only to the header's preview strip, never to the rows below it.
        assertTrue(titles, !titles.contains("超声探头保养"));

        // subscribing to the preview: the request goes out and the reminder is shown
        preview.findViewById(R.id.iv_live_subscribed_view).performClick();
        // The click goes to the server asynchronously, so the test waits until the backend holds
        // at least one subscription record.
        waitFor(() -> !backend.records("live_subscription").isEmpty());
        List<Map<String, Object>> subscriptions = backend.records("live_subscription");
        // Exactly one record: a single click must not send the subscription twice.
        assertEquals(1, subscriptions.size());
        // String.valueOf makes the checks hold whether the record stores these fields as numbers
        // or as strings.
        assertEquals("203", String.valueOf(subscriptions.get(0).get("businessId")));
        assertEquals("91601", String.valueOf(subscriptions.get(0).get("type")));
        // The reminder is Robolectric's latest dialog. It must be a SweetAlertDialog and still
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed before the tab is opened again, so the reminder is not left open while the
        // second screen builds.
        ShadowDialog.getLatestDialog().dismiss();

        // the tab opened again (on a screen of its own: the first one's later answers still find it attached) shows the preview booked
        MainTabLiveFragment again = MainTabLiveFragment.newInstance();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        // Everything on the second tab is read from the new fragment's own view, never from the
        // first one's.
        final RecyclerView shown = again.getView().findViewById(R.id.rlv_live_list_view);
        // row is called again on every poll because each call binds a fresh header. The wait ends
        // once the header's preview list has an adapter with at least one row.
        waitFor(() -> shown.getAdapter().getItemCount() > 3 && ((RecyclerView) row(shown, 0).findViewById(R.id.rlv_live_preview_list)).getAdapter() != null
                && ((RecyclerView) row(shown, 0).findViewById(R.id.rlv_live_preview_list)).getAdapter().getItemCount() > 0);
        android.widget.ImageView booked = row((RecyclerView) row(shown, 0).findViewById(R.id.rlv_live_preview_list), 0).findViewById(R.id.iv_live_subscribed_view);
        // getCreatedFromResId tells which drawable the icon was built from. It must be the booked
        // drawable, which can only come from the subscription the server now holds.
        assertEquals(R.drawable.live_subscribed_nor, shadowOf(booked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedOutTheMainScreensLiveTabListsThePlaybacks() throws Exception {
        // No sign-in step runs here, so the tab loads in whatever signed-in state the run has at
        // this point.
        backend.load(DATA);
        // The full main screen is built this time, and its live tab is reached by tapping the tab
        // button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.wltx.app.zgylsb.R.id.main_tab_live).performClick();
        // Idling runs the fragment transaction the tap posted, so the tab's fragment is in the
        // manager before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        MainTabLiveFragment fragment = null;
        // Keeps the last MainTabLiveFragment found. If none is found, fragment stays null and the
        // next line throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTabLiveFragment) {
                fragment = (MainTabLiveFragment) f;
            }
        }
        final RecyclerView list = fragment.getView().findViewById(R.id.rlv_live_list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        String titles = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.tv_live_course_title);
            // By precedence, rows without a title view add "" and every other row adds its trimmed
            // title plus ";".
            titles += title == null ? "" : title.getText().toString().trim() + ";";
        }
        assertTrue(titles, titles.contains("心电监护仪维护回放;") && titles.contains("呼吸机常见故障回放;"));
    }

    /** The bound row of the list that shows a text beginning so, or null. */
    private static View rowStarting(RecyclerView list, String text) {
        // The loop condition checks for a null list and a null adapter, so while a pop-up's list
        // is still empty this returns null instead of throwing. The first row by position wins,
        // and startsWith also matches labels that carry extra text after the given one.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            for (String shown : com.torsarex.app.testing.Rows.texts(item)) {
                if (shown.startsWith(text)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The series names that the list shows now. */
    private static String names(RecyclerView list) {
        // Unlike titles, this does not wait; it reads the list as it is, which suits calls made
        // inside waitFor.
        String names = "";
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv_title);
            names += name == null ? "" : name.getText().toString().trim() + ";";
        }
        return names;
    }

    /** Opens the class picker of the series list (once its classes have come), taps the class and then its choice. */
    private static void pickClass(View screen, String group, String choice) throws Exception {
        // A one-slot array lets the lambda store the pop-up it finds, because a lambda cannot
        // assign a captured local variable.
        android.widget.PopupWindow[] pop = new android.widget.PopupWindow[1];
        waitFor(() -> {
            pop[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // While no pop-up is showing, the class bar is clicked again and the round counts as
            // not done, so the click is retried until the picker opens.
            if (pop[0] == null || !pop[0].isShowing()) {
                screen.findViewById(R.id.ll_series_layout_address_view).performClick();
                return false;
            }
            // The picker counts as ready only once the group's row has appeared in the first list.
            return rowStarting((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_first_list), group) != null;
        });
        // The choice is looked up in the second list right after the group click, with no wait.
        // This relies on the second list being filled by the click itself; otherwise rowStarting
        // returns null and performClick throws.
        rowStarting((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_first_list), group).performClick();
        rowStarting((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_second_list), choice).performClick();
    }

    @Test
    public void theSeriesFoundNarrowToTheClassPicked() throws Exception {
        // The fixture is reloaded so the series in the result list are the fixture's own.
        backend.load(DATA);
        com.alibaba.android.arouter.facade.Postcard route = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/LiveStreamLib/SeriesBroadcastRoomSearchListActivity").withString("keyWorld", "");
        // completion resolves the route's destination class and its extras from the path
        // registered with ARouter. The assertion checks that the path leads to the search screen.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        assertEquals(SeriesBroadcastRoomSearchListActivity.class, route.getDestination());
        // The intent carries the route's extras, including the empty keyword, just as ARouter
        // would pass them.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtras(route.getExtras());
        // visible() attaches the activity's window, which showing the picker's pop-up needs.
        SeriesBroadcastRoomSearchListActivity search = Robolectric.buildActivity(SeriesBroadcastRoomSearchListActivity.class, intent).setup().visible().get();
        // The results live in the activity's first fragment, so every lookup starts from that
        // fragment's view.
        View found = search.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = found.findViewById(R.id.rlv_live_result_list_view);
        // titles waits for at least two rows, so both series are there before anything is picked.
        String titles = titles(list, R.id.tv_title);
        assertTrue(titles, titles.contains("监护仪维修系列;") && titles.contains("呼吸机专辑;"));

        pickClass(found, "急救设备", "全部");   // the whole class
        // The list is filtered asynchronously, so the test waits until the series outside the
        // class has left it.
        waitFor(() -> !names(list).contains("监护仪维修系列;"));
        titles = names(list);
        assertTrue(titles, titles.contains("呼吸机专辑;") && !titles.contains("监护仪维修系列;"));

        // Picking 全部 in both lists lifts the filter, and the series removed earlier must come
        // back.
        pickClass(found, "全部", "全部");
        waitFor(() -> names(list).contains("监护仪维修系列;"));
        titles = names(list);
        assertTrue(titles, titles.contains("呼吸机专辑;") && titles.contains("监护仪维修系列;"));
    }

    private static String titles(final RecyclerView list, int id) throws Exception {
        // Waits for more than one item. A list that never grows past one row spends the full wait
        // and is then read as it is.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        String titles = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(id);
            titles += title == null ? "" : title.getText().toString().trim() + ";";
        }
        return titles;
    }

    /** J23 and J24: the tab's "more" entries open the previews' result list and the series rooms. */
    @Test
    public void theTabsEntriesOpenThePreviewsAndTheSeriesRooms() throws Exception {
        backend.load(DATA);
        // ARouter starts a screen from the application it was set up with, the run's first one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // setAccessible allows writing the private field. The null target below works because the
        // field is static.
        context.setAccessible(true);
        // Robolectric gives each test a new application, so the router's context is reset to this
        // test's one before any entry is clicked.
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabLiveFragment fragment = MainTabLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rlv_live_list_view);
        // The header is bound only after the tab's data has arrived, so its entries are in place.
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        View header = row(list, 0);

        header.findViewById(R.id.ll_live_preview_more_view).performClick();
        // Robolectric records a started activity but does not create it. The test builds
        // LiveClassResultActivity itself from the intent Routes.next gives for this activity.
        LiveClassResultActivity previews = Robolectric.buildActivity(LiveClassResultActivity.class, Routes.next(activity)).setup().get();
        String titles = titles(previews.findViewById(R.id.rlv_live_result_list_view), R.id.tv_live_course_title);
        // The previews page lists the preview and no title containing 回放, so no playbacks are
        // mixed in.
        assertTrue(titles, titles.contains("超声探头保养;") && !titles.contains("回放"));

        header.findViewById(R.id.ll_live_series_studio_more_view).performClick();
        SeriesBroadcastRoomListActivity rooms = Robolectric.buildActivity(SeriesBroadcastRoomListActivity.class, Routes.next(activity)).setup().get();
        // Idling lets the rooms screen add its fragment, which the next line reads as the
        // manager's first.
        shadowOf(Looper.getMainLooper()).idle();
        titles = titles(rooms.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rlv_live_result_list_view), R.id.tv_title);
        assertTrue(titles, titles.contains("监护仪维修系列;") && titles.contains("呼吸机专辑;"));
    }

    /** Opens the screen's sort pop-up by its bar (once its choices have come) and picks the choice of that name. */
    private static void pickOrder(View screen, int bar, String choice) throws Exception {
        // Works like pickClass: the sort bar is clicked until a pop-up shows, then the choice's
        // row is clicked once Rows.row finds it in the second list.
        android.widget.PopupWindow[] pop = new android.widget.PopupWindow[1];
        waitFor(() -> {
            pop[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop[0] == null || !pop[0].isShowing()) {
                screen.findViewById(bar).performClick();
                return false;
            }
            return com.torsarex.app.testing.Rows.row((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_second_list), choice) != null;
        });
        com.torsarex.app.testing.Rows.row((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_second_list), choice).performClick();
    }

    /** Picks each order on the screen's sort bar: 最新 newest first, 最热 most watched first, then 最新 again. */
    private static void ordersPicked(View screen, int bar, RecyclerView list, String older, String newer) throws Exception {
        // Traced with the tab's fixture: the older playback, dated 12-01 with 320 watched, comes
        // first at start. Under 最新 the 12-03 one moves ahead. Under 最热 the older one, with 320
        // watched against 88, is first again. Picking 最新 a second time must sort again rather than
        // keep the last order.
        assertEquals(java.util.Arrays.asList(older, newer), com.torsarex.app.testing.Rows.inOrder(list, older, newer));   // the first choice: as kept
        pickOrder(screen, bar, "最新");
        assertEquals(java.util.Arrays.asList(newer, older), com.torsarex.app.testing.Rows.inOrder(list, newer, older));
        pickOrder(screen, bar, "最热");
        assertEquals(java.util.Arrays.asList(older, newer), com.torsarex.app.testing.Rows.inOrder(list, older, newer));
        pickOrder(screen, bar, "最新");
        assertEquals(java.util.Arrays.asList(newer, older), com.torsarex.app.testing.Rows.inOrder(list, newer, older));
    }

    /** The live tab on a screen of its own, once its sections have come (ARouter set to start screens from this run's application). */
    private static MainTabLiveFragment openTab() throws Exception {
        // The same ARouter context reset as in the test above, so every test that uses this helper
        // can follow the screens its clicks start.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        MainTabLiveFragment fragment = MainTabLiveFragment.newInstance();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rlv_live_list_view);
        // The fragment is returned only after its list has more than three items, so callers can
        // bind the header at once.
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        return fragment;
    }

    /** The tab's playbacks in the order picked (201: 12-01, 320 watched; 202: 12-03, 88 watched). */
    @Test
    public void theTabsPlaybacksFollowTheOrderPicked() throws Exception {
        backend.load(DATA);
        View tab = openTab().getView();
        // With the same two titles, 201 is the older one and 202 the newer one.
        ordersPicked(tab, R.id.live_class_layout_sort_view, tab.findViewById(R.id.rlv_live_list_view), "心电监护仪维护回放", "呼吸机常见故障回放");
    }

    /** The tab's "直播回放" entry opens the playbacks' result page, which sorts them as picked too. */
    @Test
    public void thePlaybacksPageFollowsTheOrderPicked() throws Exception {
        backend.load(DATA);
        MainTabLiveFragment tab = openTab();
        // The playback entry sits in the header, the list's first row.
        row((RecyclerView) tab.getView().findViewById(R.id.rlv_live_list_view), 0).findViewById(R.id.ll_live_playback_view).performClick();
        // The decor view stands for the whole window, so the bar and the list are both found from
        // it.
        View page = Robolectric.buildActivity(LiveClassResultActivity.class, Routes.next(tab.getActivity())).setup().get().getWindow().getDecorView();
        ordersPicked(page, R.id.live_class_layout_sort_view, page.findViewById(R.id.rlv_live_result_list_view), "心电监护仪维护回放", "呼吸机常见故障回放");
    }

    /** The series rooms found (the search's route) in the order picked (401: 10-08, 150 watched; 402: 11-20, 30 watched). */
    @Test
    public void theSeriesFoundFollowTheOrderPicked() throws Exception {
        backend.load(DATA);
        com.alibaba.android.arouter.facade.Postcard route = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/LiveStreamLib/SeriesBroadcastRoomSearchListActivity").withString("keyWorld", "");
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtras(route.getExtras());
        SeriesBroadcastRoomSearchListActivity search = Robolectric.buildActivity(SeriesBroadcastRoomSearchListActivity.class, intent).setup().visible().get();
        View found = search.getSupportFragmentManager().getFragments().get(0).getView();
        // For the series the sort bar is ll_series_layout_awards_view. With 401 dated 10-08 and
        // watched 150 times, and 402 dated 11-20 and watched 30 times, 401 is both the older and
        // the more watched, so the same sequence of orders applies.
        ordersPicked(found, R.id.ll_series_layout_awards_view, found.findViewById(R.id.rlv_live_result_list_view), "监护仪维修系列", "呼吸机专辑");
    }

    /** The tab's series entry opens all the series rooms, in the order picked too. */
    @Test
    public void theSeriesRoomsFollowTheOrderPicked() throws Exception {
        backend.load(DATA);
        MainTabLiveFragment tab = openTab();
        row((RecyclerView) tab.getView().findViewById(R.id.rlv_live_list_view), 0).findViewById(R.id.ll_live_series_studio_more_view).performClick();
        SeriesBroadcastRoomListActivity rooms = Robolectric.buildActivity(SeriesBroadcastRoomListActivity.class, Routes.next(tab.getActivity())).setup().get();
        // Idling lets the rooms screen add its fragment before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View all = rooms.getSupportFragmentManager().getFragments().get(0).getView();
        ordersPicked(all, R.id.ll_series_layout_awards_view, all.findViewById(R.id.rlv_live_result_list_view), "监护仪维修系列", "呼吸机专辑");
    }
}
