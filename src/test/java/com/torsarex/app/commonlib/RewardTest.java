/*
 * Tests the reward screen against a shared local backend, reloading the data folder in each test.
 * The gold test opens the screen through actionStart and waits for the server balance of 100. It
 * tries 300, which must leave gold_reward empty and the screen open. It then picks the second
 * preset and expects a record of 50 for course9, code 888 on the EventBus and the screen
 * finishing. The diamond test signs in as u5, switches to diamonds until the balance reads 8,
 * picks the first preset of 5 and checks the stored diamond reward.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Reward an author with gold: the preset amounts and the balance come from the server;
 * an amount above the balance is refused without a request; a preset within it is sent for the
 * item, the reply's code 3017 posts event 888 and the screen closes. With diamonds: my diamonds and
 * the server's diamond amounts are shown, and a reward is sent for the item.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A single backend serves every test in the class, and each test resets its records
        // through backend.load.
        backend = BackendServer.shared(DATA);
        // The property is set before any activity is built, so screens created later in the class
        // see this server's URL.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times, idling the main looper then sleeping 50 ms. It returns without
     * failing on timeout, so the following assert is the real check.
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

    /**
     * EventBus subscriber that records every EventCenter code in arrival order while it is
     * registered on the default bus.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void goldRewardWithinTheBalanceIsSentAndAnnounced() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through actionStart gives the screen exactly the extras its own starter puts. The
        // resulting intent is read from the host's shadow and used to build the activity.
        RewardActivity.actionStart(host, 4, "course9");
        Intent opened = shadowOf(host).getNextStartedActivity();
        final RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, opened).setup().get();
        final TextView balance = activity.findViewById(R.id.mine_gold_tv);
        // The balance text is filled from the server response, so it is polled rather than read
        // right after setup.
        waitFor(() -> "100".equals(balance.getText().toString()));
        assertEquals("100", balance.getText().toString());
        assertEquals("10", ((TextView) activity.findViewById(R.id.gold_number_tv1)).getText().toString());

        ((EditText) activity.findViewById(R.id.gold_number_et)).setText("300");
        // 300 is more than the balance of 100, so this click must be refused.
        activity.findViewById(R.id.reward_tv).performClick();
        // A single idle lets any queued work run before the record and finishing checks are made.
        shadowOf(Looper.getMainLooper()).idle();
        // gold_reward is still empty, which shows that no reward request reached the server.
        assertTrue(backend.records("gold_reward").isEmpty());
        assertFalse(activity.isFinishing());

        // The subscriber is registered only after the refused attempt, so the codes it collects
        // come from the accepted reward.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ((EditText) activity.findViewById(R.id.gold_number_et)).setText("");
            // The typed 300 was cleared on the line above, leaving the second preset as the
            // amount; the stored record confirms it as 50.
            activity.findViewById(R.id.gold_number_lay2).performClick();
            activity.findViewById(R.id.reward_tv).performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            Map<String, Object> reward = backend.records("gold_reward").get(0);
            // Values go through String.valueOf so that either a numeric or a text value in the
            // stored record satisfies the check.
            assertEquals("50", String.valueOf(reward.get("gold")));
            assertEquals("course9", String.valueOf(reward.get("typeId")));
            assertEquals("AREWARD", String.valueOf(reward.get("moduleActionCode")));
            assertTrue(events.codes.contains(888));
        } finally {
            // Unregistering in finally stops a failed assertion from leaving this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }
    @Test
    public void diamondRewardShowsMyDiamondsAndIsSent() throws Exception {
        backend.load(DATA);
        // The diamond path needs a signed-in user: the token and the user id u5 are saved here and
        // removed in finally.
        UserPreferences.saveToken("tk-reward");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            RewardActivity.actionStart(host, 4, "course9");
            final RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            final TextView balance = activity.findViewById(R.id.mine_gold_tv);
            // The gold balance is waited for first, so the screen has loaded before the switch to
            // diamonds.
            waitFor(() -> "100".equals(balance.getText().toString()));
            CheckBox diamonds = activity.findViewById(R.id.diamonds_cb);
            TextView kind = activity.findViewById(R.id.balance_tv);
            diamonds.setPressed(true);                  // a tap: the screen heeds only pressed changes
            // a tap before the diamond amounts are in shows nothing yet: tap again until they show
            waitFor(() -> {
                // A click happens only while the label is not yet the diamond one, so a repeated
                // tap cannot switch the screen back to gold.
                if (!"钻石余额".equals(kind.getText().toString())) {
                    diamonds.performClick();
                }
                return "8".equals(balance.getText().toString());
            });
            assertEquals("钻石余额", kind.getText().toString());
            assertEquals("8", balance.getText().toString());
            // Once diamonds are selected, the first preset shows the server's diamond amount of 5
            // instead of the gold 10.
            assertEquals("5", ((TextView) activity.findViewById(R.id.gold_number_tv1)).getText().toString());

            activity.findViewById(R.id.gold_number_lay1).performClick();
            activity.findViewById(R.id.reward_tv).performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            Map<String, Object> reward = backend.records("diamond_reward").get(0);
            // The amount, the item id and the signed-in user id are joined into one string, so a
            // single assertion checks all three.
            assertEquals("5 course9 u5", reward.get("diamond") + " " + reward.get("typeId") + " " + reward.get("userId"));
        } finally {
            UserPreferences.removeUserInfo();
        }
    }
}
