/*
 * Drives the user-centre screens against a shared BackendServer fed from the user-centre-data
 * directory. Each test builds an activity with Robolectric, polls the main looper until the
 * server's data reaches the views, then reads rows by binding adapter items or through the Rows
 * helper. Setup points the app at the backend by a system property, reloads the data, and signs in
 * as user 7 with a token. Screens that a tap would open are built by hand from the intent taken
 * via Routes or an ARouter postcard, and results go back through the shadow activity.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.ui.activity.FeedBackDetailsActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackListActivity;
import com.torsarex.app.userlib.ui.activity.FeedbackV2Activity;
import com.torsarex.app.userlib.ui.activity.MedalActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.ui.activity.MessageCenterV2Activity;
import com.torsarex.app.userlib.ui.activity.MessagecenterActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberDetailsActivity;
import com.torsarex.app.userlib.ui.activity.PrivateChatDetailsActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The user centre's screens reached from the My tab: the medal wall and the paid
 * membership grades (a grade's page by its id), my own feedback (a feedback sent is listed, its thread takes
 * my reply) and the message center's types,
 * in both of its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * One server for the whole class, obtained from BackendServer.shared with the data directory.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-centre-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity is built, so the app's server setting already holds the
        // backend's URL when screens make their first requests.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloads the same data before every test, so each test reads the seeded records.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        // The token is saved together with the user id; both are part of the signed-in state the
        // screens use.
        UserPreferences.saveToken("tk-li");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        // Polls at most 100 rounds of about 50 ms each, roughly five seconds, and stops early once
        // an adapter exists with at least count items. It does not fail by itself; the caller's
        // assertions report a timeout.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Same polling budget as the list version, but it fails through the final assertTrue if
        // the condition is still false after the last round.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void medalWallListsTheServersMedalGroups() throws Exception {
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_medal);
        // Two medal groups are expected, so the wait ends as soon as both are in the adapter.
        waitFor(list, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        // Binds position 1 into a holder made for view type 0, so both rows must share that view
        // type.
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("奖项勋章", ((TextView) holder.itemView.findViewById(R.id.txt_medal_title)).getText().toString());
    }

    @Test
    public void paidMembershipListsTheGradesWithTheirPrices() throws Exception {
        PaidMemberActivity activity = Robolectric.buildActivity(PaidMemberActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        waitFor(list, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 1);
        // Reads the price text of the second grade.
        assertEquals("998", ((TextView) holder.itemView.findViewById(R.id.number_tv)).getText().toString());

        // a grade's page, by the route that a tap on it takes with its id
        Postcard route = ARouter.getInstance().build("/UserLib/PaidMemberDetailsActivity").withString("type", "2");
        LogisticsCenter.completion(route);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        PaidMemberDetailsActivity details = Robolectric.buildActivity(PaidMemberDetailsActivity.class, opened).setup().get();
        TextView title = ((TitleBarView) details.findViewById(R.id.titlebar)).findViewById(R.id.title_text);
        // The title bar text comes from the server after setup, so the test waits for it rather
        // than reading it at once.
        waitFor(() -> "钻石会员".equals(title.getText().toString()));
        details.finish();
        activity.finish();
    }

    @Test
    public void feedbackListShowsOnlyMyOwnFeedback() throws Exception {
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        List<String> titles = new ArrayList<>();
        // Repeats until a pass finds at least one title, making each pass a full scan of every row
        // currently in the adapter.
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                // Each row is created with its own view type. Rows of another type may have no
                // tv_feed_back_title view or an empty one, and both are skipped at the next check.
                RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
                list.getAdapter().onBindViewHolder(holder, p);
                TextView title = holder.itemView.findViewById(R.id.tv_feed_back_title);
                if (title != null && title.length() > 0) {
                    titles.add(title.getText().toString());
                }
            }
        }
        // The check covers the exact list in order, so any extra title, such as one from another
        // user, also fails it.
        assertEquals("[签到定位不准, 钱包记录缺一条]", titles.toString());
    }

    @Test
    public void feedbackSentIsListedAndItsThreadTakesMyReply() throws Exception {
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        // Waits for the seeded feedback first, so the list has loaded before the new-feedback
        // button is tapped.
        waitFor(() -> Rows.texts(list).contains("签到定位不准"));
        activity.findViewById(R.id.tv_feed_back_btn).performClick();
        // The form is started for a result; its intent is taken from the list screen and used to
        // build the form by hand.
        ShadowActivity.IntentForResult toForm = Routes.nextForResult(activity);
        FeedbackV2Activity form = Robolectric.buildActivity(FeedbackV2Activity.class, toForm.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_feed_back_content)).setText("扫码登录没反应");
        form.findViewById(R.id.txt_submit).performClick();
        // Submitting finishes the form, which marks the send as done.
        waitFor(form::isFinishing);
        // Hands RESULT_OK back to the list screen with the same intent. The list must then show
        // the new entry without being rebuilt.
        shadowOf(activity).receiveResult(toForm.intent, Activity.RESULT_OK, null);
        waitFor(() -> Rows.texts(list).contains("扫码登录没反应"));

        Rows.row(list, "扫码登录没反应").performClick();
        // The tapped row starts the thread screen for a result, and that intent carries which
        // feedback to open.
        FeedBackDetailsActivity thread = Robolectric.buildActivity(FeedBackDetailsActivity.class, Routes.nextForResult(activity).intent).setup().get();
        TextView title = thread.findViewById(R.id.tv_header_title);
        waitFor(() -> "扫码登录没反应".equals(title.getText().toString()));
        ((EditText) thread.findViewById(R.id.ed_send_text)).setText("用的是安卓手机");
        thread.findViewById(R.id.tv_send).performClick();
        RecyclerView replies = thread.findViewById(R.id.recycle);
        waitFor(() -> Rows.texts(replies).contains("用的是安卓手机"));
        // Sending a reply must leave the thread's header title unchanged.
        assertEquals("扫码登录没反应", title.getText().toString());
        thread.finish();
        activity.finish();
    }

    /** The unread badge of a row or header (its text; "" when hidden). */
    private static String badge(View row, int id) {
        TextView badge = row.findViewById(id);
        // INVISIBLE and GONE both count as hidden here.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** My feedback's badges count the assistant's replies not read yet; opening a thread reads them, my reply is no unread one. */
    @Test
    public void feedbackBadgesCountTheAssistantsUnreadRepliesTillOpened() throws Exception {
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        // Waits for both the feedback rows and the assistant's row, because the badges checked
        // next sit on each kind of row.
        waitFor(() -> Rows.texts(list).contains("签到定位不准") && Rows.texts(list).contains("客服小助手"));
        // Starting counts from the seeded data: 2 on the assistant's row, 1 on the first feedback,
        // and the second feedback's badge hidden.
        assertEquals("2", badge(Rows.row(list, "客服小助手"), R.id.tv_message_img_num));
        assertEquals("1", badge(Rows.row(list, "签到定位不准"), R.id.tv_feed_back_reply_unread_num));
        assertEquals("", badge(Rows.row(list, "钱包记录缺一条"), R.id.tv_feed_back_reply_unread_num));

        Rows.row(list, "签到定位不准").performClick();
        FeedBackDetailsActivity thread = Robolectric.buildActivity(FeedBackDetailsActivity.class, Routes.nextForResult(activity).intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recycle);
        waitFor(() -> Rows.texts(replies).contains("请重新定位试试"));
        ((EditText) thread.findViewById(R.id.ed_send_text)).setText("定位好了");
        thread.findViewById(R.id.tv_send).performClick();
        // The reply sent here is followed by the check on a newly built list, which also shows it
        // added no badge.
        waitFor(() -> Rows.texts(replies).contains("定位好了"));
        Rows.row(list, "客服小助手").performClick();
        // The assistant's chat opens from its row in the first list; showing its messages is what
        // must clear that row's count.
        PrivateChatDetailsActivity chat = Robolectric.buildActivity(PrivateChatDetailsActivity.class, Routes.nextForResult(activity).intent).setup().get();
        RecyclerView said = chat.findViewById(R.id.recycle);
        waitFor(() -> Rows.texts(said).contains("请更新到最新版本"));

        // A new list screen is built, so the badges are read from a fresh load rather than from
        // rows drawn before the threads were opened.
        FeedBackListActivity again = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.recycle);
        waitFor(() -> Rows.texts(after).contains("签到定位不准") && Rows.texts(after).contains("客服小助手"));
        assertEquals("", badge(Rows.row(after, "客服小助手"), R.id.tv_message_img_num));
        assertEquals("", badge(Rows.row(after, "签到定位不准"), R.id.tv_feed_back_reply_unread_num));
        thread.finish();
        chat.finish();
        activity.finish();
        again.finish();
    }

    /** The older feedback page (意见反馈): the feedback sent is kept as mine and listed with my others. */
    @Test
    public void theOlderFeedbackPageKeepsItsFeedbackInMyList() throws Exception {
        com.torsarex.app.userlib.ui.activity.FeedbackActivity form = Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.editName)).setText("消息提醒不响");
        form.findViewById(R.id.textAdd).performClick();
        // The older form finishes on its own after submitting; no result is handed to any list.
        waitFor(form::isFinishing);
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        // A list built afterwards must show the new entry and still include the seeded feedback.
        waitFor(() -> Rows.texts(list).contains("消息提醒不响"));
        assertTrue(Rows.texts(list).contains("签到定位不准"));
    }

    @Test
    public void messageCenterShowsAllThenTheServersMessageTypes() throws Exception {
        MessageCenterV2Activity activity = Robolectric.buildActivity(MessageCenterV2Activity.class).setup().get();
        GridView grid = activity.findViewById(R.id.abs_message_center);
        // Polls until at least three cells exist, using the same budget as waitFor.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> types = new ArrayList<>();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            // Each cell is drawn through the adapter with no recycled view, and its label is read
            // in grid order.
            View cell = grid.getAdapter().getView(p, null, grid);
            types.add(((TextView) cell.findViewById(R.id.txt_message_center)).getText().toString());
        }
        // Grid order is the fixed first cell followed by the server's two kinds.
        assertEquals("[全部, 系统通知, 订单消息]", types.toString());
    }

    @Test
    public void messagecenterListsTheServersMessageBranches() throws Exception {
        MessagecenterActivity activity = Robolectric.buildActivity(MessagecenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewComm);
        // Two message kinds are expected from the server.
        waitFor(list, 2);
        List<String> types = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Uses each position's own view type when creating its holder, so rows of different
            // layouts bind correctly.
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
            list.getAdapter().onBindViewHolder(row, p);
            types.add(((TextView) row.itemView.findViewById(R.id.message_body_my)).getText().toString());
        }
        assertEquals("[系统通知, 订单消息]", types.toString());
        MultiStateView state = activity.findViewById(R.id.multiStateViewComm);
        // The screen's state switches to content separately from the rows arriving, so it is
        // polled on its own before the assertion.
        for (int i = 0; i < 100 && state.getViewState() != MultiStateView.VIEW_STATE_CONTENT; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
    }
}
