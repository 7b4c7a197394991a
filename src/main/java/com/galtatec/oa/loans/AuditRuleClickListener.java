/*
 * Click handler that opens an audit rule's URL, titled with its name, through the user library's
 * openOfficeUrl listener, using the given activity as context.
 */
package com.galtatec.oa.loans;

import android.view.View;

import com.galtatec.common.module.AuditRuleUserModule;
import com.torsarex.app.userlib.UserLibManager;

class AuditRuleClickListener implements View.OnClickListener {
    private final ApprovedLoansSubmitActivity2 activity;
    private final AuditRuleUserModule userInfoList;
    AuditRuleClickListener(ApprovedLoansSubmitActivity2 activity, AuditRuleUserModule userInfoList) {
        this.activity = activity;
        this.userInfoList = userInfoList;
    }
    @Override
    public void onClick(View view) {
        // The rule URL and name are read from the module on each click, not when the listener is
        // built.
        UserLibManager.getLibListener().openOfficeUrl(
                activity,
                "91001",
                "0",
                userInfoList.getAuditRuleUrl(),
                userInfoList.getAuditRuleName());
    }
}
