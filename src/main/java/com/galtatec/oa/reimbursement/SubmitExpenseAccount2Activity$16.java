package com.galtatec.oa.reimbursement;

import android.view.View;

import com.galtatec.common.module.AuditRuleUserModule;
import com.torsarex.app.userlib.UserLibManager;

class SubmitExpenseAccount2Activity$16 implements View.OnClickListener {
    final  SubmitExpenseAccount2Activity activity;
    final  AuditRuleUserModule userInfo;

    SubmitExpenseAccount2Activity$16(SubmitExpenseAccount2Activity activity, AuditRuleUserModule userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    public void onClick(View v) {
        UserLibManager.getLibListener().openOfficeUrl(activity.mContext, "91001", "0", userInfo.getAuditRuleUrl(), userInfo.getAuditRuleName());
    }
}
