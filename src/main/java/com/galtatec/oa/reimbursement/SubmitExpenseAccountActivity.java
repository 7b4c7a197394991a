/*
 * Runs a reimbursement form screen. It reads a mode and a project id from the launch extras, then
 * either starts a project-cost or daily-cost claim with one blank expense row, or fills the rows
 * from a record loaded by getExpenseEditDataById. The expense rows, approver slots and the picked
 * project or cost center are held in fields that the click handlers and onActivityResult update.
 * Submit runs getData and the approver checks and then sends status "2". Draft skips the row
 * checks and sends status "1". Both go through saveModExpense, which closes the screen on success,
 * and a summary handler regroups row amounts by cost center for a dialog.
 */
package com.galtatec.oa.reimbursement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.ProjectTypeWindow;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInputAdapter;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserLibManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新增报销
 */
@Deprecated
public class SubmitExpenseAccountActivity extends BaseActivity {
    /**
     * Request codes for the four general photo pickers. onActivityResult turns 41 to 44 into image
     * types 1 to 4, puts the type in an ExpenseEventBusModule and posts it instead of updating any
     * row itself.
     */
    public static final int PHOTO_DATA_ONE = 41;
    public static final int PHOTO_DATA_TWO = 42;
    public static final int PHOTO_DATA_THREE = 43;
    public static final int PHOTO_DATA_FOUR = 44;

    /**
     * Request codes 45 to 51 for the meeting photo pickers. They share the photo branch of
     * onActivityResult and become image types 5 to 11 in the same order, so PHOTO_DATA_MEETING_ONE
     * (45) gives type 5.
     */
    public static final int PHOTO_DATA_MEETING_ONE = 45;
    public static final int PHOTO_DATA_MEETING_TWO = 46;
    public static final int PHOTO_DATA_MEETING_THREE = 47;
    public static final int PHOTO_DATA_MEETING_FOUR = 48;
    public static final int PHOTO_DATA_MEETING_FIVE = 49;
    public static final int PHOTO_DATA_MEETING_SIX = 50;
    public static final int PHOTO_DATA_MEETING_SEVEN = 51;
    /**
     * Static, so every instance shares it. Adding a row resets it to -1, and this activity never
     * reads it.
     */
    public static int positionItem;
    /**
     * Scratch list for photo results. It is cleared and refilled for each photo result before
     * being handed to the event module.
     */
    public List<String> imageListOne = new ArrayList<>();
    private RecyclerView list_new_expense;
    private SubmitExpenseInputAdapter submitExpenseInputAdapter;
    private String TAG = "SubmitExpenseAccountActivity";
    private ProjectTopDetailView include_details_project_view;
    private LinearLayout include_details_project_input;
    private RecyclerView list_approve_people;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private LinearLayout ll_add_approve;

    //新增、编辑报销 的类型 1：新增，3：编辑
    private int type;
    /**
     * Project id from the launch extras, replaced by the project picker (request 1263) or by a
     * loaded record. It is sent as the project id on submit and draft, and for modes 3 and 4 it is
     * also the key passed to getExpenseEditDataById.
     */
    private String projectId = "";
    private TextView tv_submit_type_left;
    private TextView tv_submit_type_right_txt;
    private ImageView iv_submit_type_right;
    private TextView tv_pdf_see;
    private TextView tv_submit_cost_right_txt;
    private TextView tv_project_name;
    private TextView tv_project_code;
    private TextView tv_project_type;
    private ProjectTypeWindow projectTypeWindow;
    private LinearLayout ll_layout_choose_cost;
    private LinearLayout ll_layout_choose_project;
    private TextView tv_sum_money;

    private TextView tv_draft;
    private LinearLayout ll_tips_top;
    private View view_line_top;
    /**
     * Row data behind the expense adapter. The add-row handler appends to this list and then
     * notifies the adapter by position, so the adapter must have been given this same list.
     * getExpenseEditDataById and setProjectData replace it before rebuilding the adapter.
     */
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    /**
     * Approvers actually sent to the server. It is cleared and rebuilt from the slot list on every
     * submit or draft.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();

    /**
     * Approver slots shown by the approver adapter. They start as four blank entries, and an entry
     * with an empty id counts as an unfilled slot.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    /**
     * Preselection handed to the approver picker. It holds at most the one user already in the
     * tapped slot.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();


    /**
     * Slot index whose approver picker is open. onActivityResult writes the picked user back into
     * this slot.
     */
    private int approvePosition = 0;
    /**
     * Id of the expense record being edited. It stays empty for a new claim and is sent as the
     * record id on both save paths.
     */
    private String id_2 = "";
    /**
     * Claim kind as sent to the server: "1" is project cost and "2" is daily cost with a cost
     * center. An empty value blocks both save paths with a "choose type" toast.
     */
    private String type2 = "";
    /**
     * Daily-cost center picked with request 1237 or loaded from the record. It is required when
     * type2 is "2".
     */
    private String costCenterId = "";
    private String costCenterName = "";
    /**
     * Running total rebuilt from the rows on each save.
     */
    private double expenseFee = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing projectId extra makes projectId null. The TextUtils.isEmpty checks later treat
        // null the same as empty.
        type = extras.getInt("type");
        projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_expense_account;
    }

    /**
     * Cost center that belongs to the project chosen in the picker. The summary dialog uses it as
     * the parent cost center of project-cost rows.
     */
    private String costCenterProjectId = "";
    private String costCenterProjectName = "";


    @Override
    protected void initViewsAndEvents() {
        // Modes 3 and 4 both open an existing record, so both get the edit title and all other
        // modes get the new-claim title.
        initTitleBar(mTitleBarView, type == 3 || type == 4 ? "编辑报销" : "新增报销", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        TLog.e(TAG, "type:" + type + "====projectId:" + projectId);
        // The view lookup must run before the switch, because each case sets visibility on views,
        // including tv_draft, that findViewId assigns.
        findViewId();
        // Mode 1 is a fixed project claim, mode 2 a daily claim, mode 3 an editable draft and mode
        // 4 an edit without the draft button. Modes 3 and 4 build their rows only after the record
        // arrives, so no expense adapter exists until then.
        switch (type) {
            case 1:
                //明细选择类型--项目
                include_details_project_view.setVisibility(View.VISIBLE);
                include_details_project_input.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                view_line_top.setVisibility(View.GONE);
                include_details_project_view.setProjectId(projectId);
                type2 = "1";
                setRecycleListExpemse(1);
                // The type selector is locked to project cost, so the popup window can't switch a
                // mode-1 claim to daily cost.
                tv_submit_type_right_txt.setClickable(false);
                tv_submit_type_right_txt.setText("项目成本报销");
                iv_submit_type_right.setVisibility(View.GONE);

                // These lines repeat the visibility settings above, except that the top divider
                // line ends up visible for mode 1.
                include_details_project_view.setVisibility(View.VISIBLE);
                include_details_project_input.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                view_line_top.setVisibility(View.VISIBLE);

                break;
            case 2:
                //明细选择类型--日常
                include_details_project_view.setVisibility(View.GONE);
                include_details_project_input.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                view_line_top.setVisibility(View.GONE);
                setRecycleListExpemse(1);
                break;
            case 3:
                //获取详情界面数据--草稿
                tv_draft.setVisibility(View.VISIBLE);
                getExpenseEditDataById();
                break;
            case 4:
                tv_draft.setVisibility(View.GONE);
                getExpenseEditDataById();
                break;
        }
    }

    /**
     * Binds a new expense adapter and add-row handler each time it is called. With argument 1 it
     * appends one blank row whose ids is "1". Any other value shows whatever mExpenseItemList
     * already holds, as loaded from an edit record. The parameter hides the type field inside this
     * method.
     */
    private void setRecycleListExpemse(int type) {
        submitExpenseInputAdapter = new SubmitExpenseInputAdapter(mContext, mExpenseItemList, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position1, String type1, int isSubmit, String type, boolean isNum, Object object) {
                // position1 is an action code from the adapter. Action 1 recomputes the total
                // after an edit, and action 4 deletes the row whose index arrives in isSubmit and
                // then recomputes the total.
                double sumPrice = 0;
                switch (position1) {
                    case 1:
                        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                                if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                                    // The total uses plain double parsing and skips empty fees.
                                    // For example, fees "12.5", "" and "7.5" give 20.0, which
                                    // addComma then formats for tv_sum_money. When the list is
                                    // empty the total text keeps its old value.
                                    sumPrice = sumPrice + Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee());
                                }
                            }
                            tv_sum_money.setText(CommonStringUtils.addComma(sumPrice));
                        }
                        break;

                    case 4:
                        // Focus is cleared before the row is removed, so no row editor keeps focus
                        // on a view that is about to go away.
                        clearFocusView();
                        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                            // Only the row at index isSubmit is removed. The adapter is told about
                            // the removal and about the shift of the rows below it.
                            for (int i = 0; i < mExpenseItemList.size(); i++) {
                                if (i == isSubmit) {
                                    submitExpenseInputAdapter.notifyItemRemoved(i);
                                    submitExpenseInputAdapter.notifyItemRangeChanged(i, submitExpenseInputAdapter.getItemCount());
                                    mExpenseItemList.remove(i);
                                }
                            }
                            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                                if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                                    sumPrice = sumPrice + Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee());
                                }
                            }
                            tv_sum_money.setText(CommonStringUtils.addComma(sumPrice));
                        }
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off so the list scrolls with the page instead of on its own.
        list_new_expense.setNestedScrollingEnabled(false);
        list_new_expense.setLayoutManager(linearLayoutManager);
        list_new_expense.setAdapter(submitExpenseInputAdapter);
        // Only a fresh form gets a starter row. The edit path passes 2 and keeps the loaded rows
        // unchanged.
        if (type == 1){
            SaveModExpenseModule.ExpenseItemList expenseItemList = new SaveModExpenseModule.ExpenseItemList();
            expenseItemList.setIds("1");
            mExpenseItemList.add(expenseItemList);
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }else {

            submitExpenseInputAdapter.setList(mExpenseItemList);
        }

        //添加报销明细
        $(R.id.ll_new_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                positionItem = -1;
                SaveModExpenseModule.ExpenseItemList expenseItemList = new SaveModExpenseModule.ExpenseItemList();
                expenseItemList.setFeeCertUrlsList(new ArrayList<String>());
                expenseItemList.setTreatFeeCertInvoiceUrlsList(new ArrayList<String>());
                expenseItemList.setTreatFeeCertWaterUrlsList(new ArrayList<String>());
                expenseItemList.setTreatFeeCertPayUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingNoticeUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingPosterUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingScheduleUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingPicUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingExpertFeesUrlsList(new ArrayList<String>());
                expenseItemList.setMeetingExpertSignUrlsList(new ArrayList<String>());
                expenseItemList.setRemitCertUrlsList(new ArrayList<String>());
                expenseItemList.setIds("1");
                mExpenseItemList.add(expenseItemList);
                // The appended row is the last index, so only that position is reported as inserted.
                submitExpenseInputAdapter.notifyItemInserted(submitExpenseInputAdapter.getList().size() - 1);
            }
        });
    }

    private void findViewId() {
        include_details_project_view = (ProjectTopDetailView) $(R.id.include_details_project_view);
        include_details_project_input = (LinearLayout) $(R.id.include_details_project_input);
        ll_tips_top = (LinearLayout) $(R.id.ll_tips_top);
        view_line_top = $(R.id.view_line_top);
        list_new_expense = (RecyclerView) $(R.id.list_new_expense);
        tv_pdf_see = (TextView) $(R.id.tv_pdf_see);
        tv_sum_money = (TextView) $(R.id.tv_sum_money);
        // Opens the ARouter path "/OA/SubmitExpenseAccount2Activity", passing the same mode and
        // project id this screen received.
        $(R.id.journal_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/OA/SubmitExpenseAccount2Activity")
                        .withInt("type", type).withString("projectId", projectId)
                        .navigation();

            }
        });
        findViewProjectView();
        findViewApproveView();

        //汇总金额明细
        $(R.id.ll_sum_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TLog.e("sdfas","afasdfasdf:"+ (submitExpenseInputAdapter == null || submitExpenseInputAdapter.getList() == null ? 0 : submitExpenseInputAdapter.getList().size()));
                List<DetailsListModule> detailsListModule = new ArrayList<>();
                if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                    for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                        DetailsListModule detailsListModule1 = new DetailsListModule();
                        // The type and cost center checks run again for every row, and the first
                        // failing check returns before any dialog is shown.
                        if (TextUtils.isEmpty(type2)) {
                            mToast.showMessage("点击选择报销类型", 1000);
                            return;
                        } else if (type2.equals("2")) {
                            if (TextUtils.isEmpty(costCenterId)) {
                                mToast.showMessage("点击选择归属成本中心", 1000);
                                return;
                            } else {
                                detailsListModule1.setParentCostId(costCenterId);
                                detailsListModule1.setParentCostName(costCenterName);
                            }
                        } else {
                            if (TextUtils.isEmpty(projectId)) {
                                mToast.showMessage("请选择项目", 1000);
                                return;
                            } else {
                                detailsListModule1.setParentCostId(costCenterProjectId);
                                detailsListModule1.setParentCostName(costCenterProjectName);
                            }
                        }

                        // A row without a fee stops the summary with a toast that names the row by
                        // its 1-based number.
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                            mToast.showMessage("请填写报销" + (i + 1) + "中的费用金额", 1000);
                            return;
                        } else {
                            detailsListModule1.setParentCostMoney(submitExpenseInputAdapter.getList().get(i).getFee());
                            detailsListModule1.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                            detailsListModule1.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                            detailsListModule1.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                            detailsListModule1.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                            // Only rows flagged with multi cost center 1 get children. A flagged
                            // row with no allocation list gets a null child list and is kept whole
                            // later.
                            if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                                if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() != null && submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() > 0) {
                                    List<DetailsListModule.DetailsBean> listBeans = new ArrayList<>();
                                    for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                        DetailsListModule.DetailsBean detailsBean = new DetailsListModule.DetailsBean();
                                        detailsBean.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                                        detailsBean.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                                        detailsBean.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                                        detailsBean.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                                        // An allocation row with no cost center id or no fee is
                                        // left out of the children.
                                        if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId()) && !TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {

                                            detailsBean.setCostId(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId());
                                            detailsBean.setCostName(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterName());
                                            detailsBean.setCostMoney(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                                            listBeans.add(detailsBean);
                                        }
                                    }
                                    detailsListModule1.setCostChildList(listBeans);
                                } else {
                                    detailsListModule1.setCostChildList(null);
                                }
                            }
                        }
                        detailsListModule.add(detailsListModule1);
                    }
                    TLog.e("detailsListModule", "detailsListModule:" + new Gson().toJson(detailsListModule));
                    // Step 2 replaces a row with one entry per allocation when the allocations add
                    // up to the row fee. Otherwise the row is kept together with its child list.
                    List<DetailsListModule> sortList = new ArrayList<>();
                    if (detailsListModule.size() > 0) {
                        for (int i = 0; i < detailsListModule.size(); i++) {

                            //需要进行层层拆解
                            //定义变量实时存储拆分后的数据
                            if (detailsListModule.get(i).getCostChildList() != null && detailsListModule.get(i).getCostChildList().size() > 0) {
                                // The allocation amounts are added with BigDecimal so that sums
                                // like 0.1 + 0.2 come out as exactly 0.3 before being compared
                                // with the parsed fee.
                                double jValue = 0;
                                for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                    jValue = BigDecimal.valueOf(jValue).add(new BigDecimal(detailsListModule.get(i).getCostChildList().get(j).getCostMoney())).doubleValue();
                                }
                                // This is an exact double comparison. A fee of "100" with
                                // allocations 60 and 40 sums to 100.0, so the row turns into two
                                // entries: 60 for the first cost center and 40 for the second.
                                if (Double.parseDouble(detailsListModule.get(i).getParentCostMoney()) == jValue) {
                                    //证明有多成本中心分摊
                                    for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                        DetailsListModule detailsListModule1 = new DetailsListModule();
                                        detailsListModule1.setParentCostId(detailsListModule.get(i).getCostChildList().get(j).getCostId());
                                        detailsListModule1.setParentCostName(detailsListModule.get(i).getCostChildList().get(j).getCostName());
                                        detailsListModule1.setParentCostMoney(detailsListModule.get(i).getCostChildList().get(j).getCostMoney());
                                        detailsListModule1.setFirstCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                        detailsListModule1.setFirstCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                        detailsListModule1.setSecondCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                        detailsListModule1.setSecondCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                        sortList.add(detailsListModule1);
                                    }
                                } else {
                                    //没有多成本中心
                                    sortList.add(detailsListModule.get(i));
                                }
                            } else {
                                //添加到新的集合中
                                sortList.add(detailsListModule.get(i));
                            }
                        }

                    }
                    TLog.e("detailsListModule", "detailsListModule11:" + new Gson().toJson(sortList));

                    // Step 3 appends one entry per child for each row that still has children, and
                    // the parent row stays in the list. For example, fee 100 with allocations 60
                    // and 30 (sum 90) leaves the 100 row and adds 60 and 30 entries. The appended
                    // entries have no children, so the loop reaches them and then stops.
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortList.get(i).getCostChildList() != null && sortList.get(i).getCostChildList().size() > 0) {
                            //仍然有多成本中心
                            for (int j = 0; j < sortList.get(i).getCostChildList().size(); j++) {
                                DetailsListModule detailsListModule1 = new DetailsListModule();
                                detailsListModule1.setParentCostId(sortList.get(i).getCostChildList().get(j).getCostId());
                                detailsListModule1.setParentCostMoney(sortList.get(i).getCostChildList().get(j).getCostMoney());
                                detailsListModule1.setParentCostName(sortList.get(i).getCostChildList().get(j).getCostName());
                                detailsListModule1.setFirstCostTypeId(sortList.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                detailsListModule1.setFirstCostTypeName(sortList.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                detailsListModule1.setSecondCostTypeName(sortList.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                detailsListModule1.setSecondCostTypeId(sortList.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                sortList.add(detailsListModule1);
                            }
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule1:" + new Gson().toJson(sortList));
                    //收集所有成本中心id
                    List<String> currenList2 = new ArrayList<>();
                    for (int i = 0; i < sortList.size(); i++) {
                        currenList2.add(sortList.get(i).getParentCostId());
                    }
                    //去除重复的成本中心id
                    List<String> currenList3 = new ArrayList<>();
                    // Removes repeated ids but keeps the order in which each id first appears. For
                    // example, [A, B, A] becomes [A, B].
                    for (String firstCostTypeId : currenList2) {
                        if (!currenList3.contains(firstCostTypeId)) {
                            currenList3.add(firstCostTypeId);
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule6:" + new Gson().toJson(currenList3));

                    //按成本中心汇总需要展示的数据
                    List<DetailsListModule> detailsListModule2 = new ArrayList<>();
                    // Step 4 adds up each id's amounts as doubles and stores the sum as a string.
                    // For example, A entries of 60 and 20 give "80.0". The group name comes from
                    // the last entry that matched, and the matched entries become the group's cost
                    // list.
                    for (String firstCostId : currenList3) {
                        DetailsListModule detailsListModule1 = new DetailsListModule();
                        double sum = 0.0;
                        String id = "";
                        String Name = "";
                        List<DetailsListModule> detailsListModule3 = new ArrayList<>();
                        for (int i = 0; i < sortList.size(); i++) {
                            if (sortList.get(i).getParentCostId().equals(firstCostId)) {
                                sum = sum + Double.parseDouble(sortList.get(i).getParentCostMoney());
                                id = sortList.get(i).getParentCostId();
                                Name = sortList.get(i).getParentCostName();
                                detailsListModule3.add(sortList.get(i));
                            }
                        }
                        detailsListModule1.setParentCostMoney(sum + "");
                        detailsListModule1.setParentCostName(Name);
                        detailsListModule1.setParentCostId(id);
                        detailsListModule1.setCostList(detailsListModule3);
                        detailsListModule2.add(detailsListModule1);
                    }
                    TLog.e("detailsListModule", "detailsListModule8:" + new Gson().toJson(detailsListModule2));
                    // The dialog heading shows the total exactly as currently displayed, not the
                    // sum worked out here. The callback does nothing.
                    ExpenseAlertDialog.showDialogMoney(mContext, "累计报销金额明细", detailsListModule2, tv_sum_money.getText().toString().trim(), "累计报销金额:", false, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int action, String data, int position, String type2, boolean isComment, Object object) {

                        }
                    });
                } else {
                    // Reached when there is no adapter or no rows yet.
                    mToast.showMessage("请填写报销中的费用金额", 1000);


                }
            }
        });
        // The save order is: header checks (type, then cost center or project), then getData for
        // the rows, then the approver slots, then the total, then the request. Any failing step
        // shows a toast and sends nothing.
        $(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                SaveModExpenseModule saveModExpenseModule = new SaveModExpenseModule();
                if (TextUtils.isEmpty(type2)) {
                    mToast.showMessage("点击选择报销类型", 1000);
                    return;
                } else {
                    saveModExpenseModule.setType(type2);
                    if (type2.equals("2")) {
                        if (TextUtils.isEmpty(costCenterId)) {
                            mToast.showMessage("点击选择归属成本中心", 1000);
                            return;
                        } else {
                            saveModExpenseModule.setCostCenterId(costCenterId);
                        }
                    } else {
                        if (TextUtils.isEmpty(projectId)) {
                            mToast.showMessage("请选择项目", 1000);
                            return;
                        }
                    }
                }
                // getData fills expenseItemLists with checked copies of the rows. Only that copied
                // list is sent, not the adapter's own rows.
                if (!getData()) {
                    return;
                }
                saveModExpenseModule.setExpenseItemList(expenseItemLists);
                // Trailing blank slots are trimmed and earlier blanks are reported. The copy is
                // reversed, the first filled entry found, the tail from there taken and reversed
                // back. For example, slots [A, blank, B, blank] reverse to [blank, B, blank, A],
                // the first filled index is 1, the tail [B, blank, A] reverses to [A, blank, B],
                // and slot 2 triggers the toast. The reversals act on the copy, so the adapter's
                // slot order is unchanged.
                if (submitApproveInputAdapter != null) {
                    auditUserModuleList.clear();
                    List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>(submitApproveInputAdapter.getList());
                    Collections.reverse(typeList);
                    TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(typeList));
                    int index = 0;
                    for (int i = 0; i < typeList.size(); i++) {
                        if (!TextUtils.isEmpty(typeList.get(i).getId())) {
                            index = i;
                            TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(typeList.subList(0, typeList.size())));
                            break;
                        }
                    }
                    TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(typeList.subList(index, typeList.size())));
                    List<UserInfoListProjectModule.ListBean> typeList2 = typeList.subList(index, typeList.size());
                    Collections.reverse(typeList2);
                    TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(typeList2));
                    for (int i = 0; i < typeList2.size(); i++) {
                        if (TextUtils.isEmpty(typeList2.get(i).getId())) {
                            // The slot number is written as a Chinese numeral for the toast. A
                            // result that begins with "一十" is shortened, so slot 10 reads "十" and
                            // slot 11 reads "十一".
                            String sortNumberStr = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                            String chineseNumber = "";
                            if (sortNumberStr.startsWith("一十")) {
                                chineseNumber = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).replace("一十", "十");
                            } else {
                                chineseNumber = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                            }
                            mToast.showMessage("请选择第" + chineseNumber + "审批人", 1000);
                            return;
                        } else {
                            auditUserModuleList.add(typeList2.get(i));
                        }
                    }
                    saveModExpenseModule.setAuditUserList(auditUserModuleList);
                }


                // The total is recomputed from the adapter list on every submit. Empty fees count
                // as zero, and a non-numeric fee makes the BigDecimal parse throw
                // NumberFormatException.
                expenseFee = 0;
                for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                    if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        expenseFee = BigDecimal.valueOf(expenseFee).add(new BigDecimal(submitExpenseInputAdapter.getList().get(i).getFee())).doubleValue();
                    }
                }
                // Status "2" is the submitted state, and the draft handler sends "1". For a new
                // claim id_2 is empty.
                saveModExpenseModule.setStatus("2");
                saveModExpenseModule.setId(id_2);
                saveModExpenseModule.setProjectId(projectId);
                saveModExpenseModule.setExpenseFee(expenseFee + "");
                // After a successful save, saveModExpense posts an event and finishes the
                // activity. Failure only shows the server message, so the form stays as it was.
                saveModExpense(saveModExpenseModule);
                TLog.e("saveModExpenseModule", "saveModExpenseModule:22:" + new Gson().toJson(saveModExpenseModule));
            }
        });
        tv_draft = (TextView) $(R.id.tv_draft);
        // The draft path uses the same header checks as submit but skips getData. It sends the
        // adapter's rows as they are, including incomplete ones.
        tv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(type2)) {
                    mToast.showMessage("点击选择报销类型", 1000);
                    return;
                } else if (type2.equals("2")) {
                    if (TextUtils.isEmpty(costCenterId)) {
                        mToast.showMessage("点击选择归属成本中心", 1000);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(projectId)) {
                        mToast.showMessage("请选择项目", 1000);
                        return;
                    }
                }
                SaveModExpenseModule saveModExpenseModule = new SaveModExpenseModule();
                saveModExpenseModule.setType(type2);
                // This is the adapter's own row list, not a checked copy, so any field values the
                // user entered go to the server unchanged.
                saveModExpenseModule.setExpenseItemList(submitExpenseInputAdapter.getList());
                if (type2.equals("2")) {
                    saveModExpenseModule.setCostCenterId(costCenterId);
                }
                if (submitApproveInputAdapter != null) {
                    auditUserModuleList.clear();
                    List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>(submitApproveInputAdapter.getList());
                    Collections.reverse(typeList);
                    TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(typeList));
                    int index = 0;
                    for (int i = 0; i < typeList.size(); i++) {
                        if (!TextUtils.isEmpty(typeList.get(i).getId())) {
                            index = i;
                            TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(typeList.subList(0, typeList.size())));
                            break;
                        }
                    }
                    TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(typeList.subList(index, typeList.size())));
                    List<UserInfoListProjectModule.ListBean> typeList2 = typeList.subList(index, typeList.size());
                    Collections.reverse(typeList2);
                    TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(typeList2));
                    // Unlike submit, blank slots in the middle are skipped instead of reported.
                    // For example, [A, blank, B, blank] is saved as [A, B].
                    for (int i = 0; i < typeList2.size(); i++) {
                        if (!TextUtils.isEmpty(typeList2.get(i).getId())) {
                            auditUserModuleList.add(typeList2.get(i));
                        }
                    }
                    saveModExpenseModule.setAuditUserList(auditUserModuleList);
                }


                // The total follows the same BigDecimal rule as submit: empty fees count as zero
                // and a non-numeric fee throws.
                expenseFee = 0;
                for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                    if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        expenseFee = BigDecimal.valueOf(expenseFee).add(new BigDecimal(submitExpenseInputAdapter.getList().get(i).getFee())).doubleValue();
                    }
                }
                saveModExpenseModule.setStatus("1");
                saveModExpenseModule.setId(id_2);
                saveModExpenseModule.setProjectId(projectId);
                saveModExpenseModule.setExpenseFee(expenseFee + "");
                saveModExpense(saveModExpenseModule);
                TLog.e("saveModExpenseModule", "saveModExpenseModule:22:" + new Gson().toJson(saveModExpenseModule));
            }
        });
    }

    /**
     * Sets up the approver slots with four blanks, a slot tap that opens the picker, an add-slot
     * button, and a rule request that prefills the slots and links the rule document.
     */
    private void findViewApproveView() {
        list_approve_people = (RecyclerView) $(R.id.list_approve_people);
        ll_add_approve = (LinearLayout) $(R.id.ll_add_approve);
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            typeList2.add(listBean);
        }
        // isSubmit2 is the tapped slot index. It is kept in approvePosition so that
        // onActivityResult knows which slot to fill.
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position3, String type3, int isSubmit2, String type2, boolean isNum, Object object) {
                approvePosition = isSubmit2;
                typeList.clear();
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(isSubmit2).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(isSubmit2));
                }
                // Opens the picker in mode 7 with at most the current user preselected. The result
                // comes back to onActivityResult under request 1238.
                OAHelp.startRealTimeRetrievalActivity(SubmitExpenseAccountActivity.this, 7, "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(linearLayoutManager);
        list_approve_people.setAdapter(submitApproveInputAdapter);

        //添加审批人
        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(listBean);
                submitApproveInputAdapter.notifyDataSetChanged();
            }
        });
        //审批人请求
        RequestHelp.getAuditRuleUser("20301", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(AuditRuleUserModule userInfoList) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(userInfoList));
                if (userInfoList != null) {
                    if (userInfoList.getUserInfoList() != null && userInfoList.getUserInfoList().size() > 0) {
                        // More than four users replace the slot list completely. Four or fewer
                        // overwrite the first slots by index and leave the rest blank, so two
                        // users fill slots 1 and 2 and keep 3 and 4 blank. An empty or null user
                        // list leaves the slots as they are.
                        if (userInfoList.getUserInfoList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(userInfoList.getUserInfoList());
                        } else {
                            for (int i = 0; i < userInfoList.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(userInfoList.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(userInfoList.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(userInfoList.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(userInfoList.getUserInfoList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }

                    // The rule name becomes a link that opens the rule document's URL through the
                    // user library listener.
                    tv_pdf_see.setText(userInfoList.getAuditRuleName());
                    tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());
                        }
                    });
                }
            }
        });

    }

    /**
     * Wires the type popup, the project picker and the cost center picker. Each choice updates
     * type2, projectId or costCenterId, which the save paths check.
     */
    private void findViewProjectView() {
        ll_layout_choose_cost = (LinearLayout) $(R.id.ll_layout_choose_cost);
        ll_layout_choose_project = (LinearLayout) $(R.id.ll_layout_choose_project);
        tv_submit_type_left = (TextView) $(R.id.tv_submit_type_left);
        tv_submit_type_right_txt = (TextView) $(R.id.tv_submit_type_right_txt);
        iv_submit_type_right = (ImageView) $(R.id.iv_submit_type_right);
        tv_submit_cost_right_txt = (TextView) $(R.id.tv_submit_cost_right_txt);
        tv_project_name = (TextView) $(R.id.tv_project_name_choose);
        tv_project_code = (TextView) $(R.id.tv_project_code_choose);
        tv_project_type = (TextView) $(R.id.tv_project_type_choose);

        tv_project_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                // Passes the current projectId so the picker can mark it. The chosen project comes
                // back under request 1263.
                OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext, 3,  projectId, 1263);
            }
        });
        // The popup's item ids and type2 use opposite numbers. Item "1" selects daily cost and
        // sets type2 to "2", and item "2" selects project cost and sets type2 to "1". Each choice
        // also shows only the matching cost center or project row.
        projectTypeWindow = new ProjectTypeWindow(mContext);
        projectTypeWindow.setCommonClassificationListener(new CommonClassificationListener() {
            @Override
            public void onItemClickListener(String id, String data, String code, String totalNum, Object dateBeen) {
                if (id.equals("1")) {
                    tv_submit_type_right_txt.setText("日常费用报销");
                    ll_layout_choose_cost.setVisibility(View.VISIBLE);
                    ll_layout_choose_project.setVisibility(View.GONE);
                    tv_submit_type_left.setEms(6);
                    type2 = "2";
                } else if (id.equals("2")) {
                    tv_submit_type_right_txt.setText("项目成本报销");
                    ll_layout_choose_cost.setVisibility(View.GONE);
                    ll_layout_choose_project.setVisibility(View.VISIBLE);
                    tv_submit_type_left.setEms(5);
                    type2 = "1";
                }
            }
        });
        //选择报销类型
        tv_submit_type_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                if (projectTypeWindow != null && projectTypeWindow.isShowing()) {
                    projectTypeWindow.dismiss();
                } else if (projectTypeWindow != null && !projectTypeWindow.isShowing()) {
                    projectTypeWindow.showPpw(tv_submit_type_right_txt);
                }
            }
        });

        //选择成本中心
        tv_submit_cost_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Daily-cost center choice. The id and name are stored and the name is shown on
                // the selector.
                case 1237:

                    costCenterId = data.getStringExtra("costCenterId");
                    tv_submit_cost_right_txt.setText(data.getStringExtra("costCenterName"));
                    costCenterName = data.getStringExtra("costCenterName");
                    break;
                // Approver choice for the slot in approvePosition. Only the first user in the
                // returned list is used, and the result list is stored in typeList2.
                case 1238:
                    if (data != null) {
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        Log.e("sfasdfasd", "sdfsd" + new Gson().toJson(typeList2));
                        if (typeList2 != null) {
                            if (!typeList2.isEmpty() && typeList2.size() > 0) {
                                for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                    if (i == approvePosition) {
                                        submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                        submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                        submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                        submitApproveInputAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {
                                // An empty result clears the tapped slot back to blank, so an
                                // approver can be removed.
                                submitApproveInputAdapter.getList().get(approvePosition).setFullName("");
                                submitApproveInputAdapter.getList().get(approvePosition).setId("");
                                submitApproveInputAdapter.getList().get(approvePosition).setDepNames("");
                                submitApproveInputAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;

                case PHOTO_DATA_ONE:
                case PHOTO_DATA_TWO:
                case PHOTO_DATA_THREE:
                case PHOTO_DATA_FOUR:
                case PHOTO_DATA_MEETING_ONE:
                case PHOTO_DATA_MEETING_TWO:
                case PHOTO_DATA_MEETING_THREE:
                case PHOTO_DATA_MEETING_FOUR:
                case PHOTO_DATA_MEETING_FIVE:
                case PHOTO_DATA_MEETING_SIX:
                case PHOTO_DATA_MEETING_SEVEN:
                    // Photo results are not kept here. They are passed through EventBus together
                    // with an image type that tells the receiver which upload field they belong
                    // to.
                    if (data != null) {
                        List<String> strings = data.getStringArrayListExtra("selectItems");
                        imageListOne.clear();
                        if (strings != null && strings.size() > 0) {
                            for (int i = 0; i < strings.size(); i++) {
                                if (strings.get(i).equals("drawable")) {
                                    strings.remove(strings.get(i));
                                }
                            }
                            imageListOne.addAll(strings);
                        }
                        // Entries equal to "drawable" are dropped, and one is appended again only
                        // while fewer than nine entries remain. Three photos give four entries
                        // ending in "drawable", and nine photos give nine entries.
                        if (imageListOne.size() < 9) {
                            imageListOne.add("drawable");
                        }
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setImageListOne(imageListOne);
                        // The image type follows the request code in order, 41 to 51 giving 1 to
                        // 11.
                        switch (requestCode) {
                            case PHOTO_DATA_ONE:
                                expenseEventBusModule.setImageType(1);
                                break;
                            case PHOTO_DATA_TWO:
                                expenseEventBusModule.setImageType(2);
                                break;
                            case PHOTO_DATA_THREE:
                                expenseEventBusModule.setImageType(3);
                                break;
                            case PHOTO_DATA_FOUR:
                                expenseEventBusModule.setImageType(4);
                                break;
                            case PHOTO_DATA_MEETING_ONE:
                                expenseEventBusModule.setImageType(5);
                                break;
                            case PHOTO_DATA_MEETING_TWO:
                                expenseEventBusModule.setImageType(6);
                                break;
                            case PHOTO_DATA_MEETING_THREE:
                                expenseEventBusModule.setImageType(7);
                                break;
                            case PHOTO_DATA_MEETING_FOUR:
                                expenseEventBusModule.setImageType(8);
                                break;
                            case PHOTO_DATA_MEETING_FIVE:
                                expenseEventBusModule.setImageType(9);
                                break;
                            case PHOTO_DATA_MEETING_SIX:
                                expenseEventBusModule.setImageType(10);
                                break;
                            case PHOTO_DATA_MEETING_SEVEN:
                                expenseEventBusModule.setImageType(11);
                                break;
                        }
                        // Posted under event code 1245 with the module as payload.
                        EventBus.getDefault().post(new EventCenter<>(1245, expenseEventBusModule));

                    }
                    break;

                // A cost center chosen for an allocation line is not stored here. It is passed on
                // under event code 1243 with its id and name.
                case 1244:
                    if (data != null) {
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setCostCenterId(data.getStringExtra("costCenterId"));
                        expenseEventBusModule.setCostCenterName(data.getStringExtra("costCenterName"));
                        EventBus.getDefault().post(new EventCenter<>(1243, expenseEventBusModule));
                    }
                    break;
                //项目选择结果
                case 1263:
                    if (data != null) {
                        ProjectFilingChild2Module module = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                        if (module != null) {
                            projectId=module.getId();
                            tv_project_name.setText(module.getProjectName());
                            tv_project_code.setText(module.getProjectCode());
                            tv_project_type.setText(module.getProjectIncomeName());
                            costCenterProjectId=module.getCostCenterId();
                            costCenterProjectName=module.getCostCenterName();

                        }
                    }
                    break;
            }

        }
    }

    /**
     * Sends the form. On success it posts event 1254 with no payload and then closes the activity.
     * On failure it shows the server message. A token failure does nothing.
     */
    public void saveModExpense(SaveModExpenseModule saveModExpenseModule) {
        OARequestApi.saveModExpense(saveModExpenseModule, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(ResultNum response) {
                EventBus.getDefault().post(new EventCenter<>(1254));
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the record for modes 3 and 4 using the projectId extra as the key, then builds the
     * form to match its type. A type other than "1" or "2" leaves the form without rows.
     */
    public void getExpenseEditDataById() {
        OARequestApi.getExpenseEditDataById(projectId, new BaseRequestApi.ResponseMoldel<SaveModExpenseModule>() {
            @Override
            public void onSuccess(SaveModExpenseModule response) {
                if (response != null) {
                    // Project claims lock the type selector. When the record has project info,
                    // setProjectData loads the rows first, and the lines after it override some of
                    // its visibility settings.
                    if (response.getType().equals("1")) {
                        if (response.getProjectInfo() != null) {
                            ll_layout_choose_project.setVisibility(View.VISIBLE);
                            TLog.e(TAG, "type:22:" + type + "====projectId:" + projectId);
                            // After this line projectId holds the project from the record rather
                            // than the lookup key, and that project is what gets sent when saving.
                            projectId = response.getProjectInfo().getId();
                            TLog.e(TAG, "type:33:" + type + "====projectId:" + projectId);
                            setProjectData(response, response.getProjectInfo());
                            tv_project_name.setText(response.getProjectInfo().getProjectName());
                            tv_project_code.setText(response.getProjectInfo().getProjectCode());
                            tv_project_type.setText(response.getProjectInfo().getProjectType());
                        }
                        tv_submit_type_right_txt.setClickable(false);
                        tv_submit_type_right_txt.setText(response.getTypeName());
                        iv_submit_type_right.setVisibility(View.GONE);
                        // These settings override setProjectData, so in the end the project detail
                        // view is hidden and the input block is shown.
                        include_details_project_view.setVisibility(View.GONE);
                        include_details_project_input.setVisibility(View.VISIBLE);
                        ll_tips_top.setVisibility(View.VISIBLE);
                        view_line_top.setVisibility(View.VISIBLE);
                        id_2 = response.getId();
                        type2 = response.getType();
                        // This rebuilds the adapter again. Without project info, mExpenseItemList
                        // was never replaced, so the form shows whatever that list already held.
                        setRecycleListExpemse(2);
                    } else if (response.getType().equals("2")) {
                        include_details_project_view.setVisibility(View.GONE);
                        include_details_project_input.setVisibility(View.VISIBLE);
                        ll_tips_top.setVisibility(View.VISIBLE);
                        view_line_top.setVisibility(View.GONE);
                        ll_layout_choose_cost.setVisibility(View.VISIBLE);
                        projectId = "";
                        tv_submit_type_right_txt.setClickable(false);
                        tv_submit_type_right_txt.setText(response.getTypeName());
                        iv_submit_type_right.setVisibility(View.GONE);
                        tv_submit_cost_right_txt.setText(response.getCostCenterName());
                        id_2 = response.getId();
                        type2 = response.getType();
                        costCenterId = response.getCostCenterId();
                        costCenterName = response.getCostCenterName();
                        mExpenseItemList = response.getExpenseItemList();
                        setRecycleListExpemse(2);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows the project header for a loaded project claim, copies the record's id, type, cost
     * center and rows into the fields, and rebuilds the row adapter.
     */
    private void setProjectData(SaveModExpenseModule response, ProjectFilingChild2Module projectInfo) {
        include_details_project_view.setVisibility(View.VISIBLE);
        include_details_project_input.setVisibility(View.GONE);
        ll_tips_top.setVisibility(View.VISIBLE);
        view_line_top.setVisibility(View.VISIBLE);

        include_details_project_view.setProjectId(projectId);
        tv_submit_type_right_txt.setClickable(false);
        tv_submit_type_right_txt.setText(response.getTypeName());
        iv_submit_type_right.setVisibility(View.GONE);

        id_2 = response.getId();
        type2 = response.getType();
        costCenterId = response.getCostCenterId();
        costCenterName = response.getCostCenterName();
        mExpenseItemList = response.getExpenseItemList();
        setRecycleListExpemse(2);
    }

    /**
     * Output of getData: checked copies of the rows, sent only by submit.
     */
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();

    /**
     * Checks every row in order and copies only the fields the server needs into expenseItemLists.
     * It returns false at the first problem, after a toast that names the row by its 1-based
     * number, and returns true only when every row passed. The list is cleared first, so a failed
     * run leaves a partial list behind until the next call.
     */
    private boolean getData() {
        expenseItemLists.clear();
        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                SaveModExpenseModule.ExpenseItemList expenseItemList = new SaveModExpenseModule.ExpenseItemList();
                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeTime())) {
                    mToast.showMessage("请选择报销" + (i + 1) + "中的费用产生时间", 1000);
                    return false;
                } else {
                    expenseItemList.setFeeTime(submitExpenseInputAdapter.getList().get(i).getFeeTime());
                }
                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                    mToast.showMessage("请填写报销" + (i + 1) + "中的费用金额", 1000);
                    return false;
                } else {
                    expenseItemList.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }
                // A row split across cost centers needs at least one allocation, and every
                // allocation needs a cost center, a fee and a reason. This check does not compare
                // the allocation sum with the row fee.
                if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                    //需要判断多成本中心分摊
                    if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() == null || submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() <= 0) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的多成本中心分摊", 1000);
                        return false;
                    } else {
                        for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                            if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                mToast.showMessage("请填写报销" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                return false;
                            } else if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                mToast.showMessage("请填写报销" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                return false;
                            } else if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getReason())) {
                                mToast.showMessage("请填写报销" + (i + 1) + "中多成本中心分摊中的理由", 1000);
                                return false;
                            }
                        }
                        expenseItemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                        expenseItemList.setExpenseItemCostList(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList());
                    }
                } else {
                    expenseItemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                    expenseItemList.setExpenseItemCostList(null);
                }
                expenseItemList.setDangerType(submitExpenseInputAdapter.getList().get(i).getDangerType());
                expenseItemList.setTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                expenseItemList.setSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                expenseItemList.setTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                expenseItemList.setSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                // Treat type "1" needs the guest's name, organisation and position, plus at least
                // one invoice, water-slip and payment-screenshot entry. The general certificate
                // list is then sent as empty. Any other treat type needs the general certificate
                // list instead, and the treat fields are sent blank.
                if (submitExpenseInputAdapter.getList().get(i).getTreatType().equals("1")) {
                    //接待
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTreatUserName())) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的被请人姓名", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatUserName(submitExpenseInputAdapter.getList().get(i).getTreatUserName());

                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTreatCompanyName())) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的被请人单位", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatCompanyName(submitExpenseInputAdapter.getList().get(i).getTreatCompanyName());
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTreatUserPost())) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的被请人职务", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatUserPost(submitExpenseInputAdapter.getList().get(i).getTreatUserPost());
                    }

                    if (submitExpenseInputAdapter.getList().get(i).getTreatFeeCertInvoiceUrlsList() == null || submitExpenseInputAdapter.getList().get(i).getTreatFeeCertInvoiceUrlsList().size() <= 0) {
                        mToast.showMessage("请上传报销" + (i + 1) + "中的费用凭证（发票）", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatFeeCertInvoiceUrlsList(submitExpenseInputAdapter.getList().get(i).getTreatFeeCertInvoiceUrlsList());
                    }

                    if (submitExpenseInputAdapter.getList().get(i).getTreatFeeCertWaterUrlsList() == null || submitExpenseInputAdapter.getList().get(i).getTreatFeeCertWaterUrlsList().size() <= 0) {
                        mToast.showMessage("请上传报销" + (i + 1) + "中的费用凭证（水单）", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatFeeCertWaterUrlsList(submitExpenseInputAdapter.getList().get(i).getTreatFeeCertWaterUrlsList());
                    }

                    if (submitExpenseInputAdapter.getList().get(i).getTreatFeeCertPayUrlsList() == null || submitExpenseInputAdapter.getList().get(i).getTreatFeeCertPayUrlsList().size() <= 0) {
                        mToast.showMessage("请上传报销" + (i + 1) + "中的费用凭证（付款截图）", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatFeeCertPayUrlsList(submitExpenseInputAdapter.getList().get(i).getTreatFeeCertPayUrlsList());
                    }
                    expenseItemList.setFeeCertUrlsList(new ArrayList<String>());
                } else {
                    //普通
                    if (submitExpenseInputAdapter.getList().get(i).getFeeCertUrlsList() == null || submitExpenseInputAdapter.getList().get(i).getFeeCertUrlsList().size() <= 0) {
                        mToast.showMessage("请上传报销" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    } else {
                        expenseItemList.setTreatUserName("");
                        expenseItemList.setTreatCompanyName("");
                        expenseItemList.setTreatUserPost("");
                        expenseItemList.setTreatFeeCertInvoiceUrlsList(new ArrayList<String>());
                        expenseItemList.setTreatFeeCertWaterUrlsList(new ArrayList<String>());
                        expenseItemList.setTreatFeeCertPayUrlsList(new ArrayList<String>());
                        expenseItemList.setFeeCertUrlsList(submitExpenseInputAdapter.getList().get(i).getFeeCertUrlsList());
                    }
                }
                // A description is always required. Danger type "1" requires at least 50
                // characters and any other value at least 30. Length counts Java chars, so each
                // Chinese character counts as one.
                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeDesc())) {
                    mToast.showMessage("请填写报销" + (i + 1) + "中的费用说明", 1000);
                    return false;
                } else if (submitExpenseInputAdapter.getList().get(i).getDangerType().equals("1")) {
                    if (submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 50) {
                        mToast.showMessage("报销" + (i + 1) + "中的费用说明不能低于50字", 1000);
                        return false;
                    }
                } else if (submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 30) {
                    mToast.showMessage("报销" + (i + 1) + "中的费用描述不能低于30字", 1000);
                    return false;
                }
                expenseItemList.setFeeDesc(submitExpenseInputAdapter.getList().get(i).getFeeDesc());
                expenseItemList.setTp(submitExpenseInputAdapter.getList().get(i).getTp());
                // TP "1" needs a TP description of at least 30 characters, and then the TP type
                // fields are copied. Any other value sends every TP field as an empty string.
                if (submitExpenseInputAdapter.getList().get(i).getTp().equals("1")) {
                    //需要填写TP费用
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTpDesc())) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的TP费用描述", 1000);
                        return false;
                    } else if (submitExpenseInputAdapter.getList().get(i).getTpDesc().length() < 30) {
                        mToast.showMessage("报销" + (i + 1) + "中的TP费用描述不低于30字", 1000);
                        return false;
                    } else {
                        expenseItemList.setTpDangerType(submitExpenseInputAdapter.getList().get(i).getTpDangerType());
                        expenseItemList.setTpTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeId());
                        expenseItemList.setTpSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeId());
                        expenseItemList.setTpTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeName());
                        expenseItemList.setTpSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeName());
                        expenseItemList.setTpDesc(submitExpenseInputAdapter.getList().get(i).getTpDesc());
                    }
                } else {
                    //不需要填写TP费用
                    expenseItemList.setTpDangerType("");
                    expenseItemList.setTpTopFeeTypeId("");
                    expenseItemList.setTpSecFeeTypeId("");
                    expenseItemList.setTpTopFeeTypeName("");
                    expenseItemList.setTpSecFeeTypeName("");
                    expenseItemList.setTpDesc("");
                }

                //是否召开会议
                if (submitExpenseInputAdapter.getList().get(i).getMeetingType() == 1) {
                    expenseItemList.setMeetingNoticeUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingNoticeUrlsList());
                    expenseItemList.setMeetingPosterUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingPosterUrlsList());
                    expenseItemList.setMeetingScheduleUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingScheduleUrlsList());
                    if (submitExpenseInputAdapter.getList().get(i).getMeetingPicUrlsList() == null || submitExpenseInputAdapter.getList().get(i).getMeetingPicUrlsList().isEmpty() || submitExpenseInputAdapter.getList().get(i).getMeetingPicUrlsList().size() <= 0) {
                        mToast.showMessage("请填写报销" + (i + 1) + "中的会场照片", 1000);
                        return false;
                    } else {
                        expenseItemList.setMeetingPicUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingPicUrlsList());
                    }
                    expenseItemList.setMeetingExpertFeesUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingExpertFeesUrlsList());
                    expenseItemList.setMeetingExpertSignUrlsList(submitExpenseInputAdapter.getList().get(i).getMeetingExpertSignUrlsList());
                    expenseItemList.setRemitCertUrlsList(submitExpenseInputAdapter.getList().get(i).getRemitCertUrlsList());
                } else {
                    //不需要填写会议
                    expenseItemList.setMeetingNoticeUrlsList(new ArrayList<String>());
                    expenseItemList.setMeetingPosterUrlsList(new ArrayList<String>());
                    expenseItemList.setMeetingScheduleUrlsList(new ArrayList<String>());
                    expenseItemList.setMeetingPicUrlsList(new ArrayList<String>());
                    expenseItemList.setMeetingExpertFeesUrlsList(new ArrayList<String>());
                    expenseItemList.setMeetingExpertSignUrlsList(new ArrayList<String>());
                    expenseItemList.setRemitCertUrlsList(new ArrayList<String>());
                }
                expenseItemLists.add(expenseItemList);
            }
            return true;
        } else {
            // An adapter that is missing or has no rows counts as an empty claim.
            mToast.showMessage("请填写报销内容", 1000);
            return false;
        }
    }

    /**
     * Hides the soft keyboard if it is showing and takes focus away from the expense list. Callers
     * run this before they add or remove rows or open another screen.
     */
    private void clearFocusView() {
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
        list_new_expense.clearFocus();
    }
}
