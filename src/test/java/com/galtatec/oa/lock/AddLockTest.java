/*
 * Applies for an enterprise lock through the add form, then checks the record the backend keeps,
 * the department counts on the locks home screen, and an edit of the same lock. Both tests sign in
 * user u1 and open the form with the add-mode intent; pickApprover answers the form's
 * people-picker request with one fixed person, since no picker screen is run. Records are read
 * back from the backend's oa_archive subject by name through lock(), which the waits poll until
 * the submit's request has landed. The second test repeats the apply path with taps on a
 * phone-sized layout.
 */
package com.galtatec.oa.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.ArchiveFilingListHomeTest;
import com.galtatec.oa.lock.ui.AddLockActivity;
import com.galtatec.oa.lock.ui.ArchiveLockListHomeActivity;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Map;

import backend.BackendServer;

/**
 * 申请新增锁定: an enterprise lock applied for is kept for my department (pending), the locks' department
 * counts move with it, and its edit loads it and changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest {

    /** Before the application starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        OaWorkbench.backend();
    }

    @Test
    public void aLockIsAppliedForCountedAndEdited() throws Exception {
        // Held here to read back the records the form saves; startBackend discards its result.
        BackendServer backend = OaWorkbench.backend();
        OaWorkbench.routesFromThisTest();
        OaWorkbench.signIn("7", "u1", "tk-li");
        // as BtnNewArchiveView starts it: JumpHelp.startAddLockActivity("", "0", true)
        AddLockActivity add = OaWorkbench.open(AddLockActivity.class, intent("", "0", true));
        add.findViewById(R.id.ll_lock_enterprise).performClick();
        View form = add.findViewById(R.id.lock_enterprise_view);
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("北方医疗集团");
        ((EditText) form.findViewById(R.id.et_expert_desc)).setText("年度集采项目");
        pickApprover(add);
        add.findViewById(R.id.tv_submit_btn).performClick();
        // Submitting answers asynchronously, so the test polls until a record with the typed name
        // appears.
        OaWorkbench.waitFor(() -> lock(backend, "北方医疗集团") != null);
        Map<String, Object> kept = lock(backend, "北方医疗集团");
        assertEquals(kept.toString(), "d1", kept.get("depId"));
        assertEquals("3", kept.get("lackType"));
        assertEquals("2", kept.get("lackStatus"));
        // auditUserIds is compared through its string form, so the check holds whether the record
        // keeps a list or a joined string, as long as u3 is in it.
        assertTrue(kept.toString(), String.valueOf(kept.get("auditUserIds")).contains("u3"));

        // my department's locks and all departments' count it
        ArchiveLockListHomeActivity home = OaWorkbench.open(ArchiveLockListHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArchiveLockListHomeActivity.class));
        // The expected text has my department's header directly before the all-departments header,
        // joined by |.
        OaWorkbench.waitFor(() -> ArchiveFilingListHomeTest.headers(home).contains("市场部(3个档案)|全部部门(4个档案)"));
        assertTrue(ArchiveFilingListHomeTest.headers(home), ArchiveFilingListHomeTest.headers(home).contains("市场部(3个档案)|全部部门(4个档案)"));

        // its edit, as a row's 编辑 starts it, loads the lock and changes it
        String id = String.valueOf(kept.get("id"));
        // Edit mode: the saved id, lackType 3 as the record holds it, and isAdd false.
        AddLockActivity edit = OaWorkbench.open(AddLockActivity.class, intent(id, "3", false));
        EditText reason = edit.findViewById(R.id.lock_enterprise_view).findViewById(R.id.et_expert_desc);
        // The edit screen fills its fields from the backend; the reason arriving shows that load
        // is in before the name is checked and the reason replaced.
        OaWorkbench.waitFor(() -> "年度集采项目".equals(reason.getText().toString()));
        assertEquals("北方医疗集团", ((EditText) edit.findViewById(R.id.lock_enterprise_view)
                .findViewById(R.id.et_enterprise_name)).getText().toString());
        reason.setText("三年维保项目");
        pickApprover(edit);
        edit.findViewById(R.id.tv_submit_btn).performClick();
        // lock() re-reads the records on each poll, so this waits until the first record with that
        // name carries the new reason.
        OaWorkbench.waitFor(() -> "三年维保项目".equals(lock(backend, "北方医疗集团").get("lackReason")));
        assertEquals("三年维保项目", lock(backend, "北方医疗集团").get("lackReason"));
    }

    /** The first approver picked, as the people picker returns it. */
    private static void pickApprover(AddLockActivity form) throws Exception {
        RecyclerView approvers = form.findViewById(R.id.list_approve_people);
        // Without a layout pass the RecyclerView has no child rows and getChildAt(0) would be
        // null.
        OaWorkbench.layout(form.getWindow().getDecorView());
        approvers.getChildAt(0).findViewById(R.id.ll_approve_add).performClick();
        // The intent the form started for a result; the answer goes back against this same intent
        // below.
        ShadowActivity.IntentForResult picker = Routes.nextForResult(form);
        UserInfoListProjectModule.ListBean person = new UserInfoListProjectModule.ListBean();
        person.setId("u3");
        person.setFullName("王建国");
        ArrayList<UserInfoListProjectModule.ListBean> picked = new ArrayList<>();
        picked.add(person);
        // Delivers RESULT_OK with the one-person list under typeList5, as if the picker had
        // returned it.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("typeList5", picked));
    }

    /**
     * Add mode passes an empty id, lackType 0 and isAdd true; edit mode passes the record's id and
     * type with isAdd false.
     */
    private static Intent intent(String id, String lackType, boolean isAdd) {
        return new Intent(RuntimeEnvironment.getApplication(), AddLockActivity.class)
                .putExtra("id", id).putExtra("lackType", lackType).putExtra("isAdd", isAdd);
    }

    private static Map<String, Object> lock(BackendServer backend, String name) {
        // Returns the first oa_archive record whose archiveName equals name, or null when there is
        // none, which is what the waits poll on.
        return backend.records("oa_archive").stream().filter(a -> name.equals(a.get("archiveName"))).findFirst().orElse(null);
    }

    /**
     * On a phone's screen the lock form scrolls: its picker rows, 添加审批人 and 提交 show, and the partner's
     * numbers, once 企业对接人锁定 is touched, list their rows; a touch on 企业锁定 opens its form, and one on 提交 applies for the lock.
     */
    @Test
    public void pickerRowsAndSubmitShowAndTakeATouch() throws Exception {
        BackendServer backend = OaWorkbench.backend();
        OaWorkbench.routesFromThisTest();
        OaWorkbench.signIn("7", "u1", "tk-li");
        AddLockActivity add = OaWorkbench.open(AddLockActivity.class, intent("", "0", true));
        Touch.layoutOnPhone(add);
        // Each of the nine rows, from the picker rows through 添加审批人 to 提交, must show on that
        // screen.
        for (int row : new int[]{R.id.ll_lock_provincial_experts, R.id.ll_lock_experts, R.id.ll_lock_enterprise,
                R.id.ll_lock_enterprise_product_line, R.id.ll_lock_enterprise_departments,
                R.id.ll_enterprise_department_regions, R.id.ll_corporate_liaison, R.id.ll_add_approve, R.id.tv_submit_btn}) {
            Touch.assertOnPhone(add, add.findViewById(row));
        }
        Touch.tap(add, add.findViewById(R.id.ll_corporate_liaison));
        // The liaison's phone list sits inside ll_lock_corporate_liaison_view and is checked only
        // after the tap opens it.
        Touch.assertRowsOnPhone(add, (RecyclerView) add.findViewById(R.id.ll_lock_corporate_liaison_view).findViewById(R.id.list_cooperate_phone_list));
        View form = add.findViewById(R.id.lock_enterprise_view);
        Touch.tap(add, add.findViewById(R.id.ll_lock_enterprise));
        // form was found before the tap, so this checks the tap made that same view visible.
        assertEquals(View.VISIBLE, form.getVisibility());
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("南方影像中心");
        ((EditText) form.findViewById(R.id.et_expert_desc)).setText("区域影像项目");
        pickApprover(add);
        Touch.tap(add, add.findViewById(R.id.tv_submit_btn));
        OaWorkbench.waitFor(() -> lock(backend, "南方影像中心") != null);
        assertEquals("3", lock(backend, "南方影像中心").get("lackType"));
    }
}
