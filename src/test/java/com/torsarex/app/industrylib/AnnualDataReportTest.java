package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.industrylib.ui.activity.AnnualDataReportTwoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendServer;

/**
 * Job I4, the yearly data reports: the page shows its content with one entry per year the
 * server holds (and the footer).
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualDataReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void showsOneEntryPerYear() throws Exception {
        ActivityController<AnnualDataReportTwoActivity> screen = Robolectric.buildActivity(AnnualDataReportTwoActivity.class).setup();
        RecyclerView years = screen.get().findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (years.getAdapter() == null || years.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2 + 1, years.getAdapter().getItemCount());
        assertEquals(0, ((MultiStateView) screen.get().findViewById(R.id.ll_state)).getViewState());
        screen.pause().stop().destroy();
    }
}
