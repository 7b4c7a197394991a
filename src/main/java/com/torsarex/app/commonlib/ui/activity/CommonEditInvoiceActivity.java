/*
 * Loads one invoice title by id, shows it in a form shaped by its kind, and lets the user resubmit
 * it or delete it, returning the id to the caller on success. actionStart puts id, type and
 * editText into the launch extras, and getBundleExtras copies them into fields. initViewsAndEvents
 * then binds views, runs initView and initData in that order, and locks the form when editText is
 * false. The type string "1", "2" or "3" decides which rows initData shows, which fields onClick
 * checks and how it fills the saveInvoice arguments. saveInvoice and deleteInvoice share one
 * loading dialog, and on success each finishes with RESULT_OK and a "data" extra.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.common.VatListInvoiceModel;
import com.torsarex.app.commonlib.model.common.VatListInvoiceResultModel;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

/**
 * mTitleBarView, mContext, mToast and the $ view lookup are inherited from BaseActivity rather
 * than declared here.
 */
public class CommonEditInvoiceActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_INVOICE_EDIT = 0x02;
    /**
     * Invoice id from the launch extras, passed unchanged to the detail, save and delete requests.
     */
    private String id_2 = "";
    /**
     * Kind code from the extras: "1" is the VAT special invoice, "2" an ordinary invoice for a
     * unit and "3" an ordinary invoice for a person. Any other value matches no switch case, so no
     * kind-specific rows are filled and a submit click does nothing.
     */
    private String type = "";
    /**
     * When false the screen is view-only: the plain title is used, ll_txt_invoice is hidden and
     * the inputs cannot take focus.
     */
    private boolean editText = true;

    private MultiStateView multiStateView;

    private TextView txt_delete_invoice,//删除发票抬头
            txt_commit_invoice;//提交发票抬头

    /**
     * Hidden in initViewsAndEvents when editText is false.
     */
    private LinearLayout ll_txt_invoice;//可清除布局

    /**
     * Uses the request code, so the RESULT_OK and "data" extra set after a save or delete reach
     * the caller's onActivityResult. Writing id + "" turns a null id into the text "null".
     */
    public static void actionStart(Activity mContext, String id, String type, boolean editText, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonEditInvoiceActivity")
                .withString("id", id + "")
                .withString("type", type)
                .withBoolean("editText", editText)
                .navigation(mContext, requestCode);
    }

    /**
     * Same extras but without a request code, so the result set on save or delete is not delivered
     * back to the caller.
     */
    public static void actionStart(Activity mContext, String id, String type, boolean editText) {
        ARouter.getInstance().build("/CommonLib/CommonEditInvoiceActivity")
                .withString("id", id + "")
                .withString("type", type)
                .withBoolean("editText", editText)
                .navigation(mContext);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys match the ones written by both actionStart overloads.
        id_2 = extras.getString("id");
        type = extras.getString("type");
        editText = extras.getBoolean("editText");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_invoice_edit;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title reads "Edit invoice title" in edit mode and "Invoice title" in view-only mode.
        initTitleBar(mTitleBarView, editText ? "编辑发票抬头" : "发票抬头", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        multiStateView = (MultiStateView) $(R.id.multiStateView);
        txt_delete_invoice = (TextView) $(R.id.txt_delete_invoice);//删除发票抬头
        txt_commit_invoice = (TextView) $(R.id.txt_commit_invoice);//提交发票抬头
        ll_txt_invoice = (LinearLayout) $(R.id.ll_txt_invoice);
        txt_commit_invoice.setOnClickListener(this);
        txt_delete_invoice.setOnClickListener(this);

        // Created before initData so the loading dialog already exists when a later save or delete
        // needs it.
        mDialog = new DialogUtil(mContext);

        // initView must run before the view-only block below, because that block dereferences the
        // EditTexts initView assigns.
        initView();
        initData();

        // The fields still show the loaded text, but with focus disabled the keyboard cannot edit
        // them.
        if (!editText) {
            ll_txt_invoice.setVisibility(View.GONE);

            etInvoiceUnitName.setFocusable(false);
            etInvoiceTaxNo.setFocusable(false);
            etInvoiceAddress.setFocusable(false);
            etInvoicePhone.setFocusable(false);
            etInvoiceBank.setFocusable(false);
            etInvoiceAccountNo.setFocusable(false);
            etInvoiceReceiverName.setFocusable(false);
            etInvoiceReceiverPhone.setFocusable(false);
            etInvoiceReceiverAddress.setFocusable(false);
            tvInvoiceUnitNameHint.setFocusable(false);
        }
    }

    /**
     * Assigned in initView. The initData callback sets their text and visibility according to the
     * kind.
     */
    private TextView tvInvoiceTitle,//抬头
            tvInvoiceReceiverAddress;//收票人信息
    private LinearLayout llInvoiceUnitName,//单位名称、姓名
            llInvoiceTaxNo,//纳税人识别号、统一信用代码
            llInvoiceAddress,//注册地址
            llInvoicePhone,//注册电话
            llInvoiceBank,//开户银行
            llInvoiceAccountNo;//银行账号
    private EditText etInvoiceUnitName,//单位名称、姓名
            etInvoiceTaxNo,//纳税人识别号、统一信用代码
            etInvoiceAddress,//注册地址
            etInvoicePhone,//注册电话
            etInvoiceBank,//开户银行
            etInvoiceAccountNo,//银行账号
            etInvoiceReceiverName,//收票人姓名
            etInvoiceReceiverPhone,//收票人手机
            etInvoiceReceiverAddress;//收票人地址/邮箱
    /**
     * Label of the first row, switched between unit name and person name by kind.
     */
    private TextView tvInvoiceUnitNameHint;//单位名称、姓名的提示
    /**
     * Dividers that initData hides for some kinds: type "2" hides the second and type "3" hides
     * the first.
     */
    private View viewLineOne,//分割线
            viewLineTwo;//分割线

    /**
     * Looks up every form view by id. It must finish before initData's callback and the view-only
     * block use these fields.
     */
    private void initView() {
        tvInvoiceTitle = (TextView) $(R.id.tv_invoice_title);
        tvInvoiceReceiverAddress = (TextView) $(R.id.tv_invoice_receiverAddress);

        llInvoiceUnitName = (LinearLayout) $(R.id.ll_invoice_unitName);
        llInvoiceTaxNo = (LinearLayout) $(R.id.ll_invoice_taxNo);
        llInvoiceAddress = (LinearLayout) $(R.id.ll_invoice_address);
        llInvoicePhone = (LinearLayout) $(R.id.ll_invoice_phone);
        llInvoiceBank = (LinearLayout) $(R.id.ll_invoice_bank);
        llInvoiceAccountNo = (LinearLayout) $(R.id.ll_invoice_accountNo);

        etInvoiceUnitName = (EditText) $(R.id.et_invoice_unitName);
        etInvoiceTaxNo = (EditText) $(R.id.et_invoice_taxNo);
        etInvoiceAddress = (EditText) $(R.id.et_invoice_address);
        etInvoicePhone = (EditText) $(R.id.et_invoice_phone);
        etInvoiceBank = (EditText) $(R.id.et_invoice_bank);
        etInvoiceAccountNo = (EditText) $(R.id.et_invoice_accountNo);
        etInvoiceReceiverName = (EditText) $(R.id.et_invoice_receiverName);
        etInvoiceReceiverPhone = (EditText) $(R.id.et_invoice_receiverPhone);
        etInvoiceReceiverAddress = (EditText) $(R.id.et_invoice_receiverAddress);
        tvInvoiceUnitNameHint = (TextView) $(R.id.tv_invoice_unitName_hint);

        viewLineOne = $(R.id.view_line_one);
        viewLineTwo = $(R.id.view_line_two);
    }

    private void initData() {
        // Unless the view is already in state 0, it moves to state 3 before the request. On a
        // retry from the failure view the state is 1, so this branch runs again.
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(3);
        }
        CommonRequestApi.getInvoiceDetails(id_2, new BaseRequestApi.ResponseMoldel<VatListInvoiceResultModel>() {
            @Override
            public void onSuccess(VatListInvoiceResultModel model) {
                // State 0 is set even when model is null; the fields then keep their layout
                // defaults.
                multiStateView.setViewState(0);
                if (model != null) {
                    // Each case shows only the rows its kind needs. For example, type "3" keeps
                    // only the unit-name row, relabels it as name, hides the first divider and
                    // fills it from getPersonName.
                    switch (type) {
                        case "1": { //增值税发票
                            tvInvoiceTitle.setText("增值税专用发票抬头");
                            tvInvoiceUnitNameHint.setText("单位名称");
                            llInvoiceUnitName.setVisibility(View.VISIBLE);
                            llInvoiceTaxNo.setVisibility(View.VISIBLE);
                            llInvoiceAddress.setVisibility(View.VISIBLE);
                            llInvoicePhone.setVisibility(View.VISIBLE);
                            llInvoiceBank.setVisibility(View.VISIBLE);
                            llInvoiceAccountNo.setVisibility(View.VISIBLE);
                            viewLineOne.setVisibility(View.VISIBLE);
                            viewLineTwo.setVisibility(View.VISIBLE);

                            // The VAT kind fills all six company fields from the result.
                            etInvoiceUnitName.setText(model.getResult().getUnitName());
                            etInvoiceTaxNo.setText(model.getResult().getTaxNo());
                            etInvoiceAddress.setText(model.getResult().getAddress());
                            etInvoicePhone.setText(model.getResult().getPhone());
                            etInvoiceBank.setText(model.getResult().getBank());
                            etInvoiceAccountNo.setText(model.getResult().getAccountNo());
                        }
                        break;
                        case "2": {//普通发票-单位
                            tvInvoiceTitle.setText("普通发票-单位");
                            tvInvoiceUnitNameHint.setText("单位名称");
                            llInvoiceUnitName.setVisibility(View.VISIBLE);
                            llInvoiceTaxNo.setVisibility(View.VISIBLE);
                            llInvoiceAddress.setVisibility(View.GONE);
                            llInvoicePhone.setVisibility(View.GONE);
                            llInvoiceBank.setVisibility(View.GONE);
                            llInvoiceAccountNo.setVisibility(View.GONE);
                            // Only the second divider is hidden here. viewLineOne is left at
                            // whatever visibility it already has.
                            viewLineTwo.setVisibility(View.GONE);

                            etInvoiceUnitName.setText(model.getResult().getUnitName());
                            etInvoiceTaxNo.setText(model.getResult().getTaxNo());
                        }
                        break;
                        case "3": { //普通发票-个人
                            tvInvoiceTitle.setText("普通发票-个人");
                            tvInvoiceUnitNameHint.setText("姓名");
                            llInvoiceUnitName.setVisibility(View.VISIBLE);
                            llInvoiceTaxNo.setVisibility(View.GONE);
                            llInvoiceAddress.setVisibility(View.GONE);
                            llInvoicePhone.setVisibility(View.GONE);
                            llInvoiceBank.setVisibility(View.GONE);
                            llInvoiceAccountNo.setVisibility(View.GONE);
                            viewLineOne.setVisibility(View.GONE);

                            etInvoiceUnitName.setText(model.getResult().getPersonName());
                        }
                        break;
                    }

                    // The receiver rows are filled for every kind, including a type that matched
                    // no case.
                    tvInvoiceReceiverAddress.setText("收票人信息");
                    etInvoiceReceiverName.setText(model.getResult().getReceiverName());
                    etInvoiceReceiverPhone.setText(model.getResult().getReceiverPhone());
                    etInvoiceReceiverAddress.setText(model.getResult().getReceiverAddress());
                    // Keeps the loaded detail. It stays null until a successful load with a
                    // non-null model.
                    vatListInvoiceModel = model.getResult();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The view for state 1 contains the ll_retry button. Its listener is set again on
                // every failure, replacing the previous one.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry goes back through initData, which moves from state 1 to state
                        // 3 and requests again.
                        initData();
                    }
                });
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Set only by initData's success callback.
     */
    private VatListInvoiceModel vatListInvoiceModel;

    @Override
    public void onClick(View v) {
        // Checks run in the order the fields appear. The first empty field shows its message and
        // returns, so no request is sent.
        if (v.getId() == R.id.txt_commit_invoice) {//提交发票抬头
            switch (type) {
                case "1": { //增值税发票
                    // The text is trimmed before the check, so an input of "   " becomes "" and is
                    // rejected as empty.
                    if (TextUtils.isEmpty(etInvoiceUnitName.getText().toString().trim())) {
                        mToast.showMessage("单位名称不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceTaxNo.getText().toString().trim())) {
                        mToast.showMessage("纳税人识别号不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceAddress.getText().toString().trim())) {
                        mToast.showMessage("注册地址不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoicePhone.getText().toString().trim())) {
                        mToast.showMessage("注册电话不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceBank.getText().toString().trim())) {
                        mToast.showMessage("开户银行不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceAccountNo.getText().toString().trim())) {
                        mToast.showMessage("银行账户不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverName.getText().toString().trim())) {
                        mToast.showMessage("收票人姓名不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverPhone.getText().toString().trim())) {
                        mToast.showMessage("收票人手机不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverAddress.getText().toString().trim())) {
                        mToast.showMessage("收票地址/邮箱不能为空！", 100);
                        return;
                    }
                    // isCommon "1" with invoiceKind "1" marks the VAT kind, and the name argument
                    // is sent empty. The last four arguments fill registVat, applyName, applyPhone
                    // and applyEmail with the receiver address, receiver name, receiver phone and
                    // null, in that order.
                    saveInvoice(id_2, "1", "1",
                            "", //姓名
                            etInvoicePhone.getText().toString().trim(),//注册电话
                            etInvoiceUnitName.getText().toString().trim(),//单位名称
                            etInvoiceTaxNo.getText().toString().trim(), //纳税人识别号
                            etInvoiceAccountNo.getText().toString().trim(), //银行账户
                            etInvoiceAddress.getText().toString().trim(), //地址
                            etInvoiceBank.getText().toString().trim(), //开户银行
                            etInvoiceReceiverAddress.getText().toString().trim(),//收票信息（地址/邮箱）
                            etInvoiceReceiverName.getText().toString().trim(),//收票人姓名
                            etInvoiceReceiverPhone.getText().toString().trim(),//收票人手机
                            null);
                }
                break;
                // The ordinary unit kind requires only the unit name, tax number and the three
                // receiver fields.
                case "2": {//普通发票-单位
                    if (TextUtils.isEmpty(etInvoiceUnitName.getText().toString().trim())) {
                        mToast.showMessage("单位名称不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceTaxNo.getText().toString().trim())) {
                        mToast.showMessage("纳税人识别号不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverName.getText().toString().trim())) {
                        mToast.showMessage("收票人姓名不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverPhone.getText().toString().trim())) {
                        mToast.showMessage("收票人手机不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverAddress.getText().toString().trim())) {
                        mToast.showMessage("收票地址/邮箱不能为空！", 100);
                        return;
                    }
                    // isCommon "0" with invoiceKind "1" marks an ordinary invoice for a unit. The
                    // phone, bank account, address and bank are sent as empty strings.
                    saveInvoice(id_2, "0", "1",
                            "", //姓名
                            "", //联系电话
                            etInvoiceUnitName.getText().toString().trim(),//单位名称
                            etInvoiceTaxNo.getText().toString().trim(), //纳税人识别号
                            "", //银行账户
                            "", //地址
                            "", //银行
                            etInvoiceReceiverAddress.getText().toString().trim(),//收票信息（地址/邮箱）
                            etInvoiceReceiverName.getText().toString().trim(),//收票人姓名
                            etInvoiceReceiverPhone.getText().toString().trim(),//收票人手机
                            null);
                }
                break;
                // The personal kind reuses etInvoiceUnitName as the person's name, as initData
                // filled it from getPersonName.
                case "3": { //普通发票-个人
                    if (TextUtils.isEmpty(etInvoiceUnitName.getText().toString().trim())) {
                        mToast.showMessage("姓名不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverName.getText().toString().trim())) {
                        mToast.showMessage("收票人姓名不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverPhone.getText().toString().trim())) {
                        mToast.showMessage("收票人手机不能为空！", 100);
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceReceiverAddress.getText().toString().trim())) {
                        mToast.showMessage("收票地址/邮箱不能为空！", 100);
                        return;
                    }
                    // isCommon "0" with invoiceKind "0" marks the personal kind. The typed name
                    // goes into the name argument and every company field is sent empty.
                    saveInvoice(id_2, "0", "0",
                            etInvoiceUnitName.getText().toString().trim(),//姓名
                            "", //联系电话
                            "", //单位
                            "", //纳税人识别号
                            "", //银行账户
                            "", //地址
                            "", //银行
                            etInvoiceReceiverAddress.getText().toString().trim(),//收票信息（地址/邮箱）
                            etInvoiceReceiverName.getText().toString().trim(),//收票人姓名
                            etInvoiceReceiverPhone.getText().toString().trim(),//收票人手机
                            null);
                }
                break;
            }
        } else if (v.getId() == R.id.txt_delete_invoice) {
            // Nothing is deleted until the user answers the dialog. The first listener only
            // dismisses it, while the second dismisses it and then calls deleteInvoice.
            UnifiedAlertDialog.showDialog(mContext, "", "确认删除发票吗？", 18,
                    "", "取消", 1, "#4285F5",
                    "确定", false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Passes the id loaded from the extras, the same id the detail request
                            // used.
                            deleteInvoice(id_2);
                        }
                    });
        }
    }


    /**
     * Shared by deleteInvoice and saveInvoice. Each shows it before its request and closes it in
     * onSuccess and onFailure.
     */
    private DialogUtil mDialog;//加载的框框

    /**
     * On success the activity finishes with the deleted id. On failure it stays open with the
     * server's error message, so the user can try again.
     */
    private void deleteInvoice(final String id) {
        mDialog.showLoadingDialog();
        CommonRequestApi.deleteInvoice(id, new BaseRequestApi.ResponseMoldel<VatListInvoiceResultModel>() {
            @Override
            public void onSuccess(VatListInvoiceResultModel model) {
                mDialog.closeDialog();
                mToast.showMessage("删除发票成功", 1000);
                Intent intent = new Intent();
                // The caller reads "data" to learn which record was removed. saveInvoice uses the
                // same key.
                intent.putExtra("data", id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, 1000);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * 发票抬头添加/修改
     */
    private void saveInvoice(final String invoiceId, String isCommon, String invoiceKind,
                             String name, String phone, String unitName, String taxNo, String accountNo,
                             String address, String bankOnDeposit, String registVat, String applyName,
                             String applyPhone,String applyEmail) {
        mDialog.showLoadingDialog();
        // The arguments are passed on to CommonRequestApi.saveInvoice in the same order as this
        // method's parameters.
        CommonRequestApi.saveInvoice(invoiceId, isCommon,invoiceKind, name, phone, unitName, taxNo,
                accountNo, address,bankOnDeposit, registVat,applyName, applyPhone,applyEmail, new BaseRequestApi.ResponseMoldel<VatListInvoiceResultModel>() {
                    @Override
                    public void onSuccess(VatListInvoiceResultModel model) {
                        mToast.showMessage("修改发票成功", 1000);
                        mDialog.closeDialog();
                        Intent intent = new Intent();
                        // Returns the same invoice id that was passed in, so the caller can match
                        // the changed record.
                        intent.putExtra("data", invoiceId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // The activity stays open with the user's input kept, so the submit can be
                        // retried after the server's error message is shown.
                        mToast.showMessage(error, 1000);
                        mDialog.closeDialog();
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

}
