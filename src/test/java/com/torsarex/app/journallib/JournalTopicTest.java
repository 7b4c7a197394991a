/*
 * Drives the journal topic, comment, rank and hub screens under Robolectric against one local
 * BackendServer that serves the journal-data files. The server starts once per class, and its
 * address goes into a system property before any screen is built. Each test reloads that data,
 * signs in as user 7 where the screen needs it, and builds the activity. Server answers arrive
 * asynchronously, so each check first polls through waitFor. Rows are then read by binding fresh
 * view holders (row, texts) or through the Rows helper, and titles narrows those texts to the
 * three article titles in list order.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.ui.activity.DiscussActivity;
import com.torsarex.app.journallib.ui.activity.DiscussListActivity;
import com.torsarex.app.journallib.ui.activity.JournalNewActivity;
import com.torsarex.app.journallib.ui.activity.SpecialJournalActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * A topic (J28) lists its articles (J26's article rows) under its name; an article's comments
 * (J34) are listed, and a comment written with its stars is sent and shows first in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTopicTest {

    /**
     * The path is relative, so the tests must run with the module directory as the working
     * directory.
     */
    private static final File DATA = new File("src/test/resources/journal-data");
    /**
     * Shared by every test in the class; it is set once in startBackend, and each test only
     * reloads data into it.
     */
    private static BackendServer backend;

    /**
     * Clears the stored user after each test so a sign-in made by one test does not carry into the
     * next; tests that need a user set their own.
     */
    @After
    public void signOut() {
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set once here, before any test builds a screen.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times, running queued main-looper work and sleeping 50 ms between checks, so
     * it gives up after about 5 s. It returns silently on timeout, and the assertion that follows
     * reports the failure. The condition is checked before each idle, so a condition already true
     * returns without running the looper.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Creates and binds a new holder for the position straight from the adapter, so no layout pass
     * is needed and the view shows the adapter's current data at that position. The view is not
     * attached to the list, and each call yields a different view.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Joins the text of the given view id in every row, each followed by ';'. Rows without that
     * view add nothing. For two rows showing A and B it returns "A;B;", and an empty list gives
     * "". The list must already have an adapter.
     */
    private static String texts(RecyclerView list, int id) {
        String texts = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            texts += text == null ? "" : text.getText() + ";";
        }
        return texts;
    }

    /**
     * Likes the first article of topic 901 and then binds row 0 again from the adapter. The count
     * must be one higher, which holds only if the click changed the adapter's data and not just
     * the clicked view.
     */
    @Test
    public void anArticleLikedInATopicKeepsItsRaisedCountWhenItsRowIsDrawnAgain() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        Bundle topic = new Bundle();
        topic.putString("id", "901");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialJournalActivity.class).putExtra("bundle", topic);
        SpecialJournalActivity page = Robolectric.buildActivity(SpecialJournalActivity.class, intent).setup().get();
        final RecyclerView articles = page.findViewById(R.id.journal_gridview);
        waitFor(() -> articles.getAdapter().getItemCount() >= 2);
        View first = row(articles, 0);
        // The shown count must parse as an integer, or the test fails here before the click.
        int before = Integer.parseInt(((TextView) first.findViewById(R.id.journal_dianzanshu)).getText().toString());
        first.findViewById(R.id.ll_zan_layout).performClick();
        assertEquals(String.valueOf(before + 1), ((TextView) row(articles, 0).findViewById(R.id.journal_dianzanshu)).getText().toString());
    }

    /**
     * Checks topic 901's title and article titles, then a topic comment round trip (send, shown
     * first, deleted). It then checks article 801's comments, where a comment written in
     * DiscussActivity is stored on the server and shows first once the list gets the editor's
     * result.
     */
    @Test
    public void aTopicListsItsArticlesAndAnArticleTakesAComment() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // The image loader is a process-wide singleton, so it is set up only if no earlier test in
        // the same process already did.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    BaseAppConstants.getImageLoaderCachePath()));
        }
        Bundle topic = new Bundle();
        topic.putString("id", "901");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialJournalActivity.class).putExtra("bundle", topic);
        SpecialJournalActivity page = Robolectric.buildActivity(SpecialJournalActivity.class, intent).setup().get();
        final RecyclerView articles = page.findViewById(R.id.journal_gridview);
        final TextView name = page.findViewById(R.id.tv_speical_title);
        // Waits for both the list and the title text, since each fills from its own server answer.
        waitFor(() -> articles.getAdapter().getItemCount() >= 2 && name.getText().length() > 0);
        // startsWith allows any text after the count in the title, and the message shows the
        // actual title on failure.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("监护设备专题(共2篇文章)"));
        assertEquals("监护仪的日常维护;监护仪电池更换;", texts(articles, R.id.journal_title));
        // the topic's comments
        final RecyclerView topicComments = page.findViewById(R.id.rv_view);
        waitFor(() -> texts(topicComments, R.id.txt_discuss_content).length() > 0);
        assertEquals("专题很系统;", texts(topicComments, R.id.txt_discuss_content));
        // a comment sent on the topic shows first, as typed; one of mine deleted leaves
        ((TextView) page.findViewById(R.id.txt_course_detail_comment)).setText("专题好+1 省了100%");
        // The typed text holds '+' and '%', and the exact string is expected back below, so it
        // must reach the server and return unaltered.
        page.findViewById(R.id.txt_send).performClick();
        // contains is enough to end the wait; the full order is asserted next.
        waitFor(() -> texts(topicComments, R.id.txt_discuss_content).contains("专题好"));
        assertEquals("专题好+1 省了100%;专题很系统;", texts(topicComments, R.id.txt_discuss_content));
        // The first row is the comment just sent, so deleting it must leave only the earlier
        // comment.
        row(topicComments, 0).findViewById(R.id.txt_operation_delete).performClick();
        waitFor(() -> !texts(topicComments, R.id.txt_discuss_content).contains("专题好"));
        assertEquals("专题很系统;", texts(topicComments, R.id.txt_discuss_content));

        // the first article's comments
        // (as the row's comment entry opens them: DiscussListActivity.actionStart with the article's rsid)
        Bundle article = new Bundle();
        article.putString(DiscussListActivity.RSID, "801");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscussListActivity.class).putExtra("bundle", article);
        DiscussListActivity comments = Robolectric.buildActivity(DiscussListActivity.class, open).setup().get();
        final RecyclerView list = comments.findViewById(R.id.discuss_list);
        waitFor(() -> texts(list, R.id.ting_discuss_context).contains("很实用"));
        assertEquals("很实用;", texts(list, R.id.ting_discuss_context));

        comments.findViewById(R.id.tv_commit).performClick();
        Intent write = Routes.nextForResult(comments).intent;
        // Takes up to three more started intents until one targets DiscussActivity. If none does,
        // write keeps the last one taken.
        for (int i = 0; i < 3 && !write.getComponent().getClassName().equals(DiscussActivity.class.getName()); i++) {
            write = Routes.nextForResult(comments).intent;   // the list of started screens holds the plain starts too
        }
        DiscussActivity editor = Robolectric.buildActivity(DiscussActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("步骤清楚");
        editor.findViewById(R.id.tv_commit).performClick();
        // Waits for the editor to finish before reading the server's records.
        waitFor(editor::isFinishing);
        List<Map<String, Object>> sent = backend.records("book_comment");
        // Two book_comment records, the one written here second, and it must carry the article id
        // 801 as fBookId.
        assertEquals(2, sent.size());
        assertEquals("801", String.valueOf(sent.get(1).get("fBookId")));
        // The editor here is built apart from the list screen, so its result is handed over by
        // hand, with the comment result code and no data.
        shadowOf(comments).receiveResult(write, DiscussListActivity.RESPONSE_FOR_COMMENT, null);
        // startsWith because the new comment must come first; the assertion below then checks that
        // the earlier comment follows it.
        waitFor(() -> texts(list, R.id.ting_discuss_context).startsWith("步骤清楚"));
        assertEquals("步骤清楚;很实用;", texts(list, R.id.ting_discuss_context));
    }

    /**
     * Opens the rank screen without a signed-in user and expects all three titles among the latest
     * list's texts, in any order.
     */
    @Test
    public void theLatestArticlesAreListed() throws Exception {
        backend.load(DATA);
        JournalNewActivity ranks = Robolectric.buildActivity(JournalNewActivity.class).setup().visible().get();
        final RecyclerView latest = ranks.findViewById(R.id.rlv_square_message);
        // idleFor advances the paused looper's clock by 2 s so the delayed page request runs; a
        // plain idle runs only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the tab asks for its page 2 s after it opens
        waitFor(() -> Rows.texts(latest).contains("呼吸机消毒"));
        List<String> shown = Rows.texts(latest);
        // containsAll ignores both order and any extra texts such as counts.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("监护仪的日常维护", "监护仪电池更换", "呼吸机消毒")));
        ranks.finish();
    }

    /** The article titles a rank tab lists, in its order. */
    private static List<String> titles(RecyclerView list) {
        // Copies first so the helper's list is left as it is. retainAll keeps matching entries in
        // place, so the result keeps the rows' order, and a title appearing twice among the texts
        // appears twice here. Callers take a size of 3 as the sign that a list has loaded.
        List<String> out = new java.util.ArrayList<>(Rows.texts(list));
        out.retainAll(java.util.Arrays.asList("监护仪的日常维护", "监护仪电池更换", "呼吸机消毒"));
        return out;
    }

    @Test
    public void theRankTabsListTheArticlesInTheOrderOfTheirMeasure() throws Exception {
        // Collects the rank screen's four JournalNewFragment tabs and checks that each orders the
        // three articles by its own measure. The most-liked tab must show 2 likes for 监护仪电池更换.
        backend.load(DATA);
        JournalNewActivity ranks = Robolectric.buildActivity(JournalNewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the tabs ask for their page 2 s after they open
        List<RecyclerView> tabs = new java.util.ArrayList<>();
        // Fragments are taken in the manager's order, which the index checks below treat as tab
        // order. Fragments without a view are skipped.
        for (android.support.v4.app.Fragment tab : ranks.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.torsarex.app.journallib.ui.fragment.JournalNewFragment && tab.getView() != null) {
                tabs.add((RecyclerView) tab.getView().findViewById(R.id.rlv_square_message));
            }
        }
        // newest, most read (watchNum 12, 3, 1), most liked (two likes, one, none), the most read ten
        waitFor(() -> tabs.size() == 4 && tabs.stream().allMatch(t -> titles(t).size() == 3));
        assertEquals("[呼吸机消毒, 监护仪电池更换, 监护仪的日常维护]", titles(tabs.get(0)).toString());
        assertEquals("[监护仪的日常维护, 监护仪电池更换, 呼吸机消毒]", titles(tabs.get(1)).toString());
        assertEquals("[监护仪电池更换, 监护仪的日常维护, 呼吸机消毒]", titles(tabs.get(2)).toString());
        // The fourth tab must match the second tab's order.
        assertEquals("[监护仪的日常维护, 监护仪电池更换, 呼吸机消毒]", titles(tabs.get(3)).toString());
        // Rows.row picks the row that shows the given title.
        assertEquals("2", ((TextView) Rows.row(tabs.get(2), "监护仪电池更换").findViewById(R.id.journal_dianzanshu)).getText().toString());
        ranks.finish();
    }

    /** The journal home's tab list of that index (newest, hottest, most liked), once it holds the articles. */
    private static RecyclerView hubArticles(com.torsarex.app.journallib.ui.activity.JournalHomeActivity hub, int index) throws Exception {
        // A one-element array lets the lambda hand out the list it found. The lambda returns at
        // the first matching tab, so later tabs are not looked at.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            int i = 0;
            for (android.support.v4.app.Fragment tab : hub.getSupportFragmentManager().getFragments()) {
                // i++ runs only after the type and view checks pass, because && short-circuits. So
                // index counts only JournalHomeFragments that have a view; for index 2 the third
                // such fragment is chosen.
                if (tab instanceof com.torsarex.app.journallib.ui.fragment.JournalHomeFragment && tab.getView() != null && i++ == index) {
                    list[0] = tab.getView().findViewById(R.id.rlv_square_message);
                    return titles(list[0]).size() == 3;
                }
            }
            return false;
        });
        // After a timeout this is the last list seen, or null if that tab never had a view.
        return list[0];
    }

    /** The journal home's tab of that index (0 最新, 1 最热, 2 最赞) picked by its image: its articles' titles in order. */
    private static List<String> picked(com.torsarex.app.journallib.ui.activity.JournalHomeActivity hub, int tab, int index) throws Exception {
        // Checks that the pager moved to the expected page before reading that page's list.
        hub.findViewById(tab).performClick();
        assertEquals(index, ((android.support.v4.view.ViewPager) hub.findViewById(R.id.journal_view_pager)).getCurrentItem());
        return titles(hubArticles(hub, index));
    }

    /** The journal home's tabs picked in turn: newest first by date (802 03-20, 803 02-10, 801 01-05), most read
     *  (watchNum 12, 3, 1), most liked (two likes, one, none), then newest again. */
    @Test
    public void theHubsTabsListTheArticlesInTheOrderPicked() throws Exception {
        backend.load(DATA);
        com.torsarex.app.journallib.ui.activity.JournalHomeActivity hub =
                Robolectric.buildActivity(com.torsarex.app.journallib.ui.activity.JournalHomeActivity.class).setup().visible().get();
        assertEquals("[监护仪电池更换, 呼吸机消毒, 监护仪的日常维护]", picked(hub, R.id.iv_newest, 0).toString());
        assertEquals("[监护仪的日常维护, 监护仪电池更换, 呼吸机消毒]", picked(hub, R.id.iv_hottest, 1).toString());
        assertEquals("[监护仪电池更换, 监护仪的日常维护, 呼吸机消毒]", picked(hub, R.id.iv_like, 2).toString());
        // Picking newest again after the other tabs must give the same order as the first pick.
        assertEquals("[监护仪电池更换, 呼吸机消毒, 监护仪的日常维护]", picked(hub, R.id.iv_newest, 0).toString());
        hub.finish();
    }

    /** The journal home's tabs list the articles newest first and most liked first; an article liked from its list
     *  (the common REST like, type 6, tapped twice: one like) shows liked and counted when the hub opens again, and
     *  ranks by it in the 最赞 tab. */
    @Test
    public void anArticleLikedFromTheHubIsCountedThereAndRanked() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        com.torsarex.app.journallib.ui.activity.JournalHomeActivity hub =
                Robolectric.buildActivity(com.torsarex.app.journallib.ui.activity.JournalHomeActivity.class).setup().visible().get();
        // Before the like, the newest tab puts 监护仪的日常维护 last and the most-liked tab puts it
        // second, with 1 like shown.
        assertEquals("[监护仪电池更换, 呼吸机消毒, 监护仪的日常维护]", titles(hubArticles(hub, 0)).toString());
        assertEquals("[监护仪电池更换, 监护仪的日常维护, 呼吸机消毒]", titles(hubArticles(hub, 2)).toString());
        View row = Rows.row(hubArticles(hub, 0), "监护仪的日常维护");
        assertEquals("1", ((TextView) row.findViewById(R.id.journal_dianzanshu)).getText().toString());
        row.findViewById(R.id.ll_zan_layout).performClick();
        row.findViewById(R.id.ll_zan_layout).performClick();
        // Counts requests whose path ends with the like endpoint; the wait ends only when exactly
        // two have been seen. After that, the like store must hold four records.
        waitFor(() -> backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("/master/dianzan/add/v594")).count() == 2);
        assertEquals(4, backend.records("like").size());
        // Closing this hub and building a new one makes the next check read the like back from the
        // server, not from the first hub's rows.
        hub.finish();

        com.torsarex.app.journallib.ui.activity.JournalHomeActivity again =
                Robolectric.buildActivity(com.torsarex.app.journallib.ui.activity.JournalHomeActivity.class).setup().visible().get();
        View shown = Rows.row(hubArticles(again, 0), "监护仪的日常维护");
        assertEquals("2", ((TextView) shown.findViewById(R.id.journal_dianzanshu)).getText().toString());
        // getCreatedFromResId reports which drawable resource the image was made from, so the
        // liked icon is checked by resource id.
        assertEquals(R.drawable.iszan, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.iv_is_zan)).getDrawable()).getCreatedFromResId());
        again.finish();

        // most liked: two likes each now, the first kept first
        JournalNewActivity ranks = Robolectric.buildActivity(JournalNewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the tabs ask for their page 2 s after they open
        RecyclerView[] liked = new RecyclerView[1];
        // Unlike hubArticles, this loop scans every fragment and keeps the third
        // JournalNewFragment that has a view. The wait ends once that list holds all three titles.
        waitFor(() -> {
            int i = 0;
            for (android.support.v4.app.Fragment tab : ranks.getSupportFragmentManager().getFragments()) {
                if (tab instanceof com.torsarex.app.journallib.ui.fragment.JournalNewFragment && tab.getView() != null && i++ == 2) {
                    liked[0] = tab.getView().findViewById(R.id.rlv_square_message);
                }
            }
            return liked[0] != null && titles(liked[0]).size() == 3;
        });
        // In the rank test without this like, the same tab lists 监护仪电池更换 first; here 监护仪的日常维护 must
        // lead.
        assertEquals("[监护仪的日常维护, 监护仪电池更换, 呼吸机消毒]", titles(liked[0]).toString());
        ranks.finish();
    }
}
