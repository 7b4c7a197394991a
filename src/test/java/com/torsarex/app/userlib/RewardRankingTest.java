/*
 * Checks the reward ranking screen's gold tab against a BackendServer loaded from user-data,
 * signed in as an account holding only id 7. The test finds the tab's fragment by its typeId
 * argument and binds rows by hand to read the rewarder's name, amount and follow button. It then
 * clicks follow and polls both the backend's follow records and the button until the follow is
 * recorded and the button hidden. A second screen opened with the same intent must show that row
 * as followed, so the followed state is read back from the server rather than kept by the first
 * screen.
 */
package com.torsarex.app.userlib;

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
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.RewardRankingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Reward ranking: the gold tab lists who rewarded me, from the server; following one of
 * them (status 1: not followed yet) sends the follow and hides that row's button; the status
 * comes back as a number.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardRankingTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // Only the id is set; the test expects the row for this account to show no follow button.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void goldTabListsRewardersAndFollowsOne() throws Exception {
        // The screen is started with a boolean type extra of true, and both screens in the test
        // use this same intent.
        Intent intent = new Intent().putExtra("type", true);
        RewardRankingActivity activity = Robolectric.buildActivity(RewardRankingActivity.class, intent).setup().get();
        RecyclerView list = null;
        // Fragments and their views exist only after the looper runs. Each round idles, sleeps 50
        // ms and looks again for the fragment whose typeId is "1", stopping once its adapter holds
        // more than the footer alone or after 100 rounds.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if ("1".equals(f.getArguments().getString("typeId")) && f.getView() != null) {
                    list = f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        assertEquals(3, list.getAdapter().getItemCount());   // two rows and the load-more footer
        RecyclerView.ViewHolder first = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(first, 0);
        assertEquals("王工", ((TextView) first.itemView.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("300", ((TextView) first.itemView.findViewById(R.id.amount_of_money_tv)).getText().toString());
        // Position 1 is the signed-in account's own entry.
        RecyclerView.ViewHolder mine = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(mine, 1);
        assertEquals(View.GONE, mine.itemView.findViewById(R.id.follow_button).getVisibility());

        View follow = first.itemView.findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The follow request is asynchronous. The loop re-reads the backend's follow records each
        // round and stops once one exists and the button has gone.
        follow.performClick();
        List<Map<String, Object>> follows = backend.records("follow");
        for (int i = 0; i < 100 && (follows.isEmpty() || follow.getVisibility() != View.GONE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            follows = backend.records("follow");
        }
        // The followed id is compared as a string, so it matches whether the backend stored a
        // number or text.
        assertEquals("12", String.valueOf(follows.get(0).get("followId")));
        assertEquals(View.GONE, follow.getVisibility());

        // opened again, 王工's row says he is followed
        RewardRankingActivity again = Robolectric.buildActivity(RewardRankingActivity.class, intent).setup().get();
        RecyclerView shown = null;
        // Same fragment search as before, but it ends once Rows.row finds the named row in the new
        // screen's list.
        for (int i = 0; i < 100 && (shown == null || Rows.row(shown, "王工") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if ("1".equals(f.getArguments().getString("typeId")) && f.getView() != null) {
                    shown = f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        assertTrue(Rows.texts((View) Rows.row(shown, "王工").findViewById(R.id.follow_button)).contains("已关注"));
    }
}
