/*
 * Exercises the phone book against the backend's phone_favourite records. A name typed shows
 * matches in a popup whose rows toggle 加入常用 and 取消常用, and the frequent-people strip (top_view_lab)
 * follows each toggle. Clicking a found person records a call that adds them. Reopening the book
 * then checks the strip, a company's department tree with favourites marked, and edit mode taking
 * one favourite out. Helpers reach views by reflection for the popup's list, by row text, and by
 * id plus text in a depth-first walk.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The phone book: a name typed lists the people holding it, 加入常用 puts one in my frequent people, a call
 * is kept (the person called joins them), and a company's departments list their people with my favourites marked.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookFavouritesTest {

    /**
     * Shared by the class; the test loads the default data into it first.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static PhoneBookActivity open(OAHomeActivity home, String shown) throws Exception {
        // The book is started through the helper and built from home's next route; waiting for a
        // name in the strip means the frequent people have loaded.
        OAHelp.startPhoneBookActivity();
        PhoneBookActivity book = OaWorkbench.open(PhoneBookActivity.class, Routes.next(home));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(book.findViewById(R.id.top_view_lab)).contains(shown));
        return book;
    }

    /** The names found: the search window's list (its rows are there once the window has shown them). */
    private static View found(PhoneBookActivity book) throws Exception {
        // The results live in a PopupWindow kept in a private field, so the list is reached
        // through the window's content view.
        Field window = PhoneBookActivity.class.getDeclaredField("phoneBookTypeWindow");
        window.setAccessible(true);
        return ((PopupWindow) window.get(book)).getContentView().findViewById(R.id.list_phone_book);
    }

    private static View row(View list, String name) {
        RecyclerView rows = (RecyclerView) list;
        // Returns the first laid-out row whose texts hold the name, and fails with the list's
        // texts when none does.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (OaWorkbench.texts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed: " + OaWorkbench.texts(list));
    }

    /** The view of that id, within v, whose texts hold the text. */
    private static View part(View v, int id, String text) {
        // v itself is checked before its children, so the walk returns the first match
        // depth-first, or null.
        if (v.getId() == id && OaWorkbench.texts(v).contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = part(((android.view.ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void namesFoundAreStarredAndCalled() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        // 王芳 is already among my frequent people in the data.
        PhoneBookActivity book = open(home, "王芳");
        View top = book.findViewById(R.id.top_view_lab);

        ((EditText) book.findViewById(R.id.quary)).setText("王");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(found(book)).contains("王建国"));
        String shown = OaWorkbench.texts(found(book));
        // "王" finds 王芳 and 王建国 but not 孙强.
        assertTrue(shown, shown.contains("王芳") && !shown.contains("孙强"));
        // 王芳, already a favourite, offers 取消常用, while 王建国 offers 加入常用.
        assertTrue(shown, OaWorkbench.texts(row(found(book), "王芳")).contains("取消常用")
                && OaWorkbench.texts(row(found(book), "王建国")).contains("加入常用"));

        // ll_add_collect toggles the favourite: it adds 王建国 here and removes 王芳 below, and the
        // strip follows each change.
        row(found(book), "王建国").findViewById(R.id.ll_add_collect).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(top).contains("王建国"));
        assertTrue(OaWorkbench.texts(top), OaWorkbench.texts(top).contains("王建国"));
        row(found(book), "王芳").findViewById(R.id.ll_add_collect).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(top).contains("王芳"));
        assertTrue(OaWorkbench.texts(top), !OaWorkbench.texts(top).contains("王芳"));

        ((EditText) book.findViewById(R.id.quary)).setText("孙");
        // Waits for the whole 孙 result, 孙强 in and 王建国 gone, so that no row from the earlier search
        // is clicked.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(found(book)).contains("孙强") && !OaWorkbench.texts(found(book)).contains("王建国"));
        // Clicking the row itself, not its collect button, records a call to 孙强.
        row(found(book), "孙强").performClick();
        // Two records are expected: 王建国 from 加入常用, and 孙强 from the call with its callTime.
        OaWorkbench.waitFor(() -> backend.records("phone_favourite").size() == 2);
        List<Map<String, Object>> kept = backend.records("phone_favourite");
        assertEquals(kept.toString(), 2, kept.size());
        assertTrue(kept.toString(), kept.toString().contains("孙强") && kept.toString().contains("callTime"));

        // opened again: my frequent people hold the one called; a company's departments mark my favourites
        PhoneBookActivity again = open(home, "孙强");
        View topAgain = again.findViewById(R.id.top_view_lab);
        shown = OaWorkbench.texts(topAgain);
        assertTrue(shown, shown.contains("孙强") && shown.contains("王建国") && !shown.contains("王芳"));

        View companies = again.findViewById(R.id.recyclerview_other);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(companies).contains("集团本部"));
        // ll_title on the company's row expands its departments.
        row(companies, "集团本部").findViewById(R.id.ll_title).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(companies).contains("市场部"));
        shown = OaWorkbench.texts(companies);
        // 集团本部 lists 财务部 and 市场部 but not 行政部.
        assertTrue(shown, shown.contains("财务部") && shown.contains("市场部") && !shown.contains("行政部"));
        ((View) part(companies, R.id.tv_fist_text, "市场部(1人)").getParent()).findViewById(R.id.ll_third_click).performClick();
        // ll_third_click beside "市场部(1人)" lists the department's one person.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(companies).contains("王建国"));
        shown = OaWorkbench.texts(companies);
        // 王建国's number follows his name, and as a favourite he is marked 取消常用 with no 加入常用
        // showing.
        assertTrue(shown, shown.contains("王建国\n13900000003") && shown.contains("取消常用") && !shown.contains("加入常用"));

        // 编辑: 孙强 taken out of my frequent people, 完成 keeps the list left (the button's label, which the layout here lacks, is its mode)
        ((TextView) again.findViewById(R.id.tv_change)).setText("编辑");
        // The first click enters edit mode, where each person in the strip has a delete button.
        again.findViewById(R.id.tv_change).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(topAgain).contains("孙强"));
        ((View) part(topAgain, R.id.book_name, "孙强").getParent()).findViewById(R.id.iv_top_delete).performClick();
        // The second click, 完成, saves the strip as left, which removes 孙强's record from the
        // backend.
        again.findViewById(R.id.tv_change).performClick();
        OaWorkbench.waitFor(() -> !backend.records("phone_favourite").toString().contains("孙强"));
        kept = backend.records("phone_favourite");
        // One record remains, 王建国's.
        assertTrue(kept.toString(), kept.size() == 1 && kept.toString().contains("王建国"));
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(topAgain).contains("孙强"));
        assertTrue(OaWorkbench.texts(topAgain), OaWorkbench.texts(topAgain).contains("王建国") && !OaWorkbench.texts(topAgain).contains("孙强"));
    }
}
