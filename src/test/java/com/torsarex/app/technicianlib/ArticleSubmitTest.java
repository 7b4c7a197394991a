package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.technicianlib.ui.activity.EditorArticleSubmitActivity;
import com.torsarex.app.technicianlib.ui.activity.EditorCommoditySubmitActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/**
 * Publishing an article (job 10) and a shop-window product (job 11): the submit form, opened as the editor opens it
 * (TechnicianHelp.startEditorArticleSubmitActivity with the draft's classes, cover, summary and
 * declaration), sends the draft to audit; without a summary it sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSubmitTest {

    private static final String DATA = "tech-personal-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    private static EditorArticleSubmitActivity open(String summary) throws Exception {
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
        TechScreens.idle();
        assertEquals(null, backend.records("article_draft").get(0).get("auditStatus"));

        EditorArticleSubmitActivity form = open("Weekly filter checks keep ventilators safe.");
        form.findViewById(R.id.editor_bottom_right).performClick();
        TechScreens.waitFor(form, () -> backend.records("article_draft").get(0).get("auditStatus") != null);
        Map<String, Object> draft = backend.records("article_draft").get(0);
        assertEquals("1", String.valueOf(draft.get("auditStatus")));
        assertEquals("Weekly filter checks keep ventilators safe.", draft.get("summary"));
        assertEquals("[9201]", String.valueOf(draft.get("classifyIds")).replace("\"", ""));
    }

    /** Job 11: the product form, opened as the editor opens it, sends the product with its one identity to audit. */
    @Test
    public void productSubmitSendsItToAudit() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        TechnicianHelp.startEditorCommoditySubmitActivity("95", "https://files.example.invalid/kit.png",
                new ArrayList<>(Collections.singletonList("2")), new ArrayList<String>());
        EditorCommoditySubmitActivity form = TechScreens.follow(editor, EditorCommoditySubmitActivity.class);
        form.findViewById(R.id.editor_bottom_right).performClick();
        TechScreens.waitFor(form, () -> backend.records("shopwindow_draft").get(0).get("auditStatus") != null);
        Map<String, Object> product = backend.records("shopwindow_draft").get(0);
        assertEquals("1", String.valueOf(product.get("auditStatus")));
        assertEquals("https://files.example.invalid/kit.png", product.get("shopwindowUrl"));
    }
}
