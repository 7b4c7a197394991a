/*
 * Drives the global search screen against a shared local backend loaded from common-data, signing
 * in with a token before each activity and signing out after each test. One test polls the
 * hot-word group until labels appear. The others type 球管, press search and unwrap the
 * header/footer adapter, so section positions count sections only. From there they check the
 * maintenance section at position 2, the articles section at position 3 and its "more" page
 * reached through ARouter, and the web page a tapped hit opens.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Global search: the search page shows the server's hot words under its search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // This class uses the common-data folder, and each test reloads the same folder.
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Reads only the direct children of the group and takes the text of each child's R.id.tv view.
     * Children without that view are skipped, so an empty result means no labels have been added
     * yet.
     */
    private static List<String> labels(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView tv = group.getChildAt(i).findViewById(R.id.tv);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void searchPageShowsTheServersHotWords() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        SearchHomeActivityV2 activity = Robolectric.buildActivity(SearchHomeActivityV2.class).setup().get();
        ViewGroup hotWords = activity.findViewById(R.id.lab_hotwords);
        // Stops as soon as any label shows, or after 100 rounds; shown.toString() then becomes the
        // failure message, listing what did appear.
        for (int i = 0; i < 100 && labels(hotWords).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> shown = labels(hotWords);
        assertTrue(shown.toString(), shown.contains("CT球管") && shown.contains("超声探头维修"));
    }

    /** A search lists what matches the keyword, each hit in its section (type 5: maintenance cases, 22: articles). */
    @Test
    public void searchShowsTheMatchesInTheirSections() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        SearchHomeActivityV2 activity = Robolectric.buildActivity(SearchHomeActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.quary)).setText("球管");
        activity.findViewById(R.id.search_ok_tv).performClick();
        RecyclerView list = activity.findViewById(R.id.recycle_view_currency_list);
        // The outer adapter wraps headers and footers. Unwrapping it makes position 2 the third
        // section, not an offset row.
        RecyclerView.Adapter sections = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 100 && sections.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Four sections are expected for 球管, with maintenance cases at position 2.
        assertEquals(4, sections.getItemCount());
        RecyclerView.ViewHolder maintenance = bind(list, sections, 2);
        assertEquals("维修案例", ((TextView) maintenance.itemView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("查看全部1个结果", ((TextView) maintenance.itemView.findViewById(R.id.bottom_tv)).getText().toString());
        // Each section row holds its own nested list that reuses the outer list's id, so this
        // lookup starts from the section's item view.
        RecyclerView hits = maintenance.itemView.findViewById(R.id.recycle_view_currency_list);
        assertEquals(1, hits.getAdapter().getItemCount());
        assertEquals("CT球管打火维修案例", ((TextView) bind(hits, hits.getAdapter(), 0).itemView.findViewById(R.id.content_text_tv)).getText().toString());
    }

    /** A section's 查看全部 opens its "more" page, which lists that section's matches only (articles: type 22). */
    @Test
    public void aSectionsMoreListsItsMatches() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        SearchHomeActivityV2 activity = Robolectric.buildActivity(SearchHomeActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.quary)).setText("球管");
        activity.findViewById(R.id.search_ok_tv).performClick();
        RecyclerView list = activity.findViewById(R.id.recycle_view_currency_list);
        RecyclerView.Adapter sections = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 100 && sections.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the articles' section once the words narrow it (the page first loads with none)
        for (int i = 0; i < 100 && !"查看全部1个结果".equals(((TextView) bind(list, sections, 3).itemView.findViewById(R.id.bottom_tv)).getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // ARouter keeps its context in a private static field; setting it by reflection to the
        // application lets the route started by the click run. The null target is used because the
        // field is static.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        bind(list, sections, 3).itemView.findViewById(R.id.bottom_tv).performClick();
        // The section's footer opens its page through a route, and Routes.next reads the intent
        // that route produced from the activity.
        android.content.Intent opened = com.torsarex.app.testing.Routes.next(activity);
        assertEquals(com.torsarex.app.commonlib.ui.activity.AllOverallSearchActivity.class.getName(), opened.getComponent().getClassName());
        android.app.Activity more = Robolectric.buildActivity(com.torsarex.app.commonlib.ui.activity.AllOverallSearchActivity.class, opened).setup().get();
        RecyclerView page = more.findViewById(R.id.recycle_view_currency_list);
        // The more page loads on its own, so the test polls until a row labelled 资讯 appears.
        for (int i = 0; i < 100 && com.torsarex.app.testing.Rows.row(page, "资讯") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the section's row holds its hits in a list of their own
        RecyclerView hits = com.torsarex.app.testing.Rows.row(page, "资讯").findViewById(R.id.recycle_view_currency_list);
        List<String> shown = com.torsarex.app.testing.Rows.texts(hits);
        // The page's own texts are the failure message, so a wrong total shows everything the page
        // rendered.
        assertTrue(com.torsarex.app.testing.Rows.texts(page).toString(), com.torsarex.app.testing.Rows.texts(page).contains("(共1个)"));
        assertTrue(shown.toString(), shown.contains("球管寿命与保养"));
        // Hits from the maintenance section and the other match are absent, so the more page holds
        // only the articles section's results.
        assertTrue(shown.toString(), !shown.contains("CT球管打火维修案例") && !shown.contains("探头保养要点"));
    }

    /** A hit tapped opens its page: a maintenance case its detail, by its id. */
    @Test
    public void aHitOpensItsPage() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        SearchHomeActivityV2 activity = Robolectric.buildActivity(SearchHomeActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.quary)).setText("球管");
        activity.findViewById(R.id.search_ok_tv).performClick();
        RecyclerView list = activity.findViewById(R.id.recycle_view_currency_list);
        RecyclerView.Adapter sections = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 100 && sections.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Position 2 is the maintenance section; its nested list holds the single hit.
        RecyclerView hits = bind(list, sections, 2).itemView.findViewById(R.id.recycle_view_currency_list);
        // The click acts through the listener the nested adapter set when it bound this fresh
        // holder.
        bind(hits, hits.getAdapter(), 0).itemView.performClick();
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.torsarex.app.ui.activity.ActionWebActivity.class.getName(), opened.getComponent().getClassName());
        // The page URL is the backend URL followed by the detail path, so it changes with the
        // server setting.
        assertEquals(backend.url() + "/h5/maintenance/maintenanceDetail.html", opened.getStringExtra("url"));
        // The hit's id is passed as the kindId parameter, here 1.
        assertEquals("kindId=1", opened.getStringExtra("local_params"));
    }

    /**
     * Takes the adapter as an argument because the outer list's own adapter is the header/footer
     * wrapper. Positions here are in the wrapped adapter, while the list is still passed as the
     * parent.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
