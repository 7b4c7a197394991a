package com.galtatec.oa.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.ui.ArchiveFilingListHomeActivity;
import com.galtatec.oa.archive.ui.ArchiveNewFilingActivity;
import com.torsarex.app.testing.Rows;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/**
 * 新建档案: a number already filed by another archive is marked as taken and blocks the filing; with a
 * free number the enterprise archive is kept for my department and the archives' counts move; an
 * archive's edit loads it and changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveNewFilingTest {

    /** Before the application starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        OaWorkbench.backend();
    }

    @Test
    public void aTakenNumberBlocksTheFilingAFreeOneIsFiledAndAnEditChangesIt() throws Exception {
        BackendServer backend = OaWorkbench.backend();
        OaWorkbench.signIn("7", "u1", "tk-li");
        // as BtnNewArchiveView starts it: JumpHelp.startArchiveNewFilingActivity("", "0")
        ArchiveNewFilingActivity form = OaWorkbench.open(ArchiveNewFilingActivity.class, intent("", "0"));
        form.findViewById(R.id.ll_type_company).performClick();
        ((EditText) form.findViewById(R.id.et_cooperate_name)).setText("孙丽");
        RecyclerView phones = form.findViewById(R.id.list_cooperate_phone_list);
        OaWorkbench.layout(form.getWindow().getDecorView());
        EditText phone = phones.getChildAt(0).findViewById(R.id.et_text);
        phone.setText("13900000003");   // 钱伟's number, filed by 李工
        TextView tip = phones.getChildAt(0).findViewById(R.id.tv_cooperate_area);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(phones).contains("李工"));   // laid out, the marked row is bound again
        // the name's check may have answered first: the row's own checks (800 ms after its last text, then 800 ms on
        // the looper) go and are answered too, so that none of them answers after the number below
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OaWorkbench.answered();
        assertEquals("该资源已被“李工”占用，你无权备案。", tip.getText().toString());
        form.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.settle();
        assertNull(archive(backend, "孙丽"));

        phone.setText("13900000088");
        View tips = phones.getChildAt(0).findViewById(R.id.ll_tips_view);
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(phones).contains("李工"));
        ((EditText) form.findViewById(R.id.et_archive_name)).setText("安和医院");
        pick(form, R.id.ll_archive_product_line_view, "影像");
        pick(form, R.id.ll_archive_department_view, "设备科");
        pick(form, R.id.ll_archive_position_view, "科长");
        form.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(() -> archive(backend, "孙丽") != null);
        Map<String, Object> kept = archive(backend, "孙丽");
        assertEquals(kept.toString(), "d1", kept.get("depId"));
        assertEquals("安和医院", kept.get("archiveName"));
        assertEquals("s2", kept.get("archiveProductline"));   // the product line's dictionary entry
        assertTrue(kept.toString(), String.valueOf(kept.get("telNos")).contains("13900000088"));

        // my department's archives and all departments' count it, 企业档案 among them
        ArchiveFilingListHomeActivity home = OaWorkbench.open(ArchiveFilingListHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArchiveFilingListHomeActivity.class));
        OaWorkbench.waitFor(() -> ArchiveFilingListHomeTest.headers(home).contains("市场部(4个档案)|全部部门(5个档案)"));
        assertTrue(ArchiveFilingListHomeTest.headers(home), ArchiveFilingListHomeTest.headers(home).contains("市场部(4个档案)|全部部门(5个档案)"));

        // an enterprise archive's edit (comeType 1) loads it; the unit changed is kept
        ArchiveNewFilingActivity edit = OaWorkbench.open(ArchiveNewFilingActivity.class, intent("a3", "1"));
        EditText unit = edit.findViewById(R.id.et_archive_name);
        OaWorkbench.waitFor(() -> "恒达医疗".equals(unit.getText().toString()));
        assertEquals("钱伟", ((EditText) edit.findViewById(R.id.et_cooperate_name)).getText().toString());
        unit.setText("恒达医疗集团");
        edit.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(() -> "恒达医疗集团".equals(archive(backend, "钱伟").get("archiveName")));
        assertEquals("恒达医疗集团", archive(backend, "钱伟").get("archiveName"));
    }

    private static Intent intent(String id, String comeType) {
        return new Intent(RuntimeEnvironment.getApplication(), ArchiveNewFilingActivity.class)
                .putExtra("id", id).putExtra("comeType", comeType);
    }

    /** Opens a dictionary picker of the form once its entries came and taps the one named so. */
    private static void pick(ArchiveNewFilingActivity form, int field, String name) throws Exception {
        OaWorkbench.waitFor(() -> {
            form.findViewById(field).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_result_list_view);
        OaWorkbench.layout(rows);
        clickable(Rows.row(rows, name)).performClick();
    }

    private static View clickable(View v) {
        for (int i = 0; !v.hasOnClickListeners() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v.hasOnClickListeners() ? v : null;
    }

    private static Map<String, Object> archive(BackendServer backend, String person) {
        return backend.records("oa_archive").stream().filter(a -> person.equals(a.get("archiveUserName"))).findFirst().orElse(null);
    }
}
