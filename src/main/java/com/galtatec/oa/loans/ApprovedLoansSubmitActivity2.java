/*
 * Runs the form that creates a loan request, or reopens a saved draft or existing loan for
 * editing, and submits it for approval. getBundleExtras picks the mode and an id, and
 * initViewsAndEvents wires every view and list. It then either loads the saved loan through
 * getModLoanDetailById or fills in defaults from the server and the cached user details. Pickers
 * started from the form return through onActivityResult, keyed by request code, and write into
 * shared fields such as projectId, costCenterId, payCompanyId, the bank area, typeList5 and the
 * approver slots. Voucher images move between a display list and uploaded attachment lists while a
 * background upload runs. Both the draft and submit buttons go through zhenglishuju, which checks
 * the form and builds a SaveLoans2Module for saveModExpense.
 */
package com.galtatec.oa.loans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.dialog.ProjectTypeWindow;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.loans.bean.DefaultUserCompanyDeptPostModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;
import com.torsarex.app.userlib.UserPreferences;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * @描述：新增借款
 */
@Deprecated
public class ApprovedLoansSubmitActivity2 extends BaseActivity {
    /**
     * Log tag used by the TLog and Log calls in this class.
     */
    private String TAG = "ApprovedLoansSubmitActivity";

    /**
     * "type" is the screen mode that initViewsAndEvents switches on: 0 draft, 1 opened from a
     * project, 2 opened without a project, 3 edit. In modes 0 and 3 the "projectId" extra holds
     * the loan's own id, which is passed to getModLoanDetailById rather than used as a project.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        projectType = extras.getInt("type");
        projectId = extras.getString("projectId");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approved_loans_submit;
    }

    @Override
    protected void initViewsAndEvents() {
        // Modes 0 and 3 show the edit title and every other mode shows the add title, so an
        // unknown mode counts as a new loan.
        initTitleBar(mTitleBarView, projectType != 3 && projectType != 0 ? "新增借款" : "编辑借款", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor( getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        findViewId();
        setImageUrl();
        // Hidden by default and shown again only in modes 0 and 1 below.
        view_type_top_view.setVisibility(View.GONE);
        switch (projectType) {
            case 0:
                tv_invoice_draft.setVisibility(View.VISIBLE);
                include_details_project_view.setVisibility(View.GONE);
                include_details_project_input.setVisibility(View.VISIBLE);
                view_type_top_view.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                //草稿详情
                getModLoanDetailById(projectId);
                projectId = "";
                break;
            case 1:
                //项目进入
                tv_invoice_draft.setVisibility(View.VISIBLE);
                include_details_project_view.setVisibility(View.VISIBLE);
                include_details_project_input.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                ll_layout_type.setVisibility(View.GONE);
                view_type_top_view.setVisibility(View.VISIBLE);
                include_details_project_view.setProjectId(projectId);
                // A loan started from a project is always a project-cost loan ("1"), and
                // ll_layout_type is hidden so the category can't be switched away from that.
                cateType = "1";
                getDefaultUserCompanyDeptPost();
                // The cost center defaults to the one in the cached OA user JSON. When that cache
                // is empty, or Gson returns null, costCenterId stays "" and the label stays blank.
                if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())) {
                    ResultUserOaNum resultUserOaNum = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
                    if (resultUserOaNum != null) {
                        costCenterId = resultUserOaNum.getCostCenterId();
                        tv_submit_cost_right_txt.setText(resultUserOaNum.getNote());
                    }
                }
                break;
            case 2:
                //非项目进入
                tv_invoice_draft.setVisibility(View.VISIBLE);
                include_details_project_view.setVisibility(View.GONE);
                include_details_project_input.setVisibility(View.VISIBLE);
                ll_tips_top.setVisibility(View.VISIBLE);
                getDefaultUserCompanyDeptPost();
                if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())) {
                    ResultUserOaNum resultUserOaNum = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
                    if (resultUserOaNum != null) {
                        costCenterId = resultUserOaNum.getCostCenterId();
                        tv_submit_cost_right_txt.setText(resultUserOaNum.getNote());
                    }
                }
                break;
            // Edit mode loads the saved loan just like a draft, but it does not make the draft
            // button, project input or tips row visible.
            case 3:
                //编辑
                getModLoanDetailById(projectId);
                projectId = "";

                break;
        }
        // The paying-company row is shown in every mode, and the province/city list is fetched now
        // so the bank-area picker has data when tapped.
        ll_layout_pay_company.setVisibility(View.VISIBLE);
        getAreaList();
    }

    /**
     * The *_enabled text views act as the selected-state markers for each option, toggled through
     * setEnabled by setViewLoansTypeData and setViewLoansPayType.
     */
    private TextView tv_loans_type_no_enabled, tv_pay_type_no_enabled, tv_pay_type_yes_enabled;//左边图标
    private LinearLayout ll_loans_type_yes, ll_loans_type_no, ll_pay_type_yes, ll_pay_type_no;//大的view
    /**
     * The panel with the bank transfer account fields, shown only while payType is "1".
     */
    private LinearLayout ll_is_cash_view;//线上转账账户信息
    private EditText et_loans_user, et_loans_user_bank, et_loans_bank_card, et_loans_bank_card_code;

    /**
     * People charged with the expense. Empty at start, the current user is added by
     * getDefaultUserCompanyDeptPost, the 1239 picker result replaces the list, and zhenglishuju
     * sends their ids when cateType is "2".
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    /**
     * Provinces with nested cityList entries. It stays null until getAreaList succeeds, and until
     * then tapping the bank-area row does nothing.
     */
    private List<AreaListModule.AreaModule> areaList;//选择的省市

    /**
     * Binds the form's views and attaches the picker launches and input watchers. The order
     * matters because setImageUrl, called right after this, needs contract_urls and
     * list_seven_contract_files bound here.
     */
    private void findViewId() {
        ll_archive_area_view = $(R.id.ll_archive_area_view);
        include_details_project_view = $(R.id.include_details_project_view);
        include_details_project_input = $(R.id.include_details_project_input);
        ll_tips_top = $(R.id.ll_tips_top);
        tv_invoice_draft = $(R.id.tv_invoice_draft);
        tv_archive_area_txt = $(R.id.tv_archive_area_txt);
        contract_urls = $(R.id.contract_urls);
        list_seven_contract_files = $(R.id.list_seven_contract_files);
        rlv_select_result_list_view = $(R.id.rlv_select_result_list_view);
        ll_layout_pay_company = $(R.id.ll_layout_pay_company);
        ll_layout_pay_company_name = $(R.id.ll_layout_pay_company_name);
        ll_layout_expenses = $(R.id.ll_layout_expenses);
        ll_layout_expenses_name = $(R.id.ll_layout_expenses_name);
        tv_layout_pay_company_name = $(R.id.tv_layout_pay_company_name);
        // Opens the collection-account picker with request code 1256, whose result fills the four
        // bank fields and the bank area in onActivityResult.
        $(R.id.tv_client_name_choose, view -> {
            //选择单位
            OAHelp.startAccountByUnitNameActivity(this, "", 1256);

        });
        // Passes the current company name and payCompanyId so the picker can show the existing
        // choice. The result comes back under 1274 as companyId and companyName.
        ll_layout_pay_company_name.setOnClickListener(view -> {
            //选择付款公司
            JumpHelp.startChooseCompanyListActivity(this,
                    "选择付款公司", "请输入付款公司名称",
                    tv_layout_pay_company_name.getText().toString().trim(),
                    payCompanyId, "1", 1274);

        });

        // typeList5 is passed as the current selection, and the 1239 result replaces typeList5
        // wholesale.
        ll_layout_expenses_name.setOnClickListener(view -> {
            //选择个人费用计入方
            OAHelp.startRealTimeRetrievalActivity(this, 20,
                    "请选择个人费用计入方", "", typeList5, 1239);
        });
        findViewProjectView();

        findViewLoansType();

        findIdViewLoansPayType();
        // Creates the approver adapter with four empty slots and starts the audit-rule request
        // that may fill them.
        findViewApproveView();
        //借款金额
        et_loans_money = $(R.id.et_loans_money);
        // Restricts amount entry with DecimalDigitsInputFilter built with (9, 2), so
        // zhenglishuju's Double.parseDouble receives text this filter allowed.
        et_loans_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        et_loans_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value typed as ".5" is rewritten to "0.5" and the cursor is moved to the end.
                // setText fires this watcher again, but the new text starts with "0", so it does
                // not recurse.
                if (s.toString().startsWith(".")) {
                    et_loans_money.setText("0" + et_loans_money.getText().toString().trim());
                    et_loans_money.setSelection(et_loans_money.getText().toString().trim().length());
                }
            }
        });
        //打款备注
        tv_remark_num = $(R.id.tv_remark_num);
        et_tv_remark = $(R.id.et_tv_remark);
        et_tv_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the 50 shown in the hint. For example, 12
                // characters display as "12-50字". Nothing here enforces the limit.
                tv_remark_num.setText(s.length() + "-50字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //用途描述
        et_tv_desc_use = $(R.id.et_tv_desc_use);
        et_tv_desc_use.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tv_desc_notes_num is bound a few lines later, which works only because no text
                // change can reach this watcher before findViewId finishes. zhenglishuju requires
                // at least 50 trimmed characters here on submit.
                tv_desc_notes_num.setText(s.length() + "-10000字");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_desc_notes_num = $(R.id.tv_desc_notes_num);
        tv_submit_btn = $(R.id.tv_submit_btn);
        //点击草稿箱
        RxView.clicks(tv_invoice_draft).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                zhenglishuju("0");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        //点击提交按钮
        RxView.clicks(tv_submit_btn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                zhenglishuju("");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        //项目选择
        tv_project_name.setOnClickListener(v -> {
            //项目选择
            OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext, 4, projectId, 1263);
        });
        ll_archive_area_view.setOnClickListener(v -> {
            // Hides the keyboard first so the area dialog isn't covered by it.
            clearFocusableView();
            if (areaList == null || areaList.isEmpty()) {
                return;
            }
            //选择打款地区
            for (int i = 0; i < areaList.size(); i++) {
                AreaListModule.AreaModule result = areaList.get(i);
                if (result.getCode().equals("" + bankProvinceCode)) {
                    result.setAddSelect(true);
                } else {
                    result.setAddSelect(false);
                }

                for (int j = 0; j < result.getCityList().size(); j++) {
                    AreaListModule.AreaModule level2Bean = result.getCityList().get(j);
                    if (level2Bean.getCode().equals("" + bankCityCode)) {
                        level2Bean.setAddSelect(true);
                    } else {
                        level2Bean.setAddSelect(false);
                    }
                }
            }
            // The callback ignores its own arguments and reads the choice back from the
            // isAddSelect flags on areaList. For each flagged province it keeps the first flagged
            // city, and if several provinces are flagged the last one wins.
            ExpenseAlertDialog.showDialogArea3(mContext,
                    "请选择收款单位开户行所属省市", areaList, "", "",
                    false, (level, name, code, areas) -> {
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).isAddSelect()) {
                                bankProvinceName = areaList.get(i).getName();
                                bankProvinceCode = areaList.get(i).getCode();
                                for (int j = 0; j < areaList.get(i).getCityList().size(); j++) {
                                    if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                        bankCityName = areaList.get(i).getCityList().get(j).getName();
                                        bankCityCode = areaList.get(i).getCityList().get(j).getCode();
                                        break;
                                    }
                                }
                            }
                        }
                        // The label changes only when both a province and a city name are known,
                        // so a province picked without a city leaves the old text shown. The name
                        // fields may still have been overwritten by then.
                        if (TextUtils.isEmpty(bankProvinceName) || TextUtils.isEmpty(bankCityName)) {
                            return;
                        }
                        tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);
                    });
        });
    }

    /**
     * * 说明: 隐藏软键盘
     */
    private void clearFocusableView() {
        // Kept as a separate hook and currently only hides the soft keyboard.
        hideSoft();
    }

    /**
     * * 说明: 隐藏软键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active, using the decor view's window
        // token so it works whichever view holds focus.
        boolean active = imm.isActive();
        if (active) {
            InputMethodManager imm2 = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 整理数据
     */
    private void zhenglishuju(String status) {
        // Checks fields in a fixed order and stops at the first failure with a toast, so the user
        // sees one message at a time. When status is "0" (draft), most "required" checks are
        // skipped, but a loan category is still always required, and a project is still required
        // when cateType is "1".
        SaveLoans2Module saveLoansModule = new SaveLoans2Module();
        saveLoansModule.setStatus(status);

        // No category is allowed even for drafts, because the branches below and the server
        // payload depend on it.
        if (TextUtils.isEmpty(cateType)) {
            mToast.showMessage("点击选择借款类型", 1000);
            return;
        }
        saveLoansModule.setCateType(cateType);

        if (cateType.equals("1")) {
            //项目成本借款
            if (TextUtils.isEmpty(projectId)) {
                mToast.showMessage("点击选择项目", 1000);
                return;
            }
            saveLoansModule.setProjectId(projectId);
        } else if (cateType.equals("2")) {
            //部门成本借款
            if (status != "0" && TextUtils.isEmpty(costCenterId)) {
                mToast.showMessage("点击选择归属成本中心", 1000);
                return;
            }
            saveLoansModule.setCostCenterId(costCenterId);
            if (commonLabelV3Adapter != null) {
                if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                    List<String> costIdList = new ArrayList<>();
                    for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                        costIdList.add(commonLabelV3Adapter.getList().get(i).getId());
                    }
                    saveLoansModule.setCostUserIdList(costIdList);
                }
            }

        }
        // The paying company is normally set by getDefaultUserCompanyDeptPost or the 1274 picker,
        // so this check fails only when both left it empty.
        if (status != "0" && TextUtils.isEmpty(payCompanyId)) {
            mToast.showMessage("请选择付款公司", 1000);
            return;
        }
        saveLoansModule.setPayCompanyId(payCompanyId);
        //借款类别1：中期 2：短期
        if (status != "0" && TextUtils.isEmpty(type)) {
            mToast.showMessage("请选择借款类别", 1000);
            return;
        }
        saveLoansModule.setType(type);

        if (status != "0" && TextUtils.isEmpty(et_loans_money.getText().toString().trim())) {
            mToast.showMessage("请输入借款金额", 1000);
            return;
        }
        // Runs only after the empty check, because of short-circuit evaluation, and drafts skip it
        // entirely. For example, "0.00" parses to 0 and is rejected.
        if (status != "0" && Double.parseDouble(et_loans_money.getText().toString().trim()) <= 0) {
            mToast.showMessage("借款金额需要大于0", 1000);
            return;
        }
        // The amount is sent as the trimmed text, not the parsed number, so "12.50" reaches the
        // server as typed.
        saveLoansModule.setLoanFee(et_loans_money.getText().toString().trim());
        //支付方式 1:线上转账 2：线下现金
        if (status != "0" && TextUtils.isEmpty(payType)) {
            mToast.showMessage("请选择付款方式", 1000);
            return;
        }
        saveLoansModule.setPayType(payType);
        //借款方式为线上借款
        if (payType.equals("1")) {

            if (status != "0" && TextUtils.isEmpty(et_loans_user.getText().toString().trim())) {
                mToast.showMessage("请输入账户名", 1000);
                return;
            }
            if (status != "0" && TextUtils.isEmpty(et_loans_user_bank.getText().toString().trim())) {
                mToast.showMessage("请输入开户银行", 1000);
                return;
            }
            if (status != "0" && TextUtils.isEmpty(et_loans_bank_card.getText().toString().trim())) {
                mToast.showMessage("请输入银行账户", 1000);
                return;
            }
            if (status != "0" && TextUtils.isEmpty(et_loans_bank_card_code.getText().toString().trim())) {
                mToast.showMessage("请输入银行行号", 1000);
                return;
            }
            // Only the city name is checked for the bank area. A city is picked together with its
            // province in every path that sets it.
            if (status != "0" && TextUtils.isEmpty(bankCityName)) {
                mToast.showMessage("请选择收款单位开户行所属省市", 1000);
                return;
            }
            saveLoansModule.setCollectionName(et_loans_user.getText().toString().trim());
            saveLoansModule.setCollectionBank(et_loans_user_bank.getText().toString().trim());
            saveLoansModule.setCollectionBankSn(et_loans_bank_card.getText().toString().trim());
            saveLoansModule.setCollectionBankNo(et_loans_bank_card_code.getText().toString().trim());
            saveLoansModule.setBankProvinceCode(bankProvinceCode);
            saveLoansModule.setBankProvinceName(bankProvinceName);
            saveLoansModule.setBankCityCode(bankCityCode);
            saveLoansModule.setBankCityName(bankCityName);
        }
        //借款用途
        if (status != "0" && TextUtils.isEmpty(et_tv_desc_use.getText().toString().trim())) {
            mToast.showMessage("请输入借款用途", 1000);
            return;
        }
        // The purpose must reach 50 characters after trimming, so 49 characters are rejected on
        // submit but accepted in a draft.
        if (status != "0" && et_tv_desc_use.getText().toString().trim().length() < 50) {
            mToast.showMessage("借款用途不低于50字。", 1000);
            return;
        }
        saveLoansModule.setUseWay(et_tv_desc_use.getText().toString().trim());

        if (status != "0" && TextUtils.isEmpty(et_tv_remark.getText().toString().trim())) {
            mToast.showMessage("请输入打款备注", 1000);
            return;
        }
        saveLoansModule.setPaymentRemark(et_tv_remark.getText().toString().trim());
        // A submit needs at least one uploaded image in imgUrlOne or one other file. Local paths
        // that are still uploading are not counted.
        if (status != "0" && imgUrlOne.isEmpty() && contractFileList.isEmpty()) {
            mToast.showMessage("请上传凭证照片", 1000);
            return;
        }
        // Only uploaded attachments (imgUrlOne) are sent as images, never the display paths in
        // imageListStrThree.
        Attachment attachment = new Attachment();
        attachment.setImageList(imgUrlOne);
        attachment.setOtherList(contractFileList);
        saveLoansModule.setCertGroup(attachment);
        //审批流程
        if (submitApproveInputAdapter != null) {
            auditUserModuleList.clear();
            List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>(submitApproveInputAdapter.getList());
            Collections.reverse(typeList);
            TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(typeList));
            // If no slot is filled, index stays 0 and the whole list is kept. A submit then stops
            // at the first slot, and a draft sends an empty approver list.
            int index = 0;
            for (int i = 0; i < typeList.size(); i++) {
                if (!TextUtils.isEmpty(typeList.get(i).getId())) {
                    index = i;
                    TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(typeList.subList(0, typeList.size())));
                    break;
                }

            }
            TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(typeList.subList(index, typeList.size())));
            List<UserInfoListProjectModule.ListBean> typeList3 = typeList.subList(index, typeList.size());
            Collections.reverse(typeList3);
            TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(typeList3));
            for (int i = 0; i < typeList3.size(); i++) {

                // A gap before the last chosen approver blocks a submit and names its 1-based
                // position, so [A, -, B] asks for the second approver. Drafts skip gaps and keep
                // only the filled slots in order.
                if (status != "0" && TextUtils.isEmpty(typeList3.get(i).getId())) {
                    String str = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                    String na;
                    // When the converted number starts with "一十", that prefix is shortened to "十".
                    // For example "一十二" becomes "十二".
                    if (str.startsWith("一十")) {
                        na = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).replace("一十", "十");
                    } else {
                        na = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                    }
                    mToast.showMessage("请选择第" + na + "审批人", 1000);
                    return;
                }
                //审批流程
                if (!TextUtils.isEmpty(typeList3.get(i).getId())) {
                    auditUserModuleList.add(typeList3.get(i));
                }

            }
        } else {
            // Without an approver adapter, no approvers are sent.
            auditUserModuleList.clear();
        }
        // id_2 is "" for a new loan and holds the loaded loan's id in draft and edit modes, so the
        // same save call covers both cases.
        saveLoansModule.setId(id_2);
        saveLoansModule.setAuditUserList(auditUserModuleList);

        Log.e(TAG, "saveLoansModule:" + new Gson().toJson(saveLoansModule));
        // Only a payload that passed every check reaches here. The button stays unclickable until
        // saveModExpense's callback either re-enables it or closes the screen.
        tv_submit_btn.setClickable(false);
        saveModExpense(saveLoansModule);
    }


    /**
     * 获取借款详情
     */
    private void getModLoanDetailById(String id) {
        // Fills the form from a saved loan for draft and edit mode. On failure the message is
        // shown and the screen closes.
        OARequestApi.getModLoanDetailById(id, new BaseRequestApi.ResponseMoldel<SaveLoans2Module>() {

            @Override
            public void onSuccess(SaveLoans2Module module) {
                if (module != null) {
                    cateType = module.getCateType();
                    // The approver list is applied here and then replaced further down by the
                    // merged typeList2.
                    if (module.getAuditUserList() != null) {
                        submitApproveInputAdapter.setList(module.getAuditUserList());
                    }
                    // Any category other than "1" is labelled as a department-cost loan.
                    tv_submit_type_right_txt.setText(cateType.equals("1") ? "项目成本借款" : "部门成本借款");
                    // Project loans show the project chooser and hide the charged-people row.
                    // Department loans show the cost-center chooser and the charged-people row.
                    // Any other value changes neither.
                    switch (module.getCateType()) {
                        case "1":
                            include_details_project_view.setVisibility(View.GONE);
                            include_details_project_input.setVisibility(View.VISIBLE);
                            ll_tips_top.setVisibility(View.VISIBLE);
                            ll_layout_choose_project.setVisibility(View.VISIBLE);
                            //项目成本借款
                            if (module.getProjectInfo() != null) {
                                projectId = module.getProjectInfo().getId();
                                tv_project_name.setText(module.getProjectInfo().getProjectName());
                                tv_project_code.setText(module.getProjectInfo().getProjectCode());
                                tv_project_type.setText(module.getProjectInfo().getProjectIncomeName());
                            }
                            ll_layout_expenses.setVisibility(View.GONE);
                            break;
                        case "2":
                            //部门成本借款
                            include_details_project_view.setVisibility(View.GONE);
                            include_details_project_input.setVisibility(View.VISIBLE);
                            ll_tips_top.setVisibility(View.VISIBLE);
                            ll_layout_choose_cost.setVisibility(View.VISIBLE);
                            costCenterId = module.getCostCenterId();
                            tv_submit_cost_right_txt.setText(module.getCostCenterName());
                            ll_layout_expenses.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Stores the loan term and moves the selection marker to match.
                    type = module.getType();
                    setViewLoansTypeData(type);
                    id_2 = module.getId();
                    et_loans_money.setText(module.getLoanFee());
                    // If the saved loan has no paying company, the user's default is fetched. That
                    // request also adds the current user as a charged person when typeList5 is
                    // still empty.
                    if (TextUtils.isEmpty(module.getPayCompanyId())) {
                        //获取默认用户所属公司及部门及岗位
                        getDefaultUserCompanyDeptPost();
                    } else {
                        payCompanyId = module.getPayCompanyId();
                        tv_layout_pay_company_name.setText(module.getPayCompanyName());
                    }
                    // The saved charged people replace typeList5 only when the list is not empty.
                    // Otherwise the default from getDefaultUserCompanyDeptPost can still fill it.
                    if (module.getCostUserList() != null && module.getCostUserList().size() > 0) {
                        typeList5 = module.getCostUserList();
                        if (commonLabelV3Adapter != null) {
                            commonLabelV3Adapter.setList(typeList5);
                        }

                    }
                    // Stores the payment method and shows or hides the bank panel. Bank fields and
                    // area are restored only for online transfer ("1").
                    payType = module.getPayType();
                    setViewLoansPayType(payType);
                    switch (payType) {
                        case "1":
                            et_loans_user.setText(module.getCollectionName());
                            et_loans_user_bank.setText(module.getCollectionBank());
                            et_loans_bank_card.setText(module.getCollectionBankSn());
                            et_loans_bank_card_code.setText(module.getCollectionBankNo());
                            // Province and city are each taken from the response only when a name
                            // is present. The label is built from the current fields either way,
                            // so with neither set it reads "-".
                            if (!TextUtils.isEmpty(module.getBankProvinceName())) {
                                bankProvinceName = module.getBankProvinceName();
                                bankProvinceCode = module.getBankProvinceCode();
                            }
                            if (!TextUtils.isEmpty(module.getBankCityName())) {
                                bankCityName = module.getBankCityName();
                                bankCityCode = module.getBankCityCode();
                            }
                            tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);
                            break;
                    }
                    //借款用途
                    et_tv_desc_use.setText(module.getUseWay());
                    if (!TextUtils.isEmpty(module.getPaymentRemark())) {
                        et_tv_remark.setText(module.getPaymentRemark());
                    }
                    if (module.getCertGroup() != null) {
                        if (module.getCertGroup().getImageList() != null && module.getCertGroup().getImageList().size() > 0) {
                            //回显图片
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            for (int i = 0; i < module.getCertGroup().getImageList().size(); i++) {
                                imageListStrThree.add(module.getCertGroup().getImageList().get(i).getUrl());
                            }
                            imgUrlOne.clear();
                            imgUrlOne2.clear();
                            imgUrlOne = module.getCertGroup().getImageList();
                            imgUrlOne2.addAll(module.getCertGroup().getImageList());
                            TLog.e("imgs3", "imgs34:" + new Gson().toJson(imgUrlOne));
                            TLog.e("imgs3", "imgs35:" + new Gson().toJson(imgUrlOne2));
                            // The "drawable" entry is the add-image tile. It is appended only
                            // while there are fewer than 9 images, so 9 saved images show no tile.
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                        // Other files are shown only when the saved loan has any, and the list is
                        // hidden otherwise.
                        if (module.getCertGroup().getFileList() != null && module.getCertGroup().getFileList().size() > 0) {
                            contractFileList = module.getCertGroup().getFileList();
                            if (contractFileAdapter != null) {
                                contractFileAdapter.setList(contractFileList);
                            }
                            list_seven_contract_files.setVisibility(View.VISIBLE);
                        } else {
                            list_seven_contract_files.setVisibility(View.GONE);
                        }
                    } else {
                        list_seven_contract_files.setVisibility(View.GONE);
                    }
                    // More than four saved approvers replace the slots outright. Four or fewer are
                    // copied into the first slots of the existing four placeholders, so two saved
                    // approvers leave slots 3 and 4 empty. With none, four blank slots are
                    // rebuilt.
                    if (module.getAuditUserList() != null && module.getAuditUserList().size() > 0) {
                        if (module.getAuditUserList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(module.getAuditUserList());
                        } else {
                            for (int i = 0; i < module.getAuditUserList().size(); i++) {
                                typeList2.get(i).setId(module.getAuditUserList().get(i).getId());
                                typeList2.get(i).setDepNames(module.getAuditUserList().get(i).getDepNames());
                                typeList2.get(i).setFullName(module.getAuditUserList().get(i).getFullName());
                                typeList2.get(i).setNote(module.getAuditUserList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    } else {
                        typeList2.clear();
                        for (int i = 0; i < 4; i++) {
                            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                            typeList2.add(listBean);
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A loan that can't be loaded closes the screen instead of leaving a half-filled
                // form.
                mToast.showMessage(msg, 1000);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * The popup for choosing between department-cost and project-cost loans.
     */
    private ProjectTypeWindow projectTypeWindow;
    private LinearLayout ll_layout_choose_cost, ll_layout_choose_project;
    private TextView tv_submit_cost_right_txt, tv_submit_type_left, tv_submit_type_right_txt;
    private ImageView iv_submit_type_right;
    private TextView tv_project_code, tv_project_name, tv_project_type;//项目

    /**
     * Binds the category, cost-center and project views and wires the category popup and the
     * cost-center picker.
     */
    private void findViewProjectView() {
        ll_layout_choose_cost = $(R.id.ll_layout_choose_cost);
        view_type_top_view = $(R.id.view_type_top_view);
        ll_layout_type = $(R.id.ll_layout_type);
        ll_layout_choose_project = $(R.id.ll_layout_choose_project);
        tv_submit_type_left = $(R.id.tv_submit_type_left);
        tv_submit_type_right_txt = $(R.id.tv_submit_type_right_txt);
        iv_submit_type_right = $(R.id.iv_submit_type_right);
        tv_submit_cost_right_txt = $(R.id.tv_submit_cost_right_txt);
        tv_project_name = $(R.id.tv_project_name_choose);
        tv_project_code = $(R.id.tv_project_code_choose);
        tv_project_type = $(R.id.tv_project_type_choose);
        tv_submit_type_left.setText("借款类型:");
        tv_submit_type_right_txt.setHint("点击选择借款类型");
        projectTypeWindow = new ProjectTypeWindow(mContext, 1);
        projectTypeWindow.setCommonClassificationListener(new CommonClassificationListener() {
            @Override
            public void onItemClickListener(String itemKey, String itemValue, String itemKey2, String itemValue2, Object obj) {

                // The popup's keys map inversely to cateType: key "1" means department and sets
                // cateType "2", and key "2" means project and sets cateType "1". The label width
                // in ems is adjusted to fit each text, and the charged-people row is shown only
                // for department loans.
                if (itemKey.equals("1")) {
                    //部门
                    tv_submit_type_right_txt.setText("部门成本借款");
                    ll_layout_choose_cost.setVisibility(View.VISIBLE);
                    ll_layout_choose_project.setVisibility(View.GONE);
                    tv_submit_type_left.setEms(6);
                    cateType = "2";
                    ll_layout_expenses.setVisibility(View.VISIBLE);
                } else if (itemKey.equals("2")) {
                    //项目
                    tv_submit_type_right_txt.setText("项目成本借款");
                    ll_layout_choose_cost.setVisibility(View.GONE);
                    ll_layout_choose_project.setVisibility(View.VISIBLE);
                    tv_submit_type_left.setEms(5);
                    cateType = "1";
                    ll_layout_expenses.setVisibility(View.GONE);
                }

            }
        });

        tv_submit_type_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the category label toggles the popup. Before showing it, the current
                // cateType is passed through setData(2, cateType).
                if (projectTypeWindow != null && projectTypeWindow.isShowing()) {
                    projectTypeWindow.dismiss();
                } else {
                    if (projectTypeWindow != null) {
                        projectTypeWindow.setData(2, cateType);
                        if (!projectTypeWindow.isShowing()) {
                            projectTypeWindow.showPpw(tv_submit_type_right_txt);
                        }
                    }

                }
            }
        });

        tv_submit_cost_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成本中心
                OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4,
                        "选择成本中心", costCenterId, null, 1237);

            }
        });

    }

    private TextView tv_loans_type_yes_enabled;

    /**
     * Binds the term options and selects short-term ("2") by default, so type is never empty on a
     * new loan.
     */
    private void findViewLoansType() {
        tv_loans_type_yes_enabled = $(R.id.tv_loans_type_yes_enabled);
        tv_loans_type_no_enabled = $(R.id.tv_loans_type_no_enabled);
        ll_loans_type_yes = $(R.id.ll_loans_type_yes);
        ll_loans_type_no = $(R.id.ll_loans_type_no);
        ll_loans_type_yes.setOnClickListener(view -> {
            //中期借款
            setViewLoansTypeData("1");
        });
        ll_loans_type_no.setOnClickListener(view -> {
            //短期借款
            setViewLoansTypeData("2");
        });
        //默认短期借款
        setViewLoansTypeData("2");

    }

    /**
     * Stores the term and uses the enabled state of the two marker views to show which option is
     * chosen. Values other than "1" and "2" are stored without changing the markers.
     */
    private void setViewLoansTypeData(String type2) {
        this.type = type2;
        switch (type2) {
            case "1":
                //中期借款
                tv_loans_type_yes_enabled.setEnabled(true);
                tv_loans_type_no_enabled.setEnabled(false);
                break;
            case "2":
                //短期借款
                tv_loans_type_yes_enabled.setEnabled(false);
                tv_loans_type_no_enabled.setEnabled(true);
                break;
        }
    }

    /**
     * Binds the payment-method options and the bank fields. The click handlers also set the bank
     * panel visibility, which setViewLoansPayType does as well.
     */
    private void findIdViewLoansPayType() {
        ll_pay_type_yes = $(R.id.ll_pay_type_yes);
        ll_pay_type_no = $(R.id.ll_pay_type_no);
        tv_pay_type_yes_enabled = $(R.id.tv_pay_type_yes_enabled);
        tv_pay_type_no_enabled = $(R.id.tv_pay_type_no_enabled);
        et_loans_user = $(R.id.et_loans_user);
        et_loans_user_bank = $(R.id.et_loans_user_bank);
        et_loans_bank_card = $(R.id.et_loans_bank_card);
        et_loans_bank_card_code = $(R.id.et_loans_bank_card_code);
        ll_is_cash_view = $(R.id.ll_is_cash_view);
        ll_pay_type_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //线上借款
                setViewLoansPayType("1");
                ll_is_cash_view.setVisibility(View.VISIBLE);
            }
        });

        ll_pay_type_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //线下借款
                setViewLoansPayType("2");
                ll_is_cash_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the payment method. "1" shows the bank panel and "2" hides it, and any other value is
     * stored with the views unchanged.
     */
    private void setViewLoansPayType(String type2) {
        this.payType = type2;
        switch (type2) {
            case "1":
                //线上借款
                tv_pay_type_yes_enabled.setEnabled(true);
                tv_pay_type_no_enabled.setEnabled(false);
                ll_is_cash_view.setVisibility(View.VISIBLE);
                break;
            case "2":
                //线下借款
                tv_pay_type_yes_enabled.setEnabled(false);
                tv_pay_type_no_enabled.setEnabled(true);
                ll_is_cash_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Routes each picker result by request code into the form's shared fields. Only the image
     * picker also handles a cancelled result, because upLoadImage removed the add tile before
     * launching it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //上传图片
            if (requestCode == PHOTO_DATA_THREE) {
                if (data != null) {
                    // The picker returns every currently selected path, including the ones passed
                    // in as preselected.
                    List<String> listImage = data.getStringArrayListExtra("selectItems");
                    imageListStrThree.clear();
                    // Restores the uploaded attachments from the imgUrlOne2 snapshot, then removes
                    // any whose URL was deselected. For example, with uploaded [u1, u2] and a
                    // returned selection of [u1, p], imgUrlOne and imgUrlOne2 both end as [u1],
                    // and the local path p is uploaded next.
                    imgUrlOne.clear();
                    imgUrlOne.addAll(imgUrlOne2);
                    if (listImage != null) {
                        for (int i = imgUrlOne.size() - 1; i >= 0; i--) {
                            if (!listImage.contains(imgUrlOne.get(i).getUrl())) {
                                imgUrlOne.remove(i);
                            }
                        }
                        imgUrlOne2.clear();
                        imgUrlOne2.addAll(imgUrlOne);
                    }
                    TLog.e("imgs3", "imgs31:" + new Gson().toJson(imgUrlOne2));
                    TLog.e("imgs3", "imgs32:" + new Gson().toJson(imgUrlOne));
                    TLog.e("imgs3", "imgs33:" + new Gson().toJson(listImage));
                    // Any add-tile entry in the returned list is dropped before the selection
                    // becomes the display list.
                    if (listImage != null && listImage.size() > 0) {
                        for (int i = 0; i < listImage.size(); i++) {
                            if (listImage.get(i).equals("drawable")) {
                                listImage.remove(listImage.get(i));
                            }
                        }
                        imageListStrThree.addAll(listImage);
                    }
                    // The add tile is appended again only while fewer than 9 images are shown.
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }

                    // Counts entries containing "http". When every entry except the add tile is
                    // already uploaded, delete icons are shown. Otherwise they stay hidden until
                    // actionSubmit finishes. For example, [u1, p, tile] counts 1 against a size of
                    // 3, so the icons stay hidden.
                    if (faultPictureAdapter3 != null) {
                        int i = 0;
                        for (int j = 0; j < imageListStrThree.size(); j++) {
                            String listBean = imageListStrThree.get(j);
                            if (listBean.contains("http")) {
                                //已上传的图片
                                i++;
                            }
                        }
                        Log.e("ssss", "data3:" + i);
                        Log.e("ssss", "data4:" + imageListStrThree.size());
                        if (i == imageListStrThree.size() - 1) {
                            faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                        } else {
                            faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                        }
                    }
                    // Starts uploading the non-URL entries of the new display list.
                    uploadImages(imageListStrThree, 3);
                } else {
                    // No data came back, so only the add tile is restored to the existing list.
                    TLog.e("imgs3", "imgs4:" + new Gson().toJson(imageListStrThree));
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    if (faultPictureAdapter3 != null) {
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }
            } else if (requestCode == 1237) {
                //成本中心
                costCenterId = data.getStringExtra("costCenterId");
                tv_submit_cost_right_txt.setText(data.getStringExtra("costCenterName"));
            } else if (requestCode == 1238) {
                //选择审批人
                if (data != null) {
                    // typeList2 is reassigned to the picker's result. Only the first person picked
                    // is written into the slot at approvePosition, and an empty result clears that
                    // slot.
                    typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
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
                            submitApproveInputAdapter.getList().get(approvePosition).setFullName("");
                            submitApproveInputAdapter.getList().get(approvePosition).setId("");
                            submitApproveInputAdapter.getList().get(approvePosition).setDepNames("");
                            submitApproveInputAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 1263) {
                //选择项目表
                if (data != null) {
                    // The chosen project sets projectId and the three project labels, and a null
                    // result leaves them as they were.
                    ProjectFilingChild2Module projectFilingModule = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                    if (projectFilingModule != null) {
                        projectId = projectFilingModule.getId();
                        tv_project_name.setText(projectFilingModule.getProjectName());
                        tv_project_code.setText(projectFilingModule.getProjectCode());
                        tv_project_type.setText(projectFilingModule.getProjectIncomeName());
                    }
                }
            } else if (requestCode == 1256) {
                //选择账户
                et_loans_user.setText(data.getStringExtra("collectionName"));
                et_loans_user_bank.setText(data.getStringExtra("collectionBank"));
                et_loans_bank_card.setText(data.getStringExtra("collectionBankSn"));
                et_loans_bank_card_code.setText(data.getStringExtra("collectionBankNo"));

                bankProvinceName = data.getStringExtra("bankProvinceName");
                bankCityName = data.getStringExtra("bankCityName");
                bankProvinceCode = data.getStringExtra("bankProvinceCode");
                bankCityCode = data.getStringExtra("bankCityCode");
                tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);
            } else if (requestCode == 1239) {
                //个人费用计入方
                if (data != null) {
                    // The picker's list replaces typeList5 as a whole, and a null result keeps the
                    // previous selection.
                    typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                    TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                    if (typeList5 != null) {
                        commonLabelV3Adapter.setList(typeList5);
                    }
                }
            } else if (requestCode == 1274) {
                //公司
                if (data != null) {
                    // The chosen company's id and name replace the default company.
                    payCompanyId = data.getStringExtra("companyId");
                    tv_layout_pay_company_name.setText(data.getStringExtra("companyName"));
                }
            }

        } else {
            // A cancelled image pick restores the add tile that upLoadImage removed, as long as
            // fewer than 9 images remain.
            if (requestCode == PHOTO_DATA_THREE) {
                if (imageListStrThree.size() < 9) {
                    imageListStrThree.add("drawable");
                }
                if (faultPictureAdapter3 != null) {
                    faultPictureAdapter3.setList(imageListStrThree);
                }
            }
        }
    }


    /**
     * Shown only in mode 1 and hidden elsewhere, including after a detail load.
     */
    private ProjectTopDetailView include_details_project_view; // 顶部选择项目view
    private LinearLayout include_details_project_input;//输入项目的信息
    private LinearLayout ll_archive_area_view;
    private TextView tv_pdf_see, tv_archive_area_txt;
    private RecyclerView list_approve_people;//选择审批人列表
    private LinearLayout ll_layout_type;
    private View view_type_top_view;
    private LinearLayout ll_add_approve;
    /**
     * Holds the approver slots that back submitApproveInputAdapter. It starts with four empty
     * entries and may be replaced by the audit-rule response, the loaded loan or the 1238 picker
     * result.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    /**
     * The current approver for the slot being edited, handed to the picker as its preselection.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    /**
     * Index of the approver slot whose picker is open, read when the 1238 result arrives.
     */
    private int approvePosition = 0;
    private List<String> auditUserIdList = new ArrayList<>();//获取审批人id列表值
    /**
     * Rebuilt on every zhenglishuju call from the filled approver slots, in order.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();//提交的审批人列表
    private RecyclerView contract_urls;//凭证照片
    private FilingPictureAdapter faultPictureAdapter3;
    private RecyclerView list_seven_contract_files;//多个文件
    private FilingFileAdapter contractFileAdapter;//文件
    private EditText et_loans_money, et_tv_remark, et_tv_desc_use;

    /**
     * Sets up the approver list with four empty slots and an add-slot button. It also fetches the
     * audit rule that supplies default approvers and the rule document link.
     */
    private void findViewApproveView() {
        //审批人视图
        list_approve_people = $(R.id.list_approve_people);
        ll_add_approve = $(R.id.ll_add_approve);
        tv_pdf_see = $(R.id.tv_pdf_see);
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            typeList2.add(listBean);
        }
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String id, int index, String key, boolean click, Object obj) {
                //选择审批人
                approvePosition = index;
                typeList.clear();
                // The slot's current person is passed as the preselection only when that slot
                // already has an id.
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(index).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(index));
                }
                //选择审批人
                OAHelp.startRealTimeRetrievalActivity(ApprovedLoansSubmitActivity2.this, 7,
                        "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(linearLayoutManager);
        list_approve_people.setAdapter(submitApproveInputAdapter);
        // Appends an empty approver slot at the end. zhenglishuju drops trailing empty slots, so
        // an unused extra row does not block submission.
        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(listBean);
                submitApproveInputAdapter.notifyDataSetChanged();
            }
        });

        //获取审批模块用户信息20401
        RequestHelp.getAuditRuleUser("20401", module -> {
            TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(module));
            if (module != null) {
                // Rule approvers fill the slots only for new loans (modes 1 and 2), so a loaded
                // draft or edit keeps its saved approvers. They merge the same way as in the
                // detail load: more than four replace the slots, and fewer fill the first slots in
                // order.
                if (projectType != 3 && projectType != 0) {
                    if (module.getUserInfoList() != null && module.getUserInfoList().size() > 0) {
                        if (module.getUserInfoList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(module.getUserInfoList());
                        } else {
                            for (int i = 0; i < module.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(module.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(module.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(module.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(module.getUserInfoList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }
                }
                //审批规则
                tv_pdf_see.setText(Html.fromHtml("<u>" + module.getAuditRuleName() + "</u>"));
                tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                        intent.putExtra("url", module.getAuditRuleUrl().replace("http:", "https:"));
                        intent.putExtra("title", module.getAuditRuleName());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Upload progress dialog. actionSubmit dismisses any earlier one before creating a new one.
     */
    SweetAlertDialog uploadDialog;

    /**
     * 保存
     *
     * @param saveLoansModule
     */
    public void saveModExpense(SaveLoans2Module saveLoansModule) {
        // Shows a loading dialog while the request runs. On failure the submit button is clickable
        // again so the user can retry. On success an EventCenter with code 1255 is posted on
        // EventBus before the screen closes.
        mDialog.showLoadingDialog();
        OARequestApi.submitLoan(saveLoansModule, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onSuccess(String mod) {

                mDialog.closeDialog();
                mToast.showMessage("提交成功", 1000);
                EventBus.getDefault().post(new EventCenter<Integer>(1255));
                finish();
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends a repayment for a loan id with an amount and an expense list. Only a failure is
     * reported to the user, as a toast, and success has no effect on this screen.
     */
    public void repayLoan(String id, String amount, String expenseList) {
        OARequestApi.repayLoan(id, amount, expenseList, new BaseRequestApi.ResponseMoldel<ResultNum>() {

            @Override
            public void onSuccess(ResultNum mod) {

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
     * Sets up the three-column voucher image grid, the other-files list and the charged-people
     * labels, along with their delete and pick callbacks.
     */
    private void setImageUrl() {
        //凭证照片
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        contract_urls.setLayoutManager(mLayoutManager);
        contract_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        contract_urls.setAdapter(faultPictureAdapter3);

        // The grid starts with just the add tile, and later code keeps it last while fewer than 9
        // images are shown.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int positiom) {
                // Removes the add tile before opening the picker. If 9 images remain, the picker
                // is not opened, since that is the limit.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                // Resets the display list to the URLs of uploaded images, so only those are
                // preselected in the picker. Local paths that have not finished uploading are
                // dropped from the grid here.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrThree.add(imgUrlOne.get(i).getUrl());
                        }
                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                //上传图片
                XxPermissionsUtils.imagePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int state) {
                        if (state == 1) {
                            VideoPicker.getInstance()
                                    .setTitle("图片选择器")
                                    // 显示拍照按钮
                                    .showCamera(true)
                                    // 显示图片
                                    .showImage(true)
                                    // 不显示视频
                                    .showVideo(false)
                                    // 过滤GIF动态图
                                    .filterGif(true)
                                    // 配置最多选择的数量
                                    .setMaxCount(9)
                                    .setSingleType(true)
                                    // 选择时默认选中的图片
                                    .setImagePaths((ArrayList<String>) imageListStrThree)
                                    // 设置图片加载器
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void loadImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void loadPreImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void clearMemoryCache() {
                                            Glide.get(mContext).clearMemory();
                                        }
                                    })
                                    .start(ApprovedLoansSubmitActivity2.this, PHOTO_DATA_THREE);
                        }
                    }

                });

            }

            @Override
            public void onDelete(int positiom, int index) {
                //删除
                imageListStrThree.remove(index);
                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                    imgUrlOne.remove(index);
                }
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });
        //其他文件
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        list_seven_contract_files.setLayoutManager(layoutManager2);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int index) {
                //删除文件
                for (int i = 0; i < contractFileAdapter.getList().size(); i++) {
                    Attachment.AttachmentChild attachmentChild = contractFileAdapter.getList().get(i);
                    if (attachmentChild.getId().equals(id)) {
                        contractFileList.remove(i);
                    }
                }
                contractFileAdapter.setList(contractFileList);
                if (contractFileList.size() > 0) {
                    list_seven_contract_files.setVisibility(View.VISIBLE);
                } else {
                    list_seven_contract_files.setVisibility(View.GONE);
                }
            }

        });

        //个人费用计入方列表
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String id, int index, String key, boolean click, Object obj) {
                if (typeList5 != null && typeList5.size() > 0) {
                    for (int i = 0; i < typeList5.size(); i++) {
                        if (typeList5.get(i).getId().equals(id)) {
                            typeList5.remove(i);
                        }
                    }
                }
                commonLabelV3Adapter.setList(typeList5);
            }
        });
    }

    private RecyclerView rlv_select_result_list_view;//个人费用计入方
    private CommonLabelV3Adapter commonLabelV3Adapter;

    /**
     * Decides whether anything needs uploading, then passes the paths without the add tile to
     * actionSubmit. isContainHttp is overwritten for each non-tile entry, so only the last one
     * decides. For example, [u1, p, tile] gives false and starts an upload, while [p, u1, tile]
     * gives true and uploads nothing.
     */
    private void uploadImages(List<String> imageList, int positiom) {
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        boolean isContainHttp = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                if (imageList.get(i).contains("https://") || imageList.get(i).contains("http://")) {
                    isContainHttp = true;
                } else {
                    isContainHttp = false;
                }
            }
        }
        if (isContainHttp) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
        } else {
            List<String> imageList2 = new ArrayList<>();
            imageList2.addAll(imageList);
            if (imageList2.size() > 0) {
                for (int i = 0; i < imageList2.size(); i++) {
                    if (imageList2.get(i).equals("drawable")) {
                        imageList2.remove(imageList2.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList2.toString());
            //上传图片
            actionSubmit(imageList2, positiom);
        }
        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + imageList.toString());
    }

    //是否有图片上传失败
    private boolean isImageLoadSuccess = false;
    /**
     * Progress text filled with the finished count and the total, such as "上传图片中(2/3)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * 提交图片oss
     *
     * @param showList
     */
    public void actionSubmit(List<String> showList, int positiom) {
        // Uploads each local path on a background thread and posts the results to the UI thread.
        // Entries that already contain a URL are skipped. An empty or null list does nothing, so
        // no dialog appears.
        if (showList != null && showList.size() >= 1) {
            isImageLoadSuccess = false;
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + showList.size()));
            uploadDialog.show();
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < showList.size(); i++) {

                        String url = showList.get(i);
                        if (!url.contains("http://") && !url.contains("https://")) {
                            // The upload name is the path from its last "/", slash included. For
                            // example, ".../a.jpg" gives "/a.jpg".
                            String substring = url.substring(url.lastIndexOf("/"));
                            TLog.e("url", "url111112222---3:" + substring);
                            int finalI = i;
                            ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, positiom, substring, url, new OnImageCallBackListener() {

                                @Override
                                public void OnClickButton(int clickType, int status, Attachment.AttachmentChild listModule) {
                                    TLog.e("listModule", "listModule====12:" + status);
                                    TLog.e("listModule", "listModule====12:" + new Gson().toJson(listModule));
                                    // Status 1 counts as success, and the returned attachment is
                                    // appended to imgUrlOne and imgUrlOne2 on the UI thread.
                                    // Progress is shown as the entry's position in showList plus
                                    // one. When that equals the list size, delete icons are
                                    // enabled and the dialog closes, so completion depends on the
                                    // last entry succeeding.
                                    if (status == 1) {
                                        int tempI = finalI;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //上传成功
                                                imgUrlOne.add(listModule);
                                                imgUrlOne2.add(listModule);

                                                TLog.e("listModule", "listModule====121:" + new Gson().toJson(imgUrlOne));
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + showList.size()));
                                                        if (tempI + 1 == showList.size()) {

                                                            if (faultPictureAdapter3 != null) {
                                                                faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                            }
                                                            uploadDialog.dismiss();
                                                        }
                                                    }
                                                });

                                            }
                                        });
                                    } else {
                                        // On any failure the dialog closes and the grid is rebuilt
                                        // from uploaded URLs only, so failed local paths disappear
                                        // and can be picked again.
                                        isImageLoadSuccess = true;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadDialog.dismiss();
                                                mToast.showMessage("上传图片失败,请重试", 0);
                                                if (imageListStrThree != null) {
                                                    imageListStrThree.clear();
                                                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                                        for (int i = 0; i < imgUrlOne.size(); i++) {
                                                            imageListStrThree.add(imgUrlOne.get(i).getUrl());
                                                        }
                                                        if (imageListStrThree.size() < 9) {
                                                            imageListStrThree.add("drawable");
                                                        }
                                                        if (faultPictureAdapter3 != null) {
                                                            faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    // Posted once the loop has issued its upload calls. If a failure was already
                    // recorded by then, the grid is rebuilt from the uploaded attachments again.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageLoadSuccess) {
                                if (imageListStrThree != null) {
                                    imageListStrThree.clear();
                                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                        for (int i = 0; i < imgUrlOne.size(); i++) {
                                            imageListStrThree.add(imgUrlOne.get(i).getUrl());
                                        }
                                        if (imageListStrThree.size() < 9) {
                                            imageListStrThree.add("drawable");
                                        }
                                        if (faultPictureAdapter3 != null) {
                                            faultPictureAdapter3.setList(imageListStrThree);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * 获取默认用户所属公司及部门
     */
    private void getDefaultUserCompanyDeptPost() {
        // Without a logged-in user nothing is fetched, and the paying company and charged people
        // stay as they are.
        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        OARequestApi.getDefaultUserCompanyDeptPost(UserPreferences.getUserInfo().getJtoaUserId(),
                new BaseRequestApi.ResponseMoldel<DefaultUserCompanyDeptPostModule>() {
                    @Override
                    public void onSuccess(DefaultUserCompanyDeptPostModule module) {
                        // The user's company always replaces payCompanyId here, including after a
                        // draft load that had no company. The current user becomes the default
                        // charged person only when nobody is selected yet, and the user name falls
                        // back to the cached OA name when the response has none.
                        payCompanyId = module.getCompanyId();
                        tv_layout_pay_company_name.setText(module.getCompanyName());
                        //默认个人费用计入方为当前用户
                        if (typeList5.size() == 0) {
                            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                            listBean.setFullName(TextUtils.isEmpty(module.getUserName()) ? CommonPreferencesUtils.getOAName()
                                    : module.getUserName());
                            listBean.setDepId(module.getDeptId());
                            listBean.setDepNames(module.getDeptName());
                            listBean.setId(module.getUserId());
                            typeList5.add(listBean);
                        }
                        if (commonLabelV3Adapter != null) {
                            commonLabelV3Adapter.setList(typeList5);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 获取省市列表
     */
    private void getAreaList() {
        // Fetches the provinces and cities for the bank-area dialog. The first province is marked
        // through setSelect, and an empty or null response leaves areaList unchanged.
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(AreaListModule module) {
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    module.getResult().get(0).setSelect(true);
                    areaList = module.getResult();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows the project in the top detail view, locks the category label to the expense's type
     * name and hides its arrow.
     */
    private void setProjectData(SaveModExpenseModule saveModExpenseModule, ProjectFilingChild2Module projectModule) {
        include_details_project_view.setData(projectModule);
        tv_submit_type_right_txt.setClickable(false);
        tv_submit_type_right_txt.setText(saveModExpenseModule.getTypeName());
        iv_submit_type_right.setVisibility(View.GONE);
    }

    /**
     * The image grid's display list: uploaded URLs, local paths waiting for upload, and a trailing
     * "drawable" add tile while fewer than 9 images are shown.
     */
    public List<String> imageListStrThree = new ArrayList<>();
    //凭证照片
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    /**
     * Snapshot of imgUrlOne that onActivityResult uses to restore attachments before dropping the
     * deselected ones.
     */
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    /**
     * Non-image attachments, filled from a loaded loan and sent as otherList.
     */
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    /**
     * Created when the activity is constructed, so posted runnables run on the main thread, where
     * actionSubmit's background thread sends its dialog and grid updates.
     */
    public Handler mHandler = new Handler();
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    public static final int PHOTO_DATA_THREE = 43;

    private TextView tv_submit_btn, tv_invoice_draft;
    private TextView tv_remark_num, tv_desc_notes_num;

    private LinearLayout ll_tips_top;

    /**
     * Screen mode from the "type" extra, as listed here. It decides which rows show and whether
     * rule approvers fill the slots.
     */
    private int projectType = 0;//0:草稿箱  1：项目进入   2：非项目进入   3:编辑
    private String projectId = "";//项目id
    private String id_2 = "";//编辑借款id
    private String type = "";//借款类别:1 中期借款 2：短期借款
    private String cateType = "";//借款类型:1 项目成本借款 2：部门成本借款
    private String costCenterId = "";//成本中心ID
    private String payType = "1";//支付方式 1:线上转账 2：线下现金
    private String payCompanyId = "";//付款公司id
    //开户行所属省市
    private String bankProvinceName = "";
    /**
     * Province and city codes stay null until an area is picked or loaded, so the preselection
     * compare in the area dialog uses "null" until then.
     */
    private String bankProvinceCode;
    private String bankCityName = "";
    private String bankCityCode;

    private LinearLayout ll_layout_pay_company, ll_layout_pay_company_name, ll_layout_expenses, ll_layout_expenses_name;
    private TextView tv_layout_pay_company_name;//公司名称

}
