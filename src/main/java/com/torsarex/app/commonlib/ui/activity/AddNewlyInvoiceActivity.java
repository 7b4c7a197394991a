/*
 * Screen for adding or editing an invoice header, opened through ARouter with a "type" extra that
 * picks the mode. In add mode it shows an empty form. In edit mode it loads the invoice by id,
 * fills the form and also offers deletion. The personal and unit tabs set isPersonalInvoice, and
 * that flag decides which fields collectInvoiceData validates and copies into the single shared
 * mCommonInvoiceModel. The save button sends that model to addInvoice or updateInvoice, and after
 * a successful add, update or delete the screen posts an EventCenter code and closes.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/CommonLib/AddNewlyInvoiceActivity")
public class AddNewlyInvoiceActivity extends BaseActivity {

    /**
     * Mode values carried in the "type" extra and compared against mType.
     */
    public static final int TYPE_INVOICE_ADD = 1;
    public static final int TYPE_INVOICE_EDIT = 2;

    private LinearLayout llType;
    private View viewTypeLine;
    private TextView txtPersonal;
    private TextView txtUnit;
    private EditText etPersonalName;
    private TableLayout tlInvoicePerson;
    private TableLayout tlInvoiceUnit;
    private EditText etUnitName;
    private EditText etDuty;
    private EditText etUnitAddress;
    private EditText etPhone;
    private EditText etBank;
    private EditText etBankAccount;
    private CheckBox chooseCb;
    private TextView txtDelete;
    private RelativeLayout rlChooseCb;

    /**
     * Read from extras; a value other than TYPE_INVOICE_ADD or TYPE_INVOICE_EDIT sets up no title
     * bar and makes the save click do nothing.
     */
    private int mType;
    /**
     * Stays null when the screen is opened through the one-argument actionStart.
     */
    private String mInvoiceId;

    /**
     * Starts true to match the add form; it is changed by the tab clicks and by the type of a
     * loaded invoice.
     */
    private boolean isPersonalInvoice = true;                                //标识，是否是个人发票类型
    /**
     * One instance for the whole screen. Edit mode fills it from the server before
     * collectInvoiceData overwrites the form fields, so a loaded id stays in place for update and
     * delete.
     */
    private CommonInvoiceModel mCommonInvoiceModel = new CommonInvoiceModel();

    /**
     * Opens the screen in add mode with no invoice id.
     */
    public static void actionStart(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_INVOICE_ADD);
        ARouter.getInstance().build("/CommonLib/AddNewlyInvoiceActivity").with(bundle).navigation(activity);
    }


    /**
     * The caller picks the mode; edit mode needs invoiceId because initInvoiceData fetches the
     * invoice with it.
     */
    public static void actionStart(Activity activity, String invoiceId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("invoiceId", invoiceId);
        ARouter.getInstance().build("/CommonLib/AddNewlyInvoiceActivity").with(bundle).navigation(activity);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when "type" is missing, which matches neither mode.
        mType = extras.getInt("type");
        mInvoiceId = extras.getString("invoiceId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_newly_invoice;
    }


    @Override
    protected void initViewsAndEvents() {
        llType = (LinearLayout) $(R.id.ll_type);
        viewTypeLine = $(R.id.view_type_line);
        // Passing clickListener to $ registers it for the view, so taps on this tab reach the
        // shared onClick dispatcher.
        txtPersonal = (TextView) $(R.id.txt_personal, clickListener);
        txtUnit = (TextView) $(R.id.txt_unit, clickListener);
        etPersonalName = (EditText) $(R.id.et_personal_name);
        tlInvoicePerson = (TableLayout) $(R.id.tl_invoice_person);
        tlInvoiceUnit = (TableLayout) $(R.id.tl_invoice_unit);
        etUnitName = (EditText) $(R.id.et_unit_name);
        etDuty = (EditText) $(R.id.et_duty);
        etUnitAddress = (EditText) $(R.id.et_unit_address);
        etPhone = (EditText) $(R.id.et_phone);
        etBank = (EditText) $(R.id.et_bank);
        etBankAccount = (EditText) $(R.id.et_bank_account);
        chooseCb = (CheckBox) $(R.id.choose_cb);
        txtDelete = (TextView) $(R.id.txt_delete, clickListener);

        // The background is swapped on every change, including programmatic setChecked calls from
        // renderInvoiceEditView and toggles from the row click.
        chooseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chooseCb.setBackgroundResource(R.drawable.commonlib_simple_blue_checkbox_selected);
                } else {
                    chooseCb.setBackgroundResource(R.drawable.commonlib_simple_white_checkbox_normal);
                }
            }
        });
        rlChooseCb = (RelativeLayout) $(R.id.rl_choose_cb, clickListener);
        // The mode branch runs only after every view is bound, because both render paths and
        // initInvoiceData touch these fields.
        if (mType == TYPE_INVOICE_ADD) {
            renderInvoiceAddView();
        } else if (mType == TYPE_INVOICE_EDIT) {
            // Same title bar setup as renderInvoiceAddView except for the title, and the delete
            // button is shown. The form stays empty until initInvoiceData returns.
            initTitleBar(mTitleBarView, "修改发票抬头", true);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
            mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
            mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
            mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), clickListener);
            mTitleBarView.setRightVisibility(View.VISIBLE);
            txtDelete.setVisibility(View.VISIBLE);
            initInvoiceData();
        }
    }

    /**
     * Leaves the type tabs and both tables as the layout defines them, with isPersonalInvoice
     * still at its default of true.
     */
    private void renderInvoiceAddView() {
        initTitleBar(mTitleBarView, "添加发票抬头", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), clickListener);
        mTitleBarView.setRightVisibility(View.VISIBLE);
        txtDelete.setVisibility(View.GONE);
    }

    private void renderInvoiceEditView() {
        // Type "0" selects the personal form and "1" the unit form. Any other value leaves the
        // flag, the tabs and the tables unchanged.
        if (mCommonInvoiceModel.getType().equals("0")) {                    //个人发票类型
            isPersonalInvoice = true;
            llType.setVisibility(View.VISIBLE);
            viewTypeLine.setVisibility(View.VISIBLE);
            tlInvoicePerson.setVisibility(View.VISIBLE);
            tlInvoiceUnit.setVisibility(View.GONE);

            txtPersonal.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_normal_percent_10));
            txtPersonal.setTextColor(getResources().getColorStateList(R.color.haoyigong_blue_text_color));
            txtUnit.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_gray_round_normal));
            txtUnit.setTextColor(getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei));

            // Only the fields of the loaded type are filled; the other form keeps whatever the
            // layout shows.
            etPersonalName.setText(mCommonInvoiceModel.getPersonName());
        } else if (mCommonInvoiceModel.getType().equals("1")) {                 //单位类型
            isPersonalInvoice = false;
            llType.setVisibility(View.VISIBLE);
            viewTypeLine.setVisibility(View.VISIBLE);
            tlInvoicePerson.setVisibility(View.GONE);

            txtPersonal.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_gray_round_normal));
            txtPersonal.setTextColor(getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei));
            txtUnit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_normal_percent_10));
            txtUnit.setTextColor(getResources().getColorStateList(R.color.haoyigong_blue_text_color));

            tlInvoiceUnit.setVisibility(View.VISIBLE);
            etUnitName.setText(mCommonInvoiceModel.getUnitName());
            etDuty.setText(mCommonInvoiceModel.getTaxNo());
            etUnitAddress.setText(mCommonInvoiceModel.getAddress());
            etPhone.setText(mCommonInvoiceModel.getPhone());
            etBank.setText(mCommonInvoiceModel.getBank());
            etBankAccount.setText(mCommonInvoiceModel.getAccountNo());
        }

        // Status "1" checks the default box and "0" clears it. Any other value leaves the box as
        // it was, and the checkbox listener updates its background.
        if (mCommonInvoiceModel.getStatus().equals("0")) {
            chooseCb.setChecked(false);
        } else if (mCommonInvoiceModel.getStatus().equals("1")) {
            chooseCb.setChecked(true);
        }
    }

    /**
     * One listener serves the save text, both type tabs, the delete button and the default row,
     * and branches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Save. In each mode collectInvoiceData must pass first; if it fails, a toast has
            // already been shown and no request is sent.
            if (v.getId() == R.id.title_right_text) {
                switch (mType) {
                    case TYPE_INVOICE_ADD:
                        if (collectInvoiceData()) {
                            mDialog.showLoadingDialog();
                            // Disabled only in add mode so that repeated taps during the request
                            // cannot submit the same invoice again; onFailure turns it back on.
                            mTitleBarView.getRightTextView().setEnabled(false);

                            CommonRequestApi.addInvoice(mCommonInvoiceModel, new BaseRequestApi.ResponseMoldel<String>() {
                                @Override
                                public void onSuccess(String map) {
                                    mToast.showMessage("发票保存成功", 1);
                                    mDialog.closeDialog();
                                    // Code 85000005 is posted before finish so other screens can
                                    // react to the new invoice.
                                    EventBus.getDefault().post(new EventCenter<Object>(85000005));

                                    mTitleBarView.getRightTextView().setEnabled(false);
                                    finish();
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    mToast.showMessage("发票保存失败", 1);
                                    mDialog.closeDialog();
                                    // Re-enabled so the user can retry after fixing the input or
                                    // the connection.
                                    mTitleBarView.getRightTextView().setEnabled(true);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                        }
                        break;
                    case TYPE_INVOICE_EDIT:
                        // Edit mode does not disable the save button, so it stays tappable while
                        // the update is running.
                        if (collectInvoiceData()) {
                            mDialog.showLoadingDialog();
                            CommonRequestApi.updateInvoice(mCommonInvoiceModel, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel map) {
                                    mToast.showMessage("发票保存成功", 1);
                                    // Code 85000007 marks a successful update; it is posted before
                                    // the dialog closes and the screen finishes.
                                    EventBus.getDefault().post(new EventCenter<Object>(85000007));
                                    mDialog.closeDialog();
                                    finish();
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    mToast.showMessage("发票保存失败", 1);
                                    mDialog.closeDialog();
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                        }
                        break;
                }
            } else if (v.getId() == R.id.txt_personal) {           //个人类型
                // Switching tabs only changes the flag and which table is visible. Values typed in
                // the hidden table are kept but are not sent while it is hidden.
                isPersonalInvoice = true;
                txtPersonal.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_normal_percent_10));
                txtPersonal.setTextColor(getResources().getColorStateList(R.color.haoyigong_blue_text_color));
                txtUnit.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_gray_round_normal));
                txtUnit.setTextColor(getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei));

                isShowPersonalView(true);
                // Re-enables save in case an earlier add attempt left it disabled.
                mTitleBarView.getRightTextView().setEnabled(true);
            } else if (v.getId() == R.id.txt_unit) {           //单位类型
                isPersonalInvoice = false;
                txtPersonal.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_gray_round_normal));
                txtPersonal.setTextColor(getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei));
                txtUnit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_normal_percent_10));
                txtUnit.setTextColor(getResources().getColorStateList(R.color.haoyigong_blue_text_color));

                isShowPersonalView(false);
                mTitleBarView.getRightTextView().setEnabled(true);
            } else if (v.getId() == R.id.txt_delete) {           // 删除
                // The Runnable runs only when the user confirms the delete choice.
                mDialog.showConfirmDialog("您要删除此发票信息吗？", "删除", getResources().getColorStateList(R.color.haoyigong_commonlib_color_hong_1), "取消", getResources().getColorStateList(R.color.haoyigong_commonlib_text_color0), null, new Runnable() {
                    @Override
                    public void run() {
                        // In add mode, or before the edit data arrives, there is no id, so
                        // confirming does nothing.
                        if (mCommonInvoiceModel.getId() == null) {
                            return;
                        }
                        List<Integer> invoiceIdList = new ArrayList<Integer>();
                        // The server takes integer ids, so the id string must parse as an int;
                        // otherwise Integer.parseInt throws NumberFormatException.
                        invoiceIdList.add(Integer.parseInt(mCommonInvoiceModel.getId()));

                        // On failure a message is shown and the screen stays open.
                        CommonRequestApi.deleteInvoiceList(invoiceIdList, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel map) {
                                mToast.showMessage("删除成功", 1);
                                // Code 85000006 is posted for a successful delete before the
                                // screen closes.
                                EventBus.getDefault().post(new EventCenter<Object>(85000006));
                                finish();
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                mToast.showMessage("删除失败", 1);
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
                    }
                }, null);
            } else if (v.getId() == R.id.rl_choose_cb) {           //默认发票设置
                // Tapping the whole row toggles the box, which also fires the background listener
                // set in initViewsAndEvents.
                chooseCb.setChecked(!chooseCb.isChecked());
            }
        }
    };

    /**
     * Makes exactly one of the two tables visible: the personal one when isPersonal is true,
     * otherwise the unit one.
     */
    private void isShowPersonalView(boolean isPersonal) {
        if (isPersonal) {
            tlInvoicePerson.setVisibility(View.VISIBLE);
            tlInvoiceUnit.setVisibility(View.GONE);
        } else {
            tlInvoicePerson.setVisibility(View.GONE);
            tlInvoiceUnit.setVisibility(View.VISIBLE);
        }
    }

    //根据选择的发票类型，组装发票数据
    private boolean collectInvoiceData() {
        // Type is written first, then the fields are checked in form order and copying stops at
        // the first empty one. Fields before it are already written, while fields of the other
        // type keep their earlier values. For example, with unit selected, a name filled in and an
        // empty tax number, the type becomes "1", unitName is set, the tax number toast is shown
        // and the method returns false.
        if (isPersonalInvoice) {
            // 个人数据部分
            mCommonInvoiceModel.setType("0");
            if (StringUtils.isStringEmpty(etPersonalName.getText().toString())) {
                mToast.showMessage("请输入个人姓名", 1);
                return false;
            }
            mCommonInvoiceModel.setPersonName(etPersonalName.getText().toString());
        } else {
            //单位数据部分
            mCommonInvoiceModel.setType("1");
            if (StringUtils.isStringEmpty(etUnitName.getText().toString())) {
                mToast.showMessage("请输入企业名称", 1);
                return false;
            }
            mCommonInvoiceModel.setUnitName(etUnitName.getText().toString());
            if (StringUtils.isStringEmpty(etDuty.getText().toString())) {
                mToast.showMessage("请输入纳税人识别号", 1);
                return false;
            }
            mCommonInvoiceModel.setTaxNo(etDuty.getText().toString());
            if (StringUtils.isStringEmpty(etUnitAddress.getText().toString())) {
                mToast.showMessage("请输入单位地址信息", 1);
                return false;
            }
            mCommonInvoiceModel.setAddress(etUnitAddress.getText().toString());
            if (StringUtils.isStringEmpty(etPhone.getText().toString())) {
                mToast.showMessage("请输入电话号码", 1);
                return false;
            }
            mCommonInvoiceModel.setPhone(etPhone.getText().toString());
            if (StringUtils.isStringEmpty(etBank.getText().toString())) {
                mToast.showMessage("请输入开户银行名称", 1);
                return false;
            }
            mCommonInvoiceModel.setBank(etBank.getText().toString());
            if (StringUtils.isStringEmpty(etBankAccount.getText().toString())) {
                mToast.showMessage("请输入开户银行账号", 1);
                return false;
            }
            mCommonInvoiceModel.setAccountNo(etBankAccount.getText().toString());
        }

        // Reached only when every required field has passed; the checkbox maps to status "1" when
        // checked and "0" when not.
        if (chooseCb.isChecked()) {
            mCommonInvoiceModel.setStatus("1");
        } else {
            mCommonInvoiceModel.setStatus("0");
        }
        return true;
    }


    //根据ID获取发票信息
    private void initInvoiceData() {
        // On failure a message is shown and the screen closes.
        CommonRequestApi.getInvoiceById(mInvoiceId, new BaseRequestApi.ResponseMoldel<CommonInvoiceModel>() {
            @Override
            public void onSuccess(CommonInvoiceModel map) {
                // The response is copied into the held instance through its clone method instead
                // of replacing the reference. The form is filled only after the data has arrived.
                mCommonInvoiceModel.clone(map);
                renderInvoiceEditView();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mToast.showMessage("获取发票信息失败", 1);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
