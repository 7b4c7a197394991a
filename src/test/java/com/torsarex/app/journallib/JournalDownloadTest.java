/*
 * Seeds two downloaded journal articles straight into local storage, then drives the downloads
 * screen's journal tab into delete mode, deletes one article and checks every store. Each article
 * is seeded as a 2048-byte file, a saved PDF entry of the journal type, a LitePal ArticleModel row
 * and one download thread row. Rows are read only after the helper forces a layout. The list is
 * looked up again after each step, because the visible tab is found anew by polling.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.entities.ThreadInfo;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.userlib.ui.fragment.DownLoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * J32 (offline journal articles): the downloads screen's journal tab lists the downloaded
 * articles; deleting one removes its file, its entry and its download records in the local
 * database, and leaves the other article as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalDownloadTest {

    /** A downloaded article as the download task leaves it: the file, the PDF entry, the database rows. */
    private static String downloaded(String rsid, String name) throws Exception {
        // The file lives in the app's files directory and holds 2048 zero bytes, matching the
        // length given in the thread row.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // The same address keys both the PDF entry and the thread row, and isThreadAlreadyInDB
        // later looks it up.
        String url = "http://downloads.test/journal/" + name + ".pdf";
        PdfModel pdf = new PdfModel();
        pdf.setDownloadUrl(url);
        pdf.setFilePath(file.getPath());
        pdf.setFileName(name);
        // Marks the entry as a journal article, so it belongs on the downloads screen's journal
        // page.
        pdf.setType(DownLoadFragment.TYPE_XUESHUQIKAN);
        PdfPreferences.savePdf(pdf);
        ArticleModel article = new ArticleModel();
        article.setRsid(rsid);
        article.setFilePath(file.getPath());
        article.setFileName(name);
        // Status 2 with 100 percent is the state getArticleDownloadState later reports for the
        // kept article.
        article.setDownloadStatus(2);
        article.setPercent(100);
        // save() returns false if LitePal did not store the row, so the setup fails early.
        assertTrue(article.save());
        // Adds one thread row under the article's address, the row that isThreadAlreadyInDB finds.
        DownloadStatusUtil.getInstance().insertThread(Arrays.asList(new ThreadInfo(0, url, 0, 2047, 2048, "", "true", "")));
        return file.getPath();
    }

    /**
     * Polls 150 passes of about 20 ms until the visible journal tab's list has exactly the given
     * row count. It then lays the list out 1080 wide and up to 4000 high so rows can be found by
     * position.
     */
    private static RecyclerView journalList(DownLoadActivity activity, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Among the tab fragments, the one with the user-visible hint is the page the
                // pager shows.
                if (tab instanceof DownLoadFragment && tab.getUserVisibleHint() && tab.getView() != null) {
                    list = tab.getView().findViewById(R.id.recyclerViewComm);
                }
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void deletingADownloadedArticleRemovesItsFileAndRecords() throws Exception {
        String kept = downloaded("501", "监护仪维修");
        String gone = downloaded("502", "呼吸机保养");

        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class).setup().visible().get();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.collect_viewpager)).setCurrentItem(1);
        RecyclerView list = journalList(activity, 3);   // two articles and the load-more footer
        // Position 1 holds the second article seeded, 呼吸机保养.
        assertEquals("呼吸机保养", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.textLin1Name)).getText().toString());

        activity.findViewById(R.id.title_right_text).performClick();   // 删除: choose what to delete
        // Lets the switch into delete mode run before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        list = journalList(activity, 3);
        // Ticks the check box of 呼吸机保养.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.check_item).performClick();
        ((View) list.getParent().getParent().getParent()).findViewById(R.id.txt_del).performClick();   // this tab's bar
        // Two rows remain now: the kept article and the footer.
        list = journalList(activity, 2);

        assertEquals("监护仪维修", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.textLin1Name)).getText().toString());
        assertFalse(new File(gone).exists());
        assertTrue(new File(kept).exists());
        // 0 is the state for the article whose row was deleted, while the kept one still reports
        // 2.
        assertEquals(0, DownloadStatusUtil.getInstance().getArticleDownloadState("502"));
        assertEquals(2, DownloadStatusUtil.getInstance().getArticleDownloadState("501"));
        // The deleted article's thread row is gone under its address, while the kept one's stays.
        assertFalse(DownloadStatusUtil.getInstance().isThreadAlreadyInDB("http://downloads.test/journal/呼吸机保养.pdf"));
        assertTrue(DownloadStatusUtil.getInstance().isThreadAlreadyInDB("http://downloads.test/journal/监护仪维修.pdf"));
        // Exactly one ArticleModel row remains for rsid 501.
        assertEquals(1, DataSupport.where("rsid = ?", "501").count(ArticleModel.class));
    }
}
