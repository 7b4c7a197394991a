/*
 * Runs the help-order search end to end: the help home's search icon routes through ARouter, and
 * the captured intent is built into the search activity. Typing a keyword and tapping the confirm
 * text queries the backend and records the keyword in its history. The test polls until the
 * backend holds a search_history record and the list holds a data row, then checks the single hit
 * and the stored keyword. Both controllers are kept in fields so the after hook can destroy them,
 * the search first.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.helplib.ui.activity.SearchMaintenanceSheetActivityV2;
import com.torsarex.app.testing.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * Job H9, searching help orders: the help home's search button opens the search, and the words
 * typed list the orders whose fault holds them, the words kept in my search history.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpSearchTest {

    private static final File DATA = new File("src/test/resources/help-search-data");
    private static BackendServer backend;
    /**
     * Held in fields so close can tear them down after the test; search stays null if the test
     * ends before it is built.
     */
    private ActivityController<NavigationHelpMainV3Activity> home;
    private ActivityController<SearchMaintenanceSheetActivityV2> search;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
        // the home asks for the location first; ARouter starts the search from this run's application
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        if (search != null) {
            search.pause().stop().destroy();
        }
        home.pause().stop().destroy();
    }

    @Test
    public void typedWordsListTheOrdersWhoseFaultHoldsThem() throws Exception {
        home = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        home.get().findViewById(R.id.search_iv).performClick();
        // Routes.next returns the intent the home started, which must name the search activity.
        Intent opened = Routes.next(home.get());
        assertEquals(SearchMaintenanceSheetActivityV2.class.getName(), opened.getComponent().getClassName());

        search = Robolectric.buildActivity(SearchMaintenanceSheetActivityV2.class, opened).setup();
        SearchMaintenanceSheetActivityV2 screen = search.get();
        ((EditText) screen.findViewById(R.id.quary)).setText("黑屏");
        screen.findViewById(R.id.search_ok_tv).performClick();

        RecyclerView list = screen.findViewById(R.id.recycle_list1);
        // Both conditions are needed: the row and the history record come from separate effects of
        // one search, and the loop gives them up to 100 passes of 50 ms.
        for (int i = 0; i < 100 && (backend.records("search_history").isEmpty() || rows(list).getItemCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = rows(list);
        // Counting on the unwrapped adapter means exactly one order's fault holds the keyword.
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("故障描述:监护仪黑屏", ((TextView) row.itemView.findViewById(R.id.fault_description_tv)).getText().toString());
        // The first history record's keywords column holds the typed words unchanged.
        assertEquals("黑屏", backend.records("search_history").get(0).get("keywords"));
    }

    /**
     * The list adapter may be a BaseHeaderFooterAdapter around the data adapter. Unwrapping it
     * makes counts and positions cover data rows only. With one hit and a footer, the outer
     * adapter would count 2 while this returns an adapter counting 1.
     */
    private static RecyclerView.Adapter rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        return adapter instanceof BaseHeaderFooterAdapter ? ((BaseHeaderFooterAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
