/*
 * Exercises the contact picker against the shell data backend. A bare caller activity starts it
 * through actionStart, and the picker is built from the for-result intent that call produced. The
 * test waits until the friend list fills, ticks rows through the ListView shadow, then calls
 * selectFinish and reads the returned list. One test allows a single pick and shows that a second
 * tick is refused. The other allows five, ticks one friend, filters the list down to another by
 * typing that friend's name, ticks that one too and expects both back.
 */
package com.hyphenate.chatuidemo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.userlib.UserPreferences;
import com.wltx.app.zgylsb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Pick contacts: the picker lists the user's friends from the server by initial letter,
 * refuses more ticks than the maximum and returns the friends ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class PickContactsTest {

    /**
     * Runs once for the class, before any activity exists.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/shell-data"));
        // The application reads its server address from this property, so it must be set before
        // the picker is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void friendsByLetterUpToTheMaximum() throws Exception {
        // Saved before the picker opens, so its request for friends goes out with this token.
        UserPreferences.saveToken("t-pick");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes a title, an empty preselection and two counts. With 1 and 5 here only one tick
        // sticks, while the second test passes 5 and 5 and keeps two. So the first count acts as
        // the cap.
        PickContactsActivity.actionStart(caller, "选择联系人", new ArrayList<FriendRelationModel>(), 1, 5);
        // The intent the caller actually started, so the extras tested are the ones actionStart
        // writes.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        PickContactsActivity picker = Robolectric.buildActivity(PickContactsActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.list);
        // Polls up to 100 times, 50 ms apart, until the adapter exists and has rows. It ends
        // silently, leaving the assertions below to fail.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("选择联系人", ((TextView) picker.findViewById(R.id.textTitle)).getText().toString());
        // Two friends come back, and the one expected first sits at row 0 because rows are grouped
        // by initial letter.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Amy", ((FriendRelationModel) list.getAdapter().getItem(0)).getUserName());

        // The shadow ListView must build its child views before performItemClick can reach a row.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);      // a second tick is refused
        shadowOf(Looper.getMainLooper()).idle();

        // Called directly with a null view, as the finish button would call it. It sets the result
        // read below.
        picker.selectFinish(null);
        ShadowActivity sa = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        List<FriendRelationModel> picked = (List<FriendRelationModel>) sa.getResultIntent()
                .getSerializableExtra(PickContactsActivity.RESULT_KEY_USER_LIST);
        assertNotNull(picked);
        assertEquals(1, picked.size());
        // The one ticked friend is the first row, whose id is 13.
        assertEquals("13", picked.get(0).getId());
    }

    /** A friend ticked before a search hid them is returned beside the one ticked after it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aTickHiddenByTheSearchIsStillReturned() throws Exception {
        UserPreferences.saveToken("t-pick");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PickContactsActivity.actionStart(caller, "选择联系人", new ArrayList<FriendRelationModel>(), 5, 5);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        PickContactsActivity picker = Robolectric.buildActivity(PickContactsActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The second friend's name becomes the search text, so the filtered list holds only that
        // friend while the first stays ticked out of sight.
        String other = ((FriendRelationModel) list.getAdapter().getItem(1)).getUserName();
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        ((EditText) picker.findViewById(R.id.query)).setText(other);
        // The query's filter is applied on the main looper; after idling, a single row remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // Populated again because filtering gave the ListView new rows; the tap then hits the one
        // left.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        picker.selectFinish(null);
        List<FriendRelationModel> picked = (List<FriendRelationModel>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(PickContactsActivity.RESULT_KEY_USER_LIST);
        // Both ticks come back, so the tick made before the filter survived the change of rows.
        assertEquals(2, picked.size());
    }
}
