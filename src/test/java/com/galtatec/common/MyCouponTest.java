package com.galtatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.common.coupon.activity.MyCouponActivity;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.CommonGetRedPacketActivity;
import com.torsarex.app.commonlib.ui.activity.CommonMineDiscountCouponActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * My coupons: one tab per coupon status with its count, from the server; each tab's list
 * holds that status's coupons. Claim coupons: a coupon claimed from the list is marked
 * claimed on the server and in the row, and my coupons list it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The preferences outlive a test in this class loader: sign the user out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static RecyclerView.Adapter<?> listOf(MyCouponActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rlv_coupon_list);
        return list == null ? null : list.getAdapter();
    }

    private static RecyclerView.ViewHolder secondRow(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void claimingACouponMarksItClaimed() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        UserInfoModel me = new UserInfoModel();
        me.setId("u1");
        UserPreferences.setUserInfo(me);
        CommonGetRedPacketActivity activity = Robolectric.buildActivity(CommonGetRedPacketActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(com.torsarex.app.commonlib.R.id.rv_view);
        // position 0 is the page header; the coupons follow it (the load-more footer may come first)
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && secondRow(list).itemView.findViewById(com.torsarex.app.commonlib.R.id.txt_user_name) != null);
        RecyclerView.ViewHolder holder = secondRow(list);
        assertEquals("厂家A", ((TextView) holder.itemView.findViewById(com.torsarex.app.commonlib.R.id.txt_user_name)).getText().toString());
        holder.itemView.findViewById(com.torsarex.app.commonlib.R.id.txt_get_red_packet).performClick();
        final TextView status = holder.itemView.findViewById(com.torsarex.app.commonlib.R.id.txt_pull_packet_status);
        final RecyclerView.ViewHolder row = holder;
        // the row shows the claim once the server's answer is back
        waitFor(() -> {
            list.getAdapter().onBindViewHolder(row, 1);
            return "已领取".equals(status.getText().toString());
        });

        assertEquals("已领取", backend.records("red_coupon").get(0).get("receiveStatus"));
        // one more of the ten taken (3 before)
        assertEquals("4", String.valueOf(backend.records("red_coupon").get(0).get("receiveNum")));
        assertEquals("已领取", status.getText().toString());

        // my coupons (the page's "my coupons" route) list the one claimed
        CommonMineDiscountCouponActivity mine = Robolectric.buildActivity(CommonMineDiscountCouponActivity.class).setup().get();
        RecyclerView coupons = mine.findViewById(com.torsarex.app.commonlib.R.id.rv_view);
        waitFor(() -> Rows.texts(coupons).contains("厂家A"));
        assertTrue(Rows.texts(coupons).toString(), Rows.texts(coupons).contains("厂家A"));
        mine.finish();
        activity.finish();
    }

    @Test
    public void tabsCountCouponsAndTheFirstTabListsItsCoupons() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        final MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager_my_coupon);
        // the load-more footer may show before the coupons: wait for both rows
        waitFor(() -> pager.getAdapter() != null && listOf(activity) != null && listOf(activity).getItemCount() >= 2);

        assertEquals(3, pager.getAdapter().getCount());
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.all_tab_my_coupon)).getNavigator();
        assertEquals("未使用(2)", ((TextView) navigator.getPagerTitleView(0)).getText().toString());
        // counted from my coupons (claimed) of each status
        assertEquals("已使用(1)", ((TextView) navigator.getPagerTitleView(1)).getText().toString());
        assertEquals("已过期(1)", ((TextView) navigator.getPagerTitleView(2)).getText().toString());

        // the first tab asks for status 1 only: two coupons (the PullRefresh helper may add a footer)
        RecyclerView.Adapter<?> adapter = listOf(activity);
        assertTrue(adapter.getItemCount() >= 2);
        boolean askedStatusOne = false;
        for (Map<String, Object> request : backend.requests()) {
            String path = String.valueOf(request.get("path"));
            if (path.endsWith("/getMyCouponList/v510") && String.valueOf(request.get("params")).contains("status=1")) {
                askedStatusOne = true;
            }
        }
        assertTrue("the list is asked for by the tab's status", askedStatusOne);
    }

    /** A meeting coupon's 立即使用 opens the meetings' home. */
    @Test
    public void aMeetingCouponOpensTheMeetingsHome() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitFor(() -> listOf(activity) != null && Rows.row(activity.findViewById(R.id.rlv_coupon_list), "9折券") != null);
        Rows.row(activity.findViewById(R.id.rlv_coupon_list), "9折券").findViewById(R.id.iv_receive_goods).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.url() + "/h5/appH5New/index.html#/meetingNotice_meetingIndex", opened.getStringExtra(ActionWebActivity.EXTRA_URL));
    }
}
