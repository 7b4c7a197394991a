package com.galtatec.oa.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galtatec.oa.R;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Job 26, the new-expense form (second version): a project expense shows the project's meeting
 * materials from the server in their picture grids, each followed by the add cell, and marks the
 * form as a project expense for its item views; a department expense has no meeting section.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitExpenseAccount2Test {

    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static ActivityController<SubmitExpenseAccount2Activity> open(int type, String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitExpenseAccount2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("projectId", projectId);
        return Robolectric.buildActivity(SubmitExpenseAccount2Activity.class, intent).setup();
    }

    @Test
    public void projectExpenseShowsTheProjectsMeetingMaterials() throws Exception {
        backend.load(DATA);
        ActivityController<SubmitExpenseAccount2Activity> controller = open(1, "88");
        SubmitExpenseAccount2Activity activity = controller.get();
        waitFor(() -> activity.meetingImageStrOne.size() == 3);

        assertEquals("1", SubmitExpenseAccount2Activity.type);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_meeting_materials).getVisibility());
        assertEquals(Arrays.asList("http://127.0.0.1/files/notice-1.png", "http://127.0.0.1/files/notice-2.png", "drawable"),
                activity.meetingImageStrOne);
        assertEquals(Arrays.asList("http://127.0.0.1/files/poster-1.png", "drawable"), activity.meetingImageStrTwo);
        assertEquals(Arrays.asList("drawable"), activity.meetingImageStrThree);
        assertEquals(3, activity.meetingOne.getItemCount());

        // deleting a picture drops it from the grid and from what is saved for the project
        activity.new MeetingPictureListener(1).onDelete(0, 0);
        assertEquals(Arrays.asList("http://127.0.0.1/files/notice-2.png", "drawable"), activity.meetingImageStrOne);
        assertEquals(1, activity.imgUrlMeetOne.size());
        assertEquals("n2", activity.imgUrlMeetOne.get(0).getId());

        // the shared type is reset when the form closes
        controller.pause().stop().destroy();
        assertEquals("", SubmitExpenseAccount2Activity.type);
    }

    @Test
    public void departmentExpenseHasNoMeetingSection() throws Exception {
        backend.load(DATA);
        SubmitExpenseAccount2Activity activity = open(2, "").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", SubmitExpenseAccount2Activity.type);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_meeting_materials).getVisibility());
    }
}
