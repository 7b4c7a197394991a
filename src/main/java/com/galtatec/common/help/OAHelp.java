/*
 * Static helpers that open OA screens through ARouter: each method builds a route from its path
 * string, attaches its arguments as extras under fixed key names, and navigates. Methods that take
 * an Activity and a request code start the screen for a result, so the answer comes back to that
 * activity's onActivityResult under the same code. The other methods start their screen without a
 * result. Key names and value types here must match what each target screen reads, or it only sees
 * its defaults. Only startProjectFilingAndPublicityAreaActivity and startClaimedDetailsActivity
 * choose the route from state or arguments; every other method always opens one fixed path.
 */
package com.galtatec.common.help;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.module.ClientModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and every method is static and independent, so callers may use them in any order.
 */
public class OAHelp {

    /**
     * Opens the OA home screen with no extras and no result.
     */
    public static void startOAHomeActivity() {
        ARouter.getInstance()
                .build("/OA/OAHomeActivity")
                .navigation();
    }

    /**
     * Opens the phone book screen with no extras and no result.
     */
    public static void startPhoneBookActivity() {
        ARouter.getInstance()
                .build("/OA/PhoneBookActivity")
                .navigation();
    }

    /**
     * Opens the to-do list with no extras; nothing is returned to the caller.
     */
    public static void startToDoListActivity() {
        ARouter.getInstance()
                .build("/OA/ToDoListActivity")
                .navigation();
    }

    /**
     * 档案面
     */
    public static void startProjectFilingAndPublicityAreaActivity() {
        // The stored preference picks the screen: 0 opens the group screen, and any other value
        // opens the single area screen. It is read afresh on each call, so a changed preference
        // takes effect on the next launch.
        if (CommonPreferencesUtils.getProjectFilingArea() == 0) {
            ARouter.getInstance()
                    .build("/OA/ProjectFilingAndPublicityAreaGroupActivity")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/OA/ProjectFilingAndPublicityAreaActivity")
                    .navigation();
        }
    }
    /**
     * depIds is sent as a String ArrayList through a raw cast, so at runtime the list passed in
     * must be a java.util.ArrayList or null; any other List type throws ClassCastException before
     * navigation. code, time, title and depName go as Strings and statistics as an int.
     */
    public static void startProjectFilingAreaTimeListActivity(String code, String time , String title,List<String> depIds ,String depName,int statistics) {
        ARouter.getInstance()
                .build("/OA/ProjectFilingAreaTimeListActivity")
                .withString("code",code)
                .withString("time",time)
                .withString("title",title)
                .withString("depName",depName)
                .withInt("statistics",statistics)
                .withStringArrayList("depIds",(ArrayList)depIds)
                .navigation();
    }
    /**
     * 新建归档选择
     */
    public static void startNewFilingChooseActivity() {
        // Opens the filing choice screen with no extras.
        ARouter.getInstance()
                .build("/OA/NewFilingChooseActivity")
                .navigation();
    }
    /**
     * 单笔归档
     */
    public static void startSingleFilingActivity(int type , String projectId ,String typeId) {
        // type is sent as an int and both ids as Strings; the target must read them under these
        // exact keys and types.
        ARouter.getInstance()
                .build("/OA/SingleFilingActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .withString("typeId",typeId)
                .navigation();
    }
    /**
     * 垫付归档
     */
    public static void startOverpayFilingActivity(int isChooseFiling,String projectId ,String typeId) {
        // isChooseFiling is an int flag, not a boolean, so the target must read it as an int to
        // see the value.
        ARouter.getInstance()
                .build("/OA/OverpayFilingActivity")
                .withInt("isChooseFiling",isChooseFiling)
                .withString("projectId",projectId)
                .withString("typeId",typeId)
                .navigation();
    }
    /**
     * //历史归档
     */
    public static void startHistoryProjectListActivity() {
        // No extras are passed to the history list.
        ARouter.getInstance()
                .build("/OA/HistoryProjectListActivity")
                .navigation();
    }
    /**
     * 滞后待办和垫付提醒
     */
    public static void startFilingWranAndAttetionActivity(String code ,String type,String title) {
        // Here type is a String extra, unlike the int type used by most other launchers in this
        // class, so reading it with an int getter returns only the default.
        ARouter.getInstance()
                .build("/OA/FilingWranAndAttetionActivity")
                .withString("code",code)
                .withString("type",type)
                .withString("title",title)
                .navigation();
    }
    /**
     * 提修改异议页面
     */
    public static void startRaiseObjectionsActivity(AppCompatActivity appCompatActivity, String id, int requestCodeQA) {

        // Starts for a result: the answer comes back to appCompatActivity's onActivityResult under
        // requestCodeQA, so the caller must handle that code there.
        ARouter.getInstance()
                .build("/OA/RaiseObjectionsActivity")
                .withString("id", id)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 项目搜索
     */
    public static void ProjectSearchActivity(AppCompatActivity appCompatActivity, int chooseType,int requestCodeQA) {
        // Same result flow as the objection screen; chooseType is the only extra.
        ARouter.getInstance()
                .build("/OA/ProjectSearchActivity")
                .withInt("chooseType", chooseType)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 项目搜索
     */
    public static void ProjectSearch2Activity(AppCompatActivity appCompatActivity, int chooseType, List<String> depIds,int requestCodeQA) {
        // Combines the result flow with a depIds list, which must be an ArrayList or null at
        // runtime because of the raw cast.
        ARouter.getInstance()
                .build("/OA/ProjectSearch2Activity")
                .withInt("chooseType", chooseType)
                .withStringArrayList("depIds",(ArrayList)depIds)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 项目搜索
     */
    public static void CollectionPaymentSearchActivity(AppCompatActivity appCompatActivity,int chooseType,int dataStatus,String projectId,String hintText,int requestCodeQA) {
        // This overload sends no isP extra, so the target sees whatever default it uses for a
        // missing isP.
        ARouter.getInstance()
                .build("/OA/CollectionPaymentSearchActivity")
                .withInt("chooseType",chooseType)
                .withInt("dataStatus",dataStatus)
                .withString("projectId",projectId)
                .withString("hintText",hintText)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 项目搜索
     */
    public static void CollectionPaymentSearchActivity(AppCompatActivity appCompatActivity,int chooseType,int dataStatus,String projectId,String hintText,int isP,int requestCodeQA) {
        // Same route and keys as the overload above, with isP also sent as an int.
        ARouter.getInstance()
                .build("/OA/CollectionPaymentSearchActivity")
                .withInt("chooseType",chooseType)
                .withInt("dataStatus",dataStatus)
                .withString("projectId",projectId)
                .withString("hintText",hintText)
                .withInt("isP",isP)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 选择项目
     */
    public static void startChooseProjectByNameActivity(AppCompatActivity appCompatActivity,int chooseType,String projectId,int requestCodeQA) {
        // Opens the project chooser for a result without a parentId extra.
        ARouter.getInstance()
                .build("/OA/ChooseProjectByNameActivity")
                .withInt("chooseType",chooseType)
                .withString("projectId",projectId)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 选择项目
     */
    public static void startChooseProjectByNameActivity(AppCompatActivity appCompatActivity,int chooseType,String projectId,String parentId,int requestCodeQA) {
        // Same chooser route as the overload above with parentId added; both report back to the
        // caller under requestCodeQA.
        ARouter.getInstance()
                .build("/OA/ChooseProjectByNameActivity")
                .withInt("chooseType",chooseType)
                .withString("projectId",projectId)
                .withString("parentId",parentId)
                .navigation(appCompatActivity, requestCodeQA);
    }
    /**
     * 实时检索
     * @param type
     * @param titleTxt
     * @param txt
     * @param beans
     * @param requestCodeQA
     */
    public static void startRealTimeRetrievalActivity(Activity activity, int type, String titleTxt, String txt, List<UserInfoListProjectModule.ListBean> beans,int requestCodeQA) {
        // The bean list is cast to Serializable and put into the extras whole. The runtime list
        // type and every ListBean in it must therefore be serializable, or the cast or the later
        // Intent marshalling fails. Large lists also add to the Intent's size.
        ARouter.getInstance()
                .build("/OA/RealTimeRetrievalActivity")
                .withInt("type", type)
                .withString("titleTxt", titleTxt)
                .withString("txt", txt)
                .withSerializable("bean", (Serializable) beans)
                .navigation(activity, requestCodeQA);
    }
    /**
     * 实时检索
     * @param type
     * @param titleTxt
     * @param txt
     * @param beans
     * @param requestCodeQA
     */
    public static void startRealTimeRetrievalActivity(Activity activity, int type, String titleTxt, String txt,String placeholder, List<UserInfoListProjectModule.ListBean> beans,int requestCodeQA) {
        // Same as the overload above plus a placeholder String; callers using the shorter form
        // send no placeholder key at all.
        ARouter.getInstance()
                .build("/OA/RealTimeRetrievalActivity")
                .withInt("type", type)
                .withString("titleTxt", titleTxt)
                .withString("txt", txt)
                .withString("placeholder", placeholder)
                .withSerializable("bean", (Serializable) beans)
                .navigation(activity, requestCodeQA);
    }
    /**
     * 实时检索
     * @param keyStr
     * @param type
     * @param titleTxt
     * @param txt
     * @param beans
     * @param requestCodeQA
     */
    public static void RealTimeRetrievalClientActivity(Activity activity, int type, String titleTxt,String keyStr, String txt, List<ClientModule.ClientList> beans,int requestCodeQA) {
        // Client variant: sends keyStr besides type and the two texts, and its ClientList beans go
        // under the same bean key, so the same serializability rule applies.
        ARouter.getInstance()
                .build("/OA/RealTimeRetrievalClientActivity")
                .withInt("type", type)
                .withString("titleTxt", titleTxt)
                .withString("keyStr", keyStr)
                .withString("txt", txt)
                .withSerializable("bean", (Serializable) beans)
                .navigation(activity, requestCodeQA);
    }
    /**
     * 战略经费
     * @param activity
     * @param policyCId
     * @param policyCName
     * @param requestCodeQA
     */
    public static void startMarketDevelopmentFeeActivity(Activity activity, String policyCId, String policyCName,int requestCodeQA) {
        // Both policy values are sent as Strings; the outcome returns to activity under
        // requestCodeQA.
        ARouter.getInstance()
                .build("/OA/MarketDevelopmentFeeActivity")
                .withString("policyCId", policyCId)
                .withString("policyCName", policyCName)
                .navigation(activity, requestCodeQA);
    }
    /**
     * 我的项目管理
     */
    public static void startMyProjectManagementActivity(Activity activity) {
        // Uses the context-free navigation(), so no result comes back to the caller's activity.
        ARouter.getInstance()
                .build("/OA/MyProjectManagementActivity")
               .navigation();
    }
    /**
     * code, time and title are all passed through as Strings.
     */
    public static void startMyProjectManagementTimeActivity(String code,String time,String title) {
        ARouter.getInstance()
                .build("/OA/MyProjectManagementTimeActivity")
                .withString("code",code)
                .withString("time",time)
                .withString("title",title)
                .navigation();
    }
    /**
     * Like the time screen above without the time extra.
     */
    public static void startMyProjectManagementListActivity(String code,String title) {
        ARouter.getInstance()
                .build("/OA/MyProjectManagementListActivity")
                .withString("code",code)
                .withString("title",title)
                .navigation();
    }
    /**
     * 应收款年度明细
     */
    public static void startClaimedYearActivity(String incomeUserId,String incomeUserName,String year,String stMonthStart ,String stMonthEnd,String costCenterId,String stType) {
        // All seven filter values, including the year and month bounds, travel as Strings, so they
        // reach the screen exactly as the caller formatted them.
        ARouter.getInstance().build("/OA/ClaimedYearActivity")
                .withString("incomeUserId",incomeUserId)
                .withString("incomeUserName",incomeUserName)
                .withString("year",year)
                .withString("stMonthStart",stMonthStart)
                .withString("stMonthEnd",stMonthEnd)
                .withString("costCenterId",costCenterId)
                .withString("stType",stType)
                .navigation();
    }
    /**
     * //应付款年度明细
     */
    public static void startReimbursementRecordsYearActivity(String incomeUserId,String incomeUserName,String year) {
        // Only the user and the year are passed; there are no month, cost-centre or type filters
        // as in the receivables launcher.
        ARouter.getInstance().build("/OA/ReimbursementRecordsYearActivity")
                .withString("incomeUserId",incomeUserId)
                .withString("incomeUserName",incomeUserName)
                .withString("year",year)
                .navigation();
    }
    /**
     * //财务模块 应收款
     */
    public static void startClaimedActivity(int type , String projectId, boolean isNewAdd,int isP,boolean isH5 ) {
        // Mixes extra types: isNewAdd and isH5 must be read as booleans and type and isP as ints.
        ARouter.getInstance()
                .build("/OA/ClaimedActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .withBoolean("isNewAdd",isNewAdd)
                .withInt("isP",isP)
                .withBoolean("isH5",isH5)
                .navigation();
    }
    /**
     * 选择应收款列表
     */
    public static void startUnclaimedActivity(int type , String projectId ) {
        // Omits isP; use the three-argument overload when isP is needed.
        ARouter.getInstance()
                .build("/OA/UnclaimedActivity")
                .withString("projectId",projectId)
                .withInt("type",type)
                .navigation();
    }
    /**
     * 选择应收款列表
     */
    public static void startUnclaimedActivity(int type , String projectId ,int isP) {
        // Same route and keys as above with isP added.
        ARouter.getInstance()
                .build("/OA/UnclaimedActivity")
                .withString("projectId",projectId)
                .withInt("type",type)
                .withInt("isP",isP)
                .navigation();
    }
    /**
     * 应收计算详情
     */
    public static void startClaimedDetailsActivity(int typePage , String id,String projectId,int isP) {
        // The route depends on both arguments. typePage 1 with isP 2 opens the Two screen and
        // sends isP. typePage 1 with any other isP, for example isP 0, opens
        // ClaimedDetailsActivity without isP. typePage 2 opens the Two screen without isP,
        // whatever isP is. Any other typePage matches no branch, so the call does nothing.
        if(typePage == 1){
            if(isP == 2){
                ARouter.getInstance()
                        .build("/OA/ClaimedDetailsTwoActivity")
                        .withInt("typePage",typePage)
                        .withString("id",id)
                        .withString("projectId",projectId)
                        .withInt("isP",isP)
                        .navigation();
            } else{
                ARouter.getInstance()
                        .build("/OA/ClaimedDetailsActivity")
                        .withInt("typePage",typePage)
                        .withString("id",id)
                        .withString("projectId",projectId)
                        .navigation();
            }
        }else if(typePage == 2){
            // isP is not forwarded on this path, so the Two screen must cope with a missing isP
            // when typePage is 2.
            ARouter.getInstance()
                    .build("/OA/ClaimedDetailsTwoActivity")
                    .withInt("typePage",typePage)
                    .withString("id",id)
                    .withString("projectId",projectId)
                    .navigation();
        }
    }
    /**
     * 电子发票选择
     */
    public static void startInvoicingElectronicActivity(Activity activity,int type,String money,int requestCodeQA) {
        // money is a String, so the amount keeps the caller's formatting; the selection comes back
        // under requestCodeQA.
        ARouter.getInstance()
                .build("/OA/InvoicingElectronicActivity")
                .withString("money",money)
                .withInt("type",type)
                .navigation(activity,requestCodeQA);
    }
    /**
     * 电子发票选择
     */
    public static void startInvoicingElectronicHomeActivity(Activity activity,String money,int requestCodeQA) {
        // Starts for a result under requestCodeQA with no extras.
        ARouter.getInstance()
                .build("/OA/InvoicingElectronicHomeActivity")
                .navigation(activity,requestCodeQA);
    }

    /**
     * //开票记录
     * @param typePage
     * @param projectId
     * @param isNewAdd
     */
    public static void startInvoicingRecordsActivity(int typePage , String projectId,boolean isNewAdd ,int isP,boolean isH5) {
        // Same flag layout as the receivables launcher, but the page selector goes under typePage,
        // not type.
        ARouter.getInstance()
                .build("/OA/InvoicingRecordsActivity")
                .withInt("typePage",typePage)
                .withInt("isP",isP)
                .withString("projectId",projectId)
                .withBoolean("isNewAdd",isNewAdd)
                .withBoolean("isH5",isH5)
                .navigation();
    }
    /**
     * 开放审批
     * @param typePage
     */
    public static void startExamineApproveListActivity (int typePage){
        // Only the int typePage selector is passed.
        ARouter.getInstance()
                .build("/OA/ExamineApproveListActivity")
                .withInt("typePage",typePage)
                .navigation();
    }
    /**
     * 开票资质
     * @param typePage
     */
    public static void startExamineQualificationsListActivity (int typePage){
        // Same shape as the approval list launcher, on the qualifications route.
        ARouter.getInstance()
                .build("/OA/ExamineQualificationsListActivity")
                .withInt("typePage",typePage)
                .navigation();
    }
    /**
     * //填写发票
     */
    public static void startWriteInvoiceActivity(int typePage , String projectId,int isP) {
        // typePage and isP go as ints and projectId as a String.
        ARouter.getInstance()
                .build("/OA/WriteInvoiceActivity")
                .withInt("typePage",typePage)
                .withString("projectId",projectId)
                .withInt("isP",isP)
                .navigation();
    }
    /**
     * //费用报销记录列表
     */
    public static void startReimbursementRecordsActivity(int type , String projectId,boolean isH5) {
        // isH5 is a boolean extra; reading it as any other type yields only the default.
        ARouter.getInstance()
                .build("/OA/ReimbursementRecordsActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .withBoolean("isH5",isH5)
                .navigation();
    }
    /**
     * //财务模块 应付款详情
     * @param type
     * @param projectId
     */
    public static void startSubmitExpenseAccountActivity(int type , String projectId) {
        // The route path ends in SubmitExpenseAccount2Activity while the method name has no 2, so
        // searching for the method name will not find the screen path.
        ARouter.getInstance()
                .build("/OA/SubmitExpenseAccount2Activity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .navigation();
    }

    /**
     * //备用金借款列表
     * @param type
     * @param projectId
     */
    public static void startApprovedLoansActivity(int type , String projectId ,boolean isH5) {
        // Uses the same three keys and types as the reimbursement list launcher.
        ARouter.getInstance()
                .build("/OA/ApprovedLoansActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .withBoolean("isH5",isH5)
                .navigation();
    }

    /**
     * 选择客户费用
     * @param activity
     * @param key
     * @param requestCodeQA
     */
    public static void startAccountByUnitNameActivity (Activity activity,String key ,int requestCodeQA){
        // key is passed as a String, and the chosen entry comes back to activity under
        // requestCodeQA.
        ARouter.getInstance()
                .build("/OA/AccountByUnitNameActivity")
                .withString("key",key)
                .navigation(activity,requestCodeQA);
    }
    /**
     * //提交备用金借款
     * @param type
     * @param projectId
     */
    public static void startApprovedLoansSubmitActivity(int type , String projectId) {
        // Unlike the loan list launcher, this sends no isH5 flag.
        ARouter.getInstance()
                .build("/OA/ApprovedLoansSubmitActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .navigation();
    }
    /**
     * //历史战略费用列表
     */
    public static void startMarketDevelopmentFeeListActivity(int type , String projectId) {
        // Sends only type as an int and projectId as a String.
        ARouter.getInstance()
                .build("/OA/MarketDevelopmentFeeListActivity")
                .withInt("type",type)
                .withString("projectId",projectId)
                .navigation();
    }
    /**
     * //所有全部归档列表
     */
    public static void startApprovalSummaryActivity(int typePage) {
        // Sends only the typePage selector.
        ARouter.getInstance()
                .build("/OA/ApprovalSummaryActivity")
                .withInt("typePage",typePage)
                .navigation();
    }
    /**
     * 档案面统计全部未完成跳转
     */

    public static void startProjectFilingAndPublicityAreaGroupTwoActivity(String code, String name, List<String> depIds,String depName,int statistics) {
        // depIds follows the same ArrayList-or-null rule as the time-list launcher; code, name and
        // depName are Strings and statistics is an int.
        ARouter.getInstance()
                .build("/OA/ProjectFilingAndPublicityAreaGroupTwoActivity")
                .withString("code",code)
                .withString("name",name)
                .withString("depName",depName)
                .withInt("statistics",statistics)
                .withStringArrayList("depIds",(ArrayList)depIds)
                .navigation();
    }
    /**
     * 历史战略会议
     * @param type
     */
    public static void startStrategicConferenceActivity(int type) {
        // Passes only the int type.
        ARouter.getInstance()
                .build("/OA/StrategicConferenceActivity")
                .withInt("type",type)
                .navigation();
    }
    /**
     * 搜索单项项目
     * @param requestCodeQA
     */
    public static void startSingProjectSearchActivity (AppCompatActivity activity,int type,String txt ,String hintTxt ,int requestCodeQA){
        // Sends the current text and the hint text; the search result returns to activity under
        // requestCodeQA.
        ARouter.getInstance()
                .build("/OA/SingProjectSearchActivity")
                .withInt("type",type)
                .withString("txt",txt)
                .withString("hintTxt",hintTxt)
                .navigation(activity,requestCodeQA);
    }
    /**
     * //搜索
     * @param dataStatus
     * @param status
     * @param hintText
     */
    public static void startExamineSearchActivity(int dataStatus,int status,String hintText) {
        // Starts without a result, so nothing chosen there is delivered back to the caller.
        ARouter.getInstance()
                .build("/OA/ExamineSearchActivity")
                .withInt("dataStatus",dataStatus)
                .withInt("status",status)
                .withString("hintText",hintText)
                .navigation();
    }
    /**
     * 合同验收
     */
    public static void startAcceptContractActivity(String projectId) {
        // projectId is the only extra.
        ARouter.getInstance()
                .build("/OA/AcceptContractActivity")
                .withString("projectId",projectId)
                .navigation();
    }
}
