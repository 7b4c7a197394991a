/*
 * Robolectric tests for IndustryDataHomeActivity run against a shared backend loaded from
 * industry-data. One test checks the figures the screen shows after the server replies, the other
 * the Intent its after-sales survey entry starts. The server property is set once, before any
 * activity is built. waitFor idles the main looper up to 100 times, 50 ms apart, until a view
 * shows the given text; if it never does, it returns without failing and leaves the failure to the
 * assertion that follows.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * The older industry data home (I2): on start it asks the server for the yearly figures and shows
 * the banner texts, one row per year and the project and report counts.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryDataHomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        // This must be set before any activity is built, because the application takes its server
        // from this property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(TextView view, String text) throws Exception {
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void homeShowsTheYearlyFiguresFromTheServer() throws Exception {
        IndustryDataHomeActivity activity = Robolectric.buildActivity(IndustryDataHomeActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_home_header_titles);
        // Waiting on the title is taken as the sign that the server's answer has arrived; the
        // other views are read right after without waiting.
        waitFor(title, "医疗设备年度报告");

        assertEquals("医疗设备年度报告", title.getText().toString());
        assertEquals("行业数据", ((TextView) activity.findViewById(R.id.tv_home_header_title)).getText().toString());
        // counted from the projects, reports and surveys that their pages list
        assertEquals("（1个）", ((TextView) activity.findViewById(R.id.tv_home_project_num)).getText().toString());
        assertEquals("（3个）", ((TextView) activity.findViewById(R.id.tv_home_report_num)).getText().toString());
        // The two counts are joined with a space so one assertion covers both question numbers,
        // after-sales and third-party, each 1.
        assertEquals("1 1", ((TextView) activity.findViewById(R.id.tv_home_after_question_num)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_home_thirdParty_question_num)).getText());
        RecyclerView years = activity.findViewById(R.id.rlv_years_view);
        // Two year rows, each showing a year label and that year's report count, so Rows.texts
        // yields four strings in row order.
        assertEquals(2, years.getAdapter().getItemCount());
        assertEquals("[2024年, 1, 2023年, 0]", com.torsarex.app.testing.Rows.texts(years).toString());   // each year's reports
        assertTrue(((TextView) activity.findViewById(R.id.tv_home_after_title)).getText().toString().contains("售后"));
    }

    /** 售后服务调查 opens the survey's page under its title. */
    @Test
    public void aftersalesSurveyOpensItsPageUnderItsTitle() throws Exception {
        // A user with id u7 is signed in for this test; the finally block removes it so later
        // tests start signed out even if an assertion fails.
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("u7");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        try {
            IndustryDataHomeActivity activity = Robolectric.buildActivity(IndustryDataHomeActivity.class).setup().get();
            activity.findViewById(R.id.ll_sales_service_survey).performClick();
            // The click starts the web page's Intent directly, so it is read without waiting on
            // the looper.
            android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.torsarex.app.ui.activity.WebViewX5Activity.class.getName(), opened.getComponent().getClassName());
            // The expected address is BASE_SERVER_H5 followed by a fixed path, so it follows
            // whatever that constant holds.
            assertEquals(com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList",
                    opened.getStringExtra("url"));
            assertEquals("售后服务调查", opened.getStringExtra("title"));
        } finally {
            com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        }
    }
}
