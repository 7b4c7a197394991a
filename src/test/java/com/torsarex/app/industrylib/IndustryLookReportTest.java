/*
 * Opens the all-reports page and reads laid-out child views rather than binding rows by hand. Each
 * poll idles the main looper, then measures and lays out the RecyclerView at 1080 wide and up to
 * 4000 tall, so that rows become children. The test checks the title, introduction and pin label
 * of the first two rows. It then taps the second row's pin label and polls until the second child,
 * laid out again, shows the pinned label.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.IndustryDataLookReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Browse all reports (I3): the list starts empty, asks the server for page 1 and shows one row per
 * report with its pin state; pinning one is kept and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryLookReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void allReportsListShowsTheServersReportsWithTheirPinState() throws Exception {
        IndustryDataLookReportActivity activity = Robolectric.buildActivity(IndustryDataLookReportActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_look_report_rlv_view);
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // RecyclerView creates its child rows during layout; measuring exactly 1080 wide and
            // at most 4000 tall, then laying out in that box, leaves room for both rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            Thread.sleep(50);
        }

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("年度数据报告", ((TextView) first.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_title)).getText().toString());
        assertEquals("历年年报", ((TextView) first.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_introduce)).getText().toString());
        // The first row must be pinned and the second not; the pin label's text differs between
        // the two states.
        assertEquals("取消置顶", ((TextView) first.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top)).getText().toString());
        assertEquals("企业报告库", ((TextView) second.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_title)).getText().toString());
        // The second row's introduction is hidden as INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_introduce).getVisibility());
        assertEquals("置顶", ((TextView) second.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top)).getText().toString());

        second.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top).performClick();
        // getChildAt(1) can be null between layouts, so the condition checks it before reading the
        // label, and each pass lays the list out again to pick up the changed row.
        for (int i = 0; i < 100 && (list.getChildAt(1) == null || !"取消置顶".contentEquals(((TextView) list.getChildAt(1).findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            Thread.sleep(50);
        }
        assertEquals("取消置顶", ((TextView) list.getChildAt(1).findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top)).getText().toString());
        activity.finish();
    }
}
