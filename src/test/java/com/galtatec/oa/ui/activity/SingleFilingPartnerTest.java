package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/**
 * The filing form's partner: on a new single-payer filing the partner typed (name and a number) that a project
 * already holds fills the partner unit from that project's partner details, one that none holds leaves it
 * empty; a partner unit's filing under a multi-payer project is kept (its draft).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleFilingPartnerTest {

    /** Before the application starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        OaWorkbench.backend();
    }

    @Test
    public void aKnownPartnerFillsTheUnit() throws Exception {
        BackendServer backend = OaWorkbench.backend();
        OAHomeActivity home = workbench();
        OAHelp.startNewFilingChooseActivity();
        NewFilingChooseActivity choose = OaWorkbench.open(NewFilingChooseActivity.class, Routes.next(home));
        choose.findViewById(R.id.ll_new_filing).performClick();
        choose.findViewById(R.id.ll_sing_pro).performClick();
        choose.findViewById(R.id.next_tv).performClick();
        SingleFilingActivity form = OaWorkbench.open(SingleFilingActivity.class, Routes.next(choose));

        TextView unit = form.findViewById(R.id.tv_cooperate_name);
        ((EditText) form.findViewById(R.id.et_cooperate_name)).setText("钱伟");
        RecyclerView phones = form.findViewById(R.id.list_cooperate_phone_list);
        OaWorkbench.layout(form.getWindow().getDecorView());
        EditText phone = phones.getChildAt(0).findViewById(R.id.et_text);
        phone.setText("13900000099");   // no project's partner has it
        OaWorkbench.waitFor(() -> String.valueOf(backend.requests()).contains("getCooperateDetail"));
        OaWorkbench.settle();
        assertEquals("", unit.getText().toString());

        phone.setText("13900000003");   // the partner of 西北设备租赁
        OaWorkbench.waitFor(() -> "恒达医疗".equals(unit.getText().toString()));
        assertEquals("恒达医疗", unit.getText().toString());
    }

    /** A partner unit's filing under a multi-payer project (type 2, as that project's 添加合作单位信息 opens it), kept as a draft. */
    @Test
    public void aPartnerFilingDraftIsKeptUnderItsProject() throws Exception {
        BackendServer backend = OaWorkbench.backend();
        OAHomeActivity home = workbench();
        OAHelp.startSingleFilingActivity(2, "p1", "KJJ");
        SingleFilingActivity form = OaWorkbench.open(SingleFilingActivity.class, Routes.next(home));
        ((EditText) form.findViewById(R.id.et_cooperate_name)).setText("孙丽");
        form.findViewById(R.id.tv_invoice_draft).performClick();
        OaWorkbench.waitFor(() -> backend.records("my_project").stream().anyMatch(p -> "孙丽".equals(p.get("contactUserName"))));
        Map<String, Object> kept = backend.records("my_project").stream()
                .filter(p -> "孙丽".equals(p.get("contactUserName"))).findFirst().orElse(null);
        assertNotNull(kept);
        assertEquals("p1", kept.get("parentId"));
        assertEquals("0", kept.get("projectStatus"));
        Thread.sleep(1000);   // the name's lookup waits 800 ms after typing: it runs in this test, not in the next one
        OaWorkbench.settle();
    }

    /** The workbench of OA user u1, who it keeps as the forms' default head. */
    private static OAHomeActivity workbench() throws Exception {
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
        return home;
    }

    /** On a phone's screen a new filing's choices show their words, and touches on them lead to the single-payer form. */
    @Test
    public void onAPhoneTheFilingChoicesShowAndLeadToTheForm() throws Exception {
        OAHomeActivity home = workbench();
        OAHelp.startNewFilingChooseActivity();
        NewFilingChooseActivity choose = OaWorkbench.open(NewFilingChooseActivity.class, Routes.next(home));
        Touch.layoutOnPhone(choose);
        Touch.tap(choose, choose.findViewById(R.id.ll_new_filing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int row : new int[]{R.id.ll_more_pro, R.id.ll_more_pro_department, R.id.ll_choose_filing}) {
            Touch.assertOnPhone(choose, choose.findViewById(row));
        }
        Touch.tap(choose, choose.findViewById(R.id.ll_sing_pro));
        Touch.tap(choose, choose.findViewById(R.id.next_tv));
        assertEquals(SingleFilingActivity.class.getName(), Routes.next(choose).getComponent().getClassName());
    }
}
