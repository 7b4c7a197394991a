/*
 * Exercises the classroom screens against the shared backend's classroom data. Activities are
 * built with Robolectric, and their data arrives over HTTP, so each test loops up to 100 times,
 * idling the main looper and sleeping, until the expected text, row or stored record appears. The
 * helpers read what the screens show: titles binds every tab list's rows itself, page reads only
 * the visible tab, find digs the first RecyclerView out of a view tree, and row and myVideo locate
 * a bound row. Tests that like, pin, favourite or comment check the backend's records, then reopen
 * the screen to see the state come back from the server.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.classroomlib.ui.activity.CollectionDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.CourseDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChat2Activity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;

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
 * The chat video feeds (J14): the tabs come from the server, the recommended tab lists the
 * recommended videos and a class's tab that class's videos. A chat series (J16) shows its name, its
 * expert and its videos; the older course page (J13) its course. A video of the feed opens its
 * detail page (J15), which loads the video by the id the list hands on. My collection's chat and
 * dialogue tabs (J17) list my favourite series, chat videos and dialogue videos, with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoTest {

    /**
     * Reloaded at the start of each test, so favourites, likes and pins written by one test don't
     * shift the record counts another expects.
     */
    private static final File DATA = new File("src/test/resources/classroom-data");
    private static BackendServer backend;

    /**
     * Removes the stored user after every test, so a sign-in made by one test doesn't carry into
     * the next.
     */
    @After
    public void signOut() {
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the class; its address goes into the property the application reads as
        // its server, before any activity is built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The titles each tab's list binds, tab by tab. */
    private static String titles(HaveAChat2Activity activity) {
        // Each fragment adds a '|' and then each row's title followed by ';'. So "|A;B;" means a
        // tab whose list starts A then B. Rows are created and bound through the adapter, so rows
        // not laid out still count. A tab without a view or a list adds just '|'.
        StringBuilder out = new StringBuilder();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.getView() == null ? null : find(tab.getView());
            out.append('|');
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().onBindViewHolder(row, i);
                // A row type without this title view adds nothing for that row.
                TextView title = row.itemView.findViewById(R.id.haveachat_title);
                out.append(title == null ? "" : title.getText() + ";");
            }
        }
        return out.toString();
    }

    /**
     * Depth-first in child order; returns the first RecyclerView met, or null if the tree holds
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTabsListTheirVideos() throws Exception {
        backend.load(DATA);
        HaveAChat2Activity activity = Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible().get();
        String titles = "";
        // Retries until the second video's title shows anywhere, or 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !titles.contains("工程师的一天"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            titles = titles(activity);
        }
        // The check wants a tab whose list begins with these two titles in this order; the joined
        // text is the failure message.
        assertTrue(titles, titles.contains("|设备科主任谈维保外包;") && titles.contains("|设备科主任谈维保外包;工程师的一天;"));
    }

    /** The texts of the list on the page that the tabs show now. */
    private static java.util.List<String> page(HaveAChat2Activity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {   // the pager's current page is the one shown to the user
            // Only a fragment with a view and the user-visible hint counts. If none qualifies, an
            // empty list comes back and callers keep waiting.
            RecyclerView list = tab.getView() == null || !tab.getUserVisibleHint() ? null : find(tab.getView());
            if (list != null) {
                return com.torsarex.app.testing.Rows.texts(list);
            }
        }
        return new java.util.ArrayList<String>();
    }

    /** Taps the tab whose name begins so, then waits until its page shows the text. */
    private static java.util.List<String> tab(HaveAChat2Activity activity, String name, String shows) throws Exception {
        // The tab strip is the first child of all_special_view; each of its children is one tab,
        // whose first text is its name.
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.all_special_view)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Every tab whose name starts with the prefix is clicked, not only the first.
            if (com.torsarex.app.testing.Rows.texts(strip.getChildAt(i)).get(0).startsWith(name)) {
                strip.getChildAt(i).performClick();
            }
        }
        // Then polls the visible page up to 100 times for the text, and returns whatever the page
        // shows either way.
        for (int i = 0; i < 100 && !page(activity).contains(shows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return page(activity);
    }

    @Test
    public void aSeriesTabListsItsClassesSeriesOnly() throws Exception {
        backend.load(DATA);
        HaveAChat2Activity chats = Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible().get();
        // Waits until the strip holds at least four tabs, so the server's tabs are in before any
        // is tapped.
        for (int i = 0; i < 100 && ((android.view.ViewGroup) ((android.view.ViewGroup) chats.findViewById(R.id.all_special_view)).getChildAt(0)).getChildCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The first tab must show its own series without the other tab's, and the second tab the
        // reverse, so each tab's list is confined to its class.
        java.util.List<String> shown = tab(chats, "访谈", "招标采购访谈(共1个视频)");
        assertTrue(shown.toString(), shown.contains("招标采购访谈(共1个视频)") && !shown.contains("设备科的故事(共2个视频)"));
        shown = tab(chats, "合集", "设备科的故事(共2个视频)");
        assertTrue(shown.toString(), shown.contains("设备科的故事(共2个视频)") && !shown.contains("招标采购访谈(共1个视频)"));
    }

    /** Taps the sort of the page shown now, then gives the order of the page's titles once it is the one expected (or after 5 s). */
    private static String sorted(HaveAChat2Activity activity, int sort, String expected) throws Exception {
        // Clicks the sort control only in the visible page.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getUserVisibleHint()) {
                tab.getView().findViewById(sort).performClick();
            }
        }
        String shown = "";
        for (int i = 0; i < 100 && !shown.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            java.util.List<String> titles = new java.util.ArrayList<>(page(activity));
            // Keeps only the titles named in expected, in page order, so other rows on the page
            // don't spoil the comparison. expected "[A, B]" is stripped of its brackets and split
            // on ", ". The result is printed the same way, so the two compare as strings.
            titles.retainAll(java.util.Arrays.asList(expected.substring(1, expected.length() - 1).split(", ")));
            shown = titles.toString();
        }
        return shown;
    }

    /** Each tab's 最新, 最热 and 点赞 order its list newest, most watched and most liked first; 最新 again gives the first order back. */
    @Test
    public void eachTabOrdersItsListByTheSortPicked() throws Exception {
        backend.load(DATA);
        HaveAChat2Activity chats = Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible().get();
        for (int i = 0; i < 100 && ((android.view.ViewGroup) ((android.view.ViewGroup) chats.findViewById(R.id.all_special_view)).getChildAt(0)).getChildCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String[][] tabs = {   // a tab, then its list 最新, 最热 and 点赞
                {"推荐", "[设备科主任谈维保外包, 工程师的一天, 招标文件怎么写, 监护仪巡检要点, 维修工具箱]",
                        "[监护仪巡检要点, 设备科主任谈维保外包, 工程师的一天, 招标文件怎么写, 维修工具箱]",
                        "[维修工具箱, 设备科主任谈维保外包, 工程师的一天, 招标文件怎么写, 监护仪巡检要点]"},
                {"每日一聊", "[设备科主任谈维保外包, 工程师的一天, 监护仪巡检要点, 维修工具箱]",
                        "[监护仪巡检要点, 设备科主任谈维保外包, 工程师的一天, 维修工具箱]",
                        "[维修工具箱, 设备科主任谈维保外包, 工程师的一天, 监护仪巡检要点]"},
                {"合集", "[设备科的故事(共2个视频), 维修日记(共0个视频), 医工访谈录(共0个视频)]",
                        "[维修日记(共0个视频), 设备科的故事(共2个视频), 医工访谈录(共0个视频)]",
                        "[医工访谈录(共0个视频), 设备科的故事(共2个视频), 维修日记(共0个视频)]"}};
        for (String[] tab : tabs) {
            // Opens the tab and waits for the first title of its newest order: substring from 1 to
            // the first comma takes "A" from "[A, B, ...]".
            tab(chats, tab[0], tab[1].substring(1, tab[1].indexOf(',')));
            // Sorted by hottest, then by likes, then by newest again. That last step shows the
            // newest sort restores the first order after the other two.
            assertEquals(tab[0], tab[2], sorted(chats, R.id.tv_hottest, tab[2]));
            assertEquals(tab[0], tab[3], sorted(chats, R.id.tv_like, tab[3]));
            assertEquals(tab[0], tab[1], sorted(chats, R.id.tv_newest, tab[1]));
        }
    }

    /** The row of a tab's list that shows the video, bound, or null. */
    private static View row(HaveAChat2Activity activity, String title) {
        // Returns the first bound row of any tab list that shows the title and also has a pin
        // label. A row without tv_is_stick is passed over.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.getView() == null ? null : find(tab.getView());
            View row = list == null || list.getAdapter() == null ? null : com.torsarex.app.testing.Rows.row(list, title);
            if (row != null && row.findViewById(R.id.tv_is_stick) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aVideoPinnedIsShownPinnedAndFirstWhenTheFeedIsOpenedAgain() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        // User 5 with a token, so the pin is sent as this user and can come back when the feed
        // reopens.
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        HaveAChat2Activity feed = Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            row = row(feed, "工程师的一天");
        }
        // Before the pin the label reads 置顶; after it, the reopened feed must read 取消置顶.
        TextView pin = row.findViewById(R.id.tv_is_stick);
        assertEquals("置顶", pin.getText().toString());
        pin.performClick();
        // Any stick record ends the wait, so the data must hold none beforehand.
        for (int i = 0; i < 100 && backend.records("stick").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The pin is stored against the video's business id, 802.
        assertEquals("802", String.valueOf(backend.records("stick").get(0).get("businessId")));
        // Finished so the next feed is a fresh activity that loads from the server again.
        feed.finish();

        HaveAChat2Activity again = Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible().get();
        String titles = "";
        // Waits for a tab whose list now starts with the pinned video, ahead of the one that was
        // first before.
        for (int i = 0; i < 100 && !titles.contains("|工程师的一天;设备科主任谈维保外包;"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            titles = titles(again);
        }
        // the class's tab lists the pinned video first, offering to unpin it
        assertTrue(titles, titles.contains("|工程师的一天;设备科主任谈维保外包;"));
        assertEquals("取消置顶", ((TextView) row(again, "工程师的一天").findViewById(R.id.tv_is_stick)).getText().toString());
        again.finish();
    }

    @Test
    public void aVideoOfTheFeedOpensItsDetailPage() throws Exception {
        backend.load(DATA);
        // Sets ARouter's static context by reflection, so the navigation started from a feed row
        // has a context to start the activity with.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<HaveAChat2Activity> feedScreen =
                Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible();
        HaveAChat2Activity feed = feedScreen.get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment tab : feed.getSupportFragmentManager().getFragments()) {
                RecyclerView list = tab.getView() == null ? null : find(tab.getView());
                // The first row found is kept across tabs and rounds; later tabs don't replace it.
                row = row != null || list == null ? row : com.torsarex.app.testing.Rows.row(list, "工程师的一天");
            }
        }
        // The tap goes to the row's bottom bar, whose click opens the detail page.
        row.findViewById(R.id.lyl_bottombar).performClick();
        // The intent the feed started, carrying the id the list hands on; the detail page is built
        // from it.
        android.content.Intent opened = com.torsarex.app.testing.Routes.next(feed);
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> detail =
                Robolectric.buildActivity(HaveAChatDetailTwoActivity.class, opened).setup().visible();
        String shown = "";
        // idleFor moves Robolectric's clock ahead, so delayed work runs without waiting real time.
        // The short real sleep gives the HTTP answer time to land, and the upload date shows once
        // the video has loaded.
        for (int i = 0; i < 100 && !shown.contains("上传日期:2026-12-02"); i++) {
            // the page asks for its video 800 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            shown = com.torsarex.app.testing.Rows.texts(detail.get().getWindow().getDecorView()).toString();
        }
        assertTrue(shown, shown.contains("工程师的一天") && shown.contains("上传日期:2026-12-02"));
        detail.pause().stop().destroy();
        feedScreen.pause().stop().destroy();
    }

    /** A dialogue video that has started (isPlay 1), opened as the dialogue list opens it, plays when its play button is tapped. */
    @Test
    public void aDialogueVideoThatHasStartedPlaysWhenTapped() throws Exception {
        backend.load(DATA);
        // The extras the page needs: the video's id, its watch count and the flag that marks a
        // dialogue video.
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HaveAChatDetailActivity.class)
                .putExtra("id", "951").putExtra("watchamount", 13).putExtra("isDuiHuaVideo", true);
        org.robolectric.android.controller.ActivityController<HaveAChatDetailActivity> page =
                Robolectric.buildActivity(HaveAChatDetailActivity.class, open).setup().visible();
        TextView date = page.get().findViewById(R.id.txt_time);
        // contentEquals compares the CharSequence as text, whatever span type the TextView holds.
        for (int i = 0; i < 100 && !"上传日期:2026-12-03".contentEquals(date.getText()); i++) {
            // the page asks for its video 800 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("上传日期:2026-12-03", date.getText().toString());
        java.lang.reflect.Field field = HaveAChatDetailActivity.class.getDeclaredField("player");   // the page's player and its play button
        field.setAccessible(true);
        // Read through reflection so the test can tap the player's play button and then ask
        // isPlaying.
        fm.jiecao.jcvideoplayer_lib.widget.PlayerView player = (fm.jiecao.jcvideoplayer_lib.widget.PlayerView) field.get(page.get());
        player.iv_player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With isPlay 1 in the data, a tap must leave the player playing.
        assertTrue(player.isPlaying());
        page.pause().stop().destroy();
    }

    /** The chat video page of 802, opened, once its favourite button shows the video's state. */
    private static org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> chatPage(String collect) throws Exception {
        // Opens video 802's page and waits until its favourite label reads the given text, so
        // callers start from a loaded page. After 100 rounds it returns anyway.
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HaveAChatDetailTwoActivity.class)
                .putExtra("id", "802");
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> page =
                Robolectric.buildActivity(HaveAChatDetailTwoActivity.class, open).setup().visible();
        // Looked up inside the bottom bar view, bmov_view.
        TextView shown = page.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_collect);
        for (int i = 0; i < 100 && !collect.equals(shown.getText().toString()); i++) {
            // the page asks for its video 800 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return page;
    }

    @Test
    public void aChatVideoFavouritedOnItsPageIsShownFavouritedWhenOpenedAgain() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> page = chatPage("收藏(1)");   // another's
        View collect = page.get().findViewById(R.id.bmov_view).findViewById(R.id.rl_collect);
        TextView label = page.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_collect);
        // Grey while not favourited; after the favourite, the reopened page must show #6D9EE1.
        assertEquals(android.graphics.Color.parseColor("#999999"), label.getCurrentTextColor());
        // The tap is sent as raw touch events, a down then an up 10 ms later at the same spot, so
        // the view's own touch handling runs.
        collect.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        collect.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The data holds four favourites. The loop ends once a fifth is recorded, and index 4 is
        // that new one.
        for (int i = 0; i < 100 && backend.records("favorite").size() == 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("802", String.valueOf(backend.records("favorite").get(4).get("businessId")));
        // The new favourite is recorded with type 9.
        assertEquals("9", String.valueOf(backend.records("favorite").get(4).get("type")));
        page.pause().stop().destroy();

        // Reopened, the count must have gone from 1 to 2 and the label turned blue, both taken
        // from the server's answer.
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> again = chatPage("收藏(2)");
        TextView shown = again.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_collect);
        assertEquals("收藏(2)", shown.getText().toString());
        assertEquals(android.graphics.Color.parseColor("#6D9EE1"), shown.getCurrentTextColor());
        again.pause().stop().destroy();

        // and it is among my favourite chat videos when my collection opens
        org.robolectric.android.controller.ActivityController<com.torsarex.app.userlib.ui.activity.CollectionActivity> collection =
                Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.CollectionActivity.class).setup().visible();
        // The video must now be listed in my collection's chat video tab, still unpinned.
        myVideo(collection.get(), "工程师的一天", "置顶");
        collection.pause().stop().destroy();
    }

    /** Favourited on a second page while the first still shows it not favourited, its tap there (controlflag 0, an add) keeps my one favourite. */
    @Test
    public void aChatVideoFavouritedAgainFromAPageOpenedBeforeStaysOneFavourite() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> first = chatPage("收藏(1)");
        // Both pages are open before either tap and both show one favourite, so the first page
        // still treats the video as not favourited.
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> second = chatPage("收藏(1)");
        // The second page is tapped first and then the first, so the first page's tap is a second
        // add for a video already favourited.
        for (org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> page : java.util.Arrays.asList(second, first)) {
            // The request count before the tap, so the wait only looks at requests sent after it.
            int sent = backend.requests().size();
            View collect = page.get().findViewById(R.id.bmov_view).findViewById(R.id.rl_collect);
            collect.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            collect.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            // Waits until this tap's addOrDeleteFavorite_v27 request is in the log.
            for (int i = 0; i < 100 && backend.requests().stream().skip(sent).noneMatch(r -> "addOrDeleteFavorite_v27".equals(r.get("method"))); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        first.pause().stop().destroy();
        second.pause().stop().destroy();

        // After both adds the count must read 2, and the favourite table must hold five records:
        // the data's four plus one, not two.
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> again = chatPage("收藏(2)");
        assertEquals("收藏(2)", ((TextView) again.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_collect)).getText().toString());
        assertEquals(5, backend.records("favorite").size());
        again.pause().stop().destroy();
    }

    /** A comment sent on a chat video's page is listed under it as typed; deleted, it leaves. */
    @Test
    public void aCommentOnAChatVideoIsListedAsTypedAndDeletedLeaves() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HaveAChatDetailTwoActivity.class)
                .putExtra("id", "802");
        org.robolectric.android.controller.ActivityController<HaveAChatDetailTwoActivity> page =
                Robolectric.buildActivity(HaveAChatDetailTwoActivity.class, open).setup().visible();
        // The discussion fragment only appears after the video loads, so its presence is what the
        // loop waits for.
        Fragment talk = null;
        for (int i = 0; i < 100 && talk == null; i++) {
            // the page asks for its video 800 ms after it opens, then adds its discussion
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            talk = page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        // the page's own views (its empty and error states hold views of the same ids)
        android.util.SparseArray<View> own = new android.util.SparseArray<>();
        // Only direct children are taken, keyed by id. A later child with the same id would
        // replace an earlier one in the array.
        for (int i = 0; i < ((android.view.ViewGroup) talk.getView()).getChildCount(); i++) {
            own.put(((android.view.ViewGroup) talk.getView()).getChildAt(i).getId(), ((android.view.ViewGroup) talk.getView()).getChildAt(i));
        }
        // The list sits inside the pull-refresh frame, so it is found from that frame rather than
        // from the whole fragment.
        final RecyclerView list = (RecyclerView) own.get(R.id.pcfl_view).findViewById(R.id.rv_view);   // the list in its pull-refresh frame
        ((TextView) own.get(R.id.txt_course_detail_comment)).setText("说得好+1 省了100%");
        // The text sent mixes '+', '%' and a space, and the listed row must show it unchanged.
        own.get(R.id.txt_send).performClick();
        java.util.List<String> shown = java.util.Collections.emptyList();
        for (int i = 0; i < 100 && !shown.contains("说得好+1 省了100%"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = com.torsarex.app.testing.Rows.texts(list);
        }
        assertTrue(shown.toString(), shown.contains("说得好+1 省了100%"));

        // Delete is tapped on the row that shows the comment; the loop then waits for that text to
        // leave the list.
        com.torsarex.app.testing.Rows.row(list, "说得好+1 省了100%").findViewById(R.id.txt_operation_delete).performClick();
        for (int i = 0; i < 100 && shown.contains("说得好+1 省了100%"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = com.torsarex.app.testing.Rows.texts(list);
        }
        assertTrue(shown.toString(), !shown.contains("说得好+1 省了100%"));
        page.pause().stop().destroy();
    }

    /** The texts of a fragment's views and of the rows of its lists, as bound. */
    private static String shown(Fragment fragment) {
        // A fragment without a view gives "". Otherwise the result is the fragment's own texts,
        // then the texts of its first list's rows as bound, printed as one list.
        if (fragment.getView() == null) {
            return "";
        }
        java.util.List<String> out = com.torsarex.app.testing.Rows.texts(fragment.getView());
        RecyclerView list = find(fragment.getView());
        if (list != null) {
            out.addAll(com.torsarex.app.testing.Rows.texts(list));
        }
        return out.toString();
    }

    @Test
    public void myFavouriteChatVideosAreListedInMyCollection() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        me.setToken("tk-class");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        org.robolectric.android.controller.ActivityController<com.torsarex.app.userlib.ui.activity.CollectionActivity> collection =
                Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.CollectionActivity.class).setup().visible();
        String chats = "", series = "", videos = "", dialogues = "";
        // All four parts are read afresh each round, since the tabs and their child pages load
        // separately. The wait ends only once each holds its expected text.
        for (int i = 0; i < 100 && !(chats.contains("视频(1)") && series.contains("设备科的故事")
                && videos.contains("设备科主任谈维保外包") && dialogues.contains("高端对话：医工融合")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment tab : collection.get().getSupportFragmentManager().getFragments()) {
                if (tab instanceof com.torsarex.app.classroomlib.ui.fragment.HaveAChatShouCangFragment) {
                    chats = shown(tab);
                    // The chat favourites tab holds child fragments: the first lists series, the
                    // second videos.
                    series = shown(tab.getChildFragmentManager().getFragments().get(0));
                    videos = shown(tab.getChildFragmentManager().getFragments().get(1));
                } else if (tab instanceof com.torsarex.app.classroomlib.ui.fragment.HaveADuiHuaShouCangFragment) {
                    dialogues = shown(tab);
                }
            }
        }
        assertTrue(chats, chats.contains("合集(1)") && chats.contains("视频(1)"));
        assertTrue(series, series.contains("设备科的故事"));
        assertTrue(videos, videos.contains("设备科主任谈维保外包") && !videos.contains("工程师的一天"));   // not another user's
        assertTrue(dialogues, dialogues.contains("高端对话：医工融合"));
        collection.pause().stop().destroy();
    }

    /** A video of my favourites liked (type 13) and pinned (91101) on its tab is liked, counted and pinned there when opened again. */
    @Test
    public void aFavouriteVideoLikedAndPinnedInMyCollectionIsShownSoWhenOpenedAgain() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        org.robolectric.android.controller.ActivityController<com.torsarex.app.userlib.ui.activity.CollectionActivity> collection =
                Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.CollectionActivity.class).setup().visible();
        // Waits for the video's row in my collection, still unpinned.
        View row = myVideo(collection.get(), "设备科主任谈维保外包", "置顶");
        row.findViewById(R.id.haveachat_dianzan).performClick();
        for (int i = 0; i < 100 && backend.records("like").size() == 5; i++) {   // the data holds five likes of others
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The pin is tapped only after the like's wait, so the like's request has gone out first.
        row.findViewById(R.id.tv_is_stick).performClick();
        for (int i = 0; i < 100 && backend.records("stick").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Index 5 is the like just added after the data's five.
        assertEquals("13", String.valueOf(backend.records("like").get(5).get("type")));
        assertEquals("91101", String.valueOf(backend.records("stick").get(0).get("type")));
        collection.pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<com.torsarex.app.userlib.ui.activity.CollectionActivity> again =
                Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.CollectionActivity.class).setup().visible();
        // Found only with the label 取消置顶, which is itself the check that the pin came back.
        View shown = myVideo(again.get(), "设备科主任谈维保外包", "取消置顶");
        assertEquals("1", ((TextView) shown.findViewById(R.id.haveachat_zan)).getText().toString());
        // The filled like image is checked by the resource it was created from.
        assertEquals(R.drawable.haveachat_zanimg, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.imgzan)).getDrawable()).getCreatedFromResId());
        again.pause().stop().destroy();
    }

    /** The row of my collection's chat video tab that shows the video with that pin label, bound (waits for it). */
    private static View myVideo(com.torsarex.app.userlib.ui.activity.CollectionActivity collection, String title, String pin) throws Exception {
        // Waits for the collection's chat favourites tab to have its video child page, and for a
        // row with both the title and the pin label. When several rows match in a round, the last
        // one is kept. Fails, naming the title and label, if none appears in 100 rounds.
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment tab : collection.getSupportFragmentManager().getFragments()) {
                Fragment videos = tab instanceof com.torsarex.app.classroomlib.ui.fragment.HaveAChatShouCangFragment
                        && tab.getChildFragmentManager().getFragments().size() > 1 ? tab.getChildFragmentManager().getFragments().get(1) : null;
                RecyclerView list = videos == null || videos.getView() == null ? null : find(videos.getView());
                View found = list == null || list.getAdapter() == null ? null : com.torsarex.app.testing.Rows.row(list, title);
                // A row with the title but another pin label doesn't count, so callers can wait
                // for a pin change to show.
                row = found != null && pin.contentEquals(((TextView) found.findViewById(R.id.tv_is_stick)).getText()) ? found : row;
            }
        }
        assertTrue(title + " " + pin, row != null);
        return row;
    }

    @Test
    public void aSeriesShowsItsVideos() throws Exception {
        backend.load(DATA);
        // Hands the series page class, its id extra and the texts expected to
        // MicroClassListsTest.shown: the name, the expert and both videos.
        MicroClassListsTest.shown(CollectionDetailsActivity.class, new String[]{"id", "901"},
                "设备科的故事", "赵主任", "设备科主任谈维保外包", "工程师的一天");
    }

    /** A series liked on its page (type 19) is liked and counted when the page opens again, and so in the series tab. */
    @Test
    public void aSeriesLikedOnItsPageIsCountedThereAndInTheSeriesTab() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CollectionDetailsActivity.class)
                .putExtra("id", "901");
        org.robolectric.android.controller.ActivityController<CollectionDetailsActivity> page =
                Robolectric.buildActivity(CollectionDetailsActivity.class, open).setup().visible();
        View praise = page.get().findViewById(R.id.bmov_view).findViewById(R.id.rl_praise);
        TextView label = page.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_praise);
        // Waits until the label reads 点赞 with no count before tapping.
        for (int i = 0; i < 100 && !"点赞".equals(label.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        praise.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        praise.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        for (int i = 0; i < 100 && backend.records("like").size() == 5; i++) {   // the data holds five likes of others
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The series like is recorded with type 19, at index 5 after the data's five.
        assertEquals("19", String.valueOf(backend.records("like").get(5).get("type")));
        page.pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<CollectionDetailsActivity> again =
                Robolectric.buildActivity(CollectionDetailsActivity.class, open).setup().visible();
        TextView shown = again.get().findViewById(R.id.bmov_view).findViewById(R.id.txt_praise);
        // Reopened, the label must show a count of 1 and be blue.
        for (int i = 0; i < 100 && !"点赞(1)".equals(shown.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("点赞(1)", shown.getText().toString());
        assertEquals(android.graphics.Color.parseColor("#6D9EE1"), shown.getCurrentTextColor());
        again.pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<HaveAChat2Activity> tabs =
                Robolectric.buildActivity(HaveAChat2Activity.class).setup().visible();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment tab : tabs.get().getSupportFragmentManager().getFragments()) {
                // Only HaveAChatTwoFragment tabs are searched, so the series row is taken from the
                // series tab.
                RecyclerView list = !(tab instanceof com.torsarex.app.classroomlib.ui.fragment.HaveAChatTwoFragment) || tab.getView() == null ? null : find(tab.getView());
                row = row != null || list == null ? row : com.torsarex.app.testing.Rows.row(list, "设备科的故事(共2个视频)");
            }
        }
        // The series row shows a like count of 1 and the filled like image.
        assertEquals("1", ((TextView) row.findViewById(R.id.haveachat_zan)).getText().toString());
        assertEquals(R.drawable.haveachat_zanimg, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imgzan)).getDrawable()).getCreatedFromResId());
        tabs.pause().stop().destroy();
    }

    @Test
    public void theOlderCoursePageShowsItsCourse() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        // Course 351's page must show its title through the shared helper.
        MicroClassListsTest.shown(CourseDetailActivity.class, new String[]{"id", "351"}, "麻醉机泄漏测试");
    }

    /** A course's buy bar shows, and a touch on it opens the payment for the course. */
    @Test
    public void theCoursesBuyBarShowsAndATouchOpensThePayment() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("5");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        com.torsarex.app.userlib.UserPreferences.saveToken("tk-class");
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("id", "352")).setup().get();
        View buy = page.findViewById(R.id.rl_purchase_model);
        TextView title = page.findViewById(R.id.txt_short_title);
        // The title shows once the course has loaded, and only then is the bar tapped.
        for (int i = 0; i < 100 && !"呼吸机维修进阶".contentEquals(title.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Touch.tap(page, buy);
        Intent next = Routes.next(page);
        // The next activity started must be the unified order payment screen.
        assertEquals(UnifiedOrderPaymentActivity.class.getName(), next.getComponent().getClassName());
    }
}
