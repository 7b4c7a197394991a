/*
 * Single-method callback that receives an AuditRuleUserModule from its caller.
 */
package com.galtatec.common.listener;

import com.galtatec.common.module.AuditRuleUserModule;

public interface AuditRuleUserCallBackListener {
    void OnClickButton(AuditRuleUserModule auditRuleUserModule);
}
