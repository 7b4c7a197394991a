package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A new single-payer filing: the partner typed (name and a number) that a project already holds fills the
 * form's partner unit from that project's partner details; one that none holds leaves it empty.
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
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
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
}
