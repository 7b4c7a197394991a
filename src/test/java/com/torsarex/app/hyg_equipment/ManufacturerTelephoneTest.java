/*
 * Checks the manufacturers' phone book screen against a local BackendServer. The outer list has
 * one row per letter, and each row holds an inner list of companies. Each company row offers 加入常用
 * or 取消常用 according to the signed-in account's my_attention records. Two tests toggle a company
 * under the letter X and reopen the screen to see the mark read back from the server. The last
 * test also checks that another account's record, userId=4, survives my removal.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.ManufacturerTelephoneActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job E13, the manufacturers' 400/800 phone book: the companies the server holds, grouped under
 * their letters in letter order, each marked 常用 when it is in my favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class ManufacturerTelephoneTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void listsTheCompaniesUnderTheirLettersInOrder() throws Exception {
        ManufacturerTelephoneActivity book = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        RecyclerView letters = book.findViewById(R.id.hospital_home_manufacturer_view);
        // Waits about five seconds at most; the assertions below read the adapter as it is set by
        // then.
        for (int i = 0; i < 100 && letters.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = letters.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // Outer rows are built and bound by hand with the adapter's own view type. Binding fills
        // the inner company list of that letter, here F with one company.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(letters, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        assertEquals("F", ((TextView) first.itemView.findViewById(R.id.item_letter_view_txt)).getText().toString());
        RecyclerView companies = first.itemView.findViewById(R.id.list_company_home);
        assertEquals(1, companies.getAdapter().getItemCount());
    }

    /** The companies of the book's letter LETTER (F, M, X: rows 0, 1, 2), bound as the book shows them. */
    private static RecyclerView companies(ManufacturerTelephoneActivity book, int letter) throws Exception {
        RecyclerView letters = book.findViewById(R.id.hospital_home_manufacturer_view);
        // Waits for all three letters rather than just for an adapter, since the callers bind row
        // 2, the letter X.
        for (int i = 0; i < 100 && (letters.getAdapter() == null || letters.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = letters.getAdapter();
        // A new holder is created on each call, so each call gets its own inner list, bound from
        // the adapter's current data.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(letters, adapter.getItemViewType(letter));
        adapter.onBindViewHolder(row, letter);
        RecyclerView companies = row.itemView.findViewById(R.id.list_company_home);
        return companies;
    }

    @Test
    public void theCommonMarksAreMineAndOneAddedIsShownWhenTheBookOpensAgain() throws Exception {
        ManufacturerTelephoneActivity book = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        // Row 0, the letter F, holds a company already in my favourites.
        assertTrue(Rows.texts(companies(book, 0)).contains("取消常用"));
        // 西门子医疗 is in another account's favourites, not mine; 小天鹅医疗 in no one's
        RecyclerView x = companies(book, 2);
        assertTrue(Rows.texts(Rows.row(x, "了解“西门子医疗”")).contains("加入常用"));
        Rows.row(x, "了解“小天鹅医疗”").findViewById(R.id.ll_often_company_list).performClick();
        // The waits take three records as the loaded count of my_attention, so reaching four means
        // the add reached the server.
        for (int i = 0; i < 100 && backend.records("my_attention").size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Closing this screen and building a new one makes the marks come from a fresh load rather
        // than from the row's own toggle.
        book.finish();

        ManufacturerTelephoneActivity again = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        RecyclerView shown = companies(again, 2);
        assertTrue(Rows.texts(Rows.row(shown, "了解“小天鹅医疗”")).contains("取消常用"));
        assertTrue(Rows.texts(Rows.row(shown, "了解“西门子医疗”")).contains("加入常用"));
    }

    /** A company in another account's favourites added to mine is 常用 when the book opens again; taken off, theirs stays. */
    @Test
    public void aCompanyOfAnothersFavouritesAddedAndTakenOffLeavesTheirs() throws Exception {
        ManufacturerTelephoneActivity book = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        Rows.row(companies(book, 2), "了解“西门子医疗”").findViewById(R.id.ll_often_company_list).performClick();
        for (int i = 0; i < 100 && backend.records("my_attention").size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        book.finish();

        ManufacturerTelephoneActivity again = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        View mine = Rows.row(companies(again, 2), "了解“西门子医疗”");
        assertTrue(Rows.texts(mine).contains("取消常用"));
        mine.findViewById(R.id.ll_often_company_list).performClick();
        // Waits until my_attention is back to three records, which means the removal reached the
        // server.
        for (int i = 0; i < 100 && backend.records("my_attention").size() > 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        again.finish();
        // The other account's record, userId=4, must stay after my removal. The record dump is the
        // failure message.
        assertTrue(backend.records("my_attention").toString(), backend.records("my_attention").toString().contains("userId=4"));

        ManufacturerTelephoneActivity third = Robolectric.buildActivity(ManufacturerTelephoneActivity.class).setup().get();
        // A third opening shows 加入常用 again, so the removal is also read back from the server.
        assertTrue(Rows.texts(Rows.row(companies(third, 2), "了解“西门子医疗”")).contains("加入常用"));
    }
}
