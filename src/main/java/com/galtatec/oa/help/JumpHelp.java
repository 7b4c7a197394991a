/*
 * Centralizes screen navigation for the OA app, with no state and each call independent. Each
 * static method does one of two things. It either routes to a native Activity through ARouter by a
 * path string, attaching extras under fixed keys, or it builds a hash-route URL on
 * BASE_OA_URL_NEW_H5 and passes it to startWebViewOAActivity. Many detail pages share one pattern:
 * an int type or a projectType string decides which query parameters, such as isAudit or
 * isStrategyProject=1, are appended. startProjectDetails maps project type and subtype codes onto
 * the matching detail method, and methods taking a requestCode start their target for a result
 * delivered back to the given Activity.
 */
package com.galtatec.oa.help;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.config.BaseRequestConst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class JumpHelp {

    /**
     * Every H5 page in this class goes through here, so the receiving WebViewOAActivity must read
     * the address under the "url" key. navigation() is called without a Context, so nothing is
     * returned to the caller as an activity result.
     */
    public static void startWebViewOAActivity(String url) {
        ARouter.getInstance()
                .build("/App/WebViewOAActivity")
                .withString("url", url)
                .navigation();
    }

    /**
     * The project travels as a Serializable extra and the amounts as strings. The target reads
     * each value by these exact key strings, so renaming a key here needs the same change in
     * WriteInvoiceInputActivity. This overload sets no "isP" extra, so the target gets its own
     * default for a missing int.
     */
    public static void startWriteInvoiceInputActivity(int pageType, ProjectFilingChild2Module projectInfo, String money, String moneySum, String invoiceId, String projectId, String companyId, String companyName) {
        ARouter.getInstance()
                .build("/OA/WriteInvoiceInputActivity")
                .withInt("pageType", pageType)
                .withSerializable("projectInfo", projectInfo)
                .withString("money", money)
                .withString("moneySum", moneySum)
                .withString("invoiceId", invoiceId)
                .withString("projectId", projectId)
                .withString("companyId", companyId)
                .withString("companyName", companyName)
                .navigation();
    }

    /**
     * Same extras as the overload above, plus the int "isP". When a field is added to one
     * overload, keep both key lists in step.
     */
    public static void startWriteInvoiceInputActivity(int pageType, ProjectFilingChild2Module projectInfo, String money, String moneySum, String invoiceId, String projectId, String companyId, String companyName, int isP) {
        ARouter.getInstance()
                .build("/OA/WriteInvoiceInputActivity")
                .withInt("pageType", pageType)
                .withSerializable("projectInfo", projectInfo)
                .withString("money", money)
                .withString("moneySum", moneySum)
                .withString("invoiceId", invoiceId)
                .withString("projectId", projectId)
                .withString("companyId", companyId)
                .withString("companyName", companyName)
                .withInt("isP", isP)
                .navigation();
    }

    //导出支出excel
    public static void excelListPage() {
        // Pages without parameters are a fixed hash route appended to the H5 base, so this yields
        // base + "#/excelListPage".
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/excelListPage");
    }

    //追回资金统计
    public static void rejectionCount() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/rejectionCount");
    }

    //收入榜单
    public static void bragRanking() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/bragRanking");
    }

    //计算规则
    public static void taxCalculationRules() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/taxCalculationRules");
    }

    //维度认领
    public static void claimMoneyId(String claimMoneyId) {
        // The id is concatenated after "claimMoneyId=" exactly as given. A null id therefore
        // becomes the four characters "null" in the URL rather than an empty value.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/claimMoneyDetail?claimMoneyId=" + claimMoneyId);
    }

    /**
     * The notice is keyed by the generic "id" query parameter, not by a named id like the other
     * detail routes.
     */
    public static void noticeDetail(String id) {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/noticeDetail?id=" + id);
    }

    public static void incomeMoneyDetail(String incomeMoneyId) {
        // startPaymentReceivedDetails also reaches this route, after showing its toast.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/incomeMoneyDetail?incomeMoneyId=" + incomeMoneyId);
    }

    //上传会议资料
    public static void uploadMeetingMaterials(String id) {
        // A native screen rather than an H5 page; the meeting record id goes under the "id" extra.
        ARouter.getInstance()
                .build("/OA/UploadMeetingMaterialsActivity")
                .withString("id", id)
                .navigation();
    }

    //项目分配
    public static void allotMoney(String projectId, String projectType) {
        // Only projectType "9" appends &isStrategyProject=1. For example, projectId "P1" with
        // projectType "9" yields "#/allotMoney?projectId=P1&isStrategyProject=1", while "1" yields
        // "#/allotMoney?projectId=P1". Because equals is called on projectType, a null projectType
        // throws NullPointerException.
        if (projectType.equals("9")) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoney?projectId=" + projectId + "&isStrategyProject=1");
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoney?projectId=" + projectId);
        }
    }

    //分配详情
    public static void allotMoneyDetail(String projectId, int type, String isAudit, String projectType) {
        // The type decides whether isAudit is sent, and only 1 adds it; inside each branch,
        // projectType "9" adds isStrategyProject=1 last. Example: projectId "P1", type 1, isAudit
        // "1", projectType "9" yields
        // "#/allotMoneyDetail?projectId=P1&isAudit=1&isStrategyProject=1". Type 0 with projectType
        // "2" yields "#/allotMoneyDetail?projectId=P1".
        if (type == 1) {
            if (projectType.equals("9")) {
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoneyDetail?projectId=" + projectId + "&isAudit=" + isAudit + "&isStrategyProject=1");
            } else {
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoneyDetail?projectId=" + projectId + "&isAudit=" + isAudit);
            }
        } else {
            // For any type other than 1, isAudit is ignored, though it is still passed in.
            if (projectType.equals("9")) {
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoneyDetail?projectId=" + projectId + "&isStrategyProject=1");
            } else {
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/allotMoneyDetail?projectId=" + projectId);
            }
        }
    }

    //借款详情
    public static void borrowMoneyDetail(String borrowMoneyId, String moduleCode, int type, String isAudit) {
        // moduleCode is always sent, while isAudit is appended only when type is 1. The finance
        // detail methods that follow use the same type-1 rule.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowMoneyDetail?borrowMoneyId=" + borrowMoneyId + "&moduleCode=" + moduleCode + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowMoneyDetail?borrowMoneyId=" + borrowMoneyId + "&moduleCode=" + moduleCode);
        }
    }

    //发票归还详情
    public static void backInvoiceDetail(String backInvoiceId, int type, String isAudit) {
        // Type 1 appends isAudit, and any other type, including 0, drops it and sends only
        // backInvoiceId.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/backInvoiceDetail?backInvoiceId=" + backInvoiceId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/backInvoiceDetail?backInvoiceId=" + backInvoiceId);
        }
    }

    //发票归还明细详情
    public static void backInvoiceItemDetail(String backInvoiceItemId) {
        // The item-level detail takes just the item id and never an audit flag.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/backInvoiceItemDetail?backInvoiceItemId=" + backInvoiceItemId);
    }

    //报销单详情
    public static void reimburseDetail(String reimburseId, String moduleCode, int type, String isAudit) {
        // Example: reimburseId "R9", moduleCode "M", type 1, isAudit "0" gives
        // "#/reimburseDetail?reimburseId=R9&moduleCode=M&isAudit=0". Type 2 gives the same URL
        // without "&isAudit=0".
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/reimburseDetail?reimburseId=" + reimburseId + "&moduleCode=" + moduleCode + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/reimburseDetail?reimburseId=" + reimburseId + "&moduleCode=" + moduleCode);
        }
    }

    //报销明细详情
    public static void reimburseItemId(String reimburseItemId) {
        // The route opened is reimburseItemDetail, keyed by reimburseItemId.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/reimburseItemDetail?reimburseItemId=" + reimburseItemId);
    }

    //开票申请详情
    public static void invoiceDetail(String invoiceId, String moduleCode, int type, String isAudit) {
        // Same shape as reimburseDetail: moduleCode is always present and isAudit is present only
        // for type 1.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/invoiceDetail?invoiceId=" + invoiceId + "&moduleCode=" + moduleCode + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/invoiceDetail?invoiceId=" + invoiceId + "&moduleCode=" + moduleCode);
        }
    }

    //盖章申请详情
    public static void writeStamp(String stampId, int type, String isAudit) {
        // The stamp record goes under the stampId key; isAudit is added only when type equals 1.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/writeStamp?stampId=" + stampId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/writeStamp?stampId=" + stampId);
        }
    }

    //借出质证详情
    public static void borrowQuality(String stampId, int type, String isAudit) {
        // Also uses the stampId key, but on the borrowQuality route.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowQuality?stampId=" + stampId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowQuality?stampId=" + stampId);
        }
    }

    //借出盖章详情
    public static void borrowStamp(String stampId, int type, String isAudit) {
        // Same stampId key and type-1 audit rule, on the borrowStamp route.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowStamp?stampId=" + stampId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/borrowStamp?stampId=" + stampId);
        }
    }

    //申请项目奖金详情
    public static void applyBonusDetail(String id, int type, String isAudit) {
        // The bonus record is keyed by the generic "id" parameter.
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/applyBonusDetail?id=" + id + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/applyBonusDetail?id=" + id);
        }
    }

    //调账详情
    public static void adjustmentAccountDetail(String id, int type, String isAudit) {
        // Same type-1 audit rule as the other finance detail pages, keyed by "id".
        if (type == 1) {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/adjustmentAccountDetail?id=" + id + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/adjustmentAccountDetail?id=" + id);
        }

    }

    //调账列表 部门主管
    public static void apportionAccountAndGroupsApportion() {
        // Department-head variant of the adjustment list, on the apportionAccount route.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/apportionAccount");
    }

    //调账列表 董事长
    public static void apportionAccountAndGroupsApportionBoss() {
        // Chairman variant of the adjustment list, on a separate groupsApportion route rather than
        // a parameter on the department-head one.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/groupsApportion");
    }


    //部门财务统计列表
    public static void departmentFinanceListAndGroupFinancialStatistics(int type) {
        // Types 1 and 2 open the same departmentFinanceList route and differ only in stType. Type
        // 3 opens a separate route, and any other value, including 0, opens nothing.
        switch (type) {
            case 1:
                //部门经费消综合计列表
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/departmentFinanceList?stType=1");
                break;
            case 2:
                //董事长版的部门费用统计列表
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/departmentFinanceList?stType=2");
                break;
            case 3:
                //集团财务统计
                startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/groupFinancialStatistics");
                break;
            default:
                break;
        }
    }

    //收入排行榜
    public static void incomeRanking() {
        // Parameterless ranking route; the next method opens a sibling profit ranking route the
        // same way.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/incomeRanking");
    }

    //利润排行榜
    public static void profitRanking() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/profitRanking");
    }

    //备用金申请
    public static void reserveFundApply() {
        // Opens the reserve fund application form as an H5 page, with no prefilled values.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/reserveFundApply");
    }


    //集团资产
    public static void groupAssets() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/groupAssets");
    }

    //集团公告
    public static void groupAnnouncement() {
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/groupAnnouncement");
    }

    //累积待批注
    public static void annotateAnnotate() {
        // Parameterless route listing accumulated items awaiting annotation.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/annotateAnnotate");
    }

//*******************************************************************************************************

    //单级项目详情 projectType type isAudit
    public static void singleProjectDetail(String projectId, int type, String isAudit) {
        // Here the audit trigger is type 13, not 1 as in the finance detail pages above. Any other
        // type opens the page without isAudit, so the second startProjectDetails overload, which
        // passes 0, never sends it.
        if (type == 13) {
            //大型战略项目部门会签 唯一审批
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/singleProjectDetail?projectId=" + projectId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/singleProjectDetail?projectId=" + projectId);
        }
    }

    //多级项目详情
    public static void multipleProjectDetail(String projectId, int type, String isAudit) {
        // Same type-13 rule, applied on the multipleProjectDetail route.
        if (type == 13) {
            //大型战略项目部门会签 唯一审批
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/multipleProjectDetail?projectId=" + projectId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/multipleProjectDetail?projectId=" + projectId);
        }
    }

    //直属部门多级项目详情
    public static void depMultipleProjectDetail(String projectId, int type, String isAudit) {
        // Same type-13 rule, on the route for multi-level projects of directly affiliated
        // departments.
        if (type == 13) {
            //大型战略项目部门会签 唯一审批
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/depMultipleProjectDetail?projectId=" + projectId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/depMultipleProjectDetail?projectId=" + projectId);
        }
    }

    //大型战略项目详情
    public static void threeProjectDetail(String projectId) {
        // Strategy projects take no type or audit flag. startProjectDetails sends projectType "9"
        // here and drops its type and isAudit arguments.
        startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/threeProjectDetail?projectId=" + projectId);
    }

    //子项目详情
    public static void childProjectDetail(String projectId, int type, String isAudit) {
        // Same type-13 rule, applied to child projects; startProjectDetails reaches this for
        // projectType "0".
        if (type == 13) {
            //大型战略项目部门会签 唯一审批
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/childProjectDetail?projectId=" + projectId + "&isAudit=" + isAudit);
        } else {
            startWebViewOAActivity(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/childProjectDetail?projectId=" + projectId);
        }
    }

    /**
     * projectType "0" maps to the child detail and "9" to the strategy page. "1" and "2" both use
     * subType, where "0", "1" and "2" pick single, multiple or department-multiple detail.
     * Unmatched codes in either switch open nothing, and a null projectType, or a null subType
     * when projectType is "1" or "2", throws NullPointerException. Example: "2", "1", type 13
     * opens multipleProjectDetail with isAudit.
     */
    public static void startProjectDetails(Context context, String projectId, String projectType, String subType, int type, String isAudit) {
        switch (projectType) {
            case "0":
                JumpHelp.childProjectDetail(projectId, type, isAudit);
                break;
            case "1":
            case "2":
                // subType is read only when projectType is "1" or "2", so for other project types
                // it may hold any value.
                switch (subType) {
                    case "0":
                        JumpHelp.singleProjectDetail(projectId, type, isAudit);
                        break;
                    case "1":
                        JumpHelp.multipleProjectDetail(projectId, type, isAudit);
                        break;
                    case "2":
                        JumpHelp.depMultipleProjectDetail(projectId, type, isAudit);
                        break;
                }
                break;
            case "9":
                JumpHelp.threeProjectDetail(projectId);
                break;
        }
    }

    /**
     * Passes type 0 and an empty isAudit; since only type 13 adds isAudit, every page opened here
     * has no audit flag.
     */
    public static void startProjectDetails(Context context, String projectId, String projectType, String subType) {
        switch (projectType) {
            case "0":
                JumpHelp.childProjectDetail(projectId, 0, "");
                break;
            case "1":
            case "2":
                switch (subType) {
                    case "0":
                        JumpHelp.singleProjectDetail(projectId, 0, "");
                        break;
                    case "1":
                        JumpHelp.multipleProjectDetail(projectId, 0, "");
                        break;
                    case "2":
                        JumpHelp.depMultipleProjectDetail(projectId, 0, "");
                        break;
                }
                break;
            case "9":
                JumpHelp.threeProjectDetail(projectId);
                break;
        }
    }


    //到账详情
    public static void startPaymentReceivedDetails(Context context, String incomeMoneyId) {
        // The context is needed only for the short toast, which is shown before the H5
        // incomeMoneyDetail page opens.
        Toast.makeText(context, "到款详情", Toast.LENGTH_SHORT).show();
        JumpHelp.incomeMoneyDetail(incomeMoneyId);
    }

    //驳回页面
    public static void startApprovalRejectionActivity(String id, String name, String code, String moduleId, List<SaveModExpenseModule.ExpenseItemList> lists) {
        // code "2" opens ApprovalRejectionActivity and any other code opens
        // ReimbursementRejectionActivity, with identical extras. The Serializable cast needs a
        // list implementation that is Serializable, such as ArrayList, or a ClassCastException is
        // thrown. A null code throws NullPointerException.
        if (code.equals("2")) {
            //非报批 、备用金
            ARouter.getInstance()
                    .build("/OA/ApprovalRejectionActivity")
                    .withString("id", id)
                    .withString("name", name)
                    .withString("code", code)
                    .withString("moduleId", moduleId)
                    .withSerializable("lists", (Serializable) lists)
                    .navigation();
        } else {//报批 、备用金
            ARouter.getInstance()
                    .build("/OA/ReimbursementRejectionActivity")
                    .withString("id", id)
                    .withString("name", name)
                    .withString("code", code)
                    .withString("moduleId", moduleId)
                    .withSerializable("lists", (Serializable) lists)
                    .navigation();
        }
    }

    //公司选择
    public static void startChooseCompanyListActivity(Activity context, String titleText, String hintText, String companyName, String companyId, String type, int requestCode) {
        // navigation(context, requestCode) starts the chooser for a result, so whatever it returns
        // arrives in context's onActivityResult under this requestCode. The type string and
        // current name and id travel as plain extras.
        ARouter.getInstance()
                .build("/OA/ChooseCompanyListActivity")
                .withString("titleText", titleText)
                .withString("hintText", hintText)
                .withString("companyName", companyName)
                .withString("companyId", companyId)
                .withString("type", type)
                .navigation(context, requestCode);
    }

    //申请结项
    public static void startApplyForClosureActivity(String id, String type) {
        // The id and type are both passed as strings under the "id" and "type" keys.
        ARouter.getInstance()
                .build("/OA/ApplyForClosureActivity")
                .withString("id", id)
                .withString("type", type)
                .navigation();
    }

    //退票修改
    public static void startReturnTicketActivity(int type, SaveLoans2Module module) {
        // The loan module is passed whole as a Serializable extra, alongside an int type.
        ARouter.getInstance()
                .build("/OA/ReturnTicketActivity")
                .withInt("type", type)
                .withSerializable("module", module)
                .navigation();
    }

    //需求项目录入
    public static void startRequirementProjectFilingActivity(Activity context, String lackType, String contactUserName, List<String> cooperationTelNos, String contactUnitName, String contactUserProductline, String contactUserDepartment, List<SetAreaListModule> provinceList, String contactExpertDepartment, String title, int type) {
        // The casts require cooperationTelNos and provinceList to be ArrayList instances at
        // runtime; any other List implementation throws ClassCastException. navigation() is called
        // without a requestCode, so no result comes back.
        ARouter.getInstance()
                .build("/OA/RequirementProjectFilingActivity")
                .withString("lackType", lackType)
                .withString("contactUserName", contactUserName)
                .withString("contactUnitName", contactUnitName)
                .withString("contactUserProductline", contactUserProductline)
                .withString("contactUserDepartment", contactUserDepartment)
                .withString("contactExpertDepartment", contactExpertDepartment)
                .withString("title", title)
                .withStringArrayList("cooperationTelNos", (ArrayList<String>) cooperationTelNos)
                .withSerializable("provinceList", (ArrayList<SetAreaListModule>) provinceList)
                .withInt("type", type)
                .navigation();
    }

    //需求项目列表
    public static void startRequirementProjectListActivity(Activity context, String lackType, String contactUserName, List<String> cooperationTelNos, String contactUnitName, String contactUserProductline, String contactUserDepartment, List<SetAreaListModule> provinceList, String contactExpertDepartment, String title, int type) {
        // Sends the same extras under the same keys as startRequirementProjectFilingActivity, with
        // the same ArrayList requirement for both lists. Keep the two key lists in step when
        // either changes.
        ARouter.getInstance()
                .build("/OA/RequirementProjectListActivity")
                .withString("lackType", lackType)
                .withString("contactUserName", contactUserName)
                .withString("contactUnitName", contactUnitName)
                .withString("contactUserProductline", contactUserProductline)
                .withString("contactUserDepartment", contactUserDepartment)
                .withString("contactExpertDepartment", contactExpertDepartment)
                .withString("title", title)
                .withStringArrayList("cooperationTelNos", (ArrayList<String>) cooperationTelNos)
                .withSerializable("provinceList", (ArrayList<SetAreaListModule>) provinceList)
                .withInt("type", type)
                .navigation();
    }

    //档案归档列表
    public static void startArchiveFilingListHomeActivity() {
        // Opens the archive filing home screen with no extras.
        ARouter.getInstance()
                .build("/OA/ArchiveFilingListHomeActivity")
                .navigation();
    }

    //专家档案
    public static void startExpertArchivesActivity(int comeType, String depName, String depId) {
        // comeType is an int extra here, while startArchiveNewFilingActivity sends a comeType as a
        // String. Each receiving screen must read it with the matching type.
        ARouter.getInstance()
                .build("/OA/ExpertArchivesActivity")
                .withInt("comeType", comeType)
                .withString("depName", depName)
                .withString("depId", depId)
                .navigation();
    }

    //企业档案
    public static void startEnterpriseArchivesListActivity(int comeType, String depName, String depId) {
        // Same three extras and key names as startExpertArchivesActivity, on the enterprise
        // archive route.
        ARouter.getInstance()
                .build("/OA/EnterpriseArchivesListActivity")
                .withInt("comeType", comeType)
                .withString("depName", depName)
                .withString("depId", depId)
                .navigation();
    }

    //专家档案归档详情
    public static void startExpertFilingDetailsActivity(String id) {
        // Only the filing record id is passed, under the "id" key.
        ARouter.getInstance()
                .build("/OA/ExpertFilingDetailsActivity")
                .withString("id", id)
                .navigation();
    }

    //企业档案归档详情
    public static void startEnterpriseFilingDetailsActivity(String id) {
        ARouter.getInstance()
                .build("/OA/EnterpriseFilingDetailsActivity")
                .withString("id", id)
                .navigation();
    }

    //新建归档
    public static void startArchiveNewFilingActivity(String id, String comeType) {
        // Unlike the archive list methods, comeType goes here as a String extra.
        ARouter.getInstance()
                .build("/OA/ArchiveNewFilingActivity")
                .withString("id", id)
                .withString("comeType", comeType)
                .navigation();
    }

    //归档查阅
    public static void startArchiveSearchRecordActivity(int comeType) {
        // Sends comeType as an int, so this screen reads it the same way as the expert and
        // enterprise archive lists.
        ARouter.getInstance()
                .build("/OA/ArchiveSearchRecordActivity")
                .withInt("comeType", comeType)
                .navigation();
    }

    //锁定列表
    public static void startArchiveLockListHomeActivity() {
        ARouter.getInstance()
                .build("/OA/ArchiveLockListHomeActivity")
                .navigation();
    }

    //分类各自的列表
    public static void startLockListOfVariousTypesActivity(int comeType, String titleTxt, String lackType, List<String> depIds, String depId, String depCode) {
        // depIds must be an ArrayList at runtime because of the cast, while depId and depCode are
        // also sent as single strings.
        ARouter.getInstance()
                .build("/OA/LockListOfVariousTypesActivity")
                .withInt("comeType", comeType)
                .withString("titleTxt", titleTxt)
                .withString("lackType", lackType)
                .withStringArrayList("depIds", (ArrayList<String>) depIds)
                .withString("depId", depId)
                .withString("depCode", depCode)
                .navigation();
    }

    //分类列表搜索
    public static void startLockListOfVariousTypesSearchActivity(int comeType) {
        ARouter.getInstance()
                .build("/OA/LockListOfVariousTypesSearchActivity")
                .withInt("comeType", comeType)
                .navigation();
    }

    //新锁定 修改锁定
    public static void startAddLockActivity(String id, String lackType, boolean isAdd) {
        // isAdd is passed together with id and lackType, so the same screen serves both adding and
        // modifying a lock.
        ARouter.getInstance()
                .build("/OA/AddLockActivity")
                .withString("id", id)
                .withString("lackType", lackType)
                .withBoolean("isAdd", isAdd)
                .navigation();
    }

    //输入金额页面
    public static void startInputRefundActivity(String realIncomeClaimId) {
        // Only the claim id is sent; the amount itself is entered on the target screen.
        ARouter.getInstance()
                .build("/OA/InputRefundActivity")
                .withString("realIncomeClaimId", realIncomeClaimId)
                .navigation();
    }

    //退款详情
    public static void startRefundDetailsActivity(String id, String realIncomeClaimId, int incomeType) {
        // incomeType is passed as an int beside the two string ids.
        ARouter.getInstance()
                .build("/OA/RefundDetailsActivity")
                .withString("id", id)
                .withString("realIncomeClaimId", realIncomeClaimId)
                .withInt("incomeType", incomeType)
                .navigation();
    }
//*******************************************************************************************************

    //开票电票选择金额
    public static void startInvoicingElectronicActivity(Activity context, int type, String money, ArrayList<InvoiceGetListModule> arrayListTemp, int requestCode) {
        // Started for a result against context with requestCode. The list is declared as
        // ArrayList, so it passes as Serializable without a cast.
        ARouter.getInstance()
                .build("/OA/InvoicingElectronicActivity")
                .withSerializable("arrayListTemp", arrayListTemp)
                .withString("money", money)
                .withInt("type", type)
                .navigation(context, requestCode);
    }

    //收款管理搜索
    public static void CollectionPaymentSearchActivity(AppCompatActivity context, int chooseType, int dataStatus, String projectId, String hintText, ArrayList<InvoiceGetListModule> arrayListTemp, int requestCode) {
        // AppCompatActivity is an Activity, so the result of this search returns to it under
        // requestCode, as in the other for-result methods.
        ARouter.getInstance()
                .build("/OA/CollectionPaymentSearchActivity")
                .withInt("chooseType", chooseType)
                .withInt("dataStatus", dataStatus)
                .withString("projectId", projectId)
                .withString("hintText", hintText)
                .withSerializable("arrayListTemp", arrayListTemp)
                .navigation(context, requestCode);
    }

    //已通过借款购结
    public static void startApprovedLoansGoujiActivity(Activity context, String money, ArrayList<SaveLoans2Module> arrayListTemp, int requestCode) {
        // Started for a result like the invoicing screen above. The loan list is already an
        // ArrayList, so it goes straight in as a Serializable extra.
        ARouter.getInstance()
                .build("/OA/ApprovedLoansGoujiActivity")
                .withString("money", money)
                .withSerializable("arrayListTemp", arrayListTemp)
                .navigation(context, requestCode);
    }
//*******************************************************************************************************


}
