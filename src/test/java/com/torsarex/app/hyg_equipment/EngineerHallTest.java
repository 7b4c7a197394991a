/*
 * Tests the engineer's order hall against a backend loaded from the "equipment-hall-data" set,
 * signed in as user 4. The backend starts once per class; each test starts the screens against it,
 * then opens EngineerHomeActivity through ARouter and polls with TechScreens.waitFor until the
 * expected rows appear. The test then taps rows, dialogs and popups, and checks both the rows
 * shown and the baoxiu_order records on the server. The list helper finds the filled RecyclerView
 * in the view tree, order finds a server record by id, and pickStatus drives the status popup.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.ui.activity.PickersTest;
import com.torsarex.app.hyg_equipment.activity.EngineerHomeActivity;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

/**
 * Job E6, the engineer's order hall: the orders waiting for an engineer; taking one makes it
 * mine on the server (its confirm showing the order's contacts), waiting for my sign-in, and the
 * hall's list of my orders shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerHallTest {

    /**
     * The same data name goes to both TechScreens.backend and TechScreens.start, so the server and
     * each test's setup load one data set.
     */
    private static final String DATA = "equipment-hall-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, so every test shares this backend.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.start(backend, DATA);
        // The id "4" set here is the value the taking test later expects in the order's
        // repairUserId.
        UserPreferences.saveToken("token-engineer");
        UserInfoModel me = new UserInfoModel();
        me.setId("4");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /** The list of that id in the screen that has rows, or null. */
    private static RecyclerView list(View view, int id) {
        // A view counts only when it has the id and its adapter holds at least one item, so an
        // empty list with the right id is passed over. Any view with the id is cast to
        // RecyclerView, so a view of another type with that id throws a ClassCastException.
        if (view.getId() == id && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        // Searches depth first and returns the first match in child order; views that are not a
        // ViewGroup end the loop at once, and the method returns null when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Map<String, Object> order(String id) {
        // Scans the records in order and returns the first whose "id" equals the argument, or null
        // when none does.
        for (Map<String, Object> o : backend.records("baoxiu_order")) {
            if (id.equals(o.get("id"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void takingAWaitingOrderMakesItMine() throws Exception {
        // Identity "1" is the hall used for taking orders; the visitors' test below uses "4".
        EngineerHomeActivity hall = TechScreens.route(ARouter.getInstance().build("/equipment/EngineerHomeActivity")
                .withString("engIdentity", "1"), EngineerHomeActivity.class);
        View root = hall.getWindow().getDecorView();
        // A one-element array lets the waitFor lambda store the list it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] waiting = new RecyclerView[1];
        // The condition both finds the list and tests for the row, so waiting[0] holds the filled
        // list once the wait ends.
        TechScreens.waitFor(hall, () -> (waiting[0] = list(root, R.id.rlv_repair_list)) != null
                && Rows.row(waiting[0], "超声-飞利浦医疗-iE33") != null);
        // The order shown in the visitors' hall with a signed-in status must not be among the
        // waiting ones here.
        assertFalse(Rows.texts(waiting[0]).contains("MR-GE医疗-Signa"));

        Rows.row(waiting[0], "超声-飞利浦医疗-iE33").findViewById(R.id.tv_right_btn_txt).performClick();
        // The tap opens the confirm dialog, so the latest dialog is read right after the click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        String contacts = PickersTest.shownRows(R.id.dialog_phone_list);   // the order's two contacts shown
        assertTrue(contacts, contacts.contains("测试医生") && contacts.contains("设备科王工"));
        // Confirming sends the take to the server; the wait below needs both the record change and
        // the success dialog.
        confirm.findViewById(R.id.dialog_phone_ok).performClick();
        // the server's record and the app's answer to it (the success dialog) both
        TechScreens.waitFor(hall, () -> "4".equals(String.valueOf(order("o1").get("repairUserId")))
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok) != null);

        // The order's status and its repairUserId are both set by the take.
        assertEquals("2", String.valueOf(order("o1").get("orderStatus")));
        assertEquals("4", String.valueOf(order("o1").get("repairUserId")));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // "My orders" sits in a list nested in the hall list's first item, so a fresh holder is
        // created with the view type of position 0 and its nested list is read from that holder.
        RecyclerView.Adapter adapter = waiting[0].getAdapter();
        RecyclerView mine = adapter.createViewHolder(waiting[0], adapter.getItemViewType(0)).itemView
                .findViewById(R.id.rlv_repair_list_header_view);
        TechScreens.waitFor(hall, () -> Rows.texts(mine).contains("超声-飞利浦医疗-iE33"));
        assertTrue(Rows.texts(mine).contains("超声-飞利浦医疗-iE33"));
        // The second of my orders is in the data already, so the nested list shows both it and the
        // one just taken.
        assertTrue(Rows.texts(mine).contains("CT-西门子医疗-go.Up"));
    }

    /** The visitors' hall (engineer identity 4): the status picked lists only its orders, 全部 all of them again. */
    @Test
    public void visitorsHallListsTheOrdersOfTheStatusPicked() throws Exception {
        // Identity 4 is written to the preferences and also passed as the route extra.
        CommonPreferencesUtils.set_equipment_is_select_engineer_identity(4);
        EngineerHomeActivity hall = TechScreens.route(ARouter.getInstance().build("/equipment/EngineerHomeActivity")
                .withString("engIdentity", "4"), EngineerHomeActivity.class);
        View root = hall.getWindow().getDecorView();
        RecyclerView[] orders = new RecyclerView[1];
        TechScreens.waitFor(hall, () -> (orders[0] = list(root, R.id.rlv_repair_list)) != null
                && Rows.row(orders[0], "MR-GE医疗-Signa") != null);
        assertTrue(Rows.texts(orders[0]).contains("超声-飞利浦医疗-iE33"));

        // The choice text includes the count, so it must match the count the server gives for that
        // status, here 1.
        pickStatus(hall, root, "已签到维修中（1）");
        TechScreens.waitFor(hall, () -> !Rows.texts(orders[0]).contains("超声-飞利浦医疗-iE33"));
        assertTrue(Rows.texts(orders[0]).contains("MR-GE医疗-Signa"));
        assertFalse(Rows.texts(orders[0]).contains("超声-飞利浦医疗-iE33"));
        assertFalse(Rows.texts(orders[0]).contains("CT-西门子医疗-go.Up"));

        // 全部 restores the full list; its label carries the total of 3.
        pickStatus(hall, root, "全部（3）");
        TechScreens.waitFor(hall, () -> Rows.texts(orders[0]).contains("超声-飞利浦医疗-iE33"));
        assertTrue(Rows.texts(orders[0]).containsAll(Arrays.asList("超声-飞利浦医疗-iE33", "CT-西门子医疗-go.Up", "MR-GE医疗-Signa")));
    }

    /** Opens the hall's status choices (once its counts have come) and taps the one that shows TEXT. */
    private static void pickStatus(EngineerHomeActivity hall, View root, String text) throws Exception {
        // One-element array so the wait's lambda can hand the popup's list out to the click below.
        RecyclerView[] choices = new RecyclerView[1];
        TechScreens.waitFor(hall, () -> {
            // Each poll reads the latest popup; while none is showing, it taps the status bar
            // again and reports not ready. Repeating the tap lets the popup open once the counts
            // it lists have arrived.
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (shown == null || !shown.isShowing()) {
                root.findViewById(R.id.ll_status_list).performClick();
                return false;
            }
            // The wait ends only when the popup's list holds a row with exactly the text asked
            // for.
            return (choices[0] = shown.getContentView().findViewById(R.id.rlv_second_list)) != null && Rows.row(choices[0], text) != null;
        });
        Rows.row(choices[0], text).performClick();
    }
}
