package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.HelpinformationclassificationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job H6, help requests by product line: the lines the server holds after an "all" entry, and
 * pinning one line marks it pinned in the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpClassificationTest {

    private static final File DATA = new File("src/test/resources/help-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
    }

    @Test
    public void listsTheLinesAndPinsOne() throws Exception {
        HelpinformationclassificationActivity lines = Robolectric.buildActivity(HelpinformationclassificationActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getItemCount());

        lines.setTop(2);
        for (int i = 0; i < 100 && !"1".equals(String.valueOf(backend.records("help_product_line").get(1).get("flag"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1", String.valueOf(backend.records("help_product_line").get(1).get("flag")));
    }
}
