/*
 * Robolectric tests that open the article and product submit forms the way the editor launches
 * them, press the submit button, and check what the backend stored in its article_draft and
 * shopwindow_draft records. One backend, started once per class from the tech-personal-data set,
 * serves every test; each test signs in first, and afterwards TechScreens.settle runs before the
 * stored user is removed. The effects of a submit are polled with TechScreens.waitFor rather than
 * asserted at once. The picked helper hands a generated PNG to a form's onActivityResult in the
 * way the device's picker would, so the upload path can be driven without a real picker.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.technicianlib.ui.activity.EditorArticleSubmitActivity;
import com.torsarex.app.technicianlib.ui.activity.EditorCommoditySubmitActivity;
import com.torsarex.app.technicianlib.ui.activity.MyAboutBaseActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/**
 * Publishing an article and a shop-window product: the submit form, opened as the editor opens it
 * (TechnicianHelp.startEditorArticleSubmitActivity with the draft's classes, cover, summary and
 * declaration), sends the draft to audit; without a summary it sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSubmitTest {

    /**
     * Names the data set that both the backend and signIn load; titles asserted below, such as
     * "Ventilator filter checks", come from it.
     */
    private static final String DATA = "tech-personal-data";
    /**
     * Static so that startBackend fills it once and every test in the class reads the same server.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so the forms' requests go out as a signed-in technician against
        // the same backend.
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Settles first and only then clears the stored user, so work left over from the test runs
        // before the user is gone.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /**
     * Launches the article form with a fixed draft: id "91", class list ["9201"], work type "0",
     * one cover URL, the given summary, an empty list and "1". Only the summary varies, and an
     * empty one drives the case where nothing is sent.
     */
    private static EditorArticleSubmitActivity open(String summary) throws Exception {
        // A bare activity set up to play the editor; follow is given it to reach the form that the
        // static call started.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        TechnicianHelp.startEditorArticleSubmitActivity("91", new ArrayList<>(Collections.singletonList("9201")), "0",
                new ArrayList<>(Collections.singletonList("https://files.example.invalid/cover.png")), summary,
                new ArrayList<String>(), "1");
        return TechScreens.follow(editor, EditorArticleSubmitActivity.class);
    }

    @Test
    public void submitSendsTheDraftToAudit() throws Exception {
        EditorArticleSubmitActivity blank = open("");
        blank.findViewById(R.id.editor_bottom_right).performClick();
        // Runs queued main-thread work once, so any request the click started would already have
        // reached the backend before the assertion.
        TechScreens.idle();
        // A null auditStatus on the first seeded draft shows that the blank summary sent nothing;
        // get(0) relies on the data set holding at least one article_draft record.
        assertEquals(null, backend.records("article_draft").get(0).get("auditStatus"));

        EditorArticleSubmitActivity form = open("Weekly filter checks keep ventilators safe.");
        form.findViewById(R.id.editor_bottom_right).performClick();
        // Polls until the backend gives the draft an auditStatus, which marks the submit as
        // received.
        TechScreens.waitFor(form, () -> backend.records("article_draft").get(0).get("auditStatus") != null);
        Map<String, Object> draft = backend.records("article_draft").get(0);
        // String.valueOf lets the check pass whether the backend stored the status as a number or
        // as a string.
        assertEquals("1", String.valueOf(draft.get("auditStatus")));
        assertEquals("Weekly filter checks keep ventilators safe.", draft.get("summary"));
        // Quotes are stripped so that a stored list of strings and a list of numbers both print
        // the same: ["9201"] becomes [9201].
        assertEquals("[9201]", String.valueOf(draft.get("classifyIds")).replace("\"", ""));
    }

    /** The success dialog's 我发布的 lists the article sent to audit as pending; its delete, confirmed, takes it off the list. */
    @Test
    public void submittedArticleShowsInMyPublishedAndIsDeleted() throws Exception {
        EditorArticleSubmitActivity form = open("Weekly filter checks keep ventilators safe.");
        form.findViewById(R.id.editor_bottom_right).performClick();
        // Waits until the latest dialog exists and carries the cancel button, which is the success
        // dialog after the submit.
        TechScreens.waitFor(form, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.galtatec.common.R.id.dialog_information_cancel) != null);
        // This cancel button is the dialog's 我发布的 entry, which opens MyAboutBaseActivity.
        ShadowDialog.getLatestDialog().findViewById(com.galtatec.common.R.id.dialog_information_cancel).performClick();
        MyAboutBaseActivity mine = TechScreens.follow(form, MyAboutBaseActivity.class);
        // A one-element array, because the lambda below cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        // Waits for the list view to exist and for the article's title, taken from the data set
        // and not from the summary, to appear among its rows.
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains("Ventilator filter checks"));
        assertTrue(Rows.texts(list[0]).toString(), Rows.texts(list[0]).contains("审核中"));
        // the tabs count what they list: the article sent to audit, no product sent (its draft is not counted)
        com.galtatec.common.view.tab.CommonNavigator tabs = (com.galtatec.common.view.tab.CommonNavigator)
                ((com.galtatec.common.view.tab.MagicIndicator) mine.findViewById(R.id.all_tab_my_view)).getNavigator();
        // Joins both tab titles so that one comparison checks the article count and the product
        // count together.
        assertEquals("文章(1) 商品(0)", ((TextView) tabs.getPagerTitleView(0)).getText() + " " + ((TextView) tabs.getPagerTitleView(1)).getText());

        // Rows.row finds the row with this title; the click goes to that row's own delete button.
        Rows.row(list[0], "Ventilator filter checks").findViewById(R.id.child_release_consultation_delete).performClick();
        // The delete only takes effect once the confirm dialog's ok button is pressed.
        ShadowDialog.getLatestDialog().findViewById(com.galtatec.common.R.id.dialog_information_ok).performClick();
        TechScreens.waitFor(mine, () -> !Rows.texts(list[0]).contains("Ventilator filter checks"));
        assertFalse(Rows.texts(list[0]).contains("Ventilator filter checks"));
        // Checks that the delete also removed the draft on the backend, not just the row on
        // screen.
        assertTrue(backend.records("article_draft").isEmpty());
    }

    /** The product form, opened as the editor opens it, sends the product with its one identity to audit. */
    @Test
    public void productSubmitSendsItToAudit() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // Product draft "95" with its picture URL, the single identity "2" and an empty list.
        TechnicianHelp.startEditorCommoditySubmitActivity("95", "https://files.example.invalid/kit.png",
                new ArrayList<>(Collections.singletonList("2")), new ArrayList<String>());
        EditorCommoditySubmitActivity form = TechScreens.follow(editor, EditorCommoditySubmitActivity.class);
        form.findViewById(R.id.editor_bottom_right).performClick();
        TechScreens.waitFor(form, () -> backend.records("shopwindow_draft").get(0).get("auditStatus") != null);
        Map<String, Object> product = backend.records("shopwindow_draft").get(0);
        assertEquals("1", String.valueOf(product.get("auditStatus")));
        // No new picture was picked, so the URL sent is the one the editor passed in.
        assertEquals("https://files.example.invalid/kit.png", product.get("shopwindowUrl"));
    }

    /** The cover picked in place of the editor's: uploaded, then sent to audit under the URL that the upload answered. */
    @Test
    public void pickedCoverIsSubmittedAsUploaded() throws Exception {
        EditorArticleSubmitActivity form = open("Weekly filter checks keep ventilators safe.");
        // Request code 40 is passed to onActivityResult for the cover pick.
        picked(form, 40);
        // Waits until the upload request has reached the backend and the latest dialog, shown
        // during the upload, is hidden again, so the following submit carries the uploaded URL.
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/imageupload") && !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.editor_bottom_right).performClick();
        TechScreens.waitFor(form, () -> backend.records("article_draft").get(0).get("auditStatus") != null);
        Map<String, Object> draft = backend.records("article_draft").get(0);
        assertEquals("1", String.valueOf(draft.get("auditStatus")));
        // The editor's cover URL has no "/files/" path segment, so finding one shows that the URL
        // answered by the upload replaced it.
        assertTrue(String.valueOf(draft.get("cover")), String.valueOf(draft.get("cover")).contains("/files/"));
    }

    /** The product's picture picked on the form: uploaded, then sent to audit under the URL that the upload answered. */
    @Test
    public void pickedProductImageIsSubmittedAsUploaded() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        TechnicianHelp.startEditorCommoditySubmitActivity("95", "https://files.example.invalid/kit.png",
                new ArrayList<>(Collections.singletonList("2")), new ArrayList<String>());
        EditorCommoditySubmitActivity form = TechScreens.follow(editor, EditorCommoditySubmitActivity.class);
        picked(form, 40);
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/imageupload") && !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.editor_bottom_right).performClick();
        TechScreens.waitFor(form, () -> backend.records("shopwindow_draft").get(0).get("auditStatus") != null);
        Map<String, Object> product = backend.records("shopwindow_draft").get(0);
        assertEquals("1", String.valueOf(product.get("auditStatus")));
        assertTrue(String.valueOf(product.get("shopwindowUrl")), String.valueOf(product.get("shopwindowUrl")).contains("/files/"));
    }

    /** Hands the form a photo as the device's picker returns it ("selectItems"), for the picker's request code. */
    private static void picked(Activity form, int requestCode) throws Exception {
        // The photo is written into the app's cache directory so the form gets a real file path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap saved as PNG; PNG is lossless, so the quality value of 100 has no
            // effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // getDeclaredMethod finds the method only if the form's own class declares
        // onActivityResult; reflection is needed because the method is protected.
        java.lang.reflect.Method result = form.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Sends RESULT_OK with the photo's path under "selectItems", the extra from which the form
        // reads the picked paths.
        result.invoke(form, requestCode, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** On a phone's screen the article's 原创 and 转载 and 存草稿 show their words, and a touch on 原创 marks the article original. */
    @Test
    public void onAPhoneTheWorkTypesAndDraftShowAndOriginalTakesATouch() throws Exception {
        EditorArticleSubmitActivity form = open("");
        Touch.assertOnPhone(form, form.findViewById(R.id.ll_reprint));
        Touch.assertOnPhone(form, form.findViewById(R.id.editor_bottom_left));
        // Uses Touch.tap rather than performClick, and then checks that tv_original has become
        // selected.
        Touch.tap(form, form.findViewById(R.id.ll_original));
        assertTrue(form.findViewById(R.id.tv_original).isSelected());
    }
}
