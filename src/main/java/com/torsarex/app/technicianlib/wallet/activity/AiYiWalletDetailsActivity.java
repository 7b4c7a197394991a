/*
 * Shows one wallet ledger entry: the record id arrives in the launch extras, and LoadBalanceData
 * fetches that record and fills the screen. initViewsAndEvents binds the views, wires the retry
 * and order-link taps, then starts the first load. The success callback works in stages. It sets
 * the shared order fields, picks an icon, label and amount rows from the entry type, and then
 * shows or hides the invoice section by invoice type and title type. aiyiOrderId is shared state:
 * each successful load writes it, and the order-link tap reads it.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletDetailsModule;

/**
 * function 爱益钱包明细
 */
public class AiYiWalletDetailsActivity extends BaseActivity {
    /**
     * Switches the screen between content (0), error (1) and loading (3), using the state numbers
     * given in the comments below.
     */
    private MultiStateView multi_state_view;
    private ImageView iv_details_icon;
    private TextView tv_details_type;
    private TextView tv_details_details;
    private TextView tv_pay_amount_title;
    private TextView tv_pay_amount;
    private TextView ll_pay_amount_presented_num;
    private LinearLayout ll_pay_amount_presented;
    private TextView tv_details_order_status;
    private TextView tv_details_order_time;
    private TextView tv_details_order_no;
    private TextView tv_details_order_status_see;
    private LinearLayout ll_invoice_layout;
    private TextView tv_invoice_not;
    private TextView tv_details_money;
    private TextView tv_details_invoice_details;
    private TextView tv_details_invoice_address;
    private TextView tv_details_invoice_phone;
    private TextView tv_details_invoice_name;
    private TextView tv_details_invoice_no;
    private TextView tv_details_invoice_bank;
    private TextView tv_details_invoice_phone_in;
    private TextView tv_details_invoice_address_in;
    private TextView tv_details_invoice_tax_no;
    private TextView tv_details_unit_name;
    private TextView tv_invoice_type;
    private TextView tv_details_invoice_type;
    private TextView tv_details_invoice_type_per;
    private LinearLayout ll_address;
    private LinearLayout ll_phone;
    private LinearLayout ll_bannk_hang;
    private LinearLayout ll_bannk;
    private LinearLayout ll_code;
    private TextView tv_name_other;
    private LinearLayout ll_invoice_not;
    private LinearLayout ll_number_no;
    /**
     * Record id passed to getBillListDetails on every load, including retries, so all loads fetch
     * the same entry.
     */
    private String id_2 = "";
    /**
     * Stays "" until a response arrives; it is then replaced by the response value on each
     * successful load.
     */
    private String aiyiOrderId = "";


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when "id" is absent, which replaces the "" default.
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every R.id that findViewId looks up.
        return R.layout.activity_ai_yi_wallet_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the title text (detail view) and shows the title bar, then styles the status bar
        // and title colours.
        initTitleBar("明细详情", true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Must run before the listeners below, because every view field stays null until it is
        // bound here.
        findViewId();
        // The handler reads aiyiOrderId when tapped, not when registered, so it uses the value
        // from the latest successful load.
        tv_details_order_status_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the related order
                TechnicianLibManager.getLibListener().jumpModel(mContext, 29, aiyiOrderId);
            }
        });
        // 1: error state view, tap to retry
        multi_state_view.getView(1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry repeats the same request with the same id_2 and goes through the
                        // same loading, error and content states.
                        LoadBalanceData();
                    }
                });
        // First load; it runs after binding so the state view and all result views exist.
        LoadBalanceData();
    }

    /**
     * Puts the view into loading, then hands the outcome to onFailure (error view) or onSuccess
     * (content view plus data).
     */
    private void LoadBalanceData() {
        // 3: loading
        multi_state_view.setViewState(3);
        TechnicianRequestApi.getBillListDetails(id_2, new BaseRequestApi.ResponseMoldel<AiYiWalletDetailsModule>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // 1: error
                multi_state_view.setViewState(1);
            }

            // Switches to content before the null check, so a null response shows the layout with
            // its default texts.
            @Override
            public void onSuccess(AiYiWalletDetailsModule responseObj) {
                // 0: content
                multi_state_view.setViewState(0);
                if (responseObj != null) {
                    tv_details_details.setText(responseObj.getDetail());
                    tv_details_order_status.setText(responseObj.getStatusDetail());
                    tv_details_order_time.setText(responseObj.getOrderCreated());
                    tv_details_order_no.setText(responseObj.getOrderNo());
                    // Hidden again on each load, because only types "2" and "4" show it. This
                    // stops a retry from keeping it visible from an earlier result.
                    tv_details_order_status_see.setVisibility(View.GONE);
                    // Default shown amount; type "0" later overwrites it with the cash value.
                    tv_details_money.setText("¥" + responseObj.getAmount());
                    aiyiOrderId = responseObj.getAiyiOrderId();
                    // Made visible on each load, because only type "3" hides it.
                    ll_number_no.setVisibility(View.VISIBLE);
                    // Entry type codes "0" to "4" each set the icon and label. A value that
                    // matches no case leaves the icon, label and amount rows as they were before.
                    switch (responseObj.getType()) {
                        // Recharge or gift: shows both the cash and the gifted rows. Example: cash
                        // "100" and presented "20" give "+100", "+20" and a total of "¥100", not
                        // the amount.
                        case "0":
                            iv_details_icon.setImageResource(R.drawable.aiyi_wallet_recharge);
                            tv_details_type.setText("现金充值/赠送");
                            tv_pay_amount_title.setVisibility(View.VISIBLE);
                            tv_pay_amount.setText("+" + responseObj.getCash());
                            ll_pay_amount_presented.setVisibility(View.VISIBLE);
                            ll_pay_amount_presented_num.setText("+" + responseObj.getPresented());
                            tv_details_money.setText("¥" + responseObj.getCash());
                            break;
                        // Cashback: the label depends on promoteType ("0" promotion, "1" seed
                        // user). Any other value leaves the label unchanged. The gifted row is
                        // hidden and the amount gets a "+".
                        case "1":
                            iv_details_icon.setImageResource(R.drawable.aiyi_wallet_cash);
                            if (responseObj.getPromoteType().equals("0")) {
                                tv_details_type.setText("推广返现");
                            } else if (responseObj.getPromoteType().equals("1")) {
                                tv_details_type.setText("种子用户返现");
                            }
                            tv_pay_amount_title.setVisibility(View.GONE);
                            tv_pay_amount.setText("+" + responseObj.getAmount());
                            ll_pay_amount_presented.setVisibility(View.GONE);
                            break;
                        // Consumption: the amount is shown as received, with no sign added, and
                        // the link to the related order is shown.
                        case "2":
                            iv_details_icon.setImageResource(R.drawable.aiyi_wallet_consumption);
                            tv_details_type.setText("消费");
                            tv_pay_amount_title.setVisibility(View.GONE);
                            tv_pay_amount.setText(responseObj.getAmount());
                            ll_pay_amount_presented.setVisibility(View.GONE);
                            tv_details_order_status_see.setVisibility(View.VISIBLE);
                            break;
                        // Recharge refund: the amount is shown as received, and the order number
                        // row is the only shared row this type hides.
                        case "3":
                            iv_details_icon.setImageResource(R.drawable.aiyi_wallet_refund);
                            tv_details_type.setText("充值退款");
                            tv_pay_amount_title.setVisibility(View.GONE);
                            tv_pay_amount.setText(responseObj.getAmount());
                            ll_pay_amount_presented.setVisibility(View.GONE);
                            ll_number_no.setVisibility(View.GONE);
                            break;
                        // Goods refund: the amount gets a "+" and the related-order link is shown.
                        case "4":
                            iv_details_icon.setImageResource(R.drawable.aiyi_wallet_refund);
                            tv_details_type.setText("商品退款");
                            tv_pay_amount_title.setVisibility(View.GONE);
                            tv_pay_amount.setText("+" + responseObj.getAmount());
                            ll_pay_amount_presented.setVisibility(View.GONE);
                            tv_details_order_status_see.setVisibility(View.VISIBLE);
                            break;
                    }
                    // TextUtils.isEmpty treats null and "" alike, so the section appears only when
                    // an invoice object exists and has a type.
                    if (responseObj.getInvoice() != null && !TextUtils.isEmpty(responseObj.getInvoice().getInvoiceType())) {
                        ll_invoice_layout.setVisibility(View.VISIBLE);
                        // Receiver details are filled before the type switch, so they are set for
                        // every invoice type, including "0".
                        tv_details_invoice_details.setText(responseObj.getInvoice().getInvoiceDetail());
                        tv_details_invoice_address.setText(responseObj.getInvoice().getInvoiceReceiverAddress());
                        tv_details_invoice_phone.setText(responseObj.getInvoice().getInvoiceReceiverPhone());
                        tv_details_invoice_name.setText(responseObj.getInvoice().getInvoiceReceiver());
                        // Invoice type codes: "0" shows only the tv_invoice_not notice, "1" paper
                        // ordinary, "2" electronic ordinary, and "3" VAT special.
                        switch (responseObj.getInvoice().getInvoiceType()) {
                            // Shows the notice and hides the whole detail block ll_invoice_not.
                            case "0":
                                tv_invoice_not.setVisibility(View.VISIBLE);
                                ll_invoice_not.setVisibility(View.GONE);
                                break;
                            // Paper ordinary invoice. A title type of "0" means personal; any
                            // other value is treated as a unit.
                            case "1":
                                tv_invoice_not.setVisibility(View.GONE);
                                tv_invoice_type.setText("纸质普通发票");
                                ll_invoice_not.setVisibility(View.VISIBLE);
                                tv_details_invoice_type_per.setVisibility(View.VISIBLE);
                                // Personal titles show only the name row. Unit titles also show
                                // ll_code with the tax number. The address, phone and bank rows
                                // stay hidden in both cases.
                                if (responseObj.getInvoice().getInvoiceTitleType().equals("0")) {
                                    tv_details_invoice_type.setText("发票抬头");
                                    tv_details_invoice_type_per.setText("个人");
                                    ll_code.setVisibility(View.GONE);
                                    ll_address.setVisibility(View.GONE);
                                    ll_phone.setVisibility(View.GONE);
                                    ll_bannk_hang.setVisibility(View.GONE);
                                    ll_bannk.setVisibility(View.GONE);
                                    tv_name_other.setText("姓名：");
                                    tv_details_unit_name.setText(responseObj.getInvoice().getInvoicePersonName());
                                } else {
                                    tv_details_invoice_type.setText("发票抬头");
                                    tv_details_invoice_type_per.setText("单位");
                                    ll_code.setVisibility(View.VISIBLE);
                                    ll_address.setVisibility(View.GONE);
                                    ll_phone.setVisibility(View.GONE);
                                    ll_bannk_hang.setVisibility(View.GONE);
                                    ll_bannk.setVisibility(View.GONE);
                                    tv_name_other.setText("单位名称：");
                                    tv_details_unit_name.setText(responseObj.getInvoice().getInvoiceUnitName());
                                    tv_details_invoice_tax_no.setText(responseObj.getInvoice().getInvoiceTaxNo());

                                }
                                break;
                            // Same branching as type "1"; only the invoice-type label differs.
                            case "2":
                                tv_invoice_not.setVisibility(View.GONE);
                                tv_invoice_type.setText("电子普通发票");
                                ll_invoice_not.setVisibility(View.VISIBLE);
                                tv_details_invoice_type_per.setVisibility(View.VISIBLE);
                                // As in type "1", title type "0" shows a personal name, and
                                // anything else shows the unit name and tax number.
                                if (responseObj.getInvoice().getInvoiceTitleType().equals("0")) {
                                    tv_details_invoice_type.setText("发票抬头");
                                    tv_details_invoice_type_per.setText("个人");
                                    ll_code.setVisibility(View.GONE);
                                    ll_address.setVisibility(View.GONE);
                                    ll_phone.setVisibility(View.GONE);
                                    ll_bannk_hang.setVisibility(View.GONE);
                                    ll_bannk.setVisibility(View.GONE);
                                    tv_name_other.setText("姓名：");
                                    tv_details_unit_name.setText(responseObj.getInvoice().getInvoicePersonName());
                                } else {
                                    tv_details_invoice_type.setText("发票抬头");
                                    tv_details_invoice_type_per.setText("单位");
                                    ll_code.setVisibility(View.VISIBLE);
                                    ll_address.setVisibility(View.GONE);
                                    ll_phone.setVisibility(View.GONE);
                                    ll_bannk_hang.setVisibility(View.GONE);
                                    ll_bannk.setVisibility(View.GONE);
                                    tv_name_other.setText("单位名称：");
                                    tv_details_unit_name.setText(responseObj.getInvoice().getInvoiceUnitName());
                                    tv_details_invoice_tax_no.setText(responseObj.getInvoice().getInvoiceTaxNo());

                                }
                                break;
                            // VAT special invoice ignores the title type. It hides the
                            // personal/unit label and shows every unit row: code, address, phone,
                            // bank and account.
                            case "3":
                                tv_invoice_not.setVisibility(View.GONE);
                                tv_invoice_type.setText("增值税专用发票");
                                ll_invoice_not.setVisibility(View.VISIBLE);
                                tv_details_invoice_type.setText("增票资质");
                                tv_details_invoice_type_per.setVisibility(View.GONE);
                                ll_code.setVisibility(View.VISIBLE);
                                ll_address.setVisibility(View.VISIBLE);
                                ll_phone.setVisibility(View.VISIBLE);
                                ll_bannk_hang.setVisibility(View.VISIBLE);
                                ll_bannk.setVisibility(View.VISIBLE);
                                tv_name_other.setText("单位名称：");
                                tv_details_unit_name.setText(responseObj.getInvoice().getInvoiceUnitName());
                                tv_details_invoice_tax_no.setText(responseObj.getInvoice().getInvoiceTaxNo());
                                tv_details_invoice_address_in.setText(responseObj.getInvoice().getInvoiceAddress());
                                tv_details_invoice_phone_in.setText(responseObj.getInvoice().getInvoicePhone());
                                tv_details_invoice_bank.setText(responseObj.getInvoice().getInvoiceBank());
                                tv_details_invoice_no.setText(responseObj.getInvoice().getInvoiceAccountNo());
                                break;
                        }
                    } else {
                        // Hides the whole invoice section when there is no invoice object or its
                        // type is null or "".
                        ll_invoice_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds each field to the view with the same R.id name. It must run before any field is used.
     */
    private void findViewId() {
        multi_state_view = $(R.id.multi_state_view);
        iv_details_icon = $(R.id.iv_details_icon);
        tv_details_type = $(R.id.tv_details_type);
        tv_details_details = $(R.id.tv_details_details);
        tv_pay_amount_title = $(R.id.tv_pay_amount_title);
        tv_pay_amount = $(R.id.tv_pay_amount);
        ll_pay_amount_presented_num = $(R.id.ll_pay_amount_presented_num);
        ll_pay_amount_presented = $(R.id.ll_pay_amount_presented);
        tv_details_order_status = $(R.id.tv_details_order_status);
        tv_details_order_time = $(R.id.tv_details_order_time);
        tv_details_order_no = $(R.id.tv_details_order_no);
        tv_details_order_status_see = $(R.id.tv_details_order_status_see);
        ll_invoice_layout = $(R.id.ll_invoice_layout);
        tv_invoice_not = $(R.id.tv_invoice_not);
        tv_details_money = $(R.id.tv_details_money);
        tv_details_invoice_details = $(R.id.tv_details_invoice_details);
        tv_details_invoice_address = $(R.id.tv_details_invoice_address);
        tv_details_invoice_phone = $(R.id.tv_details_invoice_phone);
        tv_details_invoice_name = $(R.id.tv_details_invoice_name);
        tv_details_invoice_no = $(R.id.tv_details_invoice_no);
        tv_details_invoice_bank = $(R.id.tv_details_invoice_bank);
        tv_details_invoice_phone_in = $(R.id.tv_details_invoice_phone_in);
        tv_details_invoice_address_in = $(R.id.tv_details_invoice_address_in);
        tv_details_invoice_tax_no = $(R.id.tv_details_invoice_tax_no);
        tv_details_unit_name = $(R.id.tv_details_unit_name);
        tv_invoice_type = $(R.id.tv_invoice_type);
        tv_details_invoice_type = $(R.id.tv_details_invoice_type);
        tv_details_invoice_type_per = $(R.id.tv_details_invoice_type_per);
        ll_address = $(R.id.ll_address);
        ll_phone = $(R.id.ll_phone);
        ll_bannk_hang = $(R.id.ll_bannk_hang);
        ll_bannk = $(R.id.ll_bannk);
        ll_code = $(R.id.ll_code);
        tv_name_other = $(R.id.tv_name_other);
        ll_invoice_not = $(R.id.ll_invoice_not);
        ll_number_no = $(R.id.ll_number_no);
    }
}
