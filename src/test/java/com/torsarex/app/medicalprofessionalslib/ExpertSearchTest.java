/*
 * Tests the expert search screen under Robolectric against a shared BackendServer serving
 * tech-data, with the server's address set as a system property once per class. The request count
 * shows that a blank search sends nothing. A keyword search is then polled until the count label
 * updates. The result list is laid out by hand so its first row's name can be read.
 */
package com.torsarex.app.medicalprofessionalslib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Search experts: a keyword asks the server for the matching experts, whose count and
 * names the page shows; a blank keyword asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertSearchTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/tech-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Idles the main looper before each check, so posted work runs even when the condition would
     * pass at once. It returns after at most 100 rounds, about 5 s, without failing.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create its child views,
     * which getChildCount and getChildAt below depend on.
     */
    private static void relayout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void keywordListsTheMatchingExperts() throws Exception {
        MedicalSearchActivity activity = Robolectric.buildActivity(MedicalSearchActivity.class).setup().get();
        // The request count is the baseline; a search with the empty query field must leave it
        // unchanged.
        int before = backend.requests().size();
        activity.findViewById(R.id.search_ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.requests().size());

        ((EditText) activity.findViewById(R.id.quary)).setText("Zhang");
        activity.findViewById(R.id.search_ok_tv).performClick();
        final TextView count = activity.findViewById(R.id.tv_medial_num);
        waitFor(() -> "（共1个）".equals(count.getText().toString()));
        assertEquals("（共1个）", count.getText().toString());

        RecyclerView list = activity.findViewById(R.id.rlv_square_message);
        relayout(list);
        TextView name = null;
        // Stops at the first child that has a name view.
        for (int i = 0; i < list.getChildCount() && name == null; i++) {
            name = list.getChildAt(i).findViewById(R.id.tv_name);
        }
        assertEquals("Zhang Wei", name.getText().toString());
    }
}
