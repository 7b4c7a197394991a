/*
 * Tests the home channel editor, label management, a label's result page and interest-tag
 * onboarding under Robolectric, each test signed in as u31 against a shared BackendServer reloaded
 * from the labels data. Screens fill asynchronously, so tests poll with waitFor and then assert.
 * Lists are read by binding each adapter position into a fresh holder, which does not depend on
 * layout; where real holders are needed for clicks or drags, the RecyclerView is first measured
 * and laid out at 1080x1920. Server effects are checked through lastRequest and backend.records.
 * homeChannels builds the home fragment in a new host to see what a later launch shows.
 */
package com.torsarex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.ui.activity.LabelAdministrationActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.ui.activity.MainNewChannelActivity;
import com.torsarex.app.ui.activity.SubscriptionDetailsActivity;
import com.torsarex.app.ui.activity.TagsOfInterestActivity;
import com.torsarex.app.ui.adapter.ChannelAdapter;
import com.torsarex.app.ui.adapter.ItemDragCallback;
import com.torsarex.app.ui.adapter.LabelAdapter;
import com.torsarex.app.ui.fragment.MainTabHomeFragment;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Shell screens: editing the home channels, managing the subscribed labels, a label's content
 * tabs and the interest-tag onboarding, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsAndLabelsTest {

    /**
     * Fixture the shared server is created from, and reloaded from before each test.
     */
    private static final File DATA = new File("src/test/resources/shell-labels-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // Tests that need an account with no channels or labels of its own switch this token to
        // token-new.
        UserPreferences.saveToken("token-labels");
        UserInfoModel me = new UserInfoModel();
        me.setId("u31");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        // Clears the user so a test that signed in another account does not carry it into the next
        // test.
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 100 times, about 5 seconds: it idles the main looper, checks the condition, then
     * sleeps 50 ms. It returns quietly on timeout, so callers assert afterwards to get a readable
     * failure.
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

    /** The params of the last request named so, or null. */
    private static Map<String, Object> lastRequest(String method) {
        // Every request is scanned and each match overwrites found, so the last matching request
        // wins; a request matches by its method field or by a path ending in the given text, as
        // "/saveUserInterestedClassify/v500" does.
        Map<String, Object> found = null;
        for (Map<String, Object> r : backend.requests()) {
            if (method.equals(String.valueOf(r.get("method")))
                    || String.valueOf(r.get("path")).endsWith(method)) {
                found = r;
            }
        }
        return found == null ? null : (Map<String, Object>) found.get("params");
    }

    /** The texts a list's adapter binds into the view of the given id, item by item. */
    private static List<String> bound(RecyclerView list, int textId) {
        // Each position gets a new holder of its view type and is bound on its own, so the result
        // covers items that are not on screen; rows without the given text view are skipped, so
        // the list can be shorter than the item count.
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            TextView tv = holder.itemView.findViewById(textId);
            if (tv != null) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    private static void texts(View v, List<String> out) {
        // Collects texts depth-first in child order, so tab titles come out left to right; a
        // TextView's children, if any, are not visited.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editedChannelsAreKeptAndShownAgain() throws Exception {
        MainNewChannelActivity activity = Robolectric.buildActivity(MainNewChannelActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.rv_news_channel_mine);
        RecyclerView more = activity.findViewById(R.id.rv_news_channel_more);
        // The fixture gives this account four channels of its own and one to add.
        waitFor(() -> mine.getAdapter().getItemCount() == 4 && more.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("招标", "我的文章", "微课堂", "我的设备"), bound(mine, R.id.txt_channel_name));
        assertEquals(Arrays.asList("行业数据"), bound(more, R.id.txt_channel_name));

        // tap "+" on 行业数据: it joins my channels first, once its flight is over (the fast-tap guard's static
        // time is put back, as each test's clock starts over)
        java.lang.reflect.Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // RecyclerView creates no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        more.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 1080, 1920);
        more.findViewHolderForAdapterPosition(0).itemView.findViewById(com.galtatec.oa.R.id.add).performClick();
        // Advances the clock one second so the delayed move of 行业数据 into my channels runs before
        // the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> mine.getAdapter().getItemCount() == 5);
        assertEquals(5, mine.getAdapter().getItemCount());
        // Saving sends the channel ids comma-joined in the new order, with the added channel
        // first, and finishes the editor.
        activity.findViewById(com.galtatec.oa.R.id.title_right_text).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("415,406,407,408,413", String.valueOf(lastRequest("addUserBasedataList_v40").get("basedataStr")));

        // the home shows them again, in that order, with "更多" last
        List<String> kept = Arrays.asList("行业数据", "招标", "我的文章", "微课堂", "我的设备", "更多");
        // The new fragment asks the server again, so this checks that the saved order persists,
        // with 更多 appended after the saved channels.
        assertEquals(kept, homeChannels(kept));

        // and the editor opened again has them as mine, none left to add
        MainNewChannelActivity again = Robolectric.buildActivity(MainNewChannelActivity.class).setup().get();
        RecyclerView mineAgain = again.findViewById(R.id.rv_news_channel_mine);
        waitFor(() -> mineAgain.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("行业数据", "招标", "我的文章", "微课堂", "我的设备"), bound(mineAgain, R.id.txt_channel_name));
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_news_channel_more)).getAdapter().getItemCount());
    }

    /** The home's channel grid, once it holds the ones expected (a grid laid out before the answer holds others). */
    private static List<String> homeChannels(List<String> expected) throws Exception {
        CustomPreferences.setFirstTag(false);
        // A plain FragmentActivity hosts the fragment, and commitNow adds it at once so getView is
        // available while polling.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabHomeFragment home = MainTabHomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        List<String> grid = new ArrayList<>();
        // The grid is cleared on each pass and re-read from the adapter, so an earlier layout's
        // items do not pile up; on timeout the last read is returned so the caller's assertion
        // shows it.
        waitFor(() -> {
            RecyclerView g = home.getView().findViewById(R.id.channel_recycle_list);
            grid.clear();
            if (g != null && g.getAdapter() != null) {
                grid.addAll(bound(g, R.id.txt_channel_name));
            }
            return grid.equals(expected);
        });
        return grid;
    }

    @Test
    public void anAccountWithNoChannelsOfItsOwnHasTheServersUntilItSavesItsOwn() throws Exception {
        UserPreferences.saveToken("token-new");
        UserInfoModel me = new UserInfoModel();
        me.setId("u32");
        // As u32 with token-new, the account has no channels of its own, so the home shows the
        // server's full list.
        UserPreferences.setUserInfo(me);
        List<String> all = Arrays.asList("招标", "我的文章", "微课堂", "我的设备", "行业数据", "更多");
        assertEquals(all, homeChannels(all));

        // its editor has them as its own, none left to add; it drops 招标 and drags 行业数据 first
        MainNewChannelActivity editor = Robolectric.buildActivity(MainNewChannelActivity.class).setup().get();
        RecyclerView mine = editor.findViewById(R.id.rv_news_channel_mine);
        RecyclerView more = editor.findViewById(R.id.rv_news_channel_more);
        waitFor(() -> mine.getAdapter().getItemCount() == 5);
        assertEquals(all.subList(0, 5), bound(mine, R.id.txt_channel_name));
        assertEquals(0, more.getAdapter().getItemCount());
        mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mine.layout(0, 0, 1080, 1920);
        // Position 0 is 招标; its delete moves it to the more list once the one-second delayed move
        // has run.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> more.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("招标"), bound(more, R.id.txt_channel_name));
        // Laid out again after the removal so that positions 0 to 3 have holders in the new order.
        mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mine.layout(0, 0, 1080, 1920);
        // After 招标 leaves, the order is 我的文章, 微课堂, 我的设备, 行业数据; moving position 3 to 0 puts 行业数据
        // first, which gives the sent ids 415,407,408,413.
        new ItemDragHelperCallback((ChannelAdapter) mine.getAdapter()).onMove(mine,
                mine.findViewHolderForAdapterPosition(3), mine.findViewHolderForAdapterPosition(0));
        editor.findViewById(com.galtatec.oa.R.id.title_right_text).performClick();
        waitFor(editor::isFinishing);
        assertEquals("415,407,408,413", String.valueOf(lastRequest("addUserBasedataList_v40").get("basedataStr")));
        List<String> own = Arrays.asList("行业数据", "我的文章", "微课堂", "我的设备", "更多");
        assertEquals(own, homeChannels(own));

        // signed out, the home has the server's channels again
        UserPreferences.removeUserInfo();
        // With no user, the home falls back to the server's channels, including 招标 again.
        assertEquals(all, homeChannels(all));
    }

    @Test
    public void subscribedLabelsDraggedKeepTheirNewOrder() throws Exception {
        LabelAdministrationActivity activity = Robolectric.buildActivity(LabelAdministrationActivity.class).setup().get();
        RecyclerView subscribed = activity.findViewById(R.id.subscription_tags_list);
        waitFor(() -> subscribed.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("CT球管", "超声探头"), bound(subscribed, R.id.label_tv));

        // in edit mode, a drag of the first label onto the second (what the drag callback's onMove does)
        activity.findViewById(com.galtatec.oa.R.id.edit_tv).performClick();
        // Laid out so that positions 0 and 1 have holders for the drag.
        subscribed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        subscribed.layout(0, 0, 1080, 1920);
        // Moving position 0 onto 1 swaps CT球管 and 超声探头, so the save sends subLabelIds 22,21.
        new ItemDragCallback((LabelAdapter) subscribed.getAdapter()).onMove(subscribed,
                subscribed.findViewHolderForAdapterPosition(0), subscribed.findViewHolderForAdapterPosition(1));
        activity.findViewById(com.galtatec.oa.R.id.save_tv).performClick();
        waitFor(activity::isFinishing);
        assertEquals("22,21", String.valueOf(lastRequest("sortSubLabelBasedata").get("subLabelIds")));
        // The activity sets result code 200 on save, before it finishes.
        assertEquals(200, shadowOf(activity).getResultCode());

        // A new screen reloads the labels from the server, so the polled order proves the sort was
        // stored.
        LabelAdministrationActivity again = Robolectric.buildActivity(LabelAdministrationActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.subscription_tags_list);
        List<String> labels = new ArrayList<>();
        waitFor(() -> {
            labels.clear();
            labels.addAll(bound(shown, R.id.label_tv));
            return labels.equals(Arrays.asList("超声探头", "CT球管"));
        });
        assertEquals(Arrays.asList("超声探头", "CT球管"), labels);
    }

    @Test
    public void saveTappedWhileTheSubscribedListIsEmptyCanBeTappedAgain() throws Exception {
        // an account that has subscribed no label
        UserPreferences.saveToken("token-new");
        // The user stays u31 but with token-new, which the fixture answers with no subscribed
        // labels.
        LabelAdministrationActivity activity = Robolectric.buildActivity(LabelAdministrationActivity.class).setup().get();
        LabelAdapter subscribed = (LabelAdapter) ((RecyclerView) activity.findViewById(R.id.subscription_tags_list)).getAdapter();
        // A non-null data list means loading has finished, even when it holds zero labels.
        waitFor(() -> subscribed.getData() != null);
        assertEquals(0, subscribed.getData().size());
        View save = activity.findViewById(com.galtatec.oa.R.id.save_tv);
        save.performClick();
        // Save on an empty list must leave the button clickable so that it can be tapped again.
        assertTrue(save.isClickable());
    }

    /** The shown name of each row of a label's result list (a course's title, a case's name, an article's topic). */
    private static List<String> resultNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter gives an empty list rather than an exception.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each kind of row uses its own title view; the first of the three ids found in the
            // row is taken, and a row with none adds nothing.
            for (int id : new int[]{R.id.classroom_name, R.id.title_tv, R.id.information_name}) {
                TextView tv = holder.itemView.findViewById(id);
                if (tv != null) {
                    out.add(tv.getText().toString());
                    break;
                }
            }
        }
        return out;
    }

    /** The result list of the label page's tab shown, once it holds these names. */
    private static List<String> shownResults(SubscriptionDetailsActivity activity, List<String> expected) throws Exception {
        List<String> names = new ArrayList<>();
        waitFor(() -> {
            names.clear();
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Only fragments with the user-visible hint set and a created view count as the
                // shown tab; names from all such fragments are joined.
                if (tab.getUserVisibleHint() && tab.getView() != null) {
                    names.addAll(resultNames(tab.getView().findViewById(com.galtatec.oa.R.id.recycle)));
                }
            }
            return names.equals(expected);
        });
        return names;
    }

    private static void pick(SubscriptionDetailsActivity activity, int screeningId) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null) {
                // Clicks the sort choice in the shown tab's sort bar, which reloads its list in
                // the new order.
                tab.getView().findViewById(screeningId).performClick();
            }
        }
    }

    /**
     * A label's page: its tabs count and list its results by kind (moduleType), each row bound as its kind; the sort bar's
     * choices (sortName createdOn, comment, amount) order them newest first, most commented, most liked.
     */
    @Test
    public void labelPageCountsListsAndOrdersItsResultsByKind() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionDetailsActivity.class);
        // labelID 21 is what the page sends as labelId to getSearchResultListByLabel, as checked
        // below.
        intent.putExtra("labelID", "21");
        intent.putExtra("labelName", "CT球管");
        SubscriptionDetailsActivity activity = Robolectric.buildActivity(SubscriptionDetailsActivity.class, intent).setup().get();
        View tabs = activity.findViewById(com.galtatec.oa.R.id.indicator);
        List<String> shown = new ArrayList<>();
        // Tab titles appear once the counts arrive, so the poll waits for at least four texts in
        // the indicator.
        waitFor(() -> {
            shown.clear();
            texts(tabs, shown);
            return shown.size() >= 4;
        });
        // The count on 全部 is the sum of the kinds: 1 + 2 + 1 = 4.
        assertEquals(Arrays.asList("全部(4)", "微课堂(1)", "维修宝(2)", "行业资讯(1)"), shown);   // the label's results by kind

        List<String> newest = Arrays.asList("球管价格走势", "CT球管打火维修", "球管油路检查", "CT球管更换课");
        assertEquals(newest, shownResults(activity, newest));                // the default: createdOn
        pick(activity, R.id.new_screening_tv);                              // sortName comment
        List<String> mostCommented = Arrays.asList("球管油路检查", "CT球管更换课", "球管价格走势", "CT球管打火维修");
        assertEquals(mostCommented, shownResults(activity, mostCommented));
        pick(activity, R.id.thumbs_up_screening_tv);                        // sortName amount
        List<String> mostLiked = Arrays.asList("CT球管打火维修", "球管价格走势", "球管油路检查", "CT球管更换课");
        assertEquals(mostLiked, shownResults(activity, mostLiked));
        pick(activity, R.id.hot_screening_tv);                              // sortName createdOn again
        assertEquals(newest, shownResults(activity, newest));
        assertEquals("21", String.valueOf(lastRequest("getSearchResultListByLabel").get("labelId")));

        // the 维修宝 tab lists its cases only
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
        strip.getChildAt(2).performClick();
        List<String> cases = Arrays.asList("CT球管打火维修", "球管油路检查");
        assertEquals(cases, shownResults(activity, cases));
    }

    /** A result's share on a label's page is recorded on the server: its kind, the result and where it went. */
    @Test
    public void aResultSharedFromALabelsPageIsRecorded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionDetailsActivity.class);
        intent.putExtra("labelID", "21");
        intent.putExtra("labelName", "CT球管");
        SubscriptionDetailsActivity activity = Robolectric.buildActivity(SubscriptionDetailsActivity.class, intent).setup().get();
        List<String> newest = Arrays.asList("球管价格走势", "CT球管打火维修", "球管油路检查", "CT球管更换课");
        assertEquals(newest, shownResults(activity, newest));
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null) {
                RecyclerView results = tab.getView().findViewById(com.galtatec.oa.R.id.recycle);
                // Rows.row finds the row showing that title, and its share area is clicked in the
                // shown tab.
                com.torsarex.app.testing.Rows.row(results, "CT球管更换课").findViewById(com.galtatec.oa.R.id.share_llayout).performClick();
            }
        }
        waitFor(() -> backend.records("share_record").size() == 1);
        Map<String, Object> share = backend.records("share_record").get(0);
        // The three stored fields are joined with spaces so that one assertion checks them all.
        assertEquals("4 r1 0", share.get("type") + " " + share.get("objectId") + " " + share.get("shareTo"));
    }

    @Test
    public void pickedInterestsAreSavedForTheChosenIdentity() throws Exception {
        // the screen closes at once on a device without an id (kept once the privacy terms are accepted)
        BasePreferences.setDeviceIdStr("device-31");
        TagsOfInterestActivity activity = Robolectric.buildActivity(TagsOfInterestActivity.class).setup().get();
        // Choosing tv_technology sets the identity and next moves on to the tag list for it.
        activity.findViewById(R.id.tv_technology).performClick();
        activity.findViewById(R.id.rl_tags_of_next_set_list).performClick();
        RecyclerView right = activity.findViewById(R.id.rlv_child_home_data_right);
        waitFor(() -> right.getAdapter().getItemCount() >= 2);
        // The tag list loads from the server; 核磁 comes preset as picked.
        assertEquals(Arrays.asList("CT", "核磁"), bound(right, R.id.tv_channels_right_view));
        assertEquals("开启好医工APP之旅",
                ((TextView) activity.findViewById(R.id.tv_tags_of_interest_set_list)).getText().toString());

        // tap "CT": it joins the preset "核磁"
        RecyclerView.ViewHolder holder = right.getAdapter().onCreateViewHolder(right, 0);
        // A fresh holder bound to position 0 (CT) is enough for the click, since its handler acts
        // on the bound item.
        right.getAdapter().onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_channels_right_view).performClick();
        activity.findViewById(R.id.rl_tags_of_interest_set_list).performClick();
        waitFor(activity::isFinishing);
        // Matched by path suffix, as this request is named by its path.
        Map<String, Object> saved = lastRequest("/saveUserInterestedClassify/v500");
        assertNotNull("the interests are sent", saved);
        assertEquals("2", String.valueOf(saved.get("selIdentity")));
        // classifyIds is sent as a JSON array string, with both picked tags in it.
        assertEquals("[\"102\",\"101\"]", String.valueOf(saved.get("classifyIds")));
        assertTrue(activity.isFinishing());

        // opened again, both are shown picked
        TagsOfInterestActivity again = Robolectric.buildActivity(TagsOfInterestActivity.class).setup().get();
        again.findViewById(R.id.tv_technology).performClick();
        again.findViewById(R.id.rl_tags_of_next_set_list).performClick();
        RecyclerView rightAgain = again.findViewById(R.id.rlv_child_home_data_right);
        waitFor(() -> rightAgain.getAdapter().getItemCount() >= 2);
        // Each position is bound to a new holder, and iv_select shown means that tag is picked.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder h = rightAgain.getAdapter().onCreateViewHolder(rightAgain, 0);
            rightAgain.getAdapter().onBindViewHolder(h, i);
            assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.iv_select).getVisibility());
        }
    }

    /** A channel tapped on 更多 opens what it opens on the home grid (微课堂: the micro-class home). */
    @Test
    public void aChannelTappedOnMoreOpensItsPage() throws Exception {
        MainNewChannelActivity activity = Robolectric.buildActivity(MainNewChannelActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.rv_news_channel_mine);
        // Mine holds 招标, 我的文章, 微课堂, 我的设备, so position 2 is 微课堂.
        waitFor(() -> mine.getAdapter().getItemCount() == 4);
        mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mine.layout(0, 0, 1080, 1920);
        // ARouter starts a route given no context from the Application it was set up with: this test's
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        mine.findViewHolderForAdapterPosition(2).itemView.performClick();
        // TechScreens.next checks that the next started screen from the editor is the micro-class
        // home.
        assertNotNull(com.torsarex.app.technicianlib.TechScreens.next(activity, MicroClassHomeActivity.class));
    }

    /** The identity picked on the first run's interests reaches the main screen, which keeps it and sends it to the account. */
    @Test
    public void theIdentityPickedOnTheFirstRunIsKeptAndSent() throws Exception {
        BasePreferences.setDeviceIdStr("device-31");
        // MainActivity is kept alive while tags are picked so that it can take the identity;
        // finally tears it down even if an assertion fails.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            TagsOfInterestActivity tags = Robolectric.buildActivity(TagsOfInterestActivity.class).setup().get();
            tags.findViewById(R.id.tv_technology).performClick();
            tags.findViewById(R.id.rl_tags_of_next_set_list).performClick();
            // Skip is enough to pass the chosen identity on; no tag has to be picked.
            tags.findViewById(R.id.ll_skip).performClick();
            // The first user record's appIdentity becoming "2" shows that the identity reached the
            // server, and getIdentity shows it was kept locally.
            waitFor(() -> "2".equals(String.valueOf(backend.records("user").get(0).get("appIdentity"))));
            assertEquals("2", String.valueOf(backend.records("user").get(0).get("appIdentity")));
            assertEquals("2", UserPreferences.getIdentity());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
