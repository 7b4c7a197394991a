/*
 * Opens the survey list screen under Robolectric against a local backend serving the industry-data
 * fixtures. It waits for the server's surveys to arrive, then checks the second row's title and
 * that tapping that row starts the web page screen on the survey's page. The class setup runs
 * before any activity is built and publishes the backend's address under the system property named
 * by CustomApplicationLike.SERVER_SETTING.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomePageSurveyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job I5, the surveys: the surveys the server holds, and a tapped one opens its page on the web
 * page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustrySurveyTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void listsTheSurveysAndOpensATappedOne() throws Exception {
        IndustryDataHomePageSurveyActivity surveys = Robolectric.buildActivity(IndustryDataHomePageSurveyActivity.class).setup().get();
        RecyclerView list = surveys.findViewById(R.id.activity_look_report_rlv_view);
        // Polls up to 100 times, about five seconds, draining the main looper on each pass so
        // callbacks posted there run. It stops once the adapter holds two rows and never fails by
        // itself, so a timeout surfaces in the checks below.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds the holder for position 1, the second survey, straight through the
        // adapter, so no layout pass is needed to get the row.
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("第三方维修机构调查", ((TextView) second.itemView.findViewById(R.id.adapter_industry_data_homepage_survey_tv_title)).getText().toString());
        second.itemView.performClick();
        // Robolectric records the started intent instead of launching the screen, so it can be
        // read back here.
        Intent page = shadowOf(surveys).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).endsWith("survey/third.html"));
    }
}
