/*
 * Tests the magazine home list, a magazine's page opened from that list, favouriting a magazine,
 * and its past topics, all against the shared backend. Each test reloads the magazine data folder
 * before building its first screen. Tests that open a screen from a click set ARouter's static
 * context to the test Application, then build the started screen themselves from the intent that
 * Routes hands back. Lists are read through the Rows helper or by binding holders directly. Every
 * wait idles the main looper in 50 ms steps, for about 5 seconds at most.
 */
package com.galtatec.module.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.module.magazine.activity.MagazineHomeActivity;
import com.galtatec.module.magazine.activity.MagazineHomePageActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.journallib.ui.activity.PastSpecialActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The magazine home lists the magazines of the server, one page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineHomeTest {

    private static final File DATA = new File("src/test/resources/magazine-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Unlike a check-first loop, this idles before every check, so even a condition that is
     * already true gets one idle. It returns as soon as the condition holds and falls through
     * silently after 100 rounds.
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

    @Test
    public void homeListsTheServersMagazines() throws Exception {
        backend.load(DATA);
        MagazineHomeActivity activity = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_home_magazine_list);
        // The adapter may be null until the first response sets it, so that is checked before
        // counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        String names = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creates and binds a holder for every position directly, so each item is read whether
            // or not a row for it is attached to the list.
            RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().onBindViewHolder(holder, i);
            View name = holder.itemView.findViewById(R.id.magazine_list_name);
            // Positions whose view has no name TextView add nothing, so the expected string lists
            // only magazine rows, in adapter order.
            if (name instanceof TextView) {
                names += ((TextView) name).getText() + ";";
            }
        }
        assertEquals("医疗设备信息;医学装备;", names);

        // the first page was asked for, 20 to a page
        List<Map<String, Object>> requests = backend.requests();
        boolean asked = false;
        for (Map<String, Object> request : requests) {
            // endsWith ignores the host and any path prefix, and the OR keeps asked true once any
            // match has been seen.
            asked |= String.valueOf(request.get("path")).endsWith("/master/journal/getJournalPageList/v500");
        }
        assertEquals(true, asked);
    }

    @Test
    public void aMagazineOpenedFromTheListShowsItsDetailTopicYearsAndIssues() throws Exception {
        backend.load(DATA);
        // the list opens the magazine by a context-less route: ARouter (set up once) starts it from this test's Application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        MagazineHomeActivity home = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        final RecyclerView magazines = home.findViewById(R.id.rlv_home_magazine_list);
        waitFor(() -> Rows.row(magazines, "医疗设备信息") != null);
        Rows.row(magazines, "医疗设备信息").performClick();
        // Robolectric records started activities instead of launching them, so the page is built
        // from the intent that the row click started.
        MagazineHomePageActivity page = Robolectric.buildActivity(MagazineHomePageActivity.class, Routes.next(home)).setup().get();
        final TextView name = page.findViewById(R.id.home_page_magazine_name);
        final RecyclerView years = page.findViewById(R.id.rlv_home_magazine_page_years);
        final RecyclerView issues = page.findViewById(R.id.rlv_home_page_magazine_list);
        final TextView topic = page.findViewById(R.id.home_page_subject_title);
        // All four parts must hold at once, so the assertions below never read a half-loaded page.
        waitFor(() -> name.length() > 0 && topic.length() > 0 && Rows.texts(years).size() == 2
                && Rows.texts(issues).containsAll(Arrays.asList("2026年第12期", "2026年第11期", "2025年第12期")));

        assertEquals("医疗设备信息", name.getText().toString());
        assertEquals("医疗设备的使用与维修", ((TextView) page.findViewById(R.id.home_page_magazine_introduce)).getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.home_page_see_num)).getText().toString());
        // the favourites kept of it (two readers')
        assertEquals("2", ((TextView) page.findViewById(R.id.home_page_collection_num)).getText().toString());
        assertEquals("监护设备专题", ((TextView) page.findViewById(R.id.home_page_subject_title)).getText().toString());
        assertEquals("2026年12期", ((TextView) page.findViewById(R.id.home_page_subject_data)).getText().toString());
        // The years come newest first, and their counts add up to the three issues waited for:
        // 2026 has two, 2025 has one.
        assertEquals("[2026(共2期), 2025(共1期)]", Rows.texts(years).toString());
        // the first load is of all years, the journal's issues only
        assertTrue(Rows.texts(issues).containsAll(Arrays.asList("2026年第12期", "2026年第11期", "2025年第12期")));
        assertFalse(Rows.texts(issues).contains("(5)"));
        // each issue's count is of its articles: two of 2026-12, one of 2026-11, none of 2025-12
        View first = Rows.row(issues, "2026年第12期");
        // The message carries the row's texts, so a failure shows what the row held.
        assertTrue(Rows.texts(first).toString(), Rows.texts(first).contains("(2)"));
        assertTrue(Rows.texts(Rows.row(issues, "2026年第11期")).contains("(1)"));
        assertTrue(Rows.texts(Rows.row(issues, "2025年第12期")).contains("(0)"));

        // a year picked lists that year's issues
        Rows.row(years, "2025(共1期)").performClick();
        // Both sides are required: the 2026 issue gone and the 2025 issue present, so a list that
        // is only emptied does not pass.
        waitFor(() -> !Rows.texts(issues).contains("2026年第12期") && Rows.texts(issues).contains("2025年第12期"));
        assertTrue(Rows.texts(issues).contains("2025年第12期"));
        assertFalse(Rows.texts(issues).contains("2026年第12期"));
        page.finish();
        home.finish();
    }

    @Test
    public void aMagazineFavouritedOnItsPageIsShownFavouritedWhenOpenedAgain() throws Exception {
        backend.load(DATA);
        com.torsarex.app.userlib.UserPreferences.saveToken("token-mag");
        com.torsarex.app.userlib.model.UserInfoModel user = new com.torsarex.app.userlib.model.UserInfoModel();
        user.setId("31");
        user.setToken("token-mag");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(user);
        // This class has no teardown, so the finally block signs the user out even when an
        // assertion fails.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineHomePageActivity.class);
            // The page is opened directly with magazine id 31; the favourite the click adds is for
            // that magazine.
            intent.putExtra("magazineId", "31");
            MagazineHomePageActivity page = Robolectric.buildActivity(MagazineHomePageActivity.class, intent).setup().get();
            final TextView name = page.findViewById(R.id.home_page_magazine_name);
            waitFor(() -> name.length() > 0);
            assertFalse(page.findViewById(R.id.home_page_collection_state).isEnabled());
            page.findViewById(R.id.home_page_collection_ll).performClick();
            // Three records are the two favourites the data holds for this magazine, counted as 2
            // in the other test, plus the one this click adds.
            waitFor(() -> backend.records("favorite").size() == 3);
            page.finish();

            MagazineHomePageActivity again = Robolectric.buildActivity(MagazineHomePageActivity.class, intent).setup().get();
            final TextView shownName = again.findViewById(R.id.home_page_magazine_name);
            final View state = again.findViewById(R.id.home_page_collection_state);
            waitFor(() -> shownName.length() > 0 && state.isEnabled());
            assertTrue(state.isEnabled());
            // The count shown must match the three stored records.
            assertEquals("3", ((TextView) again.findViewById(R.id.home_page_collection_num)).getText().toString());
            again.finish();
        } finally {
            com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        }
    }

    /** The rows of every list that the view holds. */
    private static List<String> listed(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            out.addAll(Rows.texts((RecyclerView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(listed(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void theMagazinesTopicOpensItsPastTopicsByYear() throws Exception {
        backend.load(DATA);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineHomePageActivity.class);
        intent.putExtra("magazineId", "31");
        MagazineHomePageActivity page = Robolectric.buildActivity(MagazineHomePageActivity.class, intent).setup().get();
        final TextView topic = page.findViewById(R.id.home_page_subject_title);
        waitFor(() -> topic.length() > 0);
        page.findViewById(R.id.home_page_subject_ll).performClick();
        final PastSpecialActivity past = Robolectric.buildActivity(PastSpecialActivity.class, Routes.next(page)).setup().visible().get();
        // Reads the whole decor view because the topics sit in lists nested inside the past-topics
        // screen.
        waitFor(() -> listed(past.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("专题：呼吸机专题", "专题：监护设备专题")));

        // one page a year, each with the journal's topics of that year
        List<String> shown = listed(past.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("专题：监护设备专题") && shown.contains("专题：呼吸机专题"));
        // The check is against the whole collected text, so this topic must be absent from every
        // list on the screen.
        assertFalse(shown.toString(), shown.contains("专题：影像设备专题"));
        past.finish();
        page.finish();
    }
}
