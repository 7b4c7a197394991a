/*
 * Stores system messages for two users in the local database through UserDbManager, deletes one of
 * user 7's, then builds SystemMessageV2Activity and checks its list shows only user 7's remaining
 * message. Deleting that last message and building the screen again must show the empty state with
 * its text. The signed-in user held by UserPreferences is the state the screen reads, and teardown
 * clears it.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.SystemMessageV2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The message center's system messages: kept in the local database per user; a message
 * the user deleted stays out of the list, and with none left the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @After
    public void signOut() {
        // Runs after every test, so the next test starts with no stored user.
        UserPreferences.removeUserInfo();
    }

    /**
     * Builds an unread message (read flag "0") whose content equals its title; the id set here is
     * the message id, which is separate from the getId value the delete call takes.
     */
    private static SystemMessageModel message(String messageId, String title) {
        SystemMessageModel m = new SystemMessageModel();
        m.setMessageId(messageId);
        m.setTitle(title);
        m.setContent(title);
        m.setCreatedOn("2026-12-01 08:00:00");
        m.setReaded("0");
        return m;
    }

    private static UserInfoModel user(String id) {
        UserInfoModel u = new UserInfoModel();
        u.setId(id);
        return u;
    }

    @Test
    public void listsMyMessagesLeavingOutDeletedOnes() {
        UserInfoModel me = user("7");
        UserPreferences.setUserInfo(me);
        UserDbManager db = UserDbManager.getInstance();
        db.addSystemMessageModelList(Arrays.asList(message("m1", "保养提醒"), message("m2", "旧通知")), me);
        // Stored under user 8, so the query and the screen for user 7 must leave it out.
        db.addSystemMessageModelList(Arrays.asList(message("m3", "别人的通知")), user("8"));
        for (SystemMessageModel m : db.querySystemMessageModel("7")) {
            if (m.getMessageId().equals("m2")) {
                // Deletion takes the value from getId, not the message id, together with the
                // owner's id.
                db.deleteSystemMessageModelById(m.getId(), "7");
            }
        }

        SystemMessageV2Activity activity = Robolectric.buildActivity(SystemMessageV2Activity.class).setup().get();
        // Runs the queued main-looper work so the adapter holds the loaded rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_system);
        // One row: m2 was deleted and m3 belongs to user 8, which leaves only m1.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("保养提醒", ((TextView) holder.itemView.findViewById(R.id.txt_message_title)).getText().toString());

        // Removes the last remaining message, and the empty state is then checked on a newly built
        // screen.
        db.deleteSystemMessageModelById(db.querySystemMessageModel("7").get(0).getId(), "7");
        activity = Robolectric.buildActivity(SystemMessageV2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MultiStateView states = activity.findViewById(R.id.multi_state_view_system);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, states.getViewState());
        assertEquals("系统消息暂无数据", ((TextView) states.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.emptyMsg)).getText().toString());
    }
}
