package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.bidding.biddinglist.list.BiddingListActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Job 2, the product category tree: one page per top category from the server; the first page
 * lists the categories under it and, for the first of those, its products' categories.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingCategoryTest {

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

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list == null) {
            return names;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstTopCategoryListsItsCategoriesAndProducts() throws Exception {
        ActivityUtlsKt.setJiShuLunZheng(JiShuLunZheng.None);
        BiddingListActivity activity = Robolectric.buildActivity(BiddingListActivity.class).setup().get();
        waitFor(() -> activity.getListBeansList().size() == 2
                && names(activity.findViewById(R.id.secondaryRecyclerView)).size() == 2);

        assertEquals(2, activity.getListBeansList().size());
        assertEquals("影像设备", activity.getListBeansList().get(0).getCategoryName());
        assertEquals(java.util.Arrays.asList("CT", "DR"), names(activity.findViewById(R.id.primaryRecyclerView)));
        assertEquals(java.util.Arrays.asList("64排CT", "128排CT"), names(activity.findViewById(R.id.secondaryRecyclerView)));
    }
}
