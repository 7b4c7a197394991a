package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.bidding.biddingjslz.pingfen.PingFenHomeActivity;
import com.galtatec.bidding.biddingjslz.pingfen.PingFenListActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The hospital's comparison table and what it opens, with the backend stand-in (records in
 * src/test/resources/bidding-data). Job 10: a model's score by hospital level, a level's scorers.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTableTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void scoresByHospitalLevelAndTheirScorers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingFenHomeActivity.class)
                .putExtra("code", "c1").putExtra("modelId", "m1").putExtra("type", "1");
        PingFenHomeActivity home = Robolectric.buildActivity(PingFenHomeActivity.class, intent).setup().get();
        TextView third = home.findViewById(R.id.tv_incomplete);
        waitFor(() -> third.getText().toString().contains("90"));

        assertEquals("综合得分：85分", ((TextView) home.findViewById(R.id.stv_num)).getText().toString());
        assertEquals("三级医院得分：90分", third.getText().toString());
        assertEquals("其他：60分", ((TextView) home.findViewById(R.id.tv_abandon)).getText().toString());
        home.findViewById(R.id.sll_incomplete).performClick();
        Intent level = shadowOf(home).getNextStartedActivity();
        PingFenListActivity list = Robolectric.buildActivity(PingFenListActivity.class, level).setup().get();
        RecyclerView rows = list.findViewById(R.id.relative_layout);
        waitFor(() -> rows.getChildCount() >= 2);

        assertEquals("三级医院评分", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("共2个三级医院的用户进行评分", ((TextView) list.findViewById(R.id.stv_num)).getText().toString());
        assertEquals("鼓楼医院评分：92分", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_incomplete)).getText().toString());
        assertEquals("省人民医院评分：88分", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_incomplete)).getText().toString());
    }
}
