/*
 * Drives the yellow-pages screen and the company search under Robolectric against a shared local
 * backend. Each test first loads the equipment data set into the backend again and signs in with a
 * fixed token. Each test builds an activity, then runs the main looper until the asynchronous
 * reply has filled a list, and only then asserts on rows found by their text. The add and remove
 * tests check each change twice: first by waiting for the backend's my_attention records to
 * change, then by opening a fresh yellow-pages screen whose list must show it.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.HospitalSearchActivity;
import com.torsarex.app.hyg_equipment.activity.YellowPageActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.BackendServer;

/**
 * Job E14, my yellow pages: the companies I follow, as the server keeps them for me, and not
 * another user's; a company found by the company search and added to them is listed there; one
 * taken off the list while editing it is no longer listed.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPageTest {

    /**
     * Data set directory, relative to the working directory of the test run; the same directory
     * starts the backend and reloads it before each test.
     */
    private static final File DATA = new File("src/test/resources/equipment-data");
    /**
     * Shared by every test in the class; set once in startBackend.
     */
    private static BackendServer backend;

    /**
     * Runs once before any test, so the server setting already holds the backend's url when the
     * first screen is built.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading before each test restores the followed companies of the data set, whatever an
        // earlier test added or removed; the saved token decides whose list the server answers
        // with.
        backend.load(DATA);
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Expects exactly two followed companies and reads the second row's name by creating and
     * binding a view holder by hand, which works whether or not the RecyclerView has laid that row
     * out.
     */
    @Test
    public void listsTheCompaniesIFollow() throws Exception {
        YellowPageActivity page = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        RecyclerView companies = page.findViewById(R.id.list_user_company);
        // Polls up to 100 times, 50 ms apart (about five seconds). Each pass runs the tasks posted
        // to the main looper, and the loop stops once an adapter is set and holds at least two
        // rows. On timeout it simply falls through, and the assert below fails.
        for (int i = 0; i < 100 && (companies.getAdapter() == null || companies.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = companies.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Creating the holder with the view type of position 1 keeps it matching that row's
        // layout, even if the adapter uses more than one type.
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(companies, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("迈瑞", ((TextView) second.itemView.findViewById(R.id.tv_item_company_name)).getText().toString());
    }

    /** The yellow pages' share opens the app's share sheet. */
    @Test
    public void sharingTheYellowPagesOpensTheShareSheet() throws Exception {
        YellowPageActivity page = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        // Kept so the assert can tell a newly shown sheet from a dialog that was already there; it
        // may be null if no dialog has been shown yet.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        page.findViewById(R.id.share_img).performClick();
        android.app.AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Compares by identity, so this passes only if the click produced a different dialog and
        // that dialog is showing.
        assertTrue(sheet != before && sheet.isShowing());
        // The id of the share target row comes from the classroomlib module's R class, because the
        // sheet's layout lives there.
        assertNotNull(sheet.findViewById(com.torsarex.app.classroomlib.R.id.ll_wechat_friend));
    }

    /**
     * Searches for a company by name, adds the matching row to the followed companies, then checks
     * that a fresh yellow-pages screen lists it next to the company already followed.
     */
    @Test
    public void aCompanyFoundAndAddedIsListed() throws Exception {
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.quary)).setText("小天鹅");
        search.findViewById(R.id.search_ok_tv).performClick();
        RecyclerView found = search.findViewById(R.id.rlv_square_message);
        // Waits until a result row whose text includes the add label is found; the loop treats
        // null from Rows.row as not yet shown.
        for (int i = 0; i < 100 && Rows.row(found, "加入常用") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Together with the next assert, this checks that the search filters: the searched
        // company's row is present, and another company of the data set is not.
        assertTrue(Rows.texts(found).contains("了解“小天鹅医疗”"));
        assertTrue(!Rows.texts(found).contains("了解“西门子医疗”"));
        Rows.row(found, "加入常用").findViewById(R.id.ll_often_company_list).performClick();
        // Waiting for a fourth my_attention record is the sign that the add request reached the
        // backend; the threshold is tied to how many records the data set starts with.
        for (int i = 0; i < 100 && backend.records("my_attention").size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        search.finish();

        // The new screen fetches its list again, so it shows what the backend now holds rather
        // than anything left over from the search screen.
        YellowPageActivity page = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        RecyclerView companies = page.findViewById(R.id.list_user_company);
        for (int i = 0; i < 100 && !Rows.texts(companies).contains("小天鹅医疗"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(companies).contains("小天鹅医疗"));
        // The company that was already followed must still be listed, so the add joined the list
        // rather than replacing it.
        assertTrue(Rows.texts(companies).contains("迈瑞"));
        page.finish();
    }

    /**
     * Switches the yellow pages into edit mode, removes one company, then checks that a fresh
     * screen no longer lists it.
     */
    @Test
    public void aCompanyTakenOffWhileEditingIsNoLongerListed() throws Exception {
        YellowPageActivity page = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        RecyclerView companies = page.findViewById(R.id.list_user_company);
        for (int i = 0; i < 100 && Rows.row(companies, "飞利浦医疗") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Edit mode is switched on first; only after that is the row's remove control
        // (iv_edit_text) clicked.
        page.findViewById(R.id.ll_edit_company).performClick();
        Rows.row(companies, "飞利浦医疗").findViewById(R.id.iv_edit_text).performClick();
        // Polls until the text form of all my_attention records no longer contains the removed
        // company's name, which shows that the removal reached the backend.
        for (int i = 0; i < 100 && backend.records("my_attention").toString().contains("飞利浦医疗"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        page.finish();

        // A second screen fetches again. Waiting for the company that stays means the list has
        // loaded before the absence check, which an empty list would otherwise pass.
        YellowPageActivity again = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        RecyclerView listed = again.findViewById(R.id.list_user_company);
        for (int i = 0; i < 100 && !Rows.texts(listed).contains("迈瑞"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(listed).contains("迈瑞"));
        assertTrue(!Rows.texts(listed).contains("飞利浦医疗"));
        again.finish();
    }
}
