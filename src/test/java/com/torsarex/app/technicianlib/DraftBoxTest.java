package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.ui.activity.EditorDraftsActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Job 12 (draft box): the drafts come from the server; in manage mode "select all" then delete,
 * confirmed, removes them on the server and the list reloads empty.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/tech-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(new File("src/test/resources/tech-data"));
        UserPreferences.saveToken("token-tech");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static boolean waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The rows are bound only when the list is laid out. */
    private static void relayout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void selectAllAndDeleteEmptiesTheBox() throws Exception {
        EditorDraftsActivity activity = Robolectric.buildActivity(EditorDraftsActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_common_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        relayout(list);
        assertEquals("Ward ventilator upkeep",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_drafts_title)).getText().toString());

        activity.findViewById(R.id.txt_edit).performClick();
        activity.findViewById(R.id.editor_bottom_left).performClick();
        relayout(list);
        assertEquals("删除(2)", ((TextView) activity.findViewById(R.id.editor_bottom_right)).getText().toString());

        activity.findViewById(R.id.editor_bottom_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.galtatec.common.R.id.dialog_information_ok).performClick();

        waitFor(() -> backend.records("draft").isEmpty());
        assertEquals(0, backend.records("draft").size());
    }
}
