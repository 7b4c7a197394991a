/*
 * Runs the favourites and downloads screens of the user library under Robolectric against a local
 * test backend, signed in as account 7 with a stored token. Each screen is reached by firing a
 * link intent at SchemeFilterActivity and following the activities it starts. The helpers
 * openByLink, tab and rows share one waiting pattern: drain the main looper, sleep briefly and
 * retry up to 100 times before failing or reading. LegacyExtrasTest reuses openByLink and rows, so
 * their package-level visibility and signatures are part of that other class's contract.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.ui.activity.SchemeFilterActivity;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;
import com.torsarex.app.userlib.ui.fragment.CollectCpfwFragment;
import com.torsarex.app.userlib.ui.fragment.CollectQyfwFragment;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.ui.fragment.CollectHysjFragment;
import com.torsarex.app.userlib.ui.fragment.ConferenceNoticeChileFragment;
import com.torsarex.app.userlib.ui.fragment.ConferenceNoticeFragment;
import com.torsarex.app.userlib.ui.fragment.DownLoadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * My favourites and offline downloads. Only the My-tab fragments that nothing
 * hosts name these screens; in the running program a haoyigong:// link with the screen's route as
 * its path opens them (SchemeFilterActivity), so the tests open them that way.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAndDownloadsTest {

    /**
     * Static, so the one backend is shared by every test in the class; startBackend sets it before
     * any test runs.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-lists-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any test builds a screen, so the app's requests go to the local backend's
        // URL.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Called with the data folder before every test, ahead of setting the signed-in user.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // The image loader is a process-wide singleton, so it is configured only on the first test
        // that finds it uninitialised.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears the stored user so the next test's signIn starts from a known account.
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs everything queued on the main looper, then sleeps 30 ms so background work can post its
     * results; a helper allowing 100 rounds waits at least about three seconds before giving up.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(30);
    }

    /** The screen that a haoyigong:// link with this route as its path opens. */
    static <T extends Activity> T openByLink(String route, Class<T> screen) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("haoyigong://open" + route));
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        // getNextStartedActivity removes each intent it returns, so a started activity of another
        // class is discarded and polling continues; an empty queue means the link is still being
        // handled.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(filter).getNextStartedActivity();
            if (next == null) {
                idle();
            } else if (screen.getName().equals(next.getComponent().getClassName())) {
                // Builds the target with the intent SchemeFilterActivity started, so any extras it
                // set reach the screen.
                return Robolectric.buildActivity(screen, next).setup().visible().get();
            }
        }
        throw new AssertionError(route + " not opened");
    }

    /** The texts of a list's rows in the view of that id, once the list holds more than its footer. */
    static List<String> rows(RecyclerView list, int textId) throws InterruptedException {
        // Waits until the adapter exists and holds more than one item; if 100 rounds pass it goes
        // on and reads whatever rows there are.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= 1); i++) {
            idle();
        }
        // The list is never attached to a visible window, so it is measured and laid out here by
        // hand: 1080 wide exactly and up to 4000 tall, so the rows asked for below have views to
        // find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        // Positions with no laid-out view, or whose view lacks the given text id such as the
        // footer, add nothing, so the result may be shorter than the item count.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View row = list.getLayoutManager().findViewByPosition(p);
            TextView text = row == null ? null : (TextView) row.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static <F extends Fragment> F tab(android.support.v4.app.FragmentActivity activity, Class<F> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A pager page counts as shown only when it is the visible one and its view has
                // been created; a fragment that is merely attached is skipped.
                if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                    return type.cast(f);
                }
            }
            idle();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void favouritesShowTheServersTabsAndMyIndustryDataFavourites() throws Exception {
        CollectionActivity activity = openByLink("/UserLib/CollectionActivity", CollectionActivity.class);

        // The industry data tab opens first, so its list is read before any page change.
        RecyclerView list = tab(activity, CollectHysjFragment.class).getView().findViewById(R.id.recycle_fragment_collect);
        assertEquals("[CT球管故障统计, MRI液氦消耗报告]", rows(list, R.id.hysj_title).toString());
        // The indicator's first child holds one TextView per tab, read in order to get the titles
        // with their counts.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.user_collect_indicator)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals("[行业数据(2), 产品服务(1), 企业服务(1)]", names.toString());   // the 维修宝 module (type 5) is left out

        // 产品服务 and 企业服务: my favourite products and companies, as many as their tabs count
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.collect_viewpager)).setCurrentItem(1);
        // Switching the page to 1 makes the product tab the visible one; tab then waits until its
        // view exists.
        RecyclerView products = tab(activity, CollectCpfwFragment.class).getView().findViewById(R.id.recycle_fragment_collect);
        assertEquals("[DR平板探测器]", rows(products, R.id.collect_cpfw_title).toString());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.collect_viewpager)).setCurrentItem(2);
        RecyclerView companies = tab(activity, CollectQyfwFragment.class).getView().findViewById(R.id.recycle_fragment_collect);
        assertEquals("[华东医疗设备服务公司]", rows(companies, R.id.collect_qyfw_title).toString());
    }

    @Test
    public void aDownloadedIndustryReportIsListedAndOpensInTheReader() throws Exception {
        // An empty file is created so the saved entry points at a path that exists.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ct-report.pdf");
        new java.io.FileOutputStream(file).close();
        PdfModel pdf = new PdfModel();
        pdf.setDownloadUrl("http://downloads.test/data/ct-report.pdf");
        pdf.setFilePath(file.getPath());
        pdf.setFileName("CT球管故障统计");
        pdf.setType(DownLoadFragment.TYPE_HANGYESHUJU);
        // Stored before the screen opens, so the downloads list has this industry-data entry to
        // show.
        PdfPreferences.savePdf(pdf);

        DownLoadActivity activity = openByLink("/UserLib/DownLoadActivity", DownLoadActivity.class);
        RecyclerView list = tab(activity, DownLoadFragment.class).getView().findViewById(R.id.recyclerViewComm);
        assertEquals("[CT球管故障统计]", rows(list, R.id.textLin1Name).toString());

        // Clicking row 0 is expected to start the reader with the saved model under
        // EXTRA_PDF_DATA.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(PdfReadActivity.class.getName(), reader.getComponent().getClassName());
        PdfModel opened = (PdfModel) reader.getSerializableExtra("EXTRA_PDF_DATA");
        assertEquals(file.getPath(), opened.getFilePath());
        assertEquals("CT球管故障统计", opened.getFileName());
    }

    @Test
    public void favouriteMeetingsAreThoseMyFavouritesNameWithTheirCounts() throws Exception {
        // A plain FragmentActivity is enough as host; commitNow attaches the fragment at once so
        // its child tabs can be looked for straight away.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        ConferenceNoticeFragment meetings = new ConferenceNoticeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meetings).commitNow();
        RecyclerView list = null;
        // The list is looked up again each round because the child tab fragments and their views
        // appear only after loading; the loop stops once the 免费 row is on screen.
        for (int i = 0; i < 100 && (list == null || Rows.row(list, "免费") == null); i++) {
            idle();
            // the tabs are kept by the fragment's own child manager
            for (Fragment f : meetings.getChildFragmentManager().getFragments()) {
                if (f instanceof ConferenceNoticeChileFragment && f.getView() != null) {
                    list = f.getView().findViewById(R.id.rlv_square_message);
                }
            }
        }
        // m1 and m2 (m3 is favoured as another kind); m1 by two accounts
        assertEquals("2", ((TextView) Rows.row(list, "300元").findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("1", ((TextView) Rows.row(list, "免费").findViewById(R.id.tv_collect_num)).getText().toString());
        assertTrue(Rows.row(list, "500元") == null);
        // The all-tab label carries the count of favoured meetings, 2 here, matching the two rows
        // found.
        assertEquals("全部（2）", ((TextView) host.findViewById(R.id.tv_all)).getText().toString());
    }
}
