/*
 * Drives one round trip through the medal wall. It opens MedalActivity and reads the operation
 * button in the dialog of the first medal in the 奖项勋章 group. It taps that button to reach
 * MedalApplyActivity, hands that screen two newly written PNG paths as a picker result, and
 * submits. It then opens a new wall and reads the button again. openWall and medalDialog serve
 * both the before and the after reading, so the two readings go through identical steps. The
 * medal_application records of the class's backend connect the submit to the second reading.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.MedalActivity;
import com.torsarex.app.userlib.ui.activity.MedalApplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import backend.BackendServer;

/**
 * A medal applied for (the medal wall's 申请, MedalApplyActivity with two certificate photos) shows
 * 已提交 in place of 申请 when the wall opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalApplyTest {

    /**
     * Names the fixture that both the backend startup and each sign-in receive, so the server data
     * and the signed-in user come from the same set.
     */
    private static final String DATA = "tech-medal-data";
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
        // settle runs before the stored user is removed, so the next test's signIn starts with no
        // user stored.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void appliedMedalShowsSubmittedWhenTheWallOpensAgain() throws Exception {
        MedalActivity wall = openWall();
        TextView operation = medalDialog(wall);
        // Reading 申请 first shows that the fixture's first medal starts unapplied, so the later 已提交
        // can only come from this test's submit.
        assertEquals("申请", operation.getText().toString());
        // The tap goes to rl_operation, looked up from the label's root view, rather than to the
        // txt_operation label itself.
        operation.getRootView().findViewById(R.id.rl_operation).performClick();
        // follow receives the wall and the expected class and answers the MedalApplyActivity the
        // tap started; the rest of the test acts on that instance.
        MedalApplyActivity apply = TechScreens.follow(wall, MedalApplyActivity.class);

        // the picker's answer: two photos
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        // onActivityResult is protected in Activity, so it is looked up reflectively and made
        // accessible to deliver the result without running a picker.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // The request code and the selectItems key carrying the two absolute paths are the values
        // the apply screen is given as its result.
        result.invoke(apply, 0x2F, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photos));
        apply.findViewById(R.id.txt_submit).performClick();
        // The screen finishing is the condition the test waits on before it counts the records.
        TechScreens.waitFor(apply, () -> apply.isFinishing());
        // Exactly one record, so a repeated submit would show up here as 2.
        assertEquals(1, backend.records("medal_application").size());

        // A second MedalActivity instance, so the label has to come from a new load and not from
        // the first wall's views.
        MedalActivity again = openWall();
        TextView shown = medalDialog(again);
        assertEquals("已提交", shown.getText().toString());
    }

    private static MedalActivity openWall() throws Exception {
        // Started with an explicit Intent built from the Robolectric application, not through a
        // route.
        MedalActivity wall = TechScreens.open(MedalActivity.class, new Intent(RuntimeEnvironment.getApplication(), MedalActivity.class));
        RecyclerView groups = wall.findViewById(R.id.rv_medal);
        MultiStateView state = wall.findViewById(R.id.msv_medal);
        // the wall's groups outlive it (a static list): its own reply ends the loading state
        TechScreens.waitFor(wall, () -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT
                && Rows.texts(groups).contains("奖项勋章"));
        // Callers look up group rows as soon as this returns.
        return wall;
    }

    /** Taps the wall's medal and answers the operation button of the medal's dialog. */
    private static TextView medalDialog(MedalActivity wall) throws Exception {
        // Rows.row picks the wall row whose texts include 奖项勋章; the medals sit in that row's
        // abg_child_medal adapter view.
        View group = Rows.row(wall.<RecyclerView>findViewById(R.id.rv_medal), "奖项勋章");
        AdapterView<?> medals = group.findViewById(R.id.abg_child_medal);
        // The adapter builds position 0's view directly instead of taking a laid-out child, so the
        // first medal can be clicked even before the AdapterView has children.
        View medal = medals.getAdapter().getView(0, null, medals);
        medal.findViewById(R.id.ll_child_medal).performClick();
        // Right after the click, the latest dialog is the one the medal tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On each check the dialog's decor view is measured and laid out at a fixed 1080 by 1920
        // before txt_operation is looked up.
        TechScreens.waitFor(wall, () -> {
            View root = dialog.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return root.findViewById(R.id.txt_operation) != null;
        });
        // Looked up again because the wait's condition returns only a boolean and cannot hand the
        // view back.
        return dialog.getWindow().getDecorView().findViewById(R.id.txt_operation);
    }

    /**
     * Writes an 8 by 8 ARGB_8888 bitmap as a PNG at quality 100 into the app's cache directory and
     * returns its absolute path; the same name twice writes to the same file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
