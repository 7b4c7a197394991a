/*
 * Routes taps on the OA home menu to screens. OAHomeMenuJump(Context, String, String) switches on
 * the menu code and does one of three things: opens a native screen, follows an ARouter path or H5
 * URL, or, for the boss and user performance codes, posts an EventBus event instead of navigating.
 * The static fields are shared state. code is written by that overload, then read and cleared by
 * OAHomeMenuJump(Context), which also reads isLock, isMore and CostCenterId. From these it decides
 * whether to show a notice dialog first and which performance page to open. Nothing in this class
 * assigns isLock, isMore or CostCenterId, so callers must set them before the one-argument
 * overload runs.
 */
package com.galtatec.oa.help;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.OAHelp;
import com.torsarex.app.component.dialog.AlertDialogUtils;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

public class OAHomeMenuJumpHelp {
    /**
     * Null counts as unlocked: both performance branches test isLock != null && isLock before
     * unboxing, so a null value never throws here.
     */
    public static Boolean isLock;   //为true时进入绩效前先弹出锁定提示
    /**
     * Three states for the user performance route: null shows a long Toast and opens nothing, true
     * opens the department-list page, and false opens the form page for CostCenterId.
     */
    public static Boolean isMore;
    /**
     * Last menu code accepted by the three-argument OAHomeMenuJump, stored even for codes that
     * match no case; OAHomeMenuJump(Context) resets it after one use, so a second call without a
     * new tap does nothing.
     */
    public static String code = "";
    /**
     * Appended as-is to the performance form URL query; for example, a value of 42 yields
     * ...#/performance_performanceForm?costCenterId=42.
     */
    public static String CostCenterId = "";  //成本中心ID



    /**
     * Expects a non-null homeAppMenuCode, since a switch on a null String throws
     * NullPointerException. The context must be an Activity for the my-project case, which casts
     * it.
     */
    public static void OAHomeMenuJump(Context context, String homeAppMenuCode, String menuId) {
        // A rejected fast click returns before code is written, so the previously stored code
        // stays in place.
        if (ClickFunKt.isFastClick()) {
            return;
        }

        // Stored before the switch so the one-argument overload can finish the performance codes
        // after the event posted below; unknown codes also overwrite it, which turns that later
        // call into a no-op.
        code = homeAppMenuCode;
        switch (homeAppMenuCode) {
            // Both boss codes pass 3, while the manager codes split into 1 for receipts and
            // payments and 2 for settlement; for example, APP_FINANCE_MINE_RECPAY_ITEM calls with
            // 1.
            case "APP_FINANCE_MINE_FINISH_ITEM_BOSS"://部门财务列表结款 老板
                JumpHelp.departmentFinanceListAndGroupFinancialStatistics(3);
                break;
            case "APP_FINANCE_MINE_RECPAY_ITEM_BOSS"://部门财务列表收付款 老板
                JumpHelp.departmentFinanceListAndGroupFinancialStatistics(3);
                break;
            case "APP_FINANCE_MINE_RECPAY_ITEM"://部门财务列表收付款 部门经理
                JumpHelp.departmentFinanceListAndGroupFinancialStatistics(1);
                break;
            case "APP_FINANCE_MINE_FINISH_ITEM"://部门财务列表结款 部门经理
                JumpHelp.departmentFinanceListAndGroupFinancialStatistics(2);
                break;
            case "APP_FINANCE_DEPT_MINE_ITEM_BOSS": //调账分账 group 老板
                JumpHelp.apportionAccountAndGroupsApportionBoss();
                break;
            case "APP_FINANCE_DEPT_MINE_ITEM": //调账分账 group
                JumpHelp.apportionAccountAndGroupsApportion();
                break;
            // Each apply/examine pair falls through to one shared list screen, told apart only by
            // the int: 7 for stamp use, 8 for qualification borrowing, 9 for qualification going
            // out.
            case "APP_RESOURCE_STAMP_APPLY_ITEM": //资源管理 - 印章使用 - 印章领用
            case "APP_RESOURCE_STAMP_EXAMINE_ITEM": //资源管理 - 印章使用 - 印章领用审批
                OAHelp.startExamineQualificationsListActivity(7);
                break;
            case "APP_RESOURCE_BORROW_APPLY_ITEM": //资源管理 - 印章使用 - 资质借用
            case "APP_RESOURCE_BORROW_EXAMINE_ITEM": //资源管理 - 印章使用 - 资质借用审批
                OAHelp.startExamineQualificationsListActivity(8);
                break;
            case "APP_RESOURCE_SEAL_APPLY_ITEM": //资源管理 - 印章使用 - 资质外出
            case "APP_RESOURCE_SEAL_EXAMINE_ITEM": //资源管理 - 印章使用 - 资质外出审批
                OAHelp.startExamineQualificationsListActivity(9);
                break;
            case "APP_PROJECT_MANAGE_MINE_ITEM": //项目决策 - 我的项目
                // Throws ClassCastException if the caller passed a Context that is not an
                // Activity.
                OAHelp.startMyProjectManagementActivity((Activity) context);
                break;
            case "APP_PROJECT_MANAGE_EXAMINE_ITEM": //项目决策 - 项目审批
                // startExamineApproveListActivity serves five approval codes in this switch,
                // distinguished only by the int: 1 invoice, 2 expense, 3 petty cash, 4 market
                // development fee, 5 project.
                OAHelp.startExamineApproveListActivity(5);
                break;
            // Falls through, so the manage-record and filings-record codes open the same filing
            // screen.
            case "APP_PROJECT_MANAGE_RECORD_ITEM":
            case "APP_PROJECT_FILINGS_RECORD_ITEM": //项目决策 - 项目备案
                OAHelp.startProjectFilingAndPublicityAreaActivity();  //项目备案
                break;
            case "APP_PROJECT_PAYMENT_CLAIM_ITEM": //项目决策 - 待领成本
                OAHelp.startUnclaimedActivity(2, "");
                break;
            case "APP_PROJECT_PAYMENT_MINE_ITEM": //项目决策 - 已领成本
                OAHelp.startClaimedActivity(2, "", true, 1, false);
                break;
            case "APP_PROJECT_EXPENSE_MINE_ITEM": //项目决策 - 费用报销
                OAHelp.startReimbursementRecordsActivity(2, "", false);
                break;
            case "APP_PROJECT_EXPENSE_EXAMINE_ITEM": //项目决策 - 费用报销审批
                OAHelp.startExamineApproveListActivity(2);
                break;
            case "APP_PROJECT_LOAN_MINE_ITEM": //项目决策 - 备用金
                OAHelp.startApprovedLoansActivity(2, "", false);
                break;
            case "APP_PROJECT_LOAN_EXMAINE_ITEM": //项目决策 - 备用金审批
                OAHelp.startExamineApproveListActivity(3);
                break;
            case "APP_PROJECT_FILINGS_LOCK_ITEM": //归档锁定
                JumpHelp.startArchiveLockListHomeActivity();
                break;
            case "APP_PROJECT_FILINGS_EXPERT_ITEM": //归档专家
                JumpHelp.startArchiveFilingListHomeActivity();
                break;
            case "APP_PROJECT_INVOICE_MINE_ITEM": //项目决策 - 开票申请
                OAHelp.startInvoicingRecordsActivity(2, "", true, 1, false);
                break;
            case "APP_PROJECT_INVOICE_EXAMINE_ITEM": //项目决策 - 开票申请审批
                OAHelp.startExamineApproveListActivity(1);
                break;
            case "APP_PROJECT_INPUT_INVOICE_AREA_ITEM": //项目决策 - 进项发票
                // These two entries navigate by ARouter path strings directly, so each path must
                // match the route registered for its target activity.
                ARouter.getInstance().build("/OA/InvoicingElectronicHomeActivity").navigation();
                break;
            case "APP_PROJECT_INPUT_INVOICE_MINE_ITEM": //项目决策 - 我的进项发票
                ARouter.getInstance().build("/OA/InvoicingElectronicMineActivity").navigation();
                break;
            case "APP_PROJECT_COMMISSION_MINE_ITEM": //项目决策 - 市场开拓费
                OAHelp.startMarketDevelopmentFeeListActivity(2, "");
                break;
            case "APP_PROJECT_COMMISSION_EXAMINE_ITEM": //项目决策 - 市场开拓费审批
                OAHelp.startExamineApproveListActivity(4);
                break;
            case "APP_FINANCE_MINE_RANK_ITEM": //财务 - 收入排行
                JumpHelp.incomeRanking();
                break;
            case "APP_FINANCE_MINE_FITRANK_ITEM": //财务 - 利润排行
                JumpHelp.profitRanking();
                break;
            case "APP_FINANCE_MINE_RESERVE_ITEM": //财务 - 备用金申请
                JumpHelp.reserveFundApply();
                break;
            case "APP_FINANCE_MINE_GROUP_BRAG_RANK": //财务 - 集团吹牛榜
                JumpHelp.bragRanking();
                break;
            case "APP_FINANCE_MINE_AUDIT_REJECT_RANK": //财务 - 审驳次数
                JumpHelp.rejectionCount();
                break;
            case "APP_FINANCE_MINE_REPORT_LINK_ITEM": //财务 - 报表管理
                JumpHelp.excelListPage();
                break;
            case "APP_PROJECT_EXAMINE_WAIT_ITEM": //项目决策 - 待审核
                OAHelp.startApprovalSummaryActivity(1);
                break;
            case "APP_PROJECT_EXAMINE_RECORD_ITEM": //项目决策 - 审批记录
                OAHelp.startApprovalSummaryActivity(2);
                break;
            case "APP_PERFORMANCE_MANAGEMENT_BOSS":
                // Posts an event rather than opening a page; the value, 1300 for boss and 1301 for
                // user, lets a subscriber tell the two apart, while the page itself is picked
                // later by OAHomeMenuJump(Context) from the stored code.
                EventBus.getDefault().post(new EventCenter<>(1300));
                break;
            case "APP_PERFORMANCE_MANAGEMENT_USER":
                EventBus.getDefault().post(new EventCenter<>(1301));
                break;
            case "APP_PERFORMANCE_MANAGEMENT_MY":  //考核绩效 我的绩效
                // Unlike the other two performance codes, this one opens its H5 page at once, with
                // no lock check and no stored-code step.
                JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_myPerformanceRecord");
                break;
            // Unmatched codes do nothing here, but code has already been overwritten above.
            default:
                break;
        }
    }

    public static void OAHomeMenuJump(Context context) { //按上次记下的code跳转绩效页面，绩效锁定时先弹出提示，之后清空code
        // Only the two performance codes act; any other value, including the reset value left by
        // an earlier call, goes to default and just resets code again.
        switch (code) {
            case "APP_PERFORMANCE_MANAGEMENT_BOSS":
                if (isLock != null && isLock) {
                    // When locked, the page opens only from the dialog callback; the unlocked
                    // branch below opens it immediately.
                    AlertDialogUtils.showDialogScr(context, true, "\u53cb\u60c5\u63d0\u793a",
                            "\u3000\u3000\u90e8\u95e8\u7ee9\u6548\u5728<font color = '#F11F1F'><b>\u6bcf\u670813\u53f7\u5230\u4e0b\u4e2a\u67089\u53f7</b></font>\u4e4b\u95f4\uff0c\u90fd\u53ef\u4ee5\u5bf9<font color = '#F11F1F'><b>\u5f53\u6708\u7ee9\u6548</b></font>\u968f\u65f6\u8bbe\u7f6e\u548c\u66f4\u6539\uff0c\u65b9\u4fbf\u4e3b\u4efb\u6839\u636e\u90e8\u95e8\u540c\u4e8b\u7684\u8868\u73b0\u5b9e\u65f6\u66f4\u65b0\u8bb0\u5f55\u7ee9\u6548\u3002\uff08\u4f8b\u5982\uff1a2\u670813\u65e5\u81f33\u67089\u65e5\uff0c\u90fd\u53ef\u4ee5\u8bbe\u7f6e2\u6708\u4efd\u7ee9\u6548\uff09\u3002",
                            "",
                            "\u3000\u3000\u6bcf\u6708\u7684<font color = '#F11F1F'><b>10-12\u53f7</b></font>\u4e3a\u5de5\u8d44\u7edf\u8ba1\u53d1\u653e\u65e5,\u7ee9\u6548\u5c06\u88ab\u9501\u5b9a\uff0c<font color = '#F11F1F'><b>\u4e0d\u53ef\u4fee\u6539</b></font>\u3002",
                            "", "", "\u6211\u77e5\u9053\u4e86", false, (dialog, which) -> {
                                dialog.dismiss();
                                // Only BUTTON_NEGATIVE navigates; any other button just closes the
                                // dialog.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_groupPerformanceManage");
                                }
                            });
                } else {
                    JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_groupPerformanceManage");
                }
                break;
            case "APP_PERFORMANCE_MANAGEMENT_USER":
                if (isLock != null && isLock) {
                    AlertDialogUtils.showDialogScr(context, true, "\u53cb\u60c5\u63d0\u793a",
                            "\u3000\u3000\u90e8\u95e8\u7ee9\u6548\u5728<font color = '#F11F1F'><b>\u6bcf\u670813\u53f7\u5230\u4e0b\u4e2a\u67089\u53f7</b></font>\u4e4b\u95f4\uff0c\u90fd\u53ef\u4ee5\u5bf9<font color = '#F11F1F'><b>\u5f53\u6708\u7ee9\u6548</b></font>\u968f\u65f6\u8bbe\u7f6e\u548c\u66f4\u6539\uff0c\u65b9\u4fbf\u4e3b\u4efb\u6839\u636e\u90e8\u95e8\u540c\u4e8b\u7684\u8868\u73b0\u5b9e\u65f6\u66f4\u65b0\u8bb0\u5f55\u7ee9\u6548\u3002\uff08\u4f8b\u5982\uff1a2\u670813\u65e5\u81f33\u67089\u65e5\uff0c\u90fd\u53ef\u4ee5\u8bbe\u7f6e2\u6708\u4efd\u7ee9\u6548\uff09\u3002",
                            "",
                            "\u3000\u3000\u6bcf\u6708\u7684<font color = '#F11F1F'><b>10-12\u53f7</b></font>\u4e3a\u5de5\u8d44\u7edf\u8ba1\u53d1\u653e\u65e5,\u7ee9\u6548\u5c06\u88ab\u9501\u5b9a\uff0c<font color = '#F11F1F'><b>\u4e0d\u53ef\u4fee\u6539</b></font>\u3002",
                            "", "", "\u6211\u77e5\u9053\u4e86", false, (dialog, which) -> {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // isMore and CostCenterId are read when the button is tapped,
                                    // not when the dialog was shown, so changes made in between
                                    // take effect here.
                                    if (isMore == null) {
                                        Toast.makeText(context, "\u60a8\u65e0\u6743\u9650\u8bbf\u95ee\u8be5\u529f\u80fd", Toast.LENGTH_LONG).show();
                                    } else if (isMore) {
                                        JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceDepartmentList");
                                    } else {
                                        JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceForm?costCenterId=" + CostCenterId);
                                    }
                                }
                            });
                } else {
                    // Same three-way choice as in the dialog callback, run at once because no lock
                    // notice is needed.
                    if (isMore == null) {
                        Toast.makeText(context, "\u60a8\u65e0\u6743\u9650\u8bbf\u95ee\u8be5\u529f\u80fd", Toast.LENGTH_LONG).show();
                    } else if (isMore) {
                        JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceDepartmentList");
                    } else {
                        JumpHelp.startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceForm?costCenterId=" + CostCenterId);
                    }
                }
                break;
            default:
                break;
        }
        // Cleared right after the switch, before any dialog button is tapped; the callbacks never
        // read code, so clearing it early does not affect them.
        code = "";
    }

    public static void OAHomeMenuSecondMove(String homeAppMenuCode) { //二级菜单点击，目前不做任何跳转
        // Every listed code and the default only break, but a null code still throws
        // NullPointerException from the String switch.
        switch (homeAppMenuCode) {
            case "APP_FINANCE_DEPT_MODULE": //财务决策 - 调账分账
            case "APP_FINANCE_MINE_MODULE": //财务决策 - 部门财务
            case "APP_FINANCE_BANK_MODULE": //财务决策 - 报表管理
            case "APP_RESOURCE_STAMP_MODULE": //资源管理 - 印章使用
            case "APP_RESOURCE_BORROW_MODULE": //资源管理 - 资质借用
            case "APP_RESOURCE_SEAL_MODULE": //资源管理 - 资质外出
            case "APP_PROJECT_MANAGE_MODULE": //项目决策 - 项目管理
            case "APP_PROJECT_PAYMENT_MODULE": //项目决策 - 工程款
            case "APP_PROJECT_EXPENSE_MODULE": //项目决策 - 费用报销
            case "APP_PROJECT_LOAN_MODULE": //项目决策 - 备用金
            case "APP_PROJECT_INVOICE_MODULE": //项目决策 - 发票管理
            case "APP_PROJECT_COMMISSION_MODULE": //项目决策 - 市场开拓费
            case "APP_PROJECT_EXAMINE_MODULE": //项目决策 - 项目审批
                break;
            default:
                break;
        }
    }

    public static void OAHomeMenuFirstMove(String homeAppMenuCode) { //一级菜单点击，目前不做任何跳转
        // As with the second-level method, no case acts, and a null code throws
        // NullPointerException from the String switch.
        switch (homeAppMenuCode) {
            case "APP_PROJECT_MANAGE_GROUP": //项目决策
                break;
            case "APP_FINANCE_REPORT_GROUP": //财务决策
                break;
            case "APP_RESOURCE_MANAGE_GROUP": //资源管理
                break;
            default:
                break;
        }
    }
}
