/*
 * Exercises the hospital home's repair tab and the two MyRepairActivity lists it opens, through
 * the TechScreens helpers and the equipment-lists-data backend, signed in as user id 9.
 * openRecords waits for the count of the chosen entry and then opens the list that entry routes
 * to; listed waits for rows and returns their texts. pickDays drives the 按时间筛选 date range through
 * two dialogs of wheels. The tests check which orders are listed, date filtering, cancelling,
 * pinning, and the CSV export read back over the copied address.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.WheelPicker;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
import com.torsarex.app.hyg_equipment.activity.MyRepairActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

/**
 * Jobs E8 and E12: the hospital home's repair tab counts my orders outside and in the hospital;
 * its two entries list my orders sent out (not another hospital's) and the hospital's own
 * self-repair records.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairListsTest {

    private static final String DATA = "equipment-lists-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.start(backend, DATA);
        UserPreferences.saveToken("token-equipment");
        UserInfoModel me = new UserInfoModel();
        me.setId("9");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /** The repair tab of the hospital home, its counts loaded, and the list that its entry opens. */
    private MyRepairActivity openRecords(int entry, String count) throws Exception {
        // Routes to the home, switches to its repair tab, then waits for the entry's count:
        // tv_thrid goes with ll_third, and tv_inner with any other entry.
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        home.findViewById(R.id.ll_hospital_repair).performClick();
        // A one-element array lets the lambda keep the view it finds, since a lambda can't assign
        // a local variable.
        TextView[] counted = new TextView[1];
        TechScreens.waitFor(home, () -> (counted[0] = home.findViewById(entry == R.id.ll_third ? R.id.tv_thrid : R.id.tv_inner)) != null
                && counted[0].getText().toString().contains(count));
        assertTrue(counted[0].getText().toString().contains(count));

        home.findViewById(entry).performClick();
        // The intent the home started for MyRepairActivity is reused to open the list, so the list
        // gets that entry's own extras.
        Intent next = TechScreens.next(home, MyRepairActivity.class);
        return TechScreens.open(MyRepairActivity.class, next);
    }

    private static List<String> listed(MyRepairActivity records) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // Waits for the list to exist with an adapter holding rows; the array keeps the view, as
        // in openRecords.
        TechScreens.waitFor(records, () -> (list[0] = records.findViewById(R.id.rlv_repair_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        TechScreens.waitFor(records, () -> true);   // one more pass lays the rows out
        return Rows.texts(list[0]);
    }

    @Test
    public void ordersSentOutListMineOnly() throws Exception {
        // The MR and 监护 orders must not show in my sent-out list.
        List<String> texts = listed(openRecords(R.id.ll_third, "（2）"));

        assertTrue(texts.contains("CT-西门子医疗-go.Up"));
        assertTrue(texts.contains("超声-飞利浦医疗-iE33"));
        assertFalse(texts.contains("MR-GE医疗-Signa"));
        assertFalse(texts.contains("监护-迈瑞-N17"));
    }

    @Test
    public void inHospitalRecordsListTheHospitalsSelfRepairs() throws Exception {
        // The sent-out CT order must not show among the in-hospital records.
        List<String> texts = listed(openRecords(R.id.ll_inner, "（1）"));

        assertTrue(texts.contains("监护-迈瑞-N17"));
        assertTrue(texts.contains("呼吸机-德尔格-V500"));
        assertFalse(texts.contains("CT-西门子医疗-go.Up"));
    }

    /** 按时间筛选 on a list: the days from FROM to TO of December 2026 picked on the range's two wheels. */
    private static void pickDays(MyRepairActivity records, int from, int to) throws Exception {
        // Opens the date range filter; each pass of the loop below answers one dialog, first the
        // start day and then the end day.
        records.findViewById(R.id.ll_screen_onclick).performClick();
        for (int day : new int[]{from, to}) {
            AlertDialog step = ShadowAlertDialog.getLatestAlertDialog();
            List<WheelPicker<Integer>> wheels = new ArrayList<>();
            // Wheels are gathered depth-first from the dialog's view tree, and the first three are
            // taken as year, month and day.
            wheels(step.getWindow().getDecorView(), wheels);
            int[] picked = {2026, 12, day};
            for (int i = 0; i < 3; i++) {
                // Each wheel moves to the index of 2026, 12 or the day within its own data list.
                // For example, pickDays(records, 2, 2) picks 2 December 2026 in both dialogs.
                // indexOf gives -1 if the value is not among a wheel's data.
                wheels.get(i).setCurrentPosition(wheels.get(i).getDataList().indexOf(picked[i]), false);
            }
            // Confirming and then idling lets the next dialog appear before the loop reads the
            // latest one.
            step.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TechScreens.idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static void wheels(View view, List<WheelPicker<Integer>> found) {
        // Collects every WheelPicker under the view in depth-first order; the loop condition
        // rechecks instanceof, so a plain view visits no children.
        if (view instanceof WheelPicker) {
            found.add((WheelPicker<Integer>) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** E8: the orders sent out on the days picked (按时间筛选) only; days holding them all list them all again. */
    @Test
    public void ordersSentOutOfTheDaysPicked() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_third, "（2）");
        listed(records);
        RecyclerView list = records.findViewById(R.id.rlv_repair_list);

        // From 2 to 2 December only the CT order stays, so the wait is for the 超声 order to leave.
        pickDays(records, 2, 2);
        TechScreens.waitFor(records, () -> !Rows.texts(list).contains("超声-飞利浦医疗-iE33"));
        assertTrue(Rows.texts(list).contains("CT-西门子医疗-go.Up"));
        assertFalse(Rows.texts(list).contains("超声-飞利浦医疗-iE33"));

        // 1 to 5 December covers both orders, so the 超声 order must come back.
        pickDays(records, 1, 5);
        TechScreens.waitFor(records, () -> Rows.texts(list).contains("超声-飞利浦医疗-iE33"));
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("CT-西门子医疗-go.Up", "超声-飞利浦医疗-iE33")));
    }

    /** E12: the in-hospital records of the days picked (按时间筛选) only; days holding them all list them all again. */
    @Test
    public void inHospitalRecordsOfTheDaysPicked() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_inner, "（1）");
        listed(records);
        RecyclerView list = records.findViewById(R.id.rlv_repair_list);

        // 5 to 5 December keeps only the 呼吸机 record.
        pickDays(records, 5, 5);
        TechScreens.waitFor(records, () -> !Rows.texts(list).contains("监护-迈瑞-N17"));
        assertTrue(Rows.texts(list).contains("呼吸机-德尔格-V500"));
        assertFalse(Rows.texts(list).contains("监护-迈瑞-N17"));

        pickDays(records, 1, 5);
        TechScreens.waitFor(records, () -> Rows.texts(list).contains("监护-迈瑞-N17"));
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("监护-迈瑞-N17", "呼吸机-德尔格-V500")));
    }

    /** E8: an order waiting for an engineer, cancelled from the list, is cancelled on the server and listed so. */
    @Test
    public void cancellingAWaitingOrderFromTheList() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_third, "（2）");
        listed(records);
        RecyclerView list = records.findViewById(R.id.rlv_repair_list);
        // The row's left button starts the cancel, and the dialog's OK button confirms it.
        Rows.row(list, "超声-飞利浦医疗-iE33").findViewById(R.id.tv_left_btn_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        TechScreens.waitFor(records, () -> "6".equals(String.valueOf(backend.records("baoxiu_order").get(0).get("orderStatus"))));

        // The server's record 0 must reach orderStatus 6 while record 2 keeps 1, so the cancel
        // changed one order only.
        assertEquals("6", String.valueOf(backend.records("baoxiu_order").get(0).get("orderStatus")));
        assertEquals("1", String.valueOf(backend.records("baoxiu_order").get(2).get("orderStatus")));
        TechScreens.waitFor(records, () -> Rows.texts(Rows.row(list, "超声-飞利浦医疗-iE33")).contains("已取消"));
        assertTrue(Rows.texts(Rows.row(list, "超声-飞利浦医疗-iE33")).contains("已取消"));
    }

    /** E12: an in-hospital record pinned from the list is pinned on the server and listed so. */
    @Test
    public void pinningAnInHospitalRecord() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_inner, "（1）");
        listed(records);
        RecyclerView list = records.findViewById(R.id.rlv_repair_list);
        // Before the tap the row offers 置顶. After it, the row must read 取消置顶 and some server
        // record must carry topStatus=true.
        assertTrue(Rows.texts(Rows.row(list, "监护-迈瑞-N17")).contains("置顶"));
        Rows.row(list, "监护-迈瑞-N17").findViewById(R.id.ll_is_top).performClick();
        // The null check covers the passes where Rows.row finds no 监护 row.
        TechScreens.waitFor(records, () -> Rows.row(list, "监护-迈瑞-N17") != null && Rows.texts(Rows.row(list, "监护-迈瑞-N17")).contains("取消置顶")
                && backend.records("baoxiu_order").toString().contains("topStatus=true"));

        assertTrue(Rows.texts(Rows.row(list, "监护-迈瑞-N17")).contains("取消置顶"));
        assertTrue(backend.records("baoxiu_order").toString().contains("topStatus=true"));
    }

    /** E12: the in-hospital records exported: the address copied is a file of the records listed. */
    @Test
    public void exportingTheInHospitalRecords() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_inner, "（1）");
        listed(records);
        // The export puts an address on the clipboard; the wait lasts until a clip starting with
        // http is there.
        records.findViewById(R.id.tv_export).performClick();
        ClipboardManager clipboard = (ClipboardManager) records.getSystemService(Context.CLIPBOARD_SERVICE);
        TechScreens.waitFor(records, () -> clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
        String address = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        String file;
        // A Scanner with the \A delimiter returns the whole stream in one next(), read as UTF-8.
        // Both resources are closed at the end of the try.
        try (InputStream in = new URL(address).openStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            file = all.next();
        }
        assertTrue(address.endsWith("hospitalOrder.csv"));
        // The file must hold the two in-hospital record numbers and 监护, but not the sent-out BX
        // order.
        assertTrue(file.contains("YN20261204001") && file.contains("监护") && file.contains("YN20261205001"));
        assertFalse(file.contains("BX20261202001"));
    }
}
