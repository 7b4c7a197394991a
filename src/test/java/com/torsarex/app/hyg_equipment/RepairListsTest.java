package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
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
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        home.findViewById(R.id.ll_hospital_repair).performClick();
        TextView[] counted = new TextView[1];
        TechScreens.waitFor(home, () -> (counted[0] = home.findViewById(entry == R.id.ll_third ? R.id.tv_thrid : R.id.tv_inner)) != null
                && counted[0].getText().toString().contains(count));
        assertTrue(counted[0].getText().toString().contains(count));

        home.findViewById(entry).performClick();
        Intent next = TechScreens.next(home, MyRepairActivity.class);
        return TechScreens.open(MyRepairActivity.class, next);
    }

    private static List<String> listed(MyRepairActivity records) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(records, () -> (list[0] = records.findViewById(R.id.rlv_repair_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        TechScreens.waitFor(records, () -> true);   // one more pass lays the rows out
        return Rows.texts(list[0]);
    }

    @Test
    public void ordersSentOutListMineOnly() throws Exception {
        List<String> texts = listed(openRecords(R.id.ll_third, "（2）"));

        assertTrue(texts.contains("CT-西门子医疗-go.Up"));
        assertTrue(texts.contains("超声-飞利浦医疗-iE33"));
        assertFalse(texts.contains("MR-GE医疗-Signa"));
        assertFalse(texts.contains("监护-迈瑞-N17"));
    }

    @Test
    public void inHospitalRecordsListTheHospitalsSelfRepairs() throws Exception {
        List<String> texts = listed(openRecords(R.id.ll_inner, "（1）"));

        assertTrue(texts.contains("监护-迈瑞-N17"));
        assertTrue(texts.contains("呼吸机-德尔格-V500"));
        assertFalse(texts.contains("CT-西门子医疗-go.Up"));
    }

    /** E8: an order waiting for an engineer, cancelled from the list, is cancelled on the server and listed so. */
    @Test
    public void cancellingAWaitingOrderFromTheList() throws Exception {
        MyRepairActivity records = openRecords(R.id.ll_third, "（2）");
        listed(records);
        RecyclerView list = records.findViewById(R.id.rlv_repair_list);
        Rows.row(list, "超声-飞利浦医疗-iE33").findViewById(R.id.tv_left_btn_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        TechScreens.waitFor(records, () -> "6".equals(String.valueOf(backend.records("baoxiu_order").get(0).get("orderStatus"))));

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
        assertTrue(Rows.texts(Rows.row(list, "监护-迈瑞-N17")).contains("置顶"));
        Rows.row(list, "监护-迈瑞-N17").findViewById(R.id.ll_is_top).performClick();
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
        records.findViewById(R.id.tv_export).performClick();
        ClipboardManager clipboard = (ClipboardManager) records.getSystemService(Context.CLIPBOARD_SERVICE);
        TechScreens.waitFor(records, () -> clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
        String address = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        String file;
        try (InputStream in = new URL(address).openStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            file = all.next();
        }
        assertTrue(address.endsWith("hospitalOrder.csv"));
        assertTrue(file.contains("YN20261204001") && file.contains("监护") && file.contains("YN20261205001"));
        assertFalse(file.contains("BX20261202001"));
    }
}
