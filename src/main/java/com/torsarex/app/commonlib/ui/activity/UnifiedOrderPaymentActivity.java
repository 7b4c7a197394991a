package com.torsarex.app.commonlib.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommentCouponModel;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.CommonUserPayModel;
import com.torsarex.app.commonlib.model.GoldAndDiamondBalanceModel;
import com.torsarex.app.commonlib.model.InvoiceInfoModel;
import com.torsarex.app.commonlib.model.MemberDiscountInfo;
import com.torsarex.app.commonlib.model.PayInFoModel;
import com.torsarex.app.commonlib.model.UserPayOrderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.paylib.activity.OrderPayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 统一订单支付页面
 */
public class UnifiedOrderPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Method codes as they appear in the comma list built by initPaymentType and split in
     * initData.
     */
    public static String PAYMENT_TYPE_WECHAT, PAYMENT_TYPE_ALIBABA, PAYMENT_TYPE_DIAMONDS, PAYMENT_TYPE_GOLD,
            PAYMENT_TYPE_PASSWORD;

    static {
        // The first three share "1", so one "1" token turns on the wechat, alibaba and diamonds
        // rows together in initData; "2" stands for gold and "3" for the passcode.
        PAYMENT_TYPE_WECHAT = "1";
        PAYMENT_TYPE_ALIBABA = "1";
        PAYMENT_TYPE_DIAMONDS = "1";
        PAYMENT_TYPE_GOLD = "2";
        PAYMENT_TYPE_PASSWORD = "3";
    }

    /**
     * checkBoxs holds only the checkboxes whose rows initData made visible, so setSelectCheckBox
     * and SetDefaultSelection act only on methods that are offered.
     */
    private CheckBox wechatCb, alibabaCb, diamondsCb, goldCb, passwordCb;
    private ArrayList<CheckBox> checkBoxs;
    private TextView diamondsTv, goldTv; // 钻石、金币余额
    private View invoicesLl;
    private String paymentType;
    private TextView selectedInvoicingTv, initiatingPaymentTv, describeDiscountTv, discountTv, amountPayableTv,
            describeDiscountTv2, amountOfGoldTv, amountOfDiamondsTv;
    private TextView alreadyPreferentialTv, commodityAmountTv, memberNameTv, memberDiscountTv, balanceTv; // 已优惠
    private TextView orderDetailsTv, amountOfMoneyTv;
    private View wechatLl, alibabaLl, diamondsLl, goldLl, passwordLl, wechatTipsTv, alibabaTipsTv, diamondsTipsTv,
            goldTipsTv, memberLl, discountLl, commodityLl, amountOfGoldView, amountOfDiamondsView;
    private EditText passwordEt;
    /**
     * RESULT_IS_OK (200) is the result code this screen sets in finishOneself and expects back
     * from the recharge and payment screens; the invoice and coupon screens are matched against
     * Activity.RESULT_OK instead.
     */
    private int REQUEST_CODE = 8501, REQUEST_CODE_TO_DIAMOND_PURCHASE = 8502, RESULT_IS_OK = 200,
            REQUEST_CODE_PAY_ORDER = 8503, REQUEST_CODE_DISCOUNT = 8504;
    /**
     * selectedCode starts at -1 for "nothing chosen", which initiatePayment answers with a toast;
     * the switches in initiatePayment and setInitiatingPay use the literals 1 to 5, which must
     * stay in step with these values.
     */
    private int WECHAT_CODE = 1, ALIBABA_CODE = 2, DIAMONDS_CODE = 3, GOLD_CODE = 4,
            PASSWORD_CODE = 5, selectedCode = -1;
    /**
     * Starts empty and is replaced by the invoice screen's result; its invoice and address getters
     * are sent with every order in GetOrderAndOtherPayments.
     */
    private CommonUserPayModel model;
    private List<String> paymentTypeList;
    private ImageView iconIv;

    /**
     * Null until getSimpleUserInfo succeeds; the balance checks in setInitiatingPay and
     * showButtonUi look at it before comparing.
     */
    private GoldAndDiamondBalanceModel mGoldAndDiamondBalanceModel;
    /**
     * amountOfMoney, goldCoinNumber and payDiamond feed the labels and coupon math, while the End
     * copies are the amounts sent with the order; coupon success overwrites the End copies with
     * the server's actual amount and coupon failure copies the current prices back.
     */
    private String orderId, orderName, orderDetails, amountOfMoney, goldCoinNumber, goldCoinNumberEnd = "",
            amountOfMoneyEnd = "", passWord, payDiamond = "", originalAmount, orderImageUrl;
    /**
     * passCode is filled from passwordEt or the dialog just before an order with buyMethod "2";
     * types is the order category from the extras, where "7" hides invoices and both "3" and "7"
     * hide the diamond option.
     */
    private String passCode = "", types; // passCode ： 口令码
    /**
     * Set by setInitiatingPay from the invoice model's per-currency flags; while it is empty a
     * click on the coupon row does nothing.
     */
    private String couponsType = ""; // 1、人民币 2、钻石 3、金币

    /**
     * False until getInvoiceInfoByType reports support, and it gates the invoice visibility logic
     * in onClick and getSimpleUserInfo.
     */
    private boolean needInvoices;  // 发票是否支持？
    private InvoiceInfoModel mInvoiceInfoModel;

    /**
     * The coupon currently applied; setInitiatingPay clears it when the method changes, and its id
     * and type are sent with the order.
     */
    private CommonDiscountCouponModel mDiscountModel;

    /**
     * Diamond value of the applied coupon, subtracted from the shortfall passed to
     * DiamondPurchaseActivity; setInitiatingPay resets it to 0.
     */
    int preferentialNumber = 0;

    /**
     * All four launchers open the same ARouter route and deliver the result to the caller under
     * REQUEST_CODE_PAY_ORDER; the extra keys must match those read in getBundleExtras. This one
     * passes both a diamond price and an image URL.
     */
    public static void actionStart(Activity context, String type, String orderId, String orderName, String orderDetails,
                                   String amountOfMoney, String diamond, String goldCoinNumber, String passWord,
                                   int REQUEST_CODE_PAY_ORDER, String orderImageUrl) {
        ARouter.getInstance().build("/CommonLib/UnifiedOrderPaymentActivity")
                .withString("type", type)
                .withString("orderId", orderId)
                .withString("orderName", orderName)
                .withString("passWord", passWord)
                .withString("orderDetails", orderDetails)
                .withString("amountOfMoney", amountOfMoney)
                .withString("payDiamond", diamond)
                .withString("goldCoinNumber", goldCoinNumber)
                .withString("orderImageUrl", orderImageUrl)
                .navigation(context, REQUEST_CODE_PAY_ORDER);
    }

    /**
     * Passes a diamond price with an empty image URL, so initData hides the icon; originalAmount
     * and preferentialDeadline are put but getBundleExtras does not read them.
     */
    public static void actionStart(Activity context, String type, String orderId, String orderName, String orderDetails,
                                   String amountOfMoney, String diamond, String goldCoinNumber, String passWord,
                                   int REQUEST_CODE_PAY_ORDER) {
        ARouter.getInstance().build("/CommonLib/UnifiedOrderPaymentActivity")
                .withString("type", type)
                .withString("orderId", orderId)
                .withString("orderName", orderName)
                .withString("passWord", passWord)
                .withString("orderDetails", orderDetails)
                .withString("amountOfMoney", amountOfMoney)
                .withString("goldCoinNumber", goldCoinNumber)
                .withString("payDiamond", diamond)
                .withString("orderImageUrl", "")
                .withString("originalAmount", "")
                .withString("preferentialDeadline", "")
                .navigation(context, REQUEST_CODE_PAY_ORDER);
    }

    /**
     * Leaves payDiamond unset, so diamond prices are taken from the integer part of amountOfMoney
     * wherever the code tests payDiamond for emptiness.
     */
    public static void actionStart(Activity context, String type, String orderId, String orderName, String orderDetails,
                                   String amountOfMoney, String goldCoinNumber, String passWord,
                                   int REQUEST_CODE_PAY_ORDER, String orderImageUrl) {
        ARouter.getInstance().build("/CommonLib/UnifiedOrderPaymentActivity")
                .withString("type", type)
                .withString("orderId", orderId)
                .withString("orderName", orderName)
                .withString("passWord", passWord)
                .withString("orderDetails", orderDetails)
                .withString("amountOfMoney", amountOfMoney)
                .withString("goldCoinNumber", goldCoinNumber)
                .withString("orderImageUrl", orderImageUrl)
                .navigation(context, REQUEST_CODE_PAY_ORDER);
    }

    /**
     * Neither a diamond price nor an image; prices then follow the same fallbacks as the variant
     * above.
     */
    public static void actionStart(Activity context, String type, String orderId, String orderName, String orderDetails,
                                   String amountOfMoney, String goldCoinNumber, String passWord,
                                   int REQUEST_CODE_PAY_ORDER) {
        ARouter.getInstance().build("/CommonLib/UnifiedOrderPaymentActivity")
                .withString("type", type)
                .withString("orderId", orderId)
                .withString("orderName", orderName)
                .withString("passWord", passWord)
                .withString("orderDetails", orderDetails)
                .withString("amountOfMoney", amountOfMoney)
                .withString("goldCoinNumber", goldCoinNumber)
                .withString("orderImageUrl", "")
                .withString("originalAmount", "")
                .withString("preferentialDeadline", "")
                .navigation(context, REQUEST_CODE_PAY_ORDER);
    }

    /**
     * Runs before initViewsAndEvents; it only stores extras, and the screen is drawn once
     * getPayInfo answers.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        types = extras.getString("type");
        orderId = extras.getString("orderId");
        orderName = extras.getString("orderName");
        orderDetails = extras.getString("orderDetails"); // 具体订单详情
        passWord = extras.getString("passWord");
        payDiamond = extras.getString("payDiamond");
        paymentType = "";
        amountOfMoney = extras.getString("amountOfMoney");
        // The End copies are taken before the ".00" trim below, so the submitted amount keeps the
        // form passed in, such as "12.00", while the display value becomes "12".
        amountOfMoneyEnd = amountOfMoney;
        goldCoinNumber = extras.getString("goldCoinNumber");
        goldCoinNumberEnd = goldCoinNumber;
        orderImageUrl = extras.getString("orderImageUrl");
        needInvoices = false;
        // Expects the amountOfMoney extra to be present. A whole amount such as "12.00" becomes
        // "12", which lets the "0" checks in initPaymentType and initData catch "0.00"; "12.50" is
        // kept as it is.
        if (amountOfMoney.endsWith(".00") && amountOfMoney.contains(".")) {
            amountOfMoney = amountOfMoney.substring(0, amountOfMoney.indexOf("."));
        }
    }

    /**
     * Builds the method list as comma-joined codes, e.g. a passcode, cash "12" and gold "30" give
     * "3,1,2"; a trailing comma is harmless because String.split drops trailing empty tokens. Only
     * getPayInfo's success path calls it, so paymentType is still "" on its failure path.
     */
    private void initPaymentType() {
        if (!StringUtils.isStringEmpty(passWord)) { // 口令码
            paymentType += "3,";
        }
        // Cash is offered unless the amount is empty, "0" or "0.0"; getPayInfo sets it to "0" when
        // the server disallows cash, which removes the cash and diamond rows here.
        if (!TextUtils.isEmpty(amountOfMoney) && !amountOfMoney.equals("0") && !amountOfMoney.equals("0.0")) { // 微信、支付宝、钻石
            paymentType += "1,";
        }
        // Gold is offered for any non-empty amount except "0".
        if (!TextUtils.isEmpty(goldCoinNumber) && !goldCoinNumber.equals("0")) { // 金币
            paymentType += "2";
        }
        initData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unified_order_payment;
    }

    /**
     * Rows bound with the two-argument $ are the ones onClick handles. getPayInfo is started last
     * because its callbacks write into the views bound here.
     */
    @Override
    protected void initViewsAndEvents() {
        model = new CommonUserPayModel();
        checkBoxs = new ArrayList<>();
        initTitleBar("订单支付", true);

        // Light status bar and white title bar to match the page background.
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        orderDetailsTv = $(R.id.order_details_tv);
        amountOfMoneyTv = $(R.id.amount_of_money_tv);
        wechatCb = $(R.id.wechat_cb);
        alibabaCb = $(R.id.alibaba_cb);
        diamondsCb = $(R.id.diamonds_cb);
        goldCb = $(R.id.gold_cb);
        passwordCb = $(R.id.password_cb);
        diamondsTv = $(R.id.diamonds_tv);
        goldTv = $(R.id.gold_tv);
        invoicesLl = $(R.id.invoices_ll);
        wechatLl = $(R.id.wechat_ll, this);
        alibabaLl = $(R.id.alibaba_ll, this);
        diamondsLl = $(R.id.diamonds_ll, this);
        goldLl = $(R.id.gold_ll, this);
        passwordLl = $(R.id.password_ll, this);
        selectedInvoicingTv = $(R.id.selected_invoicing_tv, this);
        initiatingPaymentTv = $(R.id.initiating_payment_tv, this);
        describeDiscountTv = $(R.id.describe_discount_tv);
        discountTv = $(R.id.discount_tv);
        iconIv = $(R.id.icon_iv);
        amountPayableTv = $(R.id.amount_payable_tv);
        amountOfGoldTv = $(R.id.amount_of_gold_tv);
        amountOfGoldView = $(R.id.amount_of_gold_view);
        amountOfDiamondsTv = $(R.id.amount_of_diamonds_tv);
        amountOfDiamondsView = $(R.id.amount_of_diamonds_view);
        passwordEt = $(R.id.password_et);
        alreadyPreferentialTv = $(R.id.already_preferential_tv);
        balanceTv = $(R.id.balance_tv);

        wechatTipsTv = $(R.id.wechat_tips_tv);
        alibabaTipsTv = $(R.id.alibaba_tips_tv);
        diamondsTipsTv = $(R.id.diamonds_tips_tv);
        goldTipsTv = $(R.id.gold_tips_tv);

        commodityAmountTv = $(R.id.commodity_amount_tv);
        describeDiscountTv2 = $(R.id.describe_discount_tv2);
        discountLl = $(R.id.discount_ll);
        memberLl = $(R.id.member_ll);
        commodityLl = $(R.id.commodity_ll);
        memberNameTv = $(R.id.member_name_tv);
        memberDiscountTv = $(R.id.member_discount_tv);

        // The coupon row is bound only for clicks; onClick opens the coupon list when couponsType
        // is set.
        $(R.id.envelopes_ll, this);

        getPayInfo();
    }

    /**
     * Builds the visible page from the fields that getPayInfo and initPaymentType settled, then
     * starts the dependent requests. It appends to checkBoxs, and getPayInfo's two callbacks call
     * it at most once between them.
     */
    private void initData() {

        orderDetailsTv.setText(orderDetails);
        if (TextUtils.isEmpty(orderImageUrl)) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(orderImageUrl, iconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        }

        // An empty paymentType splits to a single empty token that matches no code, so no method
        // row becomes visible.
        paymentTypeList = Arrays.asList(paymentType.split(","));

        // The gold price line shows whenever a gold price exists; amountOfGoldView is shown only
        // when a cash price exists too, so it appears only between the two prices.
        if (TextUtils.isEmpty(goldCoinNumber) || goldCoinNumber.equals("0")) {
            amountOfGoldView.setVisibility(View.GONE);
            amountOfGoldTv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(amountOfMoney) || amountOfMoney.equals("0")) {
                amountOfGoldView.setVisibility(View.GONE);
            } else {
                amountOfGoldView.setVisibility(View.VISIBLE);
            }
            amountOfGoldTv.setVisibility(View.VISIBLE);
            amountOfGoldTv.setText(goldCoinNumber);
        }

        // Cash and diamond lines are hidden together because the diamond price is derived from the
        // cash price.
        if (TextUtils.isEmpty(amountOfMoney) || amountOfMoney.equals("0")) {
            amountOfMoneyTv.setVisibility(View.GONE);
            amountOfDiamondsView.setVisibility(View.GONE);
            amountOfDiamondsTv.setVisibility(View.GONE);
        } else {
            amountOfMoneyTv.setVisibility(View.VISIBLE);
            amountOfDiamondsView.setVisibility(View.VISIBLE);

            amountOfDiamondsTv.setVisibility(View.VISIBLE);
            // Whole amounts get a two-digit fraction, e.g. "12" is shown as "12.00".
            amountOfMoneyTv.setText(amountOfMoney.contains(".") ? amountOfMoney : amountOfMoney + ".00");

            // Without a separate diamond price, the integer part of the cash price is shown, e.g.
            // "12.50" shows "12".
            if (TextUtils.isEmpty(payDiamond)) {
                amountOfDiamondsTv.setText(amountOfMoney.contains(".") ? amountOfMoney.substring(0, amountOfMoney.indexOf(".")) : amountOfMoney);
            } else {
                amountOfDiamondsTv.setText(payDiamond);
            }
        }

        for (String type : paymentTypeList) {
            // One "1" token enables cash and diamonds together, so diamonds are offered exactly
            // when cash is.
            if (type.equals(PAYMENT_TYPE_WECHAT)) {  // 微信、支付宝、钻石
                wechatLl.setVisibility(View.VISIBLE);
                checkBoxs.add(wechatCb);
                alibabaLl.setVisibility(View.VISIBLE);
                checkBoxs.add(alibabaCb);
                // 类型 3 和 7 在支付方式中隐藏掉钻石
                if (types.equals("3") || types.equals("7")) { // 7 会议
                    diamondsLl.setVisibility(View.GONE);
                    amountOfDiamondsView.setVisibility(View.GONE);
                    amountOfDiamondsTv.setVisibility(View.GONE);
                } else {
                    // diamondsCb goes into checkBoxs only here, so for types "3" and "7" it is
                    // left out of selection, and onClick cannot reach it because its row stays
                    // hidden.
                    diamondsLl.setVisibility(View.VISIBLE);
                    checkBoxs.add(diamondsCb);
                }
            } else if (type.equals(PAYMENT_TYPE_GOLD)) {
                goldLl.setVisibility(View.VISIBLE);
                checkBoxs.add(goldCb);
            } else if (type.equals(PAYMENT_TYPE_PASSWORD)) {
                passwordLl.setVisibility(View.VISIBLE);
                checkBoxs.add(passwordCb);
            }
        }

        // 默认未开发票
        if (needInvoices) {
            // needInvoices is still false from getBundleExtras when this first runs, so the else
            // branch sets the label; getInvoiceInfoByType overwrites label and visibility when it
            // answers.
            selectedInvoicingTv.setText("不开发票");
            if (types.equals("7")) { // 7 会议 不能选择发票
                invoicesLl.setVisibility(View.GONE);
            } else {
                invoicesLl.setVisibility(View.VISIBLE);
            }
        } else {
            selectedInvoicingTv.setText("不支持开发票");
            if (types.equals("7")) { // 7 会议不能选择发票
                invoicesLl.setVisibility(View.GONE);
            } else {
                invoicesLl.setVisibility(View.VISIBLE);
            }
        }

        // These requests are started before SetDefaultSelection, and their callbacks check
        // selectedCode, so when they answer after the default pick they refresh the row that is
        // selected.
        getSimpleUserInfo();

        getInvoiceInfoByType();

        SetDefaultSelection();

        memberDiscountInfo();
    }

    /**
     * Non-null only when the server reports a member tier other than the ordinary one;
     * setAlreadyPreferentialTv reads the per-currency savings from it.
     */
    private MemberDiscountInfo mMemberDiscountInfo = null;

    /**
     * Asks for member prices based on the current amounts. When a tier applies, the discounted
     * cash, gold and diamond prices replace both the display and End values and the payable line
     * is redrawn for the selected method.
     */
    private void memberDiscountInfo() {
        CommonRequestApi.memberDiscountInfo(orderId, types, amountOfMoney, goldCoinNumber, new BaseRequestApi.ResponseMoldel<MemberDiscountInfo>() {
            @Override
            public void onSuccess(MemberDiscountInfo m) {

                // A tier name containing "普通" is treated as no discount, and the member row stays
                // hidden.
                if (!android.text.TextUtils.isEmpty(m.getMember()) && !m.getMember().contains("普通")) {
                    memberLl.setVisibility(View.VISIBLE);
                    memberNameTv.setText(m.getMember());
                    memberDiscountTv.setText(m.getDiscount());
                    mMemberDiscountInfo = m;
                    // Both fields are updated so the discounted cash price is shown and also
                    // submitted.
                    amountOfMoneyEnd = amountOfMoney = m.getActiveAmount();
                    goldCoinNumberEnd = goldCoinNumber = m.getActivePay();
                    payDiamond = m.getDiamondActiveAmount();
                    if (selectedCode == WECHAT_CODE || selectedCode == ALIBABA_CODE) {
                        amountPayableTv.setText(getAmountPayString("应付" + (amountOfMoney.contains(".") ? amountOfMoney : amountOfMoney + ".00") + "元", 1));
                    } else if (selectedCode == DIAMONDS_CODE) {
                        amountPayableTv.setText(getAmountPayString("支付 " + payDiamond + "钻石", 2));
                    } else if (selectedCode == GOLD_CODE) {
                        amountPayableTv.setText(getAmountPayString("支付 " + goldCoinNumber + "金币", 2));
                    }
                    setAlreadyPreferentialTv();

                } else {
                    memberLl.setVisibility(View.GONE);
                }
            }

            // On failure the prices passed in stay in force and the member row keeps its layout
            // visibility.
            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Preference order is cash (wechat), then gold, then passcode. Alibaba and diamonds are never
     * default because wechatCb is added whenever they are. With an empty list, selectedCode stays
     * -1.
     */
    private void SetDefaultSelection() {
        if (checkBoxs != null) {
            if (checkBoxs.contains(wechatCb)) {
                setSelectCheckBox(wechatCb);
                setInitiatingPay(WECHAT_CODE, amountOfMoney);
                setDefaultCommodity(1);
            } else if (checkBoxs.contains(goldCb)) {
                setSelectCheckBox(goldCb);
                setInitiatingPay(GOLD_CODE, goldCoinNumber);
                setDefaultCommodity(3);
            } else if (checkBoxs.contains(passwordCb)) {
                setSelectCheckBox(passwordCb);
                setInitiatingPay(PASSWORD_CODE, "");
                setDefaultCommodity(4);
            }
        }
    }

    /**
     * Shows the price before discounts from the raw intent extras: 1 cash, 2 diamonds, 3 gold, 4
     * hides the line for passcode. Cash "12" is shown as "12.00", and "12.00" as given because the
     * extra keeps its fraction.
     */
    private void setDefaultCommodity(int type) {
        if (type == 1) {
            commodityLl.setVisibility(View.VISIBLE);
            commodityAmountTv.setText(getIntent().getExtras().getString("amountOfMoney").contains(".")
                    ? getIntent().getExtras().getString("amountOfMoney") : getIntent().getExtras().getString("amountOfMoney") + ".00");
            Drawable d1 = getResources().getDrawable(R.drawable.unified_money_p);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            commodityAmountTv.setCompoundDrawables(d1, null, null, null);
        } else if (type == 2) {
            commodityLl.setVisibility(View.VISIBLE);
            // Without a diamond price, the integer part of the original cash extra is shown
            // ("12.00" gives "12"); otherwise the original payDiamond extra wins, falling back to
            // the current payDiamond such as the "0" set by getPayInfo.
            if (TextUtils.isEmpty(payDiamond)) {
                commodityAmountTv.setText(getIntent().getExtras().getString("amountOfMoney").contains(".")
                        ? getIntent().getExtras().getString("amountOfMoney").substring(0, getIntent().getExtras().getString("amountOfMoney").indexOf(".")) : amountOfMoney);
            } else {
                if (!TextUtils.isEmpty(getIntent().getExtras().getString("payDiamond"))) {
                    commodityAmountTv.setText(getIntent().getExtras().getString("payDiamond"));
                } else {
                    commodityAmountTv.setText(payDiamond);
                }
            }
            Drawable d1 = getResources().getDrawable(R.drawable.unified_diamonds_p);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            commodityAmountTv.setCompoundDrawables(d1, null, null, null);
        } else if (type == 3) {
            commodityLl.setVisibility(View.VISIBLE);
            commodityAmountTv.setText(getIntent().getExtras().getString("goldCoinNumber"));
            Drawable d1 = getResources().getDrawable(R.drawable.unified_gold_p);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            commodityAmountTv.setCompoundDrawables(d1, null, null, null);
        } else if (type == 4) {
            commodityLl.setVisibility(View.GONE);
        }
    }

    /**
     * Each method row checks its box, shows the base price and then lets setInitiatingPay
     * recompute the payable line, coupon hint and button text. The cash and diamond rows reapply
     * invoice visibility when invoices are supported, while gold and passcode only hide it for
     * type "7".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wechat_ll) {
            setSelectCheckBox(wechatCb);
            setDefaultCommodity(1);
            if (needInvoices) {
                if (types.equals("7")) { // 7 会议 不能选择发票
                    invoicesLl.setVisibility(View.GONE);
                } else {
                    invoicesLl.setVisibility(View.VISIBLE);
                }
            }
            setInitiatingPay(WECHAT_CODE, amountOfMoney);
        } else if (id == R.id.alibaba_ll) {
            setSelectCheckBox(alibabaCb);
            setDefaultCommodity(1);
            if (needInvoices) {
                if (types.equals("7")) { // 7 会议 不能选择发票
                    invoicesLl.setVisibility(View.GONE);
                } else {
                    invoicesLl.setVisibility(View.VISIBLE);
                }
            }
            setInitiatingPay(ALIBABA_CODE, amountOfMoney);
        } else if (id == R.id.diamonds_ll) {
            setSelectCheckBox(diamondsCb);
            setDefaultCommodity(2);

            if (needInvoices) {
                if (types.equals("7")) { // 7 会议 不能选择发票
                    invoicesLl.setVisibility(View.GONE);
                } else {
                    invoicesLl.setVisibility(View.VISIBLE);
                }
            }

            // Diamond price: payDiamond when set, otherwise the integer part of amountOfMoney,
            // e.g. "12.5" gives "12".
            setInitiatingPay(DIAMONDS_CODE, TextUtils.isEmpty(payDiamond)
                    ? amountOfMoney.contains(".") ? amountOfMoney.substring(0, amountOfMoney.indexOf(".")) : amountOfMoney : payDiamond);
        } else if (id == R.id.gold_ll) {
            setSelectCheckBox(goldCb);
            setDefaultCommodity(3);
            if (types.equals("7")) { // 7 会议 不能选择发票
                invoicesLl.setVisibility(View.GONE);
            }
            setInitiatingPay(GOLD_CODE, goldCoinNumber);
        } else if (id == R.id.password_ll) {
            setSelectCheckBox(passwordCb);
            setDefaultCommodity(4);
            if (types.equals("7")) { // 7 会议 不能选择发票
                invoicesLl.setVisibility(View.GONE);
            }
            setInitiatingPay(PASSWORD_CODE, "");
        } else if (id == R.id.selected_invoicing_tv) {
            // 选择发票
            if (mInvoiceInfoModel != null) {
                // The invoice picker opens only when the server reported support "1"; its choice
                // returns under REQUEST_CODE.
                if (mInvoiceInfoModel.getInvoiceSupport().equals("1"))
                    InvoicingActivity.actionStart(UnifiedOrderPaymentActivity.this, mInvoiceInfoModel, REQUEST_CODE);
            }
        } else if (id == R.id.initiating_payment_tv) {
            initiatePayment();
        } else if (id == R.id.envelopes_ll) { // 优惠券
            if (!TextUtils.isEmpty(couponsType)) {
                // Gold coupons are priced against goldCoinNumber, every other currency against
                // amountOfMoney; the chosen coupon returns under REQUEST_CODE_DISCOUNT.
                CommonAvailableDiscountActivity.actionStart(UnifiedOrderPaymentActivity.this, orderId, types, couponsType, couponsType.equals("3") ? goldCoinNumber : amountOfMoney, REQUEST_CODE_DISCOUNT);
            }
        }
    }

    /**
     * Turns the selected method into an order request with these buyMethod codes: "3" cash for
     * wechat and alibaba, "4" diamonds, "1" gold, "2" passcode. For diamonds and gold the button
     * label decides, since only the "立即支付" label contains "支付" and the shortage labels do not.
     */
    private void initiatePayment() {

        switch (selectedCode) {
            case -1:
                mToast.showMessage("请选择支取方式", 20);
                break;
            case 1:
                // The toast only informs the user; the order is still placed on the next line.
                if (!isWeChatAppInstalled(UnifiedOrderPaymentActivity.this)) {
                    mToast.showMessage("未检测到微信程序", 200);
                }
                GetOrderAndOtherPayments("3"); // 下单
                break;
            case 2:
                GetOrderAndOtherPayments("3"); // 下单
                break;
            case 3:
                if (initiatingPaymentTv.getText().toString().contains("支付")) {
                    GetOrderAndOtherPayments("4"); // 下单
                } else {
                    // 充值所差的钻石数
                    DiamondPurchaseActivity.actionStart(UnifiedOrderPaymentActivity.this, REQUEST_CODE_TO_DIAMOND_PURCHASE, getInteger(TextUtils.isEmpty(payDiamond)
                            ? amountOfMoney.contains(".") ? amountOfMoney.substring(0, amountOfMoney.indexOf(".")) : amountOfMoney : payDiamond)
                            - mGoldAndDiamondBalanceModel.getAndroidDiamond() - preferentialNumber);
                }
                break;
            case 4:
                if (initiatingPaymentTv.getText().toString().contains("支付")) {
                    GetOrderAndOtherPayments("1"); // 下单
                } else {
                    // The gold shortage opens the coin page without waiting for a result.
                    Bundle b = new Bundle();
                    // 去挣金币
                    ARouter.getInstance().build("/CoinmarketLib/MyCoinActivityNew").with(b).navigation();
                }
                break;
            case 5:
                // An empty passcode stops the order and prompts for input.
                if (!TextUtils.isEmpty(passwordEt.getText().toString())) {
                    passCode = passwordEt.getText().toString();
                    GetOrderAndOtherPayments("2"); // 下单
                } else {
                    mToast.showMessage("请输入支付口令码", 20);
                }
                break;
        }
    }

    /**
     * Resets any applied coupon and redraws the payable line, balance line, coupon hint and button
     * for the chosen method. It returns early when the same method is chosen again while a coupon
     * is applied, so repeat clicks and late callbacks keep the coupon. For methods 1 and 2 the
     * amount argument is ignored and amountOfMoney is used.
     */
    private void setInitiatingPay(int selectedCode, String amount) {
        // 选择已选中的不再进行设置。
        if (this.selectedCode == selectedCode && mDiscountModel != null) {
            return;
        }

        discountLl.setVisibility(View.GONE);
        this.selectedCode = selectedCode;
        mDiscountModel = null;
        preferentialNumber = 0;
        setAlreadyPreferentialTv();

        switch (this.selectedCode) {
            case 1:
            case 2: // 微信 和 支付宝 融合
                describeDiscountTv.setVisibility(View.GONE);
                // The invoice model's per-currency flags set to 1 mark coupons as available;
                // before getInvoiceInfoByType answers the model is null, so the hint reads "no
                // coupons" until that callback runs this method again.
                if (mInvoiceInfoModel != null && mInvoiceInfoModel.getRmb() == 1) {
                    haveAnyCoupons(true);
                    couponsType = "1";
                } else {
                    haveAnyCoupons(false);
                    couponsType = "";
                }

                amountPayableTv.setVisibility(View.VISIBLE);
                passwordEt.setVisibility(View.GONE);
                balanceTv.setVisibility(View.GONE);
                amountPayableTv.setText(getAmountPayString("应付" + (amountOfMoney.contains(".") ? amountOfMoney : amountOfMoney + ".00") + "元", 1));
                initiatingPaymentTv.setText("立即支付");
                break;
            case 3: // 钻石
                describeDiscountTv.setVisibility(View.GONE);
                if (mInvoiceInfoModel != null && mInvoiceInfoModel.getDiamond() == 1) {
                    haveAnyCoupons(true);
                    couponsType = "2";
                } else {
                    haveAnyCoupons(false);
                    couponsType = "";
                }
                amountPayableTv.setVisibility(View.VISIBLE);
                passwordEt.setVisibility(View.GONE);
                balanceTv.setVisibility(View.VISIBLE);
                if (mGoldAndDiamondBalanceModel != null) {
                    balanceTv.setText("钻石余额：" + mGoldAndDiamondBalanceModel.getAndroidDiamond());
                }
                amountPayableTv.setText(getAmountPayString("支付 " + amount + "钻石", 2));
                // isInteger guards parseDouble; a non-numeric amount or a missing balance falls
                // back to "立即支付". Example: amount "120" with 100 diamonds gives the recharge
                // label.
                if (mGoldAndDiamondBalanceModel != null && isInteger(amount)) {
                    if (Double.parseDouble(amount) > mGoldAndDiamondBalanceModel.getAndroidDiamond()) {
                        initiatingPaymentTv.setText("余额不足，请充值");
                    } else {
                        initiatingPaymentTv.setText("立即支付");
                    }
                } else {
                    initiatingPaymentTv.setText("立即支付");
                }
                break;
            case 4: // 金币
                describeDiscountTv.setVisibility(View.GONE);
                if (mInvoiceInfoModel != null && mInvoiceInfoModel.getGold() == 1) {
                    haveAnyCoupons(true);
                    couponsType = "3";
                } else {
                    haveAnyCoupons(false);
                    couponsType = "";
                }
                amountPayableTv.setVisibility(View.VISIBLE);
                passwordEt.setVisibility(View.GONE);
                balanceTv.setVisibility(View.VISIBLE);
                if (mGoldAndDiamondBalanceModel != null) {
                    balanceTv.setText("金币余额：" + mGoldAndDiamondBalanceModel.getGoldBalance());
                }
                amountPayableTv.setText(getAmountPayString("支付 " + amount + "金币", 2));
                // Same balance test for gold, e.g. amount "30" with a balance of 50 gives "立即支付".
                if (mGoldAndDiamondBalanceModel != null && isInteger(amount)) {
                    if (Double.parseDouble(amount) > mGoldAndDiamondBalanceModel.getGoldBalance()) {
                        initiatingPaymentTv.setText("余额不足，去赚金币");
                    } else {
                        initiatingPaymentTv.setText("立即支付");
                    }
                } else {
                    initiatingPaymentTv.setText("立即支付");
                }
                break;
            case 5: // 口令码
                // Passcode payments take no coupon and show an input field instead of a price.
                describeDiscountTv.setVisibility(View.GONE);
                haveAnyCoupons(false);
                couponsType = "";
                amountPayableTv.setVisibility(View.GONE);
                passwordEt.setVisibility(View.VISIBLE);
                balanceTv.setVisibility(View.GONE);
                initiatingPaymentTv.setText("立即支付");
                break;
        }
    }

    /**
     * Colors the text from index 2 to the end and enlarges it from index 2 up to length minus
     * removeNum, leaving the two-character prefix and the unit at normal size. For "应付12.00元" with
     * removeNum 1, "12.00" is enlarged; for "支付 50钻石" with removeNum 2, " 50" is. The text must be
     * at least removeNum + 2 long.
     */
    private SpannableString getAmountPayString(String amountPayable, int removeNum) {
        SpannableString spannableString = new SpannableString(amountPayable);
        //获取样式
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        //设置样式
        spannableString.setSpan(colorSpan, 2, amountPayable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);
        //设置样式
        spannableString.setSpan(absoluteSizeSpan, 2, amountPayable.length() - removeNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Matches by view id against checkBoxs only, so passing a view that is not in the list
     * unchecks every box.
     */
    public void setSelectCheckBox(View view) {
        for (CheckBox item : checkBoxs) {
            if (view.getId() == item.getId()) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
    }

    /**
     * Passcode entry in a centered dialog, 75% of the screen wide and at least 23% of its height
     * tall. Confirm submits with buyMethod "2" when text was entered and dismisses the dialog in
     * both cases.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_dialog_view, null);
        //取消
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        //确定
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        //输入
        final EditText dialog_edit = (EditText) inflate.findViewById(R.id.dialog_edit);


        //加载布局
        dialog.setContentView(inflate);
        //点击窗口以外关闭
        dialog.setCanceledOnTouchOutside(true);
        //设置最小高度
        inflate.setMinimumHeight((int) (ScreenUtil.instance(mContext).getScreenHeight() * 0.23f));
        //设置宽高属性
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //  获取对话框当前的参数值
        //宽高
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //居中
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dialog_edit.getText().toString())) {
                    passCode = dialog_edit.getText().toString();
                    GetOrderAndOtherPayments("2"); // 下单
                } else {
                    mToast.showMessage("请输入支付口令码", 20);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 获取钻石金币余额
     */
    private void getSimpleUserInfo() {

        // Stores the balances and writes them next to the diamond and gold rows. Called from
        // initData and again after recharge and other returned results so the labels catch up with
        // the account.
        CommonRequestApi.getSimpleUserInfo(new BaseRequestApi.ResponseMoldel<GoldAndDiamondBalanceModel>() {
            @Override
            public void onSuccess(GoldAndDiamondBalanceModel model) {
                mGoldAndDiamondBalanceModel = model;
                if (model != null) {
                    diamondsTv.setText("（钻石余额：" + model.getAndroidDiamond() + "）");
                    goldTv.setText("（金币余额：" + model.getGoldBalance() + "）");

                    // Only the diamond selection is re-evaluated here so its button switches
                    // between pay and recharge; setInitiatingPay still returns early if a coupon
                    // is applied.
                    if (selectedCode == DIAMONDS_CODE) {
                        setSelectCheckBox(diamondsCb);
                        if (needInvoices) {
                            if (types.equals("7")) { // 7 会议 不能选择发票
                                invoicesLl.setVisibility(View.GONE);
                            } else {
                                invoicesLl.setVisibility(View.VISIBLE);
                            }
                        }
                        setInitiatingPay(DIAMONDS_CODE, TextUtils.isEmpty(payDiamond)
                                ? amountOfMoney.contains(".") ? amountOfMoney.substring(0, amountOfMoney.indexOf(".")) : amountOfMoney : payDiamond);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo() {
        // Fetches which payment channels the order allows. On failure initData runs with an empty
        // paymentType, so no method rows appear; on success the fields are adjusted and
        // initPaymentType continues the setup.
        CommonRequestApi.getPayInfo(orderId, types, new BaseRequestApi.ResponseMoldel<PayInFoModel>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                initData();
            }

            @Override
            public void onSuccess(PayInFoModel model) {

                if (!TextUtils.isEmpty(model.getResult().getPayInCode())) {
                    if (model.getResult().getPayInCode().equals("1")) {
                        // With passcode payment allowed, an empty passWord becomes "DF" so
                        // initPaymentType adds code "3"; any other payInCode clears passWord and
                        // removes the passcode option.
                        passWord = TextUtils.isEmpty(passWord) ? "DF" : passWord;
                    } else {
                        passWord = "";
                    }
                }

                if (!TextUtils.isEmpty(model.getResult().getPayInCash())) {
                    // Zeroing both prices makes initPaymentType skip code "1", removing cash and
                    // diamonds, and the End copy follows so "0" is what gets submitted.
                    if (model.getResult().getPayInCash().equals("0")) { // 0 不支持现金支付
                        payDiamond = "0";
                        amountOfMoneyEnd = amountOfMoney = "0";
                    }
                }
                initPaymentType();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取发票信息
     */
    public void getInvoiceInfoByType() {
        // Without a type or order id no request is sent, leaving needInvoices false and
        // couponsType empty.
        if (TextUtils.isEmpty(types) || TextUtils.isEmpty(orderId)) {
            return;
        }

        CommonRequestApi.getInvoiceInfoByType(amountOfMoney, types, orderId, new BaseRequestApi.ResponseMoldel<InvoiceInfoModel>() {
            @Override
            public void onSuccess(InvoiceInfoModel m) {
                mInvoiceInfoModel = m;

                // Any support value other than "0" counts as supported.
                if (m.getInvoiceSupport().equals("0")) {  // 0  不支持发票
                    needInvoices = false;
                    selectedInvoicingTv.setText("不支持开发票");
                } else {                                  // 1  支持发票
                    needInvoices = true;
                    selectedInvoicingTv.setText("不开发票");
                }

                if (types.equals("7")) { // 7 会议,不能选择发票
                    invoicesLl.setVisibility(View.GONE);
                } else {
                    invoicesLl.setVisibility(View.VISIBLE);
                }

                // Re-runs the selected method so the coupon hint and couponsType reflect the flags
                // just received; an applied coupon survives because of setInitiatingPay's early
                // return.
                if (selectedCode == WECHAT_CODE || selectedCode == ALIBABA_CODE) {
                    setInitiatingPay(selectedCode, amountOfMoney);
                } else if (selectedCode == GOLD_CODE) {
                    setInitiatingPay(GOLD_CODE, goldCoinNumber);
                } else if (selectedCode == DIAMONDS_CODE) {
                    setInitiatingPay(DIAMONDS_CODE, TextUtils.isEmpty(payDiamond)
                            ? (amountOfMoney.contains(".") ? amountOfMoney.substring(0, amountOfMoney.indexOf(".")) : amountOfMoney) : payDiamond);
                } else if (selectedCode == PASSWORD_CODE) {
                    setInitiatingPay(PASSWORD_CODE, "");
                }

                // 优惠券可用提示
                if (m.getRmb() == 1) {
                    // Per-method coupon tips follow the same flags as setInitiatingPay: getRmb
                    // covers both cash rows, getDiamond and getGold their own rows.
                    wechatTipsTv.setVisibility(View.VISIBLE);
                    alibabaTipsTv.setVisibility(View.VISIBLE);
                } else {
                    wechatTipsTv.setVisibility(View.GONE);
                    alibabaTipsTv.setVisibility(View.GONE);
                }

                if (m.getDiamond() == 1) {
                    diamondsTipsTv.setVisibility(View.VISIBLE);
                } else {
                    diamondsTipsTv.setVisibility(View.GONE);
                }

                if (m.getGold() == 1) {
                    goldTipsTv.setVisibility(View.VISIBLE);
                } else {
                    goldTipsTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Places the order with the End amounts, the invoice choice from model and the applied coupon,
     * or empty strings when none. For buyMethod "3" the server returns an amount still to pay; the
     * other methods settle on the server and the screen closes on success.
     */
    private void GetOrderAndOtherPayments(final String buyMethod) {

        CommonRequestApi.UnifiedOrderPaymentAddUserPay(
                types,
                orderId,
                goldCoinNumberEnd,
                passCode,
                buyMethod,
                amountOfMoneyEnd,
                model.getInvoiceType(),
                model.getInvoiceId(),
                model.getInvoiceContent(),
                model.getAddressId(),
                model.getEmail(),
                (mDiscountModel == null ? "" : mDiscountModel.getCouponId()),  // 优惠券
                (mDiscountModel == null ? "" : mDiscountModel.getCouponsType() + ""),
                new BaseRequestApi.ResponseMoldel<UserPayOrderModel>() {
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        mToast.showMessage(strMsg, 20);
                    }

                    @Override
                    public void onSuccess(UserPayOrderModel m) {
                        if (buyMethod.equals("3")) {
                            // A zero remaining amount, e.g. when a coupon covers the whole price,
                            // is marked paid directly instead of opening the payment screen.
                            if (m.getPayAmount() == 0) {
                                updateOrderStatus(m.getPayAmount(), m.getOrderNo(), m.getAttach());
                            } else {
                                payForMoney(m.getOrderNo(), m.getPayAmount(), m.getAttach());
                            }
                        } else {
                            mToast.showMessage("购买成功", 20);
                            finishOneself();
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 改变订单支付状态
     */
    private void updateOrderStatus(double payDiamond, String orderNo, String attach) {
        // Confirms a fully discounted cash order on the server, then closes this screen with
        // RESULT_IS_OK; a failure only shows the message.
        CommonRequestApi.updateOrderStatus(payDiamond, orderNo, attach, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                mToast.showMessage(strMsg, 200);
            }

            @Override
            public void onSuccess(BaseModel m) {
                mToast.showMessage("购买成功", 20);
                finishOneself();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 支付金额
     */
    private void payForMoney(final String outTradeNo, final double amount, String attach) {

        // Chooses the payment subject by order type and falls back to orderName for other types.
        String subject;
        if (types.equals("10")) {
            subject = "微课堂专题-示例App打包购买微课堂专题";
        } else if (types.equals("1")) {
            subject = "微课堂课程-示例App购买微课堂课程";
        } else if (types.equals("11")) { // 系列直播间
            subject = "系列直播间-示例App打包购买系列直播间";
        } else if (types.equals("7")) { // 会议
            subject = "会议通知-示例App会议报名缴费";
        } else if (types.equals("9")) { // 直播打赏
            subject = "直播打赏-示例App直播打赏";
        } else if (types.equals("8")) { // 直播
            subject = "直播-示例App购买直播";
        } else {
            // 其他
            subject = orderName;
        }

        // Channel flag 0 is sent for the wechat method and 1 for any other, which here means
        // alibaba; the payment result returns under REQUEST_CODE_PAY_ORDER.
        OrderPayActivity.actionStart((Activity) getContext(), REQUEST_CODE_PAY_ORDER, selectedCode == 1 ? 0 : 1, subject,
                orderDetails, attach, outTradeNo, amount);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code and a matching result code; anything else, including
        // a cancelled screen, falls to the last branch and refreshes the balances.
        super.onActivityResult(requestCode, resultCode, data);

        // 1. 选择发票
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The invoice screen returns a whole CommonUserPayModel that replaces the current one,
            // so its invoice and address fields go with the next order.
            model = (CommonUserPayModel) data.getSerializableExtra("data");
            selectedInvoicingTv.setText(model.getInvoiceTypeName());
        }
        // 2. 充值钻石
        else if (requestCode == REQUEST_CODE_TO_DIAMOND_PURCHASE && resultCode == RESULT_IS_OK) {
            // After a recharge the balance is reloaded, and for the diamond selection the button
            // text is recomputed.
            getSimpleUserInfo();
        }
        // 3. 支付
        else if (requestCode == REQUEST_CODE_PAY_ORDER && resultCode == RESULT_IS_OK) {
            finishOneself();
        }
        // 4. 优惠券
        else if (requestCode == REQUEST_CODE_DISCOUNT && resultCode == Activity.RESULT_OK) {

            // 显示优惠券金额
            CommonDiscountCouponModel discountModel = (CommonDiscountCouponModel) data.getSerializableExtra("data");
            if (discountModel != null) {
                mDiscountModel = discountModel;
                // The coupon is remembered first, then validated and priced by the server in
                // commentCouponMethod, which also resets it on failure.
                commentCouponMethod(discountModel.getCouponId(), discountModel.getCouponsType() + "", discountModel);
            }
        } else {
            getSimpleUserInfo();
        }
    }

    /**
     * 显示优惠券UI
     */
    @SuppressLint("SetTextI18n")
    private void showDiscountCouponUI(CommonDiscountCouponModel m) {
        mDiscountModel = m;

        if (m.getCouponsMethod().equals("直减")) {
            describeDiscountTv.setVisibility(View.VISIBLE);
            alreadyPreferentialTv.setVisibility(View.VISIBLE);
            describeDiscountTv.setText("直减" + m.getDirectReduction()); // 直减描述
            if (couponsType.equals("1")) {
                //优惠券金额
                discountTv.setText("-" + m.getDirectReduction() + "元");
                // 已优惠
                alreadyPreferentialTv.setText("已优惠" + m.getDirectReduction() + "元");
                String amountNumber = toDocalculation(false, 1, amountOfMoney, m.getDirectReduction());
                // 应支付
                amountPayableTv.setText(getAmountPayString("应付" + ((amountNumber.contains(".") ? amountNumber : amountNumber + ".00") + "元"), 1));
            } else if (couponsType.equals("2")) { // 钻石
                // 优惠1元 = 1钻石
                preferentialNumber = getInteger(m.getDirectReduction());
                discountTv.setText("-" + m.getDirectReduction() + "钻石");
                alreadyPreferentialTv.setText("已优惠" + m.getDirectReduction() + "钻石");
                String amountNumber = toDocalculation(true, 1, amountOfMoney, m.getDirectReduction());
                // Diamond prices are shown without a fraction, so "80.0" becomes "80".
                amountPayableTv.setText(getAmountPayString("支付 " + (amountNumber.contains(".") ? amountNumber.substring(0, amountNumber.indexOf(".")) : amountNumber) + "钻石", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getAndroidDiamond(), amountNumber, "钻石余额不足，请充值");
            } else if (couponsType.equals("3")) { // 金币
                discountTv.setText("-" + m.getDirectReduction() + "金币");
                alreadyPreferentialTv.setText("已优惠" + m.getDirectReduction() + "金币");
                String amountNumber = toDocalculation(true, 1, goldCoinNumber, m.getDirectReduction());
                amountPayableTv.setText(getAmountPayString("支付 " + amountNumber + "金币", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getGoldBalance(), amountNumber, "金币余额不足，去赚金币");
            }
        } else if (m.getCouponsMethod().equals("满减")) { // 满减
            describeDiscountTv.setVisibility(View.VISIBLE);
            alreadyPreferentialTv.setVisibility(View.VISIBLE);
            describeDiscountTv.setText("满" + m.getFull() + "减" + m.getSub()); // 满减描述
            if (couponsType.equals("1")) {
                discountTv.setText("-" + m.getSub() + "元");
                alreadyPreferentialTv.setText("已优惠" + m.getSub() + "元");

                // Type 2 subtracts just like type 1; the coupon's threshold is only shown in the
                // description, not checked here.
                String amountNumber = toDocalculation(false, 2, amountOfMoney, m.getSub());

                amountPayableTv.setText(getAmountPayString("应付" + (amountNumber.contains(".") ? amountNumber : amountNumber + ".00") + "元",
                        1));
            } else if (couponsType.equals("2")) { // 钻石
                // 优惠1元 = 1钻石
                preferentialNumber = getInteger(m.getSub());
                discountTv.setText("-" + m.getSub() + "钻石");
                alreadyPreferentialTv.setText("已优惠" + m.getSub() + "钻石");
                String amountNumber = toDocalculation(true, 2, amountOfMoney, m.getSub());
                amountPayableTv.setText(getAmountPayString("支付 " + (amountNumber.contains(".") ? amountNumber.substring(0, amountNumber.indexOf(".")) : amountNumber) + "钻石", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getAndroidDiamond(), amountNumber, "钻石余额不足，请充值");
            } else if (couponsType.equals("3")) { // 金币
                discountTv.setText("-" + m.getSub() + "金币");
                alreadyPreferentialTv.setText("已优惠" + m.getSub() + "金币");
                String amountNumber = toDocalculation(true, 2, goldCoinNumber, m.getSub());
                amountPayableTv.setText(getAmountPayString("支付 " + amountNumber + "金币", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getGoldBalance(), amountNumber, "金币余额不足，去赚金币");
            }
        } else if (m.getCouponsMethod().equals("折扣")) { // 折扣
            describeDiscountTv.setVisibility(View.VISIBLE);
            alreadyPreferentialTv.setVisibility(View.VISIBLE);
            describeDiscountTv.setText(m.getDiscount() + "折"); // 折扣描述
            if (couponsType.equals("1")) {
                // The discount is in tenths: cash "100" with discount "8" gives a saving of 20.0
                // from type 4 and a payable 80.0 from type 3.
                String amountNumber = toDocalculation(false, 4, amountOfMoney, m.getDiscount());
                discountTv.setText("-" + amountNumber + "元");
                alreadyPreferentialTv.setText("已优惠" + amountNumber + "元");

                String amountNumber1 = toDocalculation(false, 3, amountOfMoney, m.getDiscount());

                amountPayableTv.setText(getAmountPayString("应付" + (amountNumber1.contains(".") ? amountNumber1 : amountNumber1 + ".00") + "元",
                        1));
            } else if (couponsType.equals("2")) {
                // 优惠1元 = 1钻石
                String amountNumber = toDocalculation(true, 4, amountOfMoney, m.getDiscount());
                preferentialNumber = getInteger(amountNumber);
                discountTv.setText("-" + amountNumber + "钻石");
                alreadyPreferentialTv.setText("已优惠" + amountNumber + "钻石");

                String amountNumber1 = toDocalculation(true, 3, amountOfMoney, m.getDiscount());
                amountPayableTv.setText(getAmountPayString("支付 " + (amountNumber1.contains(".") ? amountNumber1.substring(0, amountNumber1.indexOf(".")) : amountNumber1) + "钻石", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getAndroidDiamond(), amountNumber1, "钻石余额不足，请充值");
            } else if (couponsType.equals("3")) {
                String amountNumber = toDocalculation(true, 4, goldCoinNumber, m.getDiscount());
                discountTv.setText("-" + amountNumber + "金币");
                alreadyPreferentialTv.setText("已优惠" + amountNumber + "金币");

                String amountNumber1 = toDocalculation(true, 3, goldCoinNumber, m.getDiscount());
                amountPayableTv.setText(getAmountPayString("支付 " + amountNumber1 + "金币", 2));
                showButtonUi(mGoldAndDiamondBalanceModel.getGoldBalance(), amountNumber1, "金币余额不足，去赚金币");
            }
        }
    }

    /**
     * Compares the amount due with the balance, e.g. a balance of 50 against "80.0" shows the
     * shortage text; a non-numeric amount or missing balance shows "立即支付".
     */
    private void showButtonUi(int have, String small, String text) {
        if (mGoldAndDiamondBalanceModel != null && isInteger(small)) {
            if (Double.parseDouble(small) > have) {
                initiatingPaymentTv.setText(text);
            } else {
                initiatingPaymentTv.setText("立即支付");
            }
        } else {
            initiatingPaymentTv.setText("立即支付");
        }
    }


    /**
     * @param isCould 结果是否取整
     * @param type    1、直减   2、满减  3、折扣   4、折扣金额
     * @param first   单项运算金额
     * @param doc     运算因数
     */
    private String toDocalculation(boolean isCould, int type, String first, String doc) {
        // Both inputs must match isInteger, so signs and exponents fall to the else branch. Types
        // 1 and 2 subtract and clamp at zero ("100" less "120" gives "0.0"); type 3 returns first
        // × doc/10 and type 4 the saving first − first × doc/10, rounded half-up when isCould is
        // set.
        if (isInteger(first) && isInteger(doc)) {
            Double aDouble = Double.parseDouble(first);
            Double aDouble1 = Double.parseDouble(doc);
            if (type == 1 || type == 2) {
                return ((aDouble - aDouble1 > 0) ? (aDouble - aDouble1) : 0.0) + "";
            } else if (type == 3) {
                if (isCould) {
                    return getDoubleInt((multiply(aDouble, (aDouble1 / 10)) > 0 ? multiply(aDouble, (aDouble1 / 10)) : 0)) + "";
                } else {
                    return ((multiply(aDouble, (aDouble1 / 10)) > 0) ? multiply(aDouble, (aDouble1 / 10)) : 0) + "";
                }
            } else if (type == 4) {
                if (isCould) {
                    return getDoubleInt(((aDouble - multiply(aDouble, (aDouble1 / 10))) > 0 ? (aDouble - multiply(aDouble, (aDouble1 / 10))) : 0)) + "";
                } else {
                    return ((aDouble - multiply(aDouble, (aDouble1 / 10))) > 0 ? (aDouble - multiply(aDouble, (aDouble1 / 10))) : 0) + "";
                }
            }
        } else {
            // For non-numeric input a saving cannot be computed, so type 4 returns the discount
            // text such as "8折"; every other case returns first unchanged.
            if (type == 4) {
                return doc + "折";
            }
        }
        return first;
    }

    /**
     * 获取Double小数点四舍五入后的值
     */
    public int getDoubleInt(double doubleNum) {
        // BigDecimal built from the double keeps its exact binary value, then HALF_UP rounding
        // gives e.g. 80.0 → 80 and 2.5 → 3; results outside int range make parseInt throw.
        int value = Integer.parseInt(new BigDecimal(doubleNum)
                .setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        return value;
    }

    /**
     * 提供精确的乘法运算方法multiply
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        // Going through Double.toString turns each value into its shortest decimal form, so 3 ×
        // 0.1 yields 0.3 instead of the binary product 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    /**
     * 使用优惠券相关接口
     */
    private void commentCouponMethod(String couponId, final String couponsType, final CommonDiscountCouponModel m) {
        // Sends the original extras rather than the discounted fields, so the server prices the
        // coupon against the order's base amounts; a loading dialog covers the request and both
        // outcomes close it.
        mDialog.showLoadingDialog();
        CommonRequestApi.commentCouponMethod(types, orderId, getIntent().getExtras().getString("goldCoinNumber"),
                getIntent().getExtras().getString("amountOfMoney"), couponId, couponsType, new BaseRequestApi.ResponseMoldel<CommentCouponModel>() {
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        mDialog.closeDialog();
                        // On failure the coupon is dropped, the member savings text is restored
                        // and both End amounts go back to the current prices, so the order is
                        // submitted without a discount.
                        describeDiscountTv.setVisibility(View.GONE);
                        discountLl.setVisibility(View.GONE);
                        setAlreadyPreferentialTv();
                        mDiscountModel = null;
                        haveAnyCoupons(true);
                        goldCoinNumberEnd = goldCoinNumber;
                        amountOfMoneyEnd = amountOfMoney;
                    }

                    @Override
                    public void onSuccess(CommentCouponModel data) {
                        mDialog.closeDialog();

                        if (couponsType.equals("1")) {
                            // For cash and diamond coupons the server's actual amount becomes the
                            // submitted cash amount; for gold the actual pay becomes the submitted
                            // gold amount.
                            amountOfMoneyEnd = data.getActualAmount();
                            discountTv.setText("-" + data.getCouponAmount() + "元");
                            alreadyPreferentialTv.setText("已优惠" + data.getCouponAmount() + "元");
                            amountPayableTv.setText(getAmountPayString("应付" + data.getActualAmount() + "元", 1));
                        } else if (couponsType.equals("2")) {
                            amountOfMoneyEnd = data.getActualAmount();
                            // getInteger truncates and lifts a zero to 1, so a coupon worth "0.5"
                            // subtracts one diamond from the recharge shortfall.
                            preferentialNumber = getInteger(data.getCouponAmount());
                            discountTv.setText("-" + data.getCouponAmount() + "钻石");
                            alreadyPreferentialTv.setText("已优惠" + data.getCouponAmount() + "钻石");
                            amountPayableTv.setText(getAmountPayString("应付 " + data.getActualAmount() + "钻石", 2));
                            showButtonUi(mGoldAndDiamondBalanceModel.getAndroidDiamond(), data.getActualAmount(), "余额不足，请充值");
                        } else if (couponsType.equals("3")) {
                            goldCoinNumberEnd = data.getActualPay();
                            discountTv.setText("-" + data.getCouponPay() + "金币");
                            alreadyPreferentialTv.setText("已优惠" + data.getCouponPay() + "金币");
                            amountPayableTv.setText(getAmountPayString("应付 " + data.getActualPay() + "金币", 2));
                            showButtonUi(mGoldAndDiamondBalanceModel.getGoldBalance(), data.getActualPay(), "余额不足，去赚金币");
                        }

                        // Only the coupon descriptions and visibility depend on the coupon method
                        // here; the amounts above come from the server.
                        if (m.getCouponsMethod().equals("直减")) {
                            describeDiscountTv.setVisibility(View.VISIBLE);
                            discountLl.setVisibility(View.VISIBLE);
                            alreadyPreferentialTv.setVisibility(View.VISIBLE);
                            describeDiscountTv.setText("直减" + m.getDirectReduction()); // 直减描述
                            describeDiscountTv2.setText("直减" + m.getDirectReduction()); // 直减描述
                        } else if (m.getCouponsMethod().equals("满减")) { // 满减
                            describeDiscountTv.setVisibility(View.VISIBLE);
                            discountLl.setVisibility(View.VISIBLE);
                            alreadyPreferentialTv.setVisibility(View.VISIBLE);
                            describeDiscountTv.setText("满" + m.getFull() + "减" + m.getSub()); // 满减描述
                            describeDiscountTv2.setText("满" + m.getFull() + "减" + m.getSub()); // 满减描述
                        } else if (m.getCouponsMethod().equals("折扣")) { // 折扣
                            describeDiscountTv.setVisibility(View.VISIBLE);
                            discountLl.setVisibility(View.VISIBLE);
                            alreadyPreferentialTv.setVisibility(View.VISIBLE);
                            describeDiscountTv.setText(m.getDiscount() + "折"); // 折扣描述
                            describeDiscountTv2.setText(m.getDiscount() + "折"); // 折扣描述
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /**
     * Clears the savings label and, when a member discount applies, shows it in the currency of
     * the selected method; for passcode or no selection the label is hidden. Without member info
     * the label stays visible but empty.
     */
    private void setAlreadyPreferentialTv() {
        alreadyPreferentialTv.setText("");
        alreadyPreferentialTv.setVisibility(View.VISIBLE);
        if (mMemberDiscountInfo == null) {
            return;
        }
        if (selectedCode == WECHAT_CODE || selectedCode == ALIBABA_CODE) {
            alreadyPreferentialTv.setText("已优惠" + mMemberDiscountInfo.getCouponAmount() + "元");
        } else if (selectedCode == DIAMONDS_CODE) {
            alreadyPreferentialTv.setText("已优惠" + mMemberDiscountInfo.getDcouponAmount() + "钻石");
        } else if (selectedCode == GOLD_CODE) {
            alreadyPreferentialTv.setText("已优惠" + mMemberDiscountInfo.getPcouponAmount() + "金币");
        } else {
            alreadyPreferentialTv.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭该界面
     */
    private void finishOneself() {
        // RESULT_IS_OK tells the caller's onActivityResult that the order was paid.
        setResult(RESULT_IS_OK); // 通知上一界面支付完成
        finish();
    }

    /**
     * 是否有优惠券
     */
    private void haveAnyCoupons(boolean is) {
        // Sets only the hint text and its color; describeDiscountTv is hidden in both cases
        // because no coupon is applied at this point.
        if (is) {
            discountTv.setText("有优惠券可用");
            discountTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_color_hong));
        } else {
            discountTv.setText("无优惠券可用");
            discountTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_text_color1));
        }
        describeDiscountTv.setVisibility(View.GONE);
    }

    /**
     * 判断是否为数字
     */
    private boolean isInteger(String number) {
        // Despite the name, decimals are accepted: "12" and "12.50" match, while "12.", ".5",
        // "-3", "1e3", "" and the literal "null" do not.
        if (!TextUtils.isEmpty(number) && !number.equals("null")) {
            return Pattern.compile("^[0-9]+([.][0-9]+){0,1}$").matcher(number).matches();
        }
        return false;
    }

    /**
     * 获取整数部分
     */
    private int getInteger(String number) {
        // Truncates rather than rounds, e.g. "12.9" gives 12; any value below 1 such as "0.4"
        // gives 1, and non-numeric input gives 0.
        if (isInteger(number)) {
            if (number.contains(".")) { // 如果是小数，取整
                number = number.substring(0, number.indexOf("."));
            }
            if (Integer.parseInt(number) == 0) {
                return 1;
            } else {
                return Integer.parseInt(number);
            }
        }
        return 0;
    }

    /**
     * 通过遍历所有的包名来判断该手机是否已安装微信  注：此为耗时操作,建议放到子线程中执行
     *
     * @param context 上下文
     * @return 已安装：true 未安装：false
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // Scans the installed packages for the package name, ignoring case, and returns as soon as
        // it is found; otherwise it asks the package manager directly and treats
        // NameNotFoundException as not installed.
        PackageManager manager = context.getPackageManager();
        boolean isInstalled = false;
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                    isInstalled = true;
                    return isInstalled;
                }
            }
        }
        try {
            PackageInfo info = manager.getPackageInfo("com.tencent.mm",
                    PackageManager.GET_META_DATA);
            if (info != null) {
                isInstalled = true;
                return isInstalled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }
}
