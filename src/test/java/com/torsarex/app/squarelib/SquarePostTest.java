/*
 * Robolectric tests for the post detail, comment, reward, user list, follow, private letter, label
 * and sort screens, each run against the shared backend. Before each test, signIn reloads the post
 * data and signs in as user "7". A screen is opened either through its ARouter route, resolved
 * with LogisticsCenter.completion and copied into an Intent, or through a direct Intent. The tests
 * then poll by idling the main looper and sleeping. Results are checked in three places: the rows,
 * which are often created and bound straight from the adapter; the backend's records for each
 * table; and its requests, grouped by method name, which loads, backendAsked and request search.
 * The sort tests share shownPosts, shownList, sortBar and postsFollowTheOrderPicked.
 */
package com.torsarex.app.squarelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galtatec.oa.OaWorkbench;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.ui.activity.FriendFollowAndFansActivity;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.ui.activity.MineSquareActivity;
import com.torsarex.app.squarelib.ui.activity.TopicDetailActivity;
import com.torsarex.app.squarelib.ui.activity.TopicHotLabelChooseActivity;
import com.torsarex.app.squarelib.ui.activity.TopicLabelActivity;
import com.torsarex.app.squarelib.ui.fragment.TopicFragment;
import com.torsarex.app.squarelib.ui.widgets.SquareCusLabels;
import com.torsarex.app.squarelib.ui.activity.UserList;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Square/IM post jobs. Follow and fans lists: the page opened on "follows" lists the
 * people the user follows, from the server. Read and discuss a post: the post and its
 * comments load, and a comment typed under it is listed under the post as typed and the box empties;
 * its delete drops it.
 * Users listed under a post: the users whose name matches are listed from the server, and
 * the next page is asked for while the server has more.
 * Private letters: a letter goes to the server for the other user, the box empties and the
 * conversation reloads, the letter shown as typed, each letter with its time.
 * Publish a post: the label picker lists the server's labels and a tapped one is chosen.
 * A post's labels show in its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePostTest {

    /**
     * Shared across the class and set once in startBackend.
     */
    private static BackendServer backend;
    /**
     * Reloaded before each test, so counts such as follow records start from the same base every
     * time.
     */
    private static final File DATA = new File("src/test/resources/square-post-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The data already holds one follow, one comment and one letter. Tests therefore wait for
        // a second record and read it at index 1.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        if (!ImageLoader.getInstance().isInited()) {   // as after the privacy consent
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void followTabListsWhomTheUserFollows() throws Exception {
        // "id" is the user whose lists are shown, and state true is the flag this test opens with.
        Postcard route = ARouter.getInstance().build("/ImLib/FriendFollowAndFansActivity")
                .withCharSequence("id", "8").withBoolean("state", true);
        LogisticsCenter.completion(route);
        assertEquals(FriendFollowAndFansActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        FriendFollowAndFansActivity activity = Robolectric.buildActivity(FriendFollowAndFansActivity.class, intent).setup().get();
        RecyclerView list = null;
        // The pager can create its pages late, so each pass searches the visible page again until
        // there are two items: the followed user plus the footer.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    list = page.getView().findViewById(com.torsarex.app.imlib.R.id.recycle_view_list);
                }
            }
        }
        // Layout creates the view holder for position 0, which is read just below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getAdapter().getItemCount());   // the one followed and the load-more footer
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("王工", ((TextView) row.itemView.findViewById(com.torsarex.app.imlib.R.id.name_tv)).getText().toString());
    }

    /** A hottest comment rewarded with gold: the reward is kept and the gold taken from mine (120 before). */
    @Test
    public void aHottestCommentIsRewardedFromMyGold() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "d1");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        whenShown(activity);
        android.view.View reward = null;
        // Each pass creates and binds a holder for each position outside the RecyclerView until
        // one contains the reward button. The search repeats while the comments are still
        // arriving.
        for (int i = 0; i < 100 && reward == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (int p = 0; reward == null && list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
                list.getAdapter().onBindViewHolder(row, p);
                reward = row.itemView.findViewById(R.id.txt_hottest_operation_reward);
            }
        }
        reward.performClick();
        // The reward button opens an input dialog, taken here as the latest one shown.
        com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog dialog =
                (com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A reward of 30 gold. Starting from 120, the balance should end at 120 − 30 = 90.
        dialog.getEditText().setText("30");
        dialog.getBtnConfim().performClick();
        for (int i = 0; i < 100 && backend.records("gold_reward").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, backend.records("gold_reward").size());
        // c1 is the comment that was rewarded.
        assertEquals("c1", String.valueOf(backend.records("gold_reward").get(0).get("typeId")));
        // Assumes the first user record is the signed-in user.
        assertEquals("90", String.valueOf(backend.records("user").get(0).get("goldBalance")));
    }

    @Test
    public void commentOnAPostIsListedUnderItAsTypedAndItsDeleteDropsIt() throws Exception {
        Postcard route = ARouter.getInstance().build("/SquareLib/TopicDetailActivity").withCharSequence("id", "d1");
        LogisticsCenter.completion(route);
        assertEquals(TopicDetailActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        whenShown(activity);
        // Waits for both the earlier comment "好" and the post's own text, so the detail has fully
        // loaded before a comment is typed.
        for (int i = 0; i < 100 && !(Rows.texts(list).contains("好") && Rows.texts(list).contains("监护仪修好了")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the post's text as typed", Rows.texts(list).contains("监护仪修好了"));
        TextView box = activity.findViewById(R.id.txt_detail_comment);
        box.setText("这台监护仪换过电源板吗");
        activity.findViewById(R.id.txt_send).performClick();
        // Waits until the new comment's row appears and the input box has emptied.
        for (int i = 0; i < 100 && (Rows.row(list, "这台监护仪换过电源板吗") == null || box.getText().length() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("", box.getText().toString());
        // A frequency of exactly 1 shows the comment is neither missing nor listed twice.
        assertEquals("the post's comments list it as typed, beside the earlier one", 1,
                java.util.Collections.frequency(Rows.texts(list), "这台监护仪换过电源板吗"));
        assertTrue(Rows.texts(list).contains("好"));
        // Index 1, because the earlier comment is record 0.
        assertEquals("d1", String.valueOf(backend.records("dynamic_comment").get(1).get("dynamicId")));
        assertEquals("its author's name", "李工",
                ((TextView) Rows.row(list, "这台监护仪换过电源板吗").findViewById(R.id.txt_newest_person_nick_name)).getText().toString());

        // The delete control sits on the new comment's row.
        Rows.row(list, "这台监护仪换过电源板吗").findViewById(R.id.txt_newest_operation_delete).performClick();
        for (int i = 0; i < 100 && Rows.row(list, "这台监护仪换过电源板吗") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.row(list, "这台监护仪换过电源板吗") == null && Rows.texts(list).contains("好"));
        // One getDynamicInfo request when the screen opens and one after the delete make 2.
        assertEquals("the delete after a comment reloads the post itself too", 2,
                backend.requests().stream().filter(r -> "getDynamicInfo".equals(r.get("method"))).count());
        // Finishing the activity here leaves no screen open after the test.
        activity.finish();
    }

    @Test
    public void userListShowsTheUsersOfTheName() throws Exception {
        Postcard route = ARouter.getInstance().build("/SquareLib/UserList").withString("name", "王");
        LogisticsCenter.completion(route);
        assertEquals(UserList.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        UserList activity = Robolectric.buildActivity(UserList.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        // Waits until the backend has received the search, then gives ten more idle passes (about
        // 0.5 s) for the answer to be bound. A recorded request does not mean the list has shown
        // its result.
        for (int i = 0; i < 100 && !backendAsked("getDynamicUserList"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("王工", ((TextView) row.itemView.findViewById(R.id.name_tv)).getText().toString());
        RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(1);
        // Position 1 is either not laid out or has no name, for example the footer. Either way, 王工
        // is the only user listed.
        assertTrue(next == null || next.itemView.findViewById(R.id.name_tv) == null);
    }

    @Test
    public void aFollowFromTheUserListIsShownWhenItOpensAgain() throws Exception {
        // "工" matches both 王工 and 赵工.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserList.class).putExtra("name", "工");
        UserList activity = Robolectric.buildActivity(UserList.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        for (int i = 0; i < 100 && Rows.row(list, "赵工") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("赵工 is followed already", Rows.texts(Rows.row(list, "赵工")).contains("已关注"));
        assertTrue(Rows.texts(Rows.row(list, "王工")).contains("关注"));
        Rows.row(list, "王工").findViewById(R.id.follow_button).performClick();
        // Waits for a second follow record, because the first one is the follow of 赵工 already in
        // the data.
        for (int i = 0; i < 100 && backend.records("follow").size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // followId "8" is 王工 and userId "7" is the signed-in user.
        assertEquals("8", String.valueOf(backend.records("follow").get(1).get("followId")));
        assertEquals("7", String.valueOf(backend.records("follow").get(1).get("userId")));

        // A new activity from the same intent, so its follow label has to come from the server
        // rather than the first screen's memory.
        UserList again = Robolectric.buildActivity(UserList.class, intent).setup().get();
        RecyclerView shown = again.findViewById(R.id.recycle_view_list);
        for (int i = 0; i < 100 && (Rows.row(shown, "王工") == null || !Rows.texts(Rows.row(shown, "王工")).contains("已关注")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(Rows.row(shown, "王工")).contains("已关注"));
    }

    @Test
    public void aCommentsLikesAreCountedFromTheLikesKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "d1");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        whenShown(activity);
        // three accounts like it, this one among them
        com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView praise = Rows.row(list, "好").findViewById(R.id.pv_hottest) != null
                ? Rows.row(list, "好").findViewById(R.id.pv_hottest) : Rows.row(list, "好").findViewById(R.id.pv_newest);
        assertTrue(praise.isChecked());
        assertEquals(3, praise.getPraiseNumber());
    }

    @Test
    public void userListAsksForTheNextPageWhileTheServerHasMore() throws Exception {
        // Loaded after signIn's data, so this test sees the 21-user set.
        backend.load(new File("src/test/resources/square-users-data"));   // 21 users: two pages of 20
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserList.class).putExtra("name", "王");
        UserList activity = Robolectric.buildActivity(UserList.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        // 21 items: the first page of 20 users plus the footer.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 21; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // The footer is the last position. It is created and bound outside the list, and then
        // clicked.
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.getItemCount() - 1));
        adapter.onBindViewHolder(footer, adapter.getItemCount() - 1);
        footer.itemView.performClick();                                  // "load more"
        // Done once the user list has been requested twice: the first page and the page asked for
        // by the click.
        for (int i = 0; i < 100 && loads("getDynamicUserList") < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, loads("getDynamicUserList"));
    }

    @Test
    public void privateLetterIsSentAndTheConversationReloads() throws Exception {
        Postcard route = ARouter.getInstance().build("/ImLib/PrivateLetterActivity")
                .withCharSequence("id", "8").withString("name", "王工").withString("imageUrl", "");
        LogisticsCenter.completion(route);
        assertEquals(PrivateLetterActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        PrivateLetterActivity activity = Robolectric.buildActivity(PrivateLetterActivity.class, intent).setup().get();
        // Lets the first load finish, so loadsBefore counts it and a reload after sending can be
        // seen.
        shadowOf(Looper.getMainLooper()).idle();
        int loadsBefore = loads("getUserChatPageList");
        TextView box = activity.findViewById(com.torsarex.app.imlib.R.id.message_et);
        box.setText("电源板有货吗");
        activity.findViewById(com.torsarex.app.imlib.R.id.send_tv).performClick();

        List<Map<String, Object>> letters = backend.records("user_chat");
        // Three conditions together: the second letter has been kept, the box has emptied, and the
        // conversation has been requested again.
        for (int i = 0; i < 100 && (letters.size() < 2 || box.getText().length() > 0 || loads("getUserChatPageList") <= loadsBefore); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            letters = backend.records("user_chat");
        }
        assertEquals(2, letters.size());                           // an earlier letter and this one
        // fid is the recipient, "8", and userId is the sender, "7".
        assertEquals("8", String.valueOf(letters.get(1).get("fid")));
        assertEquals("7", String.valueOf(letters.get(1).get("userId")));
        assertEquals("电源板有货吗", letters.get(1).get("content"));
        assertEquals("", box.getText().toString());
        assertTrue(loads("getUserChatPageList") > loadsBefore);
        RecyclerView list = activity.findViewById(com.torsarex.app.imlib.R.id.private_letter_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue("the letter shows as typed", Rows.texts(list).contains("电源板有货吗"));
        // Both rows are bound outside the list, and each one must show a non-empty time.
        for (int p = 0; p < 2; p++) {
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
            list.getAdapter().onBindViewHolder(row, p);
            assertTrue(((TextView) row.itemView.findViewById(com.torsarex.app.imlib.R.id.time_tv)).length() > 0);
        }

        // a letter long-pressed and deleted from the menu: gone from the server and the list
        Object first = backend.records("user_chat").get(0).get("id");
        // The order of the letters is not fixed here. If row 0 shows the new letter, the earlier
        // one is at 1; otherwise it is at 0.
        RecyclerView.ViewHolder top = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(top, 0);
        int position = Rows.texts(top.itemView).contains("电源板有货吗") ? 1 : 0;     // the earlier letter
        // The long-press handler and the menu's delete action are called directly on the activity.
        activity.itemOnLongClick(list, position, true);
        activity.onDelete();
        for (int i = 0; i < 100 && backend.records("user_chat").size() > 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle pass runs whatever the delete's answer posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.records("user_chat").size());
        // The letter left on the server is not the earlier one.
        assertTrue(!String.valueOf(first).equals(String.valueOf(backend.records("user_chat").get(0).get("id"))));
        // the list reloads a moment after the server's answer
        OaWorkbench.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Rows.texts(list).contains("电源板有货吗"));
    }

    @Test
    public void postsLabelShowsInItsDetail() throws Exception {
        // d2 is the post that carries a label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "d2");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the getPageList request, then idles once more. Row 0 is the post's content,
        // bound straight from the adapter.
        for (int i = 0; i < 100 && !backendAsked("getPageList"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder content = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(content, 0);
        GridView labels = content.itemView.findViewById(R.id.agv_content_label);
        // The label's view is built from the GridView's adapter and read without being attached.
        View label = labels.getAdapter().getView(0, null, labels);
        assertEquals("#监护仪", ((TextView) label.findViewById(R.id.txt_home_hot_label)).getText().toString());
    }

    @Test
    public void labelPickerListsTheServersLabelsAndATappedOneIsChosen() throws Exception {
        // An empty preselected list, so no label is chosen when the picker opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotLabelChooseActivity.class)
                .putExtra("selectHotLabel", new ArrayList<SquareHotLabelModel>());
        TopicHotLabelChooseActivity activity = Robolectric.buildActivity(TopicHotLabelChooseActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rl_hot_label);
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        // An exact width and at most 1600 px of height, so the grid lays out its cells and
        // findViewByPosition can return them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1600);
        // The cast assumes each grid item is itself a TextView.
        TextView first = (TextView) grid.getLayoutManager().findViewByPosition(0);
        assertEquals("监护仪", first.getText().toString());
        first.performClick();
        SquareCusLabels chosen = activity.findViewById(R.id.square_cus_labels);
        for (int i = 0; i < 40 && chosen.getSquareHotLabels().isEmpty(); i++) {
            // idleFor moves the looper's clock forward 100 ms per pass, up to 4 s, so delayed
            // tasks run without real sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("监护仪", chosen.getSquareHotLabels().get(0).getName());
    }

    /** The texts of the posts that the shown page of a square screen lists (its TopicFragment in view), once they are these. */
    private static List<String> shownPosts(FragmentManager fragments, List<String> expected) throws Exception {
        // Polls until the texts match the expected list, or for 100 passes. It returns the last
        // texts read, so on a mismatch the assertion shows the order actually shown.
        List<String> posts = new ArrayList<>();
        for (int i = 0; i < 100 && !posts.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Cleared on every pass, so each pass reads the list afresh.
            posts.clear();
            RecyclerView list = shownList(fragments);
            RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
            for (int j = 0; adapter != null && j < adapter.getItemCount(); j++) {
                // Rows with no tv_weibo_text, such as the footer, are skipped.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(j));
                adapter.bindViewHolder(holder, j);
                TextView text = holder.itemView.findViewById(R.id.tv_weibo_text);
                if (text != null) {
                    posts.add(text.getText().toString());
                }
            }
        }
        return posts;
    }

    private static RecyclerView shownList(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                // A visible TopicFragment gives its list. Any other visible fragment is searched
                // through its own child fragments, so a list nested in a pager is still found.
                RecyclerView list = f instanceof TopicFragment
                        ? (RecyclerView) f.getView().findViewById(R.id.rlv_square_message) : shownList(f.getChildFragmentManager());
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** A square screen's own sort bar, beside its pager (each page holds a hidden one of its own). */
    private static View sortBar(View pager) {
        // Looks among the pager's siblings, so the screen's own bar is found rather than one
        // hidden inside a page.
        ViewGroup screen = (ViewGroup) pager.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.screening_view) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    /** The sort bar's choices (sortName createdOn, comment, amount): newest first, most commented, most liked; the first again restores it. */
    private static void postsFollowTheOrderPicked(View screening, FragmentManager fragments,
                                                  List<String> newest, List<String> mostCommented, List<String> mostLiked) throws Exception {
        // Each click is followed by waiting for the new order. The last click has to bring back
        // the newest-first order.
        assertEquals(newest, shownPosts(fragments, newest));
        screening.findViewById(R.id.new_screening_tv).performClick();
        assertEquals(mostCommented, shownPosts(fragments, mostCommented));
        screening.findViewById(R.id.thumbs_up_screening_tv).performClick();
        assertEquals(mostLiked, shownPosts(fragments, mostLiked));
        screening.findViewById(R.id.hot_screening_tv).performClick();
        assertEquals(newest, shownPosts(fragments, newest));
    }

    @Test
    public void labelsPostsFollowTheOrderPicked() throws Exception {
        // The l3 label holds the three posts whose orders are listed below.
        Postcard route = ARouter.getInstance().build("/SquareLib/TopicLabelActivity").withString("labelId", "l3");
        LogisticsCenter.completion(route);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        TopicLabelActivity activity = Robolectric.buildActivity(TopicLabelActivity.class, intent).setup().get();
        postsFollowTheOrderPicked(sortBar(activity.findViewById(R.id.topic_view_pager)), activity.getSupportFragmentManager(),
                Arrays.asList("监护仪", "监护仪血氧不准", "监护仪黑屏"),
                Arrays.asList("监护仪黑屏", "监护仪血氧不准", "监护仪"),
                Arrays.asList("监护仪血氧不准", "监护仪", "监护仪黑屏"));
    }

    @Test
    public void myPostsFollowTheOrderPicked() throws Exception {
        Postcard route = ARouter.getInstance().build("/SquareLib/MineSquareActivity");
        LogisticsCenter.completion(route);
        // Opened with a plain intent to the route's destination, since the route carries no
        // extras.
        MineSquareActivity activity = Robolectric.buildActivity(MineSquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination())).setup().get();
        postsFollowTheOrderPicked(sortBar(activity.findViewById(R.id.fix_scroll_view_pager)), activity.getSupportFragmentManager(),
                Arrays.asList("呼吸机", "呼吸机报警", "呼吸机修好了"),
                Arrays.asList("呼吸机报警", "呼吸机修好了", "呼吸机"),
                Arrays.asList("呼吸机修好了", "呼吸机", "呼吸机报警"));
    }

    /** Waits for a post's detail to show its list, as it does once the post and its comments are in (its rows are bound from then on). */
    private static void whenShown(TopicDetailActivity activity) throws Exception {
        // Waits through OaWorkbench.waitFor until the view state is 0.
        OaWorkbench.waitFor(() -> ((com.torsarex.app.frameworklib.ui.widgets.MultiStateView) activity.findViewById(R.id.multiStateView)).getViewState() == 0);
    }

    private static int loads(String name) {
        // Counts every request to the backend that has this method name.
        int n = 0;
        for (Map<String, Object> r : backend.requests()) {
            if (name.equals(r.get("method"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean backendAsked(String name) {
        return request(name) != null;
    }

    private static Map<String, Object> request(String name) {
        for (Map<String, Object> r : backend.requests()) {
            // String.valueOf makes a request with no method read as "null" instead of throwing.
            if (String.valueOf(r.get("method")).equals(name)) {
                return r;
            }
        }
        return null;
    }
}
