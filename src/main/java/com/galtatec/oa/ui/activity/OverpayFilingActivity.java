/*
 * Drives a project filing form in two modes, chosen by the isChooseFiling extra: 3 for a
 * single-department project with several payers and 5 for a cross-department project. After the
 * views are set up, the form is either filled from the server for an "edit" or "draft" typeId, or
 * prefilled with the signed-in user for a new filing. Three budget tables (expenditure, income,
 * market development fee) each keep their rows in their own adapter, and setRate turns those rows
 * into a tax total. Picker screens return their choices through onActivityResult, keyed by the
 * request code each launcher passes. A save builds a ProjectRequest from the shared id fields,
 * isAllUser and the adapter lists, then sends it to the endpoint for the mode, or to the
 * restricted update for locked edits; success posts event 1240 and closes the screen.
 */
package com.galtatec.oa.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SetOverpayFilingModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ExpenditureOverpayFiling5Adapter;
import com.galtatec.oa.ui.adapter.ExpenditureOverpayFilingAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Desc:    单部门多付费项目备案、跨部门类项目备案
  ** 单部门多付费项目（isChooseFiling = 3）
  ** 跨部门类项目（isChooseFiling = 5）
 */
public class OverpayFilingActivity extends BaseActivity{
    /**
     *  isChooseFiling   // 3 单部门多付费项目备案    5 跨部门类项目备案
     *  typeId   // 编辑    草稿
     * */
    private int isChooseFiling = 0;
    /**
     * tv_invoice_draft is the save-as-draft button; it is shown for new filings and for records
     * whose server status is "0", and hidden for edits.
     */
    private TextView tv_note_txt,tv_invoice_draft;
    /**
     * Id of the project to load; the restricted team-only update also sends it as the request id,
     * because mData is not set on that path.
     */
    private String projectId = "";
    /**
     * "edit" and "draft" both load the record from the server, and any other value is treated as a
     * new filing; getMajorProjectInfoById rewrites it to "draft" when the server status is "0",
     * and proSubmit and both save callbacks branch on it.
     */
    private String typeId = "";
    /**
     * Text and clickability depend on the mode: mode 5 shows an underlined link that opens a tips
     * dialog, and mode 3 shows plain text.
     */
    private TextView tv_note_txt_budget;
    // 单部门多付费项目（isChooseFiling = 3）可见
    private LinearLayout ll_single_project;
    //项目备案
    private LinearLayout ll_market_fee;
    /**
     * Editable field despite its tv_ prefix; both save paths read it trimmed, and setDataFocus
     * disables it.
     */
    private EditText tv_project_name; //项目名称
    private LinearLayout ll_project_type;
    /**
     * Shows only the label of the income type; the id sent to the server is kept in incomeTypeId.
     */
    private TextView tv_project_type;//项目收入类型
    private LinearLayout ll_project_free;
    /**
     * Shows the market development fee policy name; the id that is sent is kept in policyCId.
     */
    private TextView tv_project_free;//市场开拓费政策
    private LinearLayout ll_project_head_name;
    private TextView tv_project_head_name;//项目负责人姓名
    /**
     * Shows the department name; the id that is sent is kept in departmentId.
     */
    private TextView tv_project_head_department;//项目负责人所属部门
    private LinearLayout ll_project_head_department;
    private LinearLayout ll_project_head_cost_center;//成本中心
    /**
     * Shows the cost center name; the id that is sent is kept in costCenterId.
     */
    private TextView tv_project_head_cost_center;//成本中心
    private LinearLayout ll_person_list;
    private LinearLayout ll_user_all;
    /**
     * Its enabled state mirrors isAllUser and serves as the checked look of the "whole group"
     * option; it is never given a click listener of its own.
     */
    private TextView tv_user_all;//执行团队是否为集团全体员工
    private TextView tv_workers;//公司同事
    private LinearLayout ll_workers;

    /**
     * Link that opens the tax calculation rules.
     */
    private TextView tv_see_ys_money_six;
    /**
     * Shows the tax total that setRate computes.
     */
    private TextView tv_total_ys_money_six;

    /**
     * Chip list of the execution team, backed by commonLabelV3Adapter; tapping a chip removes that
     * member.
     */
    private RecyclerView rlv_select_result_list_view;
    //预算支出
    private TextView tv_project_head_write;//项目填报人
    /**
     * Shows the filing period as start and end text: computed locally for new filings and replaced
     * by server dates when a record is loaded.
     */
    private TextView tv_project_head_time;//项目填报时间
    private RecyclerView list_add_expenditure;
    private LinearLayout ll_new_filing;
    private TextView tv_total_ys_money;
    /**
     * Adapter for the expenditure table; its getList is what the totals, setRate and both save
     * paths read.
     */
    private ExpenditureOverpayFilingAdapter expenditureOverpayFilingAdapter;
    /**
     * Backing list for expenditure rows. The delete handler reassigns it to the adapter's list, so
     * the add-row handler appends to the same list the adapter returns.
     */
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresList = new ArrayList<>();// 预算支出表
    //预估开拓费
    private TextView tv_total_ys_money_five;
    private RecyclerView list_add_expenditure_five;
    private LinearLayout ll_new_filing_five;
    /**
     * Uses a separate adapter class because market fee rows carry an assigner instead of a payer
     * and tax rate.
     */
    private ExpenditureOverpayFiling5Adapter expenditureOverpayFilingAdapterFive;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresListFive = new ArrayList<>();
    // 预算收入
    private TextView tv_total_ys_money_four;
    private RecyclerView list_add_expenditure_four;
    private LinearLayout ll_new_filing_four;
    private ExpenditureOverpayFilingAdapter expenditureOverpayFilingAdapterFour;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresListFour = new ArrayList<>();

    /**
     * Filled asynchronously by loadIncomeData; while it is still empty, the income type picker
     * returns without opening.
     */
    private List<CommonProjectListModule.ResultDTO> incomeTypeList = new ArrayList<>();
    // 项目负责人
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    // 执行团队
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    /**
     * When true, the team is sent as "all users" with an empty id list; the UI keeps this and a
     * non-empty team list exclusive of each other.
     */
    private boolean isAllUser = false;
    // 当前选择分配人的预估开拓费行
    private int fivePos = 0;
    /**
     * Department name of the most recently chosen assigner, reused as the label of the preselected
     * entry the next time the assigner picker opens; it is one value shared by all rows.
     */
    private String depNames = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        isChooseFiling = extras.getInt("isChooseFiling");
        typeId = extras.getString("typeId");
        projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_overpay_filing;
    }

    @Override
    protected void initViewsAndEvents() {
        // Any value other than 3 gets the cross-department title.
        initTitleBar(isChooseFiling==3?"单部门多付费方项目备案":"跨部门类项目备案", true);
        StatusBarUtil.setStatusBarColor(this,R.color.common_color_F5F6F7,R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        findViewId();
        getSoft();
        loadIncomeData(); //加载收入类别
        // Only mode 3 shows ll_single_project; likewise, both save paths send the income and
        // market tables only in mode 3.
        if(isChooseFiling == 3){
            tv_note_txt.setText("单部门多家付费、跨部门项目类型的项目备案，创建完项目主体信息后，你或者其他合作部门的同事都可以多次备案合作单位信息、报价信息。\n"
                    +"跨部门项目和单部门多付费方项目，在其下还没有“立项审批通过”状态的合同时，你还可以继续编辑修改内容，包括预算收入表、预算支出表、项目政策等。\n"
                    +"一旦该项目下有合同“立项审批通过”，该项目只能编辑项目负责人、创收人、执行团队。\n请项目备案是非常严肃的操作，请务必认真、如实填写项目备案信息。");
            tv_note_txt_budget.setText("请准确填写预算支出、收入、市场开拓费表，该数据将会用于计算吹牛值，并参与集团吹牛值排名，请谨慎填写。");
            ll_single_project.setVisibility(View.VISIBLE);
        }else if(isChooseFiling == 5){
            tv_note_txt.setText("单部门多家付费、跨部门项目类型的项目备案，创建完项目主体信息后，你或者其他合作部门的同事都可以多次备案合作单位信息、报价信息。\n"
                    +"跨部门项目和单部门多付费方项目，在其下还没有“立项审批通过”状态的合同时，你还可以继续编辑修改内容，包括预算收入表、预算支出表、项目政策等。\n"
                    +"一旦该项目下有合同“立项审批通过”，该项目只能编辑项目负责人、创收人、执行团队。\n请项目备案是非常严肃的操作，请务必认真、如实填写项目备案信息。");
            // Html.fromHtml turns the inline tags into underline and color spans, so the second
            // sentence looks like a link.
            tv_note_txt_budget.setText(Html.fromHtml("跨部门项目不计算吹牛值，<u><font color = '#4285F5'>点击查看“吹牛值”规则和介绍。</font></u>"));
            ll_single_project.setVisibility(View.GONE);
            tv_note_txt_budget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹窗说明
                    CommonAlertDialog.showDialogOATips(mContext,false,null);
                }
            });
        }
        // The load and prefill below run only for modes 3 and 5; any other mode leaves the form
        // blank apart from its seed rows.
        if (isChooseFiling == 3 || isChooseFiling == 5) {
            // Edit and draft both fetch the record; what differs between them is decided later,
            // inside getMajorProjectInfoById and proSubmit.
            if(typeId.equals("edit")){
                // 编辑
                getMajorProjectInfoById();
            }else {
                if(typeId.equals("draft")){
                    // 草稿
                    getMajorProjectInfoById();
                }else {
                    // 新增
                    tv_invoice_draft.setVisibility(View.VISIBLE);
                    // 项目负责人
                    if(CommonPreferencesUtils.getOAUserDetails()!=null &&!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())){
                        // The stored user record is a JSON string parsed with Gson; when it is
                        // empty, no prefill happens and the head must be picked by hand before
                        // saving.
                        ResultUserOaNum ResultUserOaNum = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(),ResultUserOaNum.class);
                        if(ResultUserOaNum!=null){
                            // Putting the user into typeList2 makes the head picker open with this
                            // user preselected.
                            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                            listBean.setId(ResultUserOaNum.getId());
                            listBean.setFullName(ResultUserOaNum.getFullName());
                            listBean.setDepNames(ResultUserOaNum.getDepName());
                            typeList2.add(listBean);
                            projectHeadName = ResultUserOaNum.getFullName();
                            projectHeadNameId = ResultUserOaNum.getId();
                            tv_project_head_name.setText(projectHeadName);
                            departmentId = ResultUserOaNum.getDepId();
                            tv_project_head_department.setText(ResultUserOaNum.getDepName());
                            costCenterId = ResultUserOaNum.getCostCenterId();
                            // The cost center's display name comes from the user record's note
                            // field.
                            costCenterName = ResultUserOaNum.getNote();
                            tv_project_head_cost_center.setText(costCenterName);
                            // 执行团队
                            UserInfoListProjectModule.ListBean listBean1 = new UserInfoListProjectModule.ListBean();
                            listBean1.setId(ResultUserOaNum.getId());
                            listBean1.setFullName(ResultUserOaNum.getFullName());
                            listBean1.setDepId(ResultUserOaNum.getDepId());
                            listBean1.setDepNames(ResultUserOaNum.getDepName());
                            typeList5.add(listBean1);
                            TLog.e("typeList5","typeList5 - 2:"+new Gson().toJson(typeList5));
                            if(typeList5 != null){
                                commonLabelV3Adapter.setList(typeList5);
                            }

                        }
                    }

                }
            }
        }


    }

    /**
     * 设置控件
     */
    private CommonLabelV3Adapter commonLabelV3Adapter;

    /**
     * Creates the three budget tables, each seeded with one blank row, and attaches every click
     * listener. Each table adapter reports events by type code: 1 deletes the row at pos, 2 means
     * an amount changed, 10 means a tax rate changed, and 3, sent only by the market fee adapter,
     * asks for an assigner pick.
     */
    private void findViewId() {
        tv_note_txt = $(R.id.tv_note_txt);
        tv_invoice_draft = $(R.id.tv_invoice_draft);
        tv_note_txt_budget = $(R.id.tv_note_txt_budget);
        ll_single_project = $(R.id.ll_single_project);
        //项目备案
        ll_market_fee = $(R.id.ll_market_fee);
        // The market fee section and the team section are always shown, whatever the mode.
        ll_market_fee.setVisibility(View.VISIBLE);
        tv_project_name = $(R.id.tv_project_name);
        ll_project_type = $(R.id.ll_project_type);
        tv_project_type = $(R.id.tv_project_type);
        ll_project_head_name = $(R.id.ll_project_head_name);
        tv_project_head_name = $(R.id.tv_project_head_name);
        tv_project_head_department = $(R.id.tv_project_head_department);
        ll_project_head_department = $(R.id.ll_project_head_department);
        ll_project_head_cost_center = $(R.id.ll_project_head_cost_center);
        tv_project_head_cost_center = $(R.id.tv_project_head_cost_center);
        ll_person_list = $(R.id.ll_person_list);
        ll_user_all = $(R.id.ll_user_all);
        tv_user_all = $(R.id.tv_user_all);
        // Starts disabled, which matches isAllUser being false.
        tv_user_all.setEnabled(false);
        ll_person_list.setVisibility(View.VISIBLE);
        tv_workers = $(R.id.tv_workers);
        ll_workers = $(R.id.ll_workers);
        tv_project_free = $(R.id.tv_project_free);
        ll_project_free = $(R.id.ll_project_free);

        tv_see_ys_money_six = $(R.id.tv_see_ys_money_six);
        tv_total_ys_money_six = $(R.id.tv_total_ys_money_six);
        //执行团队
        rlv_select_result_list_view = $(R.id.rlv_select_result_list_view);
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        // The id passed to the callback identifies the team member whose chip was tapped; matching
        // entries are dropped from typeList5 and the chips are redrawn.
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int pos, String value, boolean check, Object o) {
                if(typeList5!=null&&typeList5.size()>0){
                    for(int i = 0;i<typeList5.size();i++){
                        if(typeList5.get(i).getId().equals(id)){
                            typeList5.remove(i);
                        }
                    }
                }
                commonLabelV3Adapter.setList(typeList5);
            }
        });

        //项目支出表
        tv_project_head_write = $(R.id.tv_project_head_write);
        tv_project_head_time = $(R.id.tv_project_head_time);
        list_add_expenditure = $(R.id.list_add_expenditure);
        tv_total_ys_money = $(R.id.tv_total_ys_money);
        //预算收入
        tv_total_ys_money_four = $(R.id.tv_total_ys_money_four);
        //预估开拓费
        tv_total_ys_money_five = $(R.id.tv_total_ys_money_five);

        list_add_expenditure_four = $(R.id.list_add_expenditure_four);
        list_add_expenditure_five = $(R.id.list_add_expenditure_five);
        // Seed row, so the table starts with one row to type into. proSubmitAll checks every row,
        // so an untouched seed row blocks a full submit until it is filled or deleted. proDraft
        // drops rows whose four checked fields are all empty.
        SetOverpayFilingModule.BudgetExpenditures budgetExpenditures = new SetOverpayFilingModule.BudgetExpenditures();
        budgetExpenditures.setId("");
        budgetExpenditures.setPayer("");
        budgetExpenditures.setProjectId("");
        budgetExpenditures.setTaxRate("");
        budgetExpenditures.setExpectExpenditure("");    // 金额
        budgetExpenditures.setExpenditureNote("");  //说明
        budgetExpendituresList.add(budgetExpenditures);
        list_add_expenditure.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        expenditureOverpayFilingAdapter = new ExpenditureOverpayFilingAdapter(mContext, budgetExpendituresList, 1);
        list_add_expenditure.setNestedScrollingEnabled(false);
        list_add_expenditure.setAdapter(expenditureOverpayFilingAdapter);
        expenditureOverpayFilingAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int pos, String value, boolean check, Object o) {
                // Delete and amount-change events both re-sum the amounts of the rows that remain,
                // skipping empty ones; for example, rows "100", "" and "250.5" give 350.5, shown
                // through addComma. The new total text also reaches the debounced observer set up
                // near the end of this method, which calls setRate after it settles.
                switch (type) {
                    case 1:
                        // Hides the keyboard and clears focus before the list changes underneath
                        // the focused view.
                        clearFocusView();
                        expenditureOverpayFilingAdapter.getList().remove(pos);
                        budgetExpendituresList = expenditureOverpayFilingAdapter.getList();
                        expenditureOverpayFilingAdapter.notifyDataSetChanged();
                        double aa = 0.0;
                        for(int i = 0;i<expenditureOverpayFilingAdapter.getList().size();i++){
                            if(!TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount())){
                                aa = aa +Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount()) ;
                            }
                        }
                        tv_total_ys_money.setText(CommonStringUtils.addComma(aa));
                        break;
                    case 2:
                        // 计算预算支出的总额
                        double a = 0.0;
                        for(int i = 0;i<expenditureOverpayFilingAdapter.getList().size();i++){
                            if(!TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount())){
                                a = a +Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount()) ;
                            }
                        }
                        tv_total_ys_money.setText(CommonStringUtils.addComma(a));
                        break;
                    case 10:
                        // A tax rate change does not alter the total amount, so the tax is
                        // recomputed directly.
                        setRate();
                        break;
                }
            }
        });
        ll_new_filing = $(R.id.ll_new_filing);
        // Appends a blank row and hands the list back to the adapter so the new row is drawn.
        ll_new_filing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                SetOverpayFilingModule.BudgetExpenditures budgetExpenditures = new SetOverpayFilingModule.BudgetExpenditures();
                budgetExpenditures.setId("");
                budgetExpenditures.setBudgetAmount("");
                budgetExpenditures.setPayer("");
                budgetExpenditures.setProjectId("");
                budgetExpenditures.setTaxRate("");
                budgetExpenditures.setBudgetNote("");
                budgetExpendituresList.add(budgetExpenditures);
                expenditureOverpayFilingAdapter.setList(budgetExpendituresList);
            }
        });

        //预算收入
        SetOverpayFilingModule.BudgetExpenditures budgetExpendituresFour = new SetOverpayFilingModule.BudgetExpenditures();
        budgetExpendituresFour.setId("");
        budgetExpendituresFour.setPayer("");
        budgetExpendituresFour.setProjectId("");
        budgetExpendituresFour.setTaxRate("");
        budgetExpendituresFour.setExpectExpenditure("");    // 金额
        budgetExpendituresFour.setExpenditureNote("");  //说明
        budgetExpendituresListFour.add(budgetExpendituresFour);
        list_add_expenditure_four.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        // Income table, with the same handlers as the expenditure table but summing into
        // tv_total_ys_money_four.
        expenditureOverpayFilingAdapterFour = new ExpenditureOverpayFilingAdapter(mContext, budgetExpendituresListFour, 2);
        list_add_expenditure_four.setNestedScrollingEnabled(false);
        list_add_expenditure_four.setAdapter(expenditureOverpayFilingAdapterFour);
        expenditureOverpayFilingAdapterFour.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int pos, String value, boolean check, Object o) {
                switch (type) {
                    case 1:
                        clearFocusView();
                        expenditureOverpayFilingAdapterFour.getList().remove(pos);
                        budgetExpendituresListFour = expenditureOverpayFilingAdapterFour.getList();
                        expenditureOverpayFilingAdapterFour.notifyDataSetChanged();
                        double aa = 0.0;
                        for(int i = 0;i<expenditureOverpayFilingAdapterFour.getList().size();i++){
                            if(!TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount())){
                                aa = aa +Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount()) ;
                            }
                        }
                        tv_total_ys_money_four.setText(CommonStringUtils.addComma(aa));


                        break;
                    case 2:
                        // 计算预算收入的总额
                        double a = 0.0;
                        for(int i = 0;i<expenditureOverpayFilingAdapterFour.getList().size();i++){
                            if(!TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount())){
                                a = a +Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount()) ;
                            }
                        }
                        tv_total_ys_money_four.setText(CommonStringUtils.addComma(a));


                        break;
                    case 10:
                        setRate();
                        break;
                }
            }
        });
        ll_new_filing_four = $(R.id.ll_new_filing_four);
        ll_new_filing_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                SetOverpayFilingModule.BudgetExpenditures budgetExpenditures = new SetOverpayFilingModule.BudgetExpenditures();
                budgetExpenditures.setId("");
                budgetExpenditures.setBudgetAmount("");
                budgetExpenditures.setPayer("");
                budgetExpenditures.setProjectId("");
                budgetExpenditures.setTaxRate("");
                budgetExpenditures.setBudgetNote("");
                budgetExpendituresListFour.add(budgetExpenditures);
                expenditureOverpayFilingAdapterFour.setList(budgetExpendituresListFour);
            }
        });

        //预估开拓费
        SetOverpayFilingModule.BudgetExpenditures budgetExpendituresFive = new SetOverpayFilingModule.BudgetExpenditures();
        budgetExpendituresFive.setId("");
        budgetExpendituresFive.setPayer("");
        budgetExpendituresFive.setProjectId("");
        budgetExpendituresFive.setTaxRate("");
        budgetExpendituresFive.setExpectExpenditure("");    // 金额
        budgetExpendituresFive.setExpenditureNote("");  //说明
        budgetExpendituresListFive.add(budgetExpendituresFive);
        list_add_expenditure_five.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        // Market fee table; its total text is not observed, so amount edits call setRate here
        // directly.
        expenditureOverpayFilingAdapterFive = new ExpenditureOverpayFiling5Adapter(mContext, budgetExpendituresListFive, 1);
        list_add_expenditure_five.setNestedScrollingEnabled(false);
        list_add_expenditure_five.setAdapter(expenditureOverpayFilingAdapterFive);
        expenditureOverpayFilingAdapterFive.setOnClickCallBackListener((type,id,pos,value,check,o)->{
            double a;
            switch (type) {
                case 1:
                    clearFocusView();
                    expenditureOverpayFilingAdapterFive.getList().remove(pos);
                    budgetExpendituresListFive = expenditureOverpayFilingAdapterFive.getList();
                    expenditureOverpayFilingAdapterFive.notifyDataSetChanged();
                    a = 0.0;
                    for (int i = 0; i < expenditureOverpayFilingAdapterFive.getList().size(); i++) {
                        if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount())) {
                            a = a + Double.parseDouble(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount());
                        }
                    }
                    tv_total_ys_money_five.setText(CommonStringUtils.addComma(a));
                    break;
                case 2:
                    // 计算预估开拓费的总额
                    a = 0.0;
                    for (int i = 0; i < expenditureOverpayFilingAdapterFive.getList().size(); i++) {
                        if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount())) {
                            a = a + Double.parseDouble(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount());
                        }
                    }
                    tv_total_ys_money_five.setText(CommonStringUtils.addComma(a));
                    setRate();
                    break;
                case 3:
                    //选择分配人
                    fivePos = pos;
                    List<UserInfoListProjectModule.ListBean> listBeans = new ArrayList<>();
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(value)){
                        listBean.setId(id);
                        listBean.setFullName(value);
                        listBean.setDepNames(depNames);
                        listBeans.add(listBean);
                    }
                    // Request code 1260 matches the assigner branch of onActivityResult.
                    OAHelp.startRealTimeRetrievalActivity(this, 9, "请选择分配人", "", listBeans, 1260);
                    break;
            }
        });
        ll_new_filing_five = $(R.id.ll_new_filing_five);
        ll_new_filing_five.setOnClickListener((view)->{
            clearFocusView();
            SetOverpayFilingModule.BudgetExpenditures budgetExpenditures1 = new SetOverpayFilingModule.BudgetExpenditures();
            budgetExpenditures1.setId("");
            budgetExpenditures1.setBudgetAmount("");
            budgetExpenditures1.setPayer("");
            budgetExpenditures1.setProjectId("");
            budgetExpenditures1.setTaxRate("");
            budgetExpenditures1.setBudgetNote("");
            budgetExpendituresListFive.add(budgetExpenditures1);
            expenditureOverpayFilingAdapterFive.setList(budgetExpendituresListFive);
        });

        /**
         *   点击
         * */
        ll_project_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                // Without loaded income types there is nothing to choose from, so the tap does
                // nothing.
                if (incomeTypeList.isEmpty()) {
                    return;
                }
                //选择项目收入类型
                CommonAlertDialog.showDialogProjectIncomeType(mContext, incomeTypeList,incomeTypeId, "项目收入类型", true,
                        new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int type, String id, int pos, String value, boolean check, Object o) {
                                incomeTypeId = id;
                                tv_project_type.setText(value);
                            }
                        });
            }
        });
        //选择市场开拓费
        ll_project_free.setOnClickListener(view -> {
            clearFocusView();
            String perfix = tv_project_free.getText().toString().trim();
            // Passes the current policy id and its displayed name so the picker can mark them; the
            // result returns under request 1241.
            OAHelp.startMarketDevelopmentFeeActivity(this, policyCId, perfix, 1241);
        });

        //选择项目负责人
        ll_project_head_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                // Request 1238 returns the chosen head as the first element of a list extra.
                OAHelp.startRealTimeRetrievalActivity(OverpayFilingActivity.this, 3, "请选择项目负责人", "", typeList2, 1238);
            }
        });

        //项目负责人所属部门
        ll_project_head_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                //选择项目负责人所属部门
                OAHelp.startRealTimeRetrievalActivity(OverpayFilingActivity.this, 6, "选择项目负责人所属部门", departmentId, null, 1258);
            }
        });
        //成本中心
        ll_project_head_cost_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                // Request 1237 returns costCenterId and costCenterName.
                OAHelp.startRealTimeRetrievalActivity(OverpayFilingActivity.this, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });
        /**
         * 公司同事
         * */
        ll_workers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                // Team members cannot be picked while the all-users option is on.
                if (isAllUser) {
                    mToast.showMessage("请先取消选中“执行团队为集团全体员工”", 1000);
                    return;
                }
                //公司同事
                OAHelp.startRealTimeRetrievalActivity(OverpayFilingActivity.this, 13, "请选择项目执行团队",
                        "", typeList5, 1239);
            }
        });
        /**
         * 执行团队是否为集团全体员工
         * */
        ll_user_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option can only be switched while no team member is selected, so turning it
                // on never leaves a team list alongside it.
                List<String> list = new ArrayList<>();
                if (commonLabelV3Adapter != null) {
                    if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                        for (int a = 0; a < commonLabelV3Adapter.getList().size(); a++) {
                            list.add(commonLabelV3Adapter.getList().get(a).getId());
                        }
                    }
                }
                if (!list.isEmpty()) {
                    mToast.showMessage("请先清空当前已选的执行团队", 1000);
                    return;
                }
                isAllUser = !isAllUser;
                if (isAllUser) {
                    tv_user_all.setEnabled(true);
                } else {
                    tv_user_all.setEnabled(false);
                }
            }
        });

        // The filer name comes from preferences; loading a record replaces it with the server's
        // filer name.
        tv_project_head_write.setText(CommonPreferencesUtils.getOAName());

        // New filings get a period from now to six months later. startTime and endTime keep full
        // timestamps, while the label shows the dates only.
        Date dd = new Date();
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = sdfd.format(dd);
        String time1 = sdf.format(dd);
        Log.e("dd", "dd:" + time1+"至"+ sdf.format(TimeUtils.getDateMonthAfter(dd,6)));
        tv_project_head_time.setText(time1 + " 至 " + sdf.format(TimeUtils.getDateMonthAfter(dd,6)) + "");
        // 有效期为6个月
        startTime = datetime + "";
        endTime = sdfd.format(TimeUtils.getDateMonthAfter(dd,6)) + "";

        // 预算收入
        RxTextView.textChanges(tv_total_ys_money_four)
                .debounce(500, TimeUnit.MILLISECONDS)// 延迟0.5秒发送数据源
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        setRate();
                    }
                });
        // 预算支出
        RxTextView.textChanges(tv_total_ys_money)
                .debounce(500, TimeUnit.MILLISECONDS)// 延迟0.5秒发送数据源
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        setRate();
                    }
                });
        tv_see_ys_money_six.setText(Html.fromHtml("<u>查看“税”的计算方法</u>"));
        tv_see_ys_money_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看“税”的计算方法
                JumpHelp.taxCalculationRules();
            }
        });

        // throttleFirst lets the first tap through and drops any further taps within 2 seconds, so
        // one double tap sends one request. isSubmitBtn=false makes the success handler skip the
        // follow-up dialog.
        RxView.clicks($(R.id.tv_invoice_draft))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        isSubmitBtn = false;
                        proDraft();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Marks the save as a full submit before proSubmit runs; the success handlers read the
        // flag to decide whether to show the follow-up dialog.
        RxView.clicks($(R.id.tv_more_pro_submit))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        isSubmitBtn = true;
                        proSubmit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Saves a draft with dataStatus "0". Only the project name and head are required. A row counts
     * as touched when any checked field is filled, and every touched row must then be complete;
     * wholly empty rows are dropped. For example, a row with only its payer filled stops the save
     * with a prompt naming that row's missing amount, numbered from 1. Mode 5 sends only the
     * expenditure table.
     */
    private void proDraft(){
        ProjectRequest body = new ProjectRequest();
        body.setDataStatus("0");

        // For a loaded record the body starts from mData, which carries its id; the other copied
        // fields are overwritten by the form values below. A new filing has no mData, and so no
        // id.
        if(mData!=null){
            body.id = mData.id;
            body.setProjectName(mData.getProjectName());
            body.setProjectIncomeType(mData.projectIncomeType);
            body.setPolicyCId(mData.policyCId);
            body.setFilingUserId(mData.getFilingUserId());
            body.setDepId(mData.getDepId());
            body.setCostCenterId(mData.getCostCenterId());

            body.setTeamUserAll(mData.teamUserAll);
            body.setTeamUserId(mData.teamUserId);
        }

        projectName = tv_project_name.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            mToast.showMessage("请输入项目名称", 1000);
            return;
        }
        if (TextUtils.isEmpty(projectHeadNameId)) {
            mToast.showMessage("请输入项目负责人姓名", 1000);
            return;
        }
        body.setProjectName(projectName);
        body.setProjectIncomeType(incomeTypeId);
        body.setPolicyCId(policyCId);
        body.setFilingUserId(projectHeadNameId);
        body.setDepId(departmentId);
        body.setCostCenterId(costCenterId);

        // Drafts accept an empty team: the ids come from the chip adapter and are sent with
        // teamUserAll "0".
        if (isAllUser) {
            body.setTeamUserAll("1");
            body.setTeamUserId(new ArrayList<>());
        } else {
            List<String> list = new ArrayList<>();
            if (commonLabelV3Adapter != null) {
                if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                    for (int a = 0; a < commonLabelV3Adapter.getList().size(); a++) {
                        list.add(commonLabelV3Adapter.getList().get(a).getId());
                    }
                }
            }
            body.setTeamUserId(list);
            body.setTeamUserAll("0");
        }

        // 预算支出
        if (expenditureOverpayFilingAdapter != null) {
            if (expenditureOverpayFilingAdapter.getList() != null && expenditureOverpayFilingAdapter.getList().size() > 0) {
                // This local list shadows the field and collects only complete rows.
                List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresList = new ArrayList<>();
                for (int a = 0; a < expenditureOverpayFilingAdapter.getList().size(); a++) {
                    if (!TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetAmount())
                            || !TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getPayer())
                            || !TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getTaxRate())
                            || !TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetNote())) {
                        if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetAmount())) {
                            mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的金额", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getPayer())) {
                            mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的收款方", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getTaxRate())) {
                            mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的税率", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetNote())) {
                            mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的支出说明", 1000);
                            return;
                        } else {
                            budgetExpendituresList.add(expenditureOverpayFilingAdapter.getList().get(a));
                        }
                    }
                }
                TLog.e("expend", "expenditureOverpayFilingAdapter:" + budgetExpendituresList);
                body.setBudgetExpenditures(budgetExpendituresList);
                // The total is sent as the displayed text, which is comma-formatted by addComma.
                body.setExpectExpenditure(tv_total_ys_money.getText().toString().trim());
            } else {
                // An empty table is sent as an empty list, not left unset.
                body.setBudgetExpenditures(new ArrayList<>());
            }
        }
        if(isChooseFiling == 3) {
            // 预算收入
            if (expenditureOverpayFilingAdapterFour != null) {
                if (expenditureOverpayFilingAdapterFour.getList() != null && expenditureOverpayFilingAdapterFour.getList().size() > 0) {
                    List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresListFour = new ArrayList<>();
                    for (int a = 0; a < expenditureOverpayFilingAdapterFour.getList().size(); a++) {
                        if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetAmount())
                                || !TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getPayer())
                                || !TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getTaxRate())
                                || !TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetNote())) {
                            if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetAmount())) {
                                mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的金额", 1000);
                                return;
                            } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getPayer())) {
                                mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的付款方", 1000);
                                return;
                            } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getTaxRate())) {
                                mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的税率", 1000);
                                return;
                            } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetNote())) {
                                mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的收入说明", 1000);
                                return;
                            } else {
                                budgetExpendituresListFour.add(expenditureOverpayFilingAdapterFour.getList().get(a));
                            }
                        }
                    }
                    TLog.e("expend", "expenditureOverpayFilingAdapter:" + new Gson().toJson(budgetExpendituresListFour));
                    body.setBudgetIncome(budgetExpendituresListFour);
                    body.setExpectIncome(tv_total_ys_money_four.getText().toString().trim());
                } else {
                    body.setBudgetIncome(new ArrayList<>());
                }
            }
            //预估开拓费
            if (expenditureOverpayFilingAdapterFive != null) {
                // Market rows are checked for assigner, amount and note; they have no payer or tax
                // rate.
                if (expenditureOverpayFilingAdapterFive.getList() != null && expenditureOverpayFilingAdapterFive.getList().size() > 0) {
                    List<SetOverpayFilingModule.BudgetExpenditures> budgetExpendituresListFive = new ArrayList<>();
                    for (int a = 0; a < expenditureOverpayFilingAdapterFive.getList().size(); a++) {
                        if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getAssigner())
                                || !TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetAmount())
                                || !TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetNote())) {
                            if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getAssigner())) {
                                mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的分配人", 1000);
                                return;
                            } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetAmount())) {
                                mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的分配金额", 1000);
                                return;
                            } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetNote())) {
                                mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的支出说明", 1000);
                                return;
                            } else {
                                budgetExpendituresListFive.add(expenditureOverpayFilingAdapterFive.getList().get(a));
                            }
                        }
                    }
                    TLog.e("expend", "expenditureOverpayFilingAdapter:" + new Gson().toJson(budgetExpendituresListFive));
                    body.setBudgetMarket(budgetExpendituresListFive);
                    body.setExpectMarketAmount(tv_total_ys_money_five.getText().toString().trim());
                } else {
                    body.setBudgetMarket(new ArrayList<>());
                }
            }
            // The request is asynchronous; the log line at the end of this method runs before any
            // reply arrives.
            saveMajorProject(body);
        }else if(isChooseFiling == 5){
            //跨部门项目备案
            saveMajorMultiProject(body);
        }

        TLog.e("expend", "expenditureFour:" + new Gson().toJson(body));
    }

    /**
     * @apiNote 提交
     * */
    private void proSubmit(){
        // The restricted update is used only for an edit whose record already has contracts;
        // initializedcontractCount is set only on the edit branch of getMajorProjectInfoById, so
        // drafts and new filings always take the full path.
        if(typeId.equals("edit")){
            if(initializedcontractCount>0){
                // 只能编辑项目负责人、执行团队
                proSubmitTeamUser();
            }else {
                proSubmitAll(); //直接跳下面的全部编辑
            }
        }else{
            proSubmitAll();//直接跳下面的全部编辑
        }
    }
    /**
     * Full submit with dataStatus "1". Each required field is checked in screen order, and the
     * first missing one shows its prompt and returns before any request. Unlike drafts, every
     * table row must be complete, an empty table is rejected, and only the id is taken from mData;
     * the other values come from the form.
     */
    private void proSubmitAll(){
        ProjectRequest body = new ProjectRequest();
        if(mData!=null){
            body.id = mData.id;
        }
        body.setDataStatus("1");
        projectName = tv_project_name.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            mToast.showMessage("请输入项目名称", 1000);
            return;
        }
        body.setProjectName(projectName);
        if(TextUtils.isEmpty(incomeTypeId)){
            mToast.showMessage("请选择项目收入类型", 1000);
            return;
        }
        body.setProjectIncomeType(incomeTypeId);
        if(TextUtils.isEmpty(policyCId)){
            mToast.showMessage("请选择市场开拓费政策", 1000);
            return;
        }
        body.setPolicyCId(policyCId);
        if (TextUtils.isEmpty(projectHeadNameId)) {
            mToast.showMessage("请选择项目负责人", 1000);
            return;
        }
        body.setFilingUserId(projectHeadNameId);
        if(TextUtils.isEmpty(departmentId)){
            mToast.showMessage("请选择项目负责人所属部门", 1000);
            return;
        }
        body.setDepId(departmentId);
        if(TextUtils.isEmpty(costCenterId)){
            mToast.showMessage("请选择成本中心", 1000);
            return;
        }
        body.setCostCenterId(costCenterId);
        if (isAllUser) {
            body.setTeamUserAll("1");
            body.setTeamUserId(new ArrayList<>());
        } else {
            List<String> list = new ArrayList<>();
            if (commonLabelV3Adapter != null) {
                if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                    for (int a = 0; a < commonLabelV3Adapter.getList().size(); a++) {
                        list.add(commonLabelV3Adapter.getList().get(a).getId());
                    }
                }
            }
            // Unless the all-users option is on, at least one team member is required.
            if(list.isEmpty()){
                mToast.showMessage("请选择项目执行团队",1000);
                return;
            }
            body.setTeamUserId(list);
            body.setTeamUserAll("0");
        }
        // 预算支出
        if (expenditureOverpayFilingAdapter != null) {
            if (expenditureOverpayFilingAdapter.getList() != null && expenditureOverpayFilingAdapter.getList().size() > 0) {
                for (int a = 0; a < expenditureOverpayFilingAdapter.getList().size(); a++) {
                     if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetAmount())) {
                        mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的金额", 1000);
                        return;
                    } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getPayer())) {
                        mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的收款方", 1000);
                        return;
                    } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getTaxRate())) {
                        mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的税率", 1000);
                        return;
                    } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(a).getBudgetNote())) {
                        mToast.showMessage("请输入项目预算支出表" + (a + 1) + "中的支出说明", 1000);
                        return;
                    }
                }
                TLog.e("expend", "expenditureOverpayFilingAdapter:" + new Gson().toJson(expenditureOverpayFilingAdapter.getList()));
                // All rows are sent as the adapter holds them, with no filtered copy, since the
                // loop above has already rejected any incomplete row.
                body.setBudgetExpenditures(expenditureOverpayFilingAdapter.getList());
                body.setExpectExpenditure(tv_total_ys_money.getText().toString().trim());
            }else {
                mToast.showMessage("请填写项目预算支出表",1000);
                return;
            }
        }
        if(isChooseFiling == 3) {
            // 预算收入
            if (expenditureOverpayFilingAdapterFour != null) {
                if (expenditureOverpayFilingAdapterFour.getList() != null && expenditureOverpayFilingAdapterFour.getList().size() > 0) {
                    for (int a = 0; a < expenditureOverpayFilingAdapterFour.getList().size(); a++) {
                        if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetAmount())) {
                            mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的金额", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getPayer())) {
                            mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的付款方", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getTaxRate())) {
                            mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的税率", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(a).getBudgetNote())) {
                            mToast.showMessage("请输入项目预算收入表" + (a + 1) + "中的收入说明", 1000);
                            return;
                        }
                    }
                    TLog.e("expend", "expenditureOverpayFilingAdapter:" + new Gson().toJson(expenditureOverpayFilingAdapterFour.getList()));
                    body.setBudgetIncome(expenditureOverpayFilingAdapterFour.getList());
                    body.setExpectIncome(tv_total_ys_money_four.getText().toString().trim());
                } else {
                    mToast.showMessage("请填写项目预算收入表", 1000);
                    return;
                }
            }
            //预估市场开拓费
            if (expenditureOverpayFilingAdapterFive != null) {
                if (expenditureOverpayFilingAdapterFive.getList() != null && expenditureOverpayFilingAdapterFive.getList().size() > 0) {
                    for (int a = 0; a < expenditureOverpayFilingAdapterFive.getList().size(); a++) {
                        if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getAssigner())) {
                            mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的分配人", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetAmount())) {
                            mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的分配金额", 1000);
                            return;
                        } else if (TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(a).getBudgetNote())) {
                            mToast.showMessage("请输入预估市场开拓费" + (a + 1) + "中的支出说明", 1000);
                            return;
                        }
                    }
                    TLog.e("expend", "expenditureOverpayFilingAdapter:" + new Gson().toJson(expenditureOverpayFilingAdapterFive.getList()));
                    body.setBudgetMarket(expenditureOverpayFilingAdapterFive.getList());
                    body.setExpectMarketAmount(tv_total_ys_money_five.getText().toString().trim());
                } else {
                    mToast.showMessage("请填写预估市场开拓费", 1000);
                    return;
                }
            }
            saveMajorProject(body);
        }else if(isChooseFiling == 5){
            saveMajorMultiProject(body); //跨部门项目备案
        }

        TLog.e("expend", "expenditureFour:" + new Gson().toJson(body));

    }
    /**
     * Update for an edit with existing contracts: only the id, head and team are sent. The id
     * comes from projectId, because mData is not set on this path; the other fields are read-only
     * on screen.
     */
    private void proSubmitTeamUser(){
        ProjectRequest body = new ProjectRequest();
        body.setDataStatus("1");
        body.setId(projectId);
        body.setFilingUserId(projectHeadNameId);
        if (TextUtils.isEmpty(projectHeadNameId)) {
            mToast.showMessage("请选择项目负责人", 1000);
            return;
        }
        if(isAllUser){
            //选择的是全人员
            body.setTeamUserAll("1");
            body.setTeamUserId(new ArrayList<>());
        }else {
            List<String> list = new ArrayList<>();
            if (commonLabelV3Adapter != null) {
                if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                    for (int a = 0; a < commonLabelV3Adapter.getList().size(); a++) {
                        list.add(commonLabelV3Adapter.getList().get(a).getId());
                    }
                }
            }
            if(list.isEmpty()){
                mToast.showMessage("请选择项目执行团队",1000);
                return;
            }
            body.setTeamUserId(list);
            body.setTeamUserAll("0");
        }
        updateMajorProjectInfo(body);
    }


    /**
     * Computes the displayed tax total. A row in the income or expenditure table counts only when
     * both its amount and its rate are filled; its tax is amount/(1+r/100)*(r/100), with the rate
     * typed as a percent. Example: income 1130 at "13" gives tax 130 and expenditure 565 at "13"
     * gives 65, so f=65, g=7.8 and i=1130*0.0005=0.565, and the total is 73.365.
     */
    private void setRate() {
        // 预算收入：税额、金额
        double c = 0.0, h = 0.0;
        if (expenditureOverpayFilingAdapterFour != null) {
            for (int i = 0; i < expenditureOverpayFilingAdapterFour.getList().size(); i++) {
                if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount())
                        && !TextUtils.isEmpty(expenditureOverpayFilingAdapterFour.getList().get(i).getTaxRate())) {
                    // 预算收入税费  税额 = 金额/（1+税率）*税率
                    h = h + Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount()); //金额
                    c = c + Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getBudgetAmount()) / (1 + Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getTaxRate()) / 100) * (Double.parseDouble(expenditureOverpayFilingAdapterFour.getList().get(i).getTaxRate()) / 100);
                }
            }
        }
        // 预算支出：金额、税额
        double a1 = 0.0, b1 = 0.0;
        if (expenditureOverpayFilingAdapter != null) {
            for (int i = 0; i < expenditureOverpayFilingAdapter.getList().size(); i++) {
                if (!TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount())
                        && !TextUtils.isEmpty(expenditureOverpayFilingAdapter.getList().get(i).getTaxRate())) {
                    // 预算支出税费  税额 = 金额/（1+税率）*税率
                    a1 = a1 + Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount()); //金额
                    b1 = b1 + Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getBudgetAmount()) / (1 + Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getTaxRate()) / 100) * (Double.parseDouble(expenditureOverpayFilingAdapter.getList().get(i).getTaxRate()) / 100);

                }
            }
        }
        // 预估开拓费
        double e1 = 0.0;
        if (expenditureOverpayFilingAdapterFive != null) {
            for (int i = 0; i < expenditureOverpayFilingAdapterFive.getList().size(); i++) {
                if (!TextUtils.isEmpty(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount())) {
                    e1 = e1 + Double.parseDouble(expenditureOverpayFilingAdapterFive.getList().get(i).getBudgetAmount());
                }
            }
        }


        // 收入税额与支出税额之差
        double f = c - b1;
        double g = f * 0.12;
        double i = h * 0.0005;


        double d = (h - a1 - f - g - i - e1) * 0.2;

        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive11:" + c);
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive12:" + b1);
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive1:" + f);
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive2:" + g);
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive3:" + i);
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive4:" + d);


        // Negative parts are clamped to 0, so a negative f also ends with g at 0 and adds nothing
        // to the total.
        if (f <= 0) {
            f = 0;
        }
        if (g <= 0) {
            g = 0;
        }
        if (i <= 0) {
            i = 0;
        }
        // 税额合计
        double j = f + g + i;
        TLog.e("expenditureOverpayFilingAdapterFive", "expenditureOverpayFilingAdapterFive5:" + j);

        // The total is shown with thousands separators and is never negative.
        tv_total_ys_money_six.setText(CommonStringUtils.addComma(j > 0 ? j : 0));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1258:
                    //选择项目负责人所属部门
                    if (data != null) {
                        departmentId = data.getStringExtra("depId");
                        tv_project_head_department.setText(data.getStringExtra("depName"));
                    }
                    break;
                case 1260:
                    //选择分配人
                    if (data != null) {

                        // The assigner picker returns a list under the "typeList5" key, and only
                        // its first entry is used.
                        List<UserInfoListProjectModule.ListBean> typeList5=(List<UserInfoListProjectModule.ListBean>)data.getSerializableExtra("typeList5");
                        if(typeList5!=null &&!typeList5.isEmpty()){
                            if(typeList5.size()>0){
                                if ( expenditureOverpayFilingAdapterFive!= null) {
                                    if(expenditureOverpayFilingAdapterFive .getList() != null && expenditureOverpayFilingAdapterFive.getList().size() >0) {
                                        for (int m = 0; m < expenditureOverpayFilingAdapterFive .getList().size(); m++) {
                                           // Only the row at fivePos, recorded when the picker was
                                           // opened, receives the assigner id and name.
                                           if(fivePos==m){
                                               expenditureOverpayFilingAdapterFive .getList().get(m).setAssigner(typeList5.get(0).getId());
                                               expenditureOverpayFilingAdapterFive .getList().get(m).setAssignerText(typeList5.get(0).getFullName());
                                               depNames = typeList5.get(0).getDepName();
                                           }
                                        }
                                        expenditureOverpayFilingAdapterFive.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                    break;
                case 1237:
                    if (data != null) {
                        costCenterId = data.getStringExtra("costCenterId");
                        costCenterName = data.getStringExtra("costCenterName");
                        tv_project_head_cost_center.setText(costCenterName);
                    }
                    break;
                case 1238:
                    if (data != null) {
                        // An empty or missing head list clears the head; both save paths then
                        // refuse to continue until a head is picked.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            projectHeadName = typeList2.get(0).getFullName();
                            projectHeadNameId = typeList2.get(0).getId();
                            tv_project_head_name.setText(projectHeadName);
                        } else {
                            projectHeadName = "";
                            projectHeadNameId = "";
                            tv_project_head_name.setText(projectHeadName);
                        }
                    }
                    break;
                case 1239:
                    //选择公司同事
                    if (data != null) {
                        // The returned team replaces typeList5 entirely and is pushed to the chip
                        // adapter.
                        typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            commonLabelV3Adapter.setList(typeList5);
                        }
                    }

                    break;
                case 1241:
                    if (data != null) {
                        // The picker returns its choice as itemId and itemName; itemId becomes the
                        // policy id that is sent.
                        policyCId = data.getStringExtra("itemId");
                        // 市场开拓费项目查到的
                        tv_project_free.setText(data.getStringExtra("itemName"));
                    }
                    break;

            }
        }
    }


    /**
     * 单部门多付费项目备案（isChooseFiling == 3）
     * **/
    private void saveMajorProject(ProjectRequest body){
        mDialog.showLoadingDialog();
        OARequestApi.saveMajorProject(body, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum model) {
                mDialog.closeDialog();

                if (isSubmitBtn && !typeId.equals("edit")) {
                    CommonAlertDialog.showDialogScr3(mContext, true, "项目备案成功",
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;是否现在立即添加合作单位信息？", "",
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;也可以在“新建项目备案”时选择“从已有的项目中继续备案”添加合作单位信息。",
                            "left", "暂时不,关闭", "添加合作\n单位信息", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        // 添加合作单位信息
                                        OAHelp.startSingleFilingActivity(2, model.getResult() + "", "KJJ");
                                        dialog.dismiss();
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            });
                } else {
                    finish();
                }
                EventBus.getDefault().post(new EventCenter<>(1240));
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     *   跨部门项目备案（isChooseFiling == 5）
     *
     * **/
    private void saveMajorMultiProject(ProjectRequest body){
        mDialog.showLoadingDialog();
        OARequestApi.saveMajorMultiProject(body, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum model) {
                mDialog.closeDialog();

                if (isSubmitBtn && !typeId.equals("edit")) {
                    CommonAlertDialog.showDialogScr3(mContext, true, "项目备案成功",
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;是否现在立即添加合作单位信息？", "",
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;也可以在“新建项目备案”时选择“从已有的项目中继续备案”添加合作单位信息。",
                            "left", "暂时不,关闭", "添加合作\n单位信息", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        // 添加合作单位信息
                                        OAHelp.startSingleFilingActivity(3, model.getResult() + "", "KJJ");
                                        dialog.dismiss();
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            });
                } else {
                    finish();
                }
                EventBus.getDefault().post(new EventCenter<>(1240));
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Set by the draft and submit buttons just before saving, and read by both save callbacks.
     */
    private boolean isSubmitBtn = true;

    /**
     * 加载收入类型
     */
    private void loadIncomeData() {
        OARequestApi.getProjectIncomeType(new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule model) {
                incomeTypeList = model.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getSoft() {
        // Hides the bottom button bar while the soft keyboard is shown and brings it back when the
        // keyboard hides.
        LinearLayout ll_btn = (LinearLayout) $(R.id.ll_btn);
        KeyboardStateObserver.getKeyboardStateObserver((BaseActivity) OverpayFilingActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

                    @Override
                    public void onKeyboardShow() {
                        ll_btn.setVisibility(View.GONE);
                    }
                    @Override
                    public void onKeyboardHide() {
                        ll_btn.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Form state shared by the pickers, the loaders and the save paths; an empty string means
     * nothing has been chosen, which TextUtils.isEmpty checks at save time.
     */
    private String projectName = "";
    private String incomeTypeId = "";//项目收入类型
    private String policyCId = "";//市场开拓费政策
    private String projectHeadName = "";
    private String projectHeadNameId = "";//项目负责人
    private String departmentId = "";
    private String costCenterId = "";
    private String costCenterName = "";
    private String startTime = "";
    private String endTime = "";

    // 大于0时编辑只能修改项目负责人、执行团队
    private int initializedcontractCount = 0;

    /**
     * Loads the record. A server status of "0" turns typeId into "draft" even when the screen was
     * opened as an edit. An edit whose record has contracts is shown read-only apart from head and
     * team; every other load is fully editable. A failed load shows the message and closes the
     * screen.
     */
    private void getMajorProjectInfoById() {
        OARequestApi.getMajorProjectInfoById(projectId, new BaseRequestApi.ResponseMoldel<ProjectRequestParent>() {
            @Override
            public void onSuccess(ProjectRequestParent model) {
                TLog.e("getMajorProjectInfoById","getMajorProjectInfoById:"+new Gson().toJson(model));
                if (model != null) {
                    if ("0".equals(model.projectStatus)) {
                        typeId = "draft";
                        tv_invoice_draft.setVisibility(View.VISIBLE);
                    }
                    if (typeId.equals("edit")) {
                        tv_invoice_draft.setVisibility(View.GONE);
                        initializedcontractCount = model.getInitializedContractCount();

                        if(initializedcontractCount>0){
                            setDataFocus(model);
                        }else{
                            setDataFocusEnabled(model);
                        }

                    } else {
                        setDataFocusEnabled(model);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Set only by setDataFocusEnabled; proDraft and proSubmitAll take the record id from it.
     */
    private ProjectRequestParent mData;

    /**
     * Fills the form for full editing and keeps the loaded record in mData. A "-" placeholder name
     * is shown as blank. policyCId is taken only when the policy name is real, so a placeholder
     * policy must be picked again before a full submit. Table lists are replaced only when the
     * server returns rows; otherwise the seed row stays.
     */
    private void setDataFocusEnabled(ProjectRequestParent projectRequestParent) {
        mData  =   projectRequestParent;
        tv_project_name.setText(projectRequestParent.getProjectName());
        incomeTypeId = projectRequestParent.projectIncomeType;
        tv_project_type.setText(projectRequestParent.getProjectIncomeName());
        if ("-".equals(projectRequestParent.getProjectIncomeName())) {
            tv_project_type.setText("");
        }
        tv_project_free.setText(projectRequestParent.getPolicyCName());
        if ("-".equals(projectRequestParent.getPolicyCName())||"".equals(projectRequestParent.getPolicyCName())) {
            tv_project_free.setText("");
        }else{
            policyCId = projectRequestParent.getPolicyCId();
        }

        //预算支出的总额
        tv_total_ys_money.setText(projectRequestParent.getExpectExpenditure());
        if (expenditureOverpayFilingAdapter != null && projectRequestParent.getBudgetExpenditures() != null && projectRequestParent.getBudgetExpenditures().size() > 0) {
            //预算支出处理参数
            expenditureOverpayFilingAdapter.setClearFocus(true);
            budgetExpendituresList = projectRequestParent.getBudgetExpenditures();
            expenditureOverpayFilingAdapter.setList(projectRequestParent.getBudgetExpenditures());

        }
        // Mode 5 refreshes the expenditure adapter even when no rows were loaded.
        if(expenditureOverpayFilingAdapter!= null &&isChooseFiling == 5){
            expenditureOverpayFilingAdapter.setClearFocus(true);
            expenditureOverpayFilingAdapter.notifyDataSetChanged();
        }

        //预算收入的总额
        tv_total_ys_money_four.setText(projectRequestParent.getExpectIncome());
        if (expenditureOverpayFilingAdapterFour != null && projectRequestParent.getBudgetIncome() != null && projectRequestParent.getBudgetIncome().size() > 0) {
            expenditureOverpayFilingAdapterFour.setClearFocus(true);
            budgetExpendituresListFour = projectRequestParent.getBudgetIncome();
            expenditureOverpayFilingAdapterFour.setList(projectRequestParent.getBudgetIncome());

        }
        Log.i(">>>>>>","setDataFocusEnabled: policyCId"+policyCId);
        //预估市场开拓费的总额
        tv_total_ys_money_five.setText(projectRequestParent.getExpectMarketAmount());
        if (expenditureOverpayFilingAdapterFive != null && projectRequestParent.getBudgetMarket() != null && projectRequestParent.getBudgetMarket().size() > 0) {
            expenditureOverpayFilingAdapterFive.setClearFocus(true);
            budgetExpendituresListFive = projectRequestParent.getBudgetMarket();
            expenditureOverpayFilingAdapterFive.setList(projectRequestParent.getBudgetMarket());
        }

        // Rebuilds typeList2 so the head picker opens with the stored head preselected.
        if (projectRequestParent.getFilingUser() != null) {
            typeList2.clear();
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            listBean.setFullName(projectRequestParent.getFilingUser().getFullName());
            listBean.setId(projectRequestParent.getFilingUser().getId());
            listBean.setDepNames(projectRequestParent.getFilingUser().getDepNames());
            typeList2.add(listBean);
            projectHeadNameId = projectRequestParent.getFilingUser().getId();
            projectHeadName = projectRequestParent.getFilingUser().getFullName();
            tv_project_head_name.setText(projectRequestParent.getFilingUser().getFullName());
        }
        departmentId = projectRequestParent.getDepId();
        tv_project_head_department.setText(projectRequestParent.getDepName());
        costCenterId = projectRequestParent.getCostCenterId();
        costCenterName = projectRequestParent.getCostCenterName();
        tv_project_head_cost_center.setText(projectRequestParent.getCostCenterName());

        // "1" turns on the all-users option. Otherwise the team is rebuilt from the server list,
        // but only when that list is non-empty.
        if (projectRequestParent.getTeamUserAll().equals("1")) {
            isAllUser = true;
            tv_user_all.setEnabled(true);
        } else {
            if (projectRequestParent.getTeamUserList() != null && projectRequestParent.getTeamUserList().size() > 0) {
                typeList5.clear();
                for (int i = 0; i < projectRequestParent.getTeamUserList().size(); i++) {
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    listBean.setId(projectRequestParent.getTeamUserList().get(i).getId());
                    listBean.setFullName(projectRequestParent.getTeamUserList().get(i).getFullName());
                    listBean.setDepNames(projectRequestParent.getTeamUserList().get(i).getDepNames());
                    typeList5.add(listBean);
                }
                isAllUser = false;
                tv_user_all.setEnabled(false);
                commonLabelV3Adapter.setList(typeList5);
            }
        }


        // The server's filing and expiry dates replace the six-month period computed in
        // findViewId.
        tv_project_head_time.setText(projectRequestParent.getFilingsDate() + " 至 " + projectRequestParent.getExpirationDate());
        tv_project_head_write.setText(projectRequestParent.getInputerUserName());

    }


    /**
     * Fills the form for an edit whose record already has contracts. Locked fields are greyed out,
     * and the name field, the type, policy, department and cost center pickers and the add-row
     * buttons are disabled. Head and team stay active, matching what proSubmitTeamUser sends. It
     * does not set mData or the id fields behind the locked pickers, because the restricted update
     * never sends them.
     */
    private void setDataFocus(ProjectRequestParent projectRequestParent) {
        tv_project_name.setText(projectRequestParent.getProjectName());
        tv_project_name.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        tv_project_type.setText(projectRequestParent.getProjectIncomeName());
        tv_project_type.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        tv_project_free.setText(projectRequestParent.getPolicyCName());
        tv_project_free.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        tv_project_head_department.setText(projectRequestParent.getDepName());
        tv_project_head_department.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        tv_project_head_cost_center.setText(projectRequestParent.getCostCenterName());
        tv_project_head_cost_center.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        //预算支出的总额
        tv_total_ys_money.setText(projectRequestParent.getExpectExpenditure());
        if (expenditureOverpayFilingAdapter != null && projectRequestParent.getBudgetExpenditures() != null && projectRequestParent.getBudgetExpenditures().size() > 0) {
            //预算支出处理参数
            expenditureOverpayFilingAdapter.setClearFocus(false);
            expenditureOverpayFilingAdapter.setList(projectRequestParent.getBudgetExpenditures());

        }
        if(expenditureOverpayFilingAdapter!= null &&isChooseFiling == 5){
            expenditureOverpayFilingAdapter.setClearFocus(false);
            expenditureOverpayFilingAdapter.notifyDataSetChanged();
        }
        //预算收入的总额
        tv_total_ys_money_four.setText(projectRequestParent.getExpectIncome());
        if (expenditureOverpayFilingAdapterFour != null && projectRequestParent.getBudgetIncome() != null && projectRequestParent.getBudgetIncome().size() > 0) {
            expenditureOverpayFilingAdapterFour.setClearFocus(false);
            expenditureOverpayFilingAdapterFour.setList(projectRequestParent.getBudgetIncome());

        }
        //预估市场开拓费的总额
        tv_total_ys_money_five.setText(projectRequestParent.getExpectMarketAmount());
        if (expenditureOverpayFilingAdapterFive != null && projectRequestParent.getBudgetMarket() != null && projectRequestParent.getBudgetMarket().size() > 0) {
            expenditureOverpayFilingAdapterFive.setClearFocus(false);
            expenditureOverpayFilingAdapterFive.setList(projectRequestParent.getBudgetMarket());
        }

        if (projectRequestParent.getFilingUser() != null) {
            typeList2.clear();
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            listBean.setFullName(projectRequestParent.getFilingUser().getFullName());
            listBean.setId(projectRequestParent.getFilingUser().getId());
            listBean.setDepNames(projectRequestParent.getFilingUser().getDepNames());
            typeList2.add(listBean);
            tv_project_head_name.setText(projectRequestParent.getFilingUser().getFullName());
            projectHeadNameId = projectRequestParent.getFilingUser().getId();
        }

        if (projectRequestParent.getTeamUserAll().equals("1")) {
            isAllUser = true;
            tv_user_all.setEnabled(true);
        } else {
            if (projectRequestParent.getTeamUserList() != null && projectRequestParent.getTeamUserList().size() > 0) {
                typeList5.clear();
                for (int i = 0; i < projectRequestParent.getTeamUserList().size(); i++) {
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    listBean.setId(projectRequestParent.getTeamUserList().get(i).getId());
                    listBean.setFullName(projectRequestParent.getTeamUserList().get(i).getFullName());
                    listBean.setDepNames(projectRequestParent.getTeamUserList().get(i).getDepNames());
                    typeList5.add(listBean);
                }
                isAllUser = false;
                tv_user_all.setEnabled(false);
                commonLabelV3Adapter.setList(typeList5);
            }
        }


        tv_project_head_time.setText(projectRequestParent.getFilingsDate() + " 至 " + projectRequestParent.getExpirationDate());
        tv_project_head_time.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        tv_project_head_write.setText(projectRequestParent.getInputerUserName());
        tv_project_head_write.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));

        // Disabled views do not fire their click listeners, so the locked pickers cannot open and
        // no rows can be added.
        tv_project_name.setEnabled(false);
        ll_project_type.setEnabled(false);
        ll_project_free.setEnabled(false);
        ll_project_head_department.setEnabled(false);
        ll_project_head_cost_center.setEnabled(false);
        ll_new_filing.setEnabled(false);
        ll_new_filing_four.setEnabled(false);
        ll_new_filing_five.setEnabled(false);
    }
    /**
     * Sends the restricted head and team update. Success shows a confirmation, posts event 1240
     * and closes the screen; failure shows the message and keeps the form open for another try.
     */
    private void updateMajorProjectInfo(ProjectRequest body) {
            mDialog.showLoadingDialog();
        OARequestApi.updateMajorProjectInfo(body, new BaseRequestApi.ResponseMoldel<ResultBoolean>() {
            @Override
            public void onSuccess(ResultBoolean model) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功",1000);
                EventBus.getDefault().post(new EventCenter<>(1240));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Called before every picker launch and row change: hides the keyboard if it is showing and
     * clears focus from the name field and all three tables.
     */
    private void clearFocusView() {
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
        tv_project_name.clearFocus();
        list_add_expenditure.clearFocus();
        list_add_expenditure_four.clearFocus();
        list_add_expenditure_five.clearFocus();
    }
}
