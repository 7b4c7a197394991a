/*
 * Robolectric tests of the drafts screen, run against one backend that is started once for the
 * class from the "tech-data" set, with a fresh sign-in before each test. Each test opens screens
 * through TechScreens and waits for rows to be laid out before it reads titles with shown. It then
 * taps views and checks either the intent that was started or the records the backend holds.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.technicianlib.ui.activity.EditorDraftsActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.ui.widgets.editor.EditorWebViewActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Draft box, by its route: the drafts from the server show on the screen and a tap opens
 * one in the editor, with its title; in manage mode "select all" then delete, confirmed, removes them on the
 * server and the list reloads empty; a draft the editor saves is among them.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    /**
     * The data set's name, used both to start the backend and to sign in, so both read the same
     * seed.
     */
    private static final String DATA = "tech-data";
    /**
     * Static and shared by every test in the class; startBackend sets it before any test runs.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before all the tests of the class, so tests that write records share this one
        // backend.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every test starts signed in against the same data set.
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // TechScreens.settle runs before the user is removed, so whatever is still settling does
        // so while the user is present; the next test's signIn sets the user again.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /** The draft titles that the laid-out list shows. */
    private static List<String> shown(RecyclerView list) {
        // Reads only the row views the RecyclerView has attached, not every adapter item, so
        // titles appear here only after the list has been laid out.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_drafts_title);
            // Skips a row whose title is hidden or whose height is still 0. For example, two
            // drafts that are bound but not yet measured give an empty list until layout happens.
            if (title != null && title.isShown() && list.getChildAt(i).getHeight() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static EditorDraftsActivity openBox() throws Exception {
        // Opens the screen through its route path rather than by an explicit intent.
        EditorDraftsActivity box = TechScreens.route("/TechnicianLib/EditorDraftsActivity", EditorDraftsActivity.class);
        RecyclerView list = box.findViewById(R.id.rlv_common_list);
        // Waits for exactly two titles, the number of drafts in the seed, so every test that calls
        // openBox depends on that count.
        TechScreens.waitFor(box, () -> shown(list).size() == 2);
        return box;
    }

    @Test
    public void draftsShowAndOneOpensInTheEditor() throws Exception {
        EditorDraftsActivity box = openBox();
        RecyclerView list = box.findViewById(R.id.rlv_common_list);
        // The titles appear in the order the server sent them, so the first row is "Ward
        // ventilator upkeep", the draft that is tapped next.
        assertEquals("[Ward ventilator upkeep, Infusion pump stand]", shown(list).toString());

        list.getChildAt(0).findViewById(R.id.ll_drafts_item).performClick();
        // The intent the box started for the editor; the "type" and "objectId" extras tie the
        // editor to draft 11.
        Intent editor = TechScreens.next(box, EditorWebViewActivity.class);
        assertNotNull(editor);
        assertEquals("article", editor.getStringExtra("type"));
        assertEquals("11", editor.getStringExtra("objectId"));
        // The captured intent is then started itself, to check that the editor loads the draft's
        // title.
        EditorWebViewActivity opened = TechScreens.open(EditorWebViewActivity.class, editor);
        android.widget.EditText title = opened.findViewById(R.id.edit_name);
        // The title arrives after the editor has loaded, so the test waits for it before
        // asserting.
        TechScreens.waitFor(opened, () -> "Ward ventilator upkeep".equals(title.getText().toString()));
        assertEquals("Ward ventilator upkeep", title.getText().toString());
    }

    /** A product's draft closed in the editor is one of my drafts in the box when it opens again. */
    @Test
    public void productDraftSavedInTheEditorShowsInTheBox() throws Exception {
        // An empty objectId with type "commodity" opens the editor on a new product draft.
        EditorWebViewActivity editor = TechScreens.route(ARouter.getInstance().build("/App/EditorWebViewActivity")
                .withString("type", "commodity").withString("objectId", ""), EditorWebViewActivity.class);
        ((android.widget.EditText) editor.findViewById(R.id.edit_name)).setText("Filter kit for two pumps");
        // Pressing back closes the editor, and that is what saves the draft; waiting for
        // isFinishing keeps the box from opening before the save.
        editor.findViewById(R.id.title_back).performClick();
        TechScreens.waitFor(editor, editor::isFinishing);

        EditorDraftsActivity box = TechScreens.route("/TechnicianLib/EditorDraftsActivity", EditorDraftsActivity.class);
        RecyclerView list = box.findViewById(R.id.rlv_common_list);
        // Three rows now, the two seeded drafts plus the one just saved, which comes last.
        TechScreens.waitFor(box, () -> shown(list).size() == 3);
        assertEquals("[Ward ventilator upkeep, Infusion pump stand, Filter kit for two pumps]", shown(list).toString());
    }

    @Test
    public void selectAllAndDeleteEmptiesTheBox() throws Exception {
        EditorDraftsActivity box = openBox();
        RecyclerView list = box.findViewById(R.id.rlv_common_list);

        // txt_edit switches the list into manage mode, and editor_bottom_left then selects every
        // row.
        box.findViewById(R.id.txt_edit).performClick();
        box.findViewById(R.id.editor_bottom_left).performClick();
        TextView delete = box.findViewById(R.id.editor_bottom_right);
        // The delete label shows the number of selected rows, here "删除(2)" for both seeded drafts.
        TechScreens.waitFor(box, () -> "删除(2)".equals(delete.getText().toString()));
        assertEquals("删除(2)", delete.getText().toString());

        delete.performClick();
        // The latest dialog is the confirmation opened by the delete click; its ok button comes
        // from the common library's layout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.galtatec.common.R.id.dialog_information_ok).performClick();

        // Server deletion and the list's reload are separate steps, so the test waits until both
        // are done before asserting either.
        TechScreens.waitFor(box, () -> backend.records("draft").isEmpty() && shown(list).isEmpty());
        assertEquals("[]", shown(list).toString());
        assertEquals(0, backend.records("draft").size());
    }
}
