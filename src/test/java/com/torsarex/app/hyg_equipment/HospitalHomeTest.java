/*
 * Tests the hospital account's repair home against the "equipment-home-data" set, signed in as
 * user 9. One test hosts the posted fragment, got from ARouter, in a plain FragmentActivity and
 * checks that its button starts HospitalHomeActivity. The others open the home by its route, poll
 * until the server's data has filled the count fields, the order list and both right-hand banners,
 * and then compare exact values.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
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

import java.util.Arrays;

import backend.BackendServer;

/**
 * Jobs E15 and E2: the posted page's button takes a hospital account to its repair home, which
 * shows my newest order, how many I have published and the counts the server holds. Its right-hand banners show the
 * repair home's upper and lower banner records.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalHomeTest {

    private static final String DATA = "equipment-home-data";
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

    @Test
    public void postedPageOpensTheHospitalHomeOfMyIdentity() throws Exception {
        // A plain FragmentActivity hosts the fragment, which is reached only as an instance from
        // ARouter's navigation.
        FragmentActivity host = TechScreens.open(FragmentActivity.class, null);
        Fragment posted = (Fragment) ARouter.getInstance().build("/equipment/RepairPostedFragment").navigation();
        // commitNow adds the fragment at once, so getView below already returns its layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posted).commitNow();

        posted.getView().findViewById(R.id.tv_sure).performClick();

        // TechScreens.next gives the next activity of that class started from the host, or null
        // when none was.
        assertTrue(TechScreens.next(host, HospitalHomeActivity.class) != null);
    }

    @Test
    public void showsMyNewestOrderAndCounts() throws Exception {
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        TextView all = home.findViewById(R.id.tv_bottom_all_num);
        // The wait covers all four fields at once, because each is filled from the server's
        // answers and none of them alone shows that the others have arrived.
        TechScreens.waitFor(home, () -> all.getText().toString().contains("2")
                && ((TextView) home.findViewById(R.id.tv_num)).getText().length() > 0
                && ((TextView) home.findViewById(R.id.tv_send_all_num)).getText().length() > 0
                && Rows.texts((RecyclerView) home.findViewById(R.id.rlv_order_list)).contains("CT-西门子医疗-go.Up"));

        assertEquals("查看我的2个报修单", all.getText().toString());
        RecyclerView orders = home.findViewById(R.id.rlv_order_list);
        assertTrue(Rows.texts(orders).contains("CT-西门子医疗-go.Up"));
        // Two of my orders are published, but the home's list shows only one row, the newest.
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_send_all_num)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void rightBannersShowTheUpperAndLowerBanners() throws Exception {
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        CommonBannerView upper = home.findViewById(R.id.right_top_banner);
        CommonBannerView lower = home.findViewById(R.id.right_bottom_banner);
        // The wait ends only when both banners hold image addresses, so neither assertion reads a
        // banner whose records have not yet arrived.
        TechScreens.waitFor(home, () -> !upper.getImageUrls().isEmpty() && !lower.getImageUrls().isEmpty());

        assertEquals(Arrays.asList("http://img.example/baoxiu-upper.png"), upper.getImageUrls());
        assertEquals(Arrays.asList("http://img.example/baoxiu-lower.png"), lower.getImageUrls());
    }
}
