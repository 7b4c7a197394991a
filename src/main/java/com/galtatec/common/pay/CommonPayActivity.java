/*
 * Drives an order-confirmation screen: it reads the goods and module identifiers from the
 * launching Intent, asks the server for a priced pre-order, shows discounts, freight, invoice and
 * payment options, and submits payment. Each user choice (member discount, coupon, identity card,
 * payment method) is written into shared fields and followed by another preOrderInfo request, so
 * the server recomputes the price and upDataUI redraws the screen from its answer. The pay button
 * checks the chosen method, then getPayInfo sends the same fields plus address and invoice data to
 * payInfo. setPay then either finishes the screen or hands the returned order data to
 * OrderPayNewActivity. Results from the payment, diamond top-up and invoice screens, and an
 * address event from the event bus, come back through onActivityResult and onEventComming and
 * update the same fields.
 */
package com.galtatec.common.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.R;
import com.galtatec.common.coupon.popwindow.CouponDialog;
import com.galtatec.common.coupon.popwindow.CouponPaySelectPop;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserAddressListModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.pay.module.PreOrderInfoModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListNewActivity;
import com.torsarex.app.commonlib.ui.activity.DiamondPurchaseActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName CommonPayActivity
 * @PackageName com.galtatec.common.pay
 * @Descpition 公用支付界面
 */

public class CommonPayActivity extends BaseActivity{


    /** 商品ID 必传  资料详情ID */
    private String goodsId = "";
    /** 模块类型 必传 */
    private String moduleType = "";
    /** 是否打开会员折扣 */
    private boolean useMemberDiscount = true;
    /** 是否使用优惠券 */
    private boolean useCoupon = true;
    /** 优惠券id */
    private String couponId = "";
    /** 支付方法 */
    private String payMethod = "";
    /** 用户钻石余额 */
    private int androidDiamond = 0;
    /**
     * Filled only from the launch extra of the same name and forwarded unchanged in the payInfo
     * request.
     */
    private String aiyiWalletResearcher = "";
    /**
     * Identity card type, sent with both preOrderInfo and payInfo; cleared when a coupon is chosen
     * and replaced from the server's product data on each refresh that carries a card.
     */
    private String cardType = "";
    /** 是否使用身份卡 */
    private boolean useCard = true;
    /**
     * Passed as-is in the payInfo request.
     */
    private String promoteUserId = "";
    /**
     * Copies launch extras into fields. The optional extras overwrite their defaults only when
     * non-empty, so a missing or blank extra leaves that field as an empty string rather than
     * null. goodsId and moduleType are read without that guard.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        //资料详情id
        goodsId = extras.getString("goodsId");
        //模块类型
        moduleType = extras.getString("moduleType");
        if ( !TextUtils.isEmpty(extras.getString("amount")) ){
            payAmount = extras.getString("amount");
        }
        if ( !TextUtils.isEmpty(extras.getString("presentedAmount")) ){
            presentedAmount = extras.getString("presentedAmount");
        }

        if ( !TextUtils.isEmpty(extras.getString("productNum")) ){
            productNum = extras.getString("productNum");
        }

        if ( !TextUtils.isEmpty(extras.getString("spreadId")) ){

        }

        if ( !TextUtils.isEmpty(extras.getString("aiyiWalletResearcher")) ){
            aiyiWalletResearcher = extras.getString("aiyiWalletResearcher");
        }

        if ( !TextUtils.isEmpty(extras.getString("cardType")) ){
            cardType = extras.getString("cardType");
        }

    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_pay;
    }

    /**
     * Sets up the bars, binds views, picks the order icon from moduleType and starts the first
     * price request. findViewId has to run before anything below touches a view field, because the
     * fields are null until it assigns them.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("订单确认", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewId();
        // The tips banner starts hidden; only the self-run goods and wallet module types turn it
        // back on in the switch.
        ll_in_ai_yi_tips_chat.setVisibility(View.GONE);
        //根据模块类型设置
        switch (moduleType){
            // Module types not listed in this switch keep the layout's default icon and get no
            // extra setup.
            case  "90401"://会议
                iv_order_icon.setImageResource(R.drawable.icon_order_meeting);
                break;
            case  "90701"://外科手术
            case "90702":
                iv_order_icon.setImageResource(R.drawable.icon_order_wkt);
                break;
            case  "90801"://行业资料
                iv_order_icon.setImageResource(R.drawable.icon_order_industry);
                break;
            case  "91601"://昵称直播间
            case  "921"://网络直播课
            case  "91621"://手术直播间
                iv_order_icon.setImageResource(R.drawable.icon_order_live);
                break;
            case  "92801"://自营商品
                // moduleType is rewritten here, so every later request and check sees 928011; that
                // is why the address checks test both codes. The rewrite happens before
                // getOrderInfo, so even the first pre-order uses the new code.
                moduleType = "928011";
                iv_order_icon.setImageResource(R.drawable.common_ic_launcher2);
                ll_in_ai_yi_tips_chat.setVisibility(View.VISIBLE);
                // Loads the default shipping address alongside the order request; setAddress fills
                // addressId, which the pay button requires for this module.
                getUserAddress();
                break;
            case  "92802"://爱医钱包
                iv_order_icon.setImageResource(R.drawable.common_ic_launcher2);
                ll_in_ai_yi_tips_chat.setVisibility(View.VISIBLE);
                break;
        }
        // Html.fromHtml turns the strong tags into bold spans. The text is set whether or not the
        // banner is visible.
        tv_in_ai_yi_tips_chat.setText(Html.fromHtml("总额超过<strong><font>3000元</font></strong>的订单因为微信限额原因，建议您使用支付宝支付；总额超过<strong><font>8万</font></strong>的订单请联系客服，线下支付。"));
        // On this first call isloadeddetail is still false, so a full-page loading state is shown
        // rather than a dialog.
        getOrderInfo();

        //错误状态页的重试按钮
        my_pay_multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-runs the whole pre-order request; isloadeddetail is already true by
                // then, so a loading dialog is used instead of the loading page state.
                getOrderInfo();
            }
        });
    }

    /** 会员折扣-父布局 */
    private LinearLayout ll_member_discount_pay;
    /** 选择优惠券-父布局  */
    private LinearLayout ll_select_coupon_pay;
    /** 个人余额提示的布局 */
    private LinearLayout ll_in_ai_yi_tips,ll_in_ai_yi_tips_chat;
    private TextView tv_line_bottom;
    private TextView tv_in_ai_yi_tips_chat;

    /** 模块标题 */
    private TextView tv_order_module_title;
    /** 模块icon图标 */
    private ImageView iv_order_icon;
    /** 商品图片 */
    private SimpleDraweeView iv_order_img;
    /**
     * Cover image for the product layout; it takes the same image URI as iv_order_img outside the
     * wallet case.
     */
    private SimpleDraweeView adv_product_img;
    /** 商品标题 */
    private TextView tv_order_title;
    /** 会员原价  */
    private TextView tv_order_pirce;
    /** 原价标签 */
    private TextView tv_order_pirce_flag;
    /** 会员等级图片 */
    private ImageView iv_order_user_img;
    /** 优惠券最大优惠标识  */
    private TextView tv_order_coupon_max;
    /** 会员折扣  */
    private TextView tv_order_user_price;
    /** 优惠券 */
    private TextView tv_order_coupon_price;

    /** 钻石余额 */
    private TextView tv_diamonds_balance;
    /** 支付按钮  */
    private TextView tv_pay;
    /** 微信支付 */
    private LinearLayout ll_wChat_pay;
    /** 阿里支付 */
    private LinearLayout ll_aLi_pay;
    /** 钻石支付 */
    private LinearLayout ll_diamonds_pay;
    /**
     * Passcode payment row, mapped to payMethod 4.
     */
    private LinearLayout ll_password_pay;
    /**
     * The enabled views are the selection markers of the payment rows: setEnabledFalse clears them
     * all and setPayMethod enables only the one for the current method.
     */
    private TextView tv_wchat_enabled;
    private TextView tv_ali_enabled;
    private TextView tv_diamonds_enabled;
    private TextView tv_password_enabled;
    private TextView tv_pay_money;
    private TextView tv_pay_money_save;
    /**
     * State 0 shows content, 1 the error page with its retry button, and 3 the loading page, as
     * used in getOrderInfo.
     */
    private MultiStateView my_pay_multiStateView;
    /**
     * Passcode input, visible only for payMethod 4; its trimmed text is sent as the password to
     * payInfo.
     */
    private EditText et_code;
    private LinearLayout ll_price;
    /**
     * Whole payment-method list, hidden when the pay amount is empty or "0".
     */
    private LinearLayout ll_pay_method;
    private LinearLayout ll_order_presented_amount;
    private TextView tv_order_presented_amount;
    private TextView tv_invoice_content;

    private LinearLayout ll_invoice_layout;
    private LinearLayout ll_product_layout;
    private LinearLayout ll_course_layout;
    /**
     * Freight row, shown only when the product response carries a postage value.
     */
    private LinearLayout ll_select_freight_pay;
    /**
     * Shipping address row, tappable; filled by setAddress or by the address event.
     */
    private LinearLayout ll_address_layout;
    private LinearLayout tv_choose_address_content;
    private TextView tv_please_choose_address;
    private TextView tv_choose_address_content_name;
    private TextView tv_choose_address_content_phone;
    private TextView tv_choose_address_content_address;
    private TextView tv_order_freight_price;
    private TextView tv_product_title;
    private TextView tv_product_price;
    private TextView tv_product_sku;
    private TextView tv_product_num;
    private View  view_line;
    private View view_line_card;
    private View view_freight;

    private TextView tv_ai_yi_balance;
    private TextView tv_ai_yi_enabled;
    private View view_discount;
    private LinearLayout ll_select_discount_pay;
    private TextView tv_order_discount_max;
    private TextView tv_order_discount_max_tip;
    private TextView tv_order_discount_price;

    /**
     * Wallet payment row, payMethod 6; its visibility and clickability are set only in
     * setAiYiPayMethod.
     */
    private LinearLayout ll_ai_yi_pay;
    private ImageView iv_invoice_to;



    /**
     * Looks up every view field. Views fetched with the two-argument form receive the shared
     * onClick listener; the others are display-only.
     */
    private void findViewId(){
        ll_member_discount_pay = $(R.id.ll_member_discount_pay,onClick);
        ll_select_coupon_pay = $(R.id.ll_select_coupon_pay,onClick);
        ll_in_ai_yi_tips = $(R.id.ll_in_ai_yi_tips);
        tv_line_bottom = $(R.id.tv_line_bottom);
        ll_in_ai_yi_tips_chat = $(R.id.ll_in_ai_yi_tips_chat);
        tv_in_ai_yi_tips_chat = $(R.id.tv_in_ai_yi_tips_chat);

        // 模块引出
        tv_order_module_title = $(R.id.tv_order_module_title);
        iv_order_icon = $(R.id.iv_order_icon);
        //直播、资料详情封面
        iv_order_img = $(R.id.iv_order_img);
        adv_product_img = $(R.id.adv_product_img);
        // 资料详情标题
        tv_order_title = $(R.id.tv_order_title);
        // 原价
        tv_order_pirce = $(R.id.tv_order_pirce);
        // 原价标签
        tv_order_pirce_flag = $(R.id.tv_order_pirce_flag);
        // 会员等级图标
        iv_order_user_img = $(R.id.iv_order_user_img);
        // 优惠券最大优惠标识
        tv_order_coupon_max = $(R.id.tv_order_coupon_max);
        // 会员折扣价
        tv_order_user_price = $(R.id.tv_order_user_price);
        //  优惠券优惠价
        tv_order_coupon_price = $(R.id.tv_order_coupon_price);
        // 钻石余额
        tv_diamonds_balance = $(R.id.tv_diamonds_balance);
        //提交订单
        tv_pay = $(R.id.tv_pay,onClick);
        // Payment rows share the listener; their ids map to the payMethod codes in the click
        // handler.
        ll_wChat_pay = $(R.id.ll_wChat_pay,onClick);
        ll_aLi_pay = $(R.id.ll_aLi_pay,onClick);
        ll_diamonds_pay = $(R.id.ll_diamonds_pay,onClick);
        ll_password_pay = $(R.id.ll_password_pay,onClick);
        tv_wchat_enabled = $(R.id.tv_wchat_enabled);
        tv_ali_enabled =  $(R.id.tv_ali_enabled);
        tv_diamonds_enabled = $(R.id.tv_diamonds_enabled);
        tv_password_enabled = $(R.id.tv_password_enabled);
        tv_pay_money = $(R.id.tv_pay_money);
        tv_pay_money_save = $(R.id.tv_pay_money_save);
        my_pay_multiStateView = $(R.id.my_pay_multiStateView);
        et_code = $(R.id.et_code);
        ll_price = $(R.id.ll_price);
        ll_pay_method = $(R.id.ll_pay_method);
        ll_order_presented_amount = $(R.id.ll_order_presented_amount);
        tv_order_presented_amount = $(R.id.tv_order_presented_amount);
        tv_invoice_content = $(R.id.tv_invoice_content);
        // The invoice and address rows open their chooser screens when tapped.
        ll_invoice_layout = $(R.id.ll_invoice_layout,onClick);
        ll_product_layout = $(R.id.ll_product_layout);
        ll_course_layout = $(R.id.ll_course_layout);
        ll_select_freight_pay = $(R.id.ll_select_freight_pay);
        ll_address_layout = $(R.id.ll_address_layout,onClick);
        tv_choose_address_content = $(R.id.tv_choose_address_content);
        tv_please_choose_address = $(R.id.tv_please_choose_address);
        tv_choose_address_content_name = $(R.id.tv_choose_address_content_name);
        tv_choose_address_content_phone = $(R.id.tv_choose_address_content_phone);
        tv_choose_address_content_address = $(R.id.tv_choose_address_content_address);
        tv_order_freight_price = $(R.id.tv_order_freight_price);
        tv_product_title = $(R.id.tv_product_title);
        tv_product_price = $(R.id.tv_product_price);
        tv_product_sku = $(R.id.tv_product_sku);
        tv_product_num = $(R.id.tv_product_num);
        view_line = $(R.id.view_line);
        view_line_card = $(R.id.view_line_card);
        //是否包邮
        view_freight = $(R.id.view_freight);
        tv_ai_yi_balance = $(R.id.tv_ai_yi_balance);
        tv_ai_yi_enabled = $(R.id.tv_ai_yi_enabled);
        view_discount = $(R.id.view_discount);
        ll_select_discount_pay = $(R.id.ll_select_discount_pay,onClick);
        tv_order_discount_max = $(R.id.tv_order_discount_max);
        tv_order_discount_max_tip = $(R.id.tv_order_discount_max_tip);
        tv_order_discount_price =$(R.id.tv_order_discount_price);
        ll_ai_yi_pay = $(R.id.ll_ai_yi_pay,onClick);
        iv_invoice_to = $(R.id.iv_invoice_to);
    }

    /**
     * One listener for all tappable rows, dispatched by view id. Each option change updates shared
     * fields and then calls getOrderInfo, so the prices on screen always come from the server's
     * recalculation, never from local arithmetic.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_member_discount_pay){
                // Dialog buttons: which 1 turns the member discount on and 2 turns it off. Any
                // other value leaves the flag unchanged but still clears the coupon and refreshes.
                CouponDialog.showDialogMemberDiscount(mContext, true, useMemberDiscount,tips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            useMemberDiscount = true;
                        }else if (which == 2){
                            useMemberDiscount = false;
                        }
                        //每次变更会员折扣时，认为是切换
                        couponId = "";
                        dialog.dismiss();
                        getOrderInfo();
                    }
                });
            }else if (v.getId() == R.id.ll_select_coupon_pay){
                // The popup gets the current method, discount flag, selected coupon and buyNumber,
                // so it can list coupons for this exact order.
                CouponPaySelectPop pop = new CouponPaySelectPop((Activity) mContext,moduleType,goodsId,payMethod, useMemberDiscount, couponId,buyNumber);
                pop.showPpw();
                pop.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int pos, String ID, int number, String typeCode, boolean flag, Object object) {
                        // An empty ID means no coupon. Picking a real coupon also switches off the
                        // identity card, so the two discounts are never both requested; the card
                        // dialog does the reverse.
                        couponId = ID;
                        if (TextUtils.isEmpty(couponId)){
                            useCoupon = false;
                        }else {
                            useCoupon = true;
                            useCard = false;
                            cardType = "";
                        }

                        getOrderInfo();
                    }
                });
            }else if (v.getId() == R.id.ll_wChat_pay){
                    // Payment method codes used throughout: 1 WeChat, 2 Ali, 3 diamonds, 4
                    // passcode, 6 wallet. Choosing one only records it; the refresh lets the
                    // server return the prices and options for that method.
                    payMethod = "1";
                    getOrderInfo();

            }else if (v.getId() == R.id.ll_aLi_pay){
                payMethod = "2";
                getOrderInfo();
            }else if (v.getId() == R.id.ll_diamonds_pay){
                payMethod = "3";
                getOrderInfo();
            }else if (v.getId() == R.id.ll_password_pay){
                payMethod = "4";
                getOrderInfo();
            }else if (v.getId() == R.id.ll_ai_yi_pay){
                payMethod = "6";
                getOrderInfo();
            }else if (v.getId() == R.id.tv_pay){

                // Each method is checked before payment is requested; a failed check shows a toast
                // and returns without sending any request.
                switch (payMethod){
                    case "1":
                        // There is no break after this check: a WeChat order that passes falls
                        // through into the shared checks used by methods 2 and 3.
                        if (isWeChatAppInstalled(mContext) == false) {
                            mToast.showMessage("未检测到微信程序", 200);
                            return;
                        }
                    case "2":
                    case "3":
                        // The button text doubles as state: setPayMethod writes this label for a
                        // diamond order whose price exceeds the balance. The shortfall passed to
                        // the top-up screen is payAmount minus androidDiamond, e.g. "30" and 10
                        // gives 20.
                        if ( tv_pay.getText().toString().trim().contains("余额不足请充值")){
                            DiamondPurchaseActivity.actionStart(CommonPayActivity.this,REQUEST_CODE_TO_DIAMOND_PURCHASE,Integer.parseInt(payAmount) - androidDiamond);
                            return;
                        }

                        // Self-run goods orders need a shipping address before paying; addressId
                        // comes from setAddress or from the address event.
                        if (  ( moduleType.equals("92801") || moduleType.equals("928011") )  &&
                                TextUtils.isEmpty(addressId) ){
                            mToast.showMessage("请选择收货地址", 100);
                            return;
                        }

                        // The module title becomes the payment title and payAmount the price;
                        // these methods send no password.
                        getPayInfo(tv_order_module_title.getText().toString().trim(),payAmount,"");

                        break;
                    case "4":
                        // Passcode orders send an empty price and the trimmed code as the
                        // password.
                        if (TextUtils.isEmpty(et_code.getText().toString().trim())){
                            mToast.showMessage("请输入支付口令码", 20);
                            return;
                        }
                        getPayInfo(tv_order_module_title.getText().toString().trim(),"",et_code.getText().toString().trim());

                        break;
                    case "6":
                        if (  ( moduleType.equals("92801") || moduleType.equals("928011") )  &&
                                TextUtils.isEmpty(addressId) ){
                            mToast.showMessage("请选择收货地址", 100);
                            return;
                        }

                        // Wallet payment is confirmed through a dialog that shows balance, amount
                        // and phone. Only button 2 proceeds, and the typeCode it returns is sent
                        // as the password argument; button 1 does nothing.
                        CommonAlertDialog.showDialogPaymentTips(mContext, payBalance, payAmount, phone,false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int pos, String ID, int number, String typeCode, boolean flag, Object object) {
                                if (pos == 1){

                                }else if (pos == 2){
                                    getPayInfo(tv_order_module_title.getText().toString().trim(),payAmount,typeCode);
                                }
                            }
                        });


                        break;
                }
            }else if (v.getId() == R.id.ll_invoice_layout){//发票
                // Passes the current invoice state so the chooser can preselect it; the choice
                // comes back under request code RESULT_INVOICE_BACK in onActivityResult.
                CommonChooseInvoiceListNewActivity.actionStart(CommonPayActivity.this,"1",invoiceId,invoiceInfoContent,invoiceDetail,invoiceTypeContent,invoiceTypeStr,invoiceTypeStrClass,RESULT_INVOICE_BACK);
            }else if (v.getId() == R.id.ll_address_layout){//收货地址
                // Opens an address screen through the library listener; the address view on this
                // screen is filled from the event handled in onEventComming.
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000023","");
            }else if (v.getId() == R.id.ll_select_discount_pay){//身份卡

                // which 1 enables the card and drops any coupon; which 2 disables the card and
                // leaves the coupon fields as they are. Both then dismiss and refresh.
                CouponDialog.showDialogCard(mContext, true, useCard, cardTips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 1){
                            useCard = true;
                            useCoupon = false;
                            couponId = "";
                        }else if (which == 2){
                            useCard = false;

                        }
                        dialog.dismiss();
                        getOrderInfo();
                    }
                });
            }
        };
    };

    /**是否加载过*/
    private boolean isloadeddetail = false;
    /**
     * Product quantity from the last pre-order response, handed to the coupon popup; empty until a
     * product response arrives.
     */
    private String buyNumber = "";
    /*获取订单信息*/
    private void getOrderInfo(){
        // The flag flips on the first call, so only the very first load uses the page-level
        // loading state; every later refresh puts a loading dialog over the content already shown.
        if (isloadeddetail==false){
            //加载中
            my_pay_multiStateView.setViewState(3);
            isloadeddetail = true;
        }else{
            mDialog.showLoadingDialog();
        }
        // Sends the full current selection. The response then replaces what is shown and may
        // overwrite couponId, useCard, cardType, payMethod and payAmount with the server's
        // choices.
        CommonRequestApi.preOrderInfo(moduleType, goodsId, useMemberDiscount, useCoupon, couponId, payMethod,payAmount,presentedAmount, productNum, useCard, cardType, new BaseRequestApi.ResponseMoldel<PreOrderInfoModule>() {
            @Override
            public void onFailure(int errorCode, String result) {
                //错误
                my_pay_multiStateView.setViewState(1);
                // On failure the page switches to the error state, whose retry button calls
                // getOrderInfo again, and the server message is shown.
                mToast.showMessage(result, 1000);
                // isloadeddetail is already true by the time any callback runs, so the dialog
                // close is always reached.
                if (isloadeddetail==true){
                    mDialog.closeDialog();
                }

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(PreOrderInfoModule result) {
                //内容
                my_pay_multiStateView.setViewState(0);
                if (isloadeddetail==true){
                    mDialog.closeDialog();
                }


                mDialog.closeDialog();
                // Redraws the screen from the response.
                upDataUI(result);

            }
        });
    }



    /**
     * Member-discount dialog text, taken from the user data in setMemberDiscountPayUI.
     */
    private String tips = "";
    /**
     * Identity-card dialog text, an HTML fragment built in setProductAndFreight.
     */
    private String cardTips = "";
    /**
     * Fills the screen from one pre-order response. The setters it calls also write the shared
     * fields tips, androidDiamond, buyNumber, freight, useCard, cardType, couponId, payMethod,
     * payAmount and the invoice fields, which the click handler and getPayInfo read later.
     */
    private void upDataUI(PreOrderInfoModule module) {
        //标题
        tv_order_module_title.setText(module.getModuleName());

        tv_product_title.setText(module.getName());

        //标题
        tv_order_title.setText(module.getName());
        //加载 图片
        if ( TextUtils.isEmpty(module.getImage()) && moduleType.equals("92802")  ){//爱医钱包
            iv_order_img.setImageURI(module.getImage());
            ll_order_presented_amount.setVisibility(View.VISIBLE);
            tv_order_presented_amount.setText(payAmount);
            ImageLoader.loadDrawable (iv_order_img, R.drawable.aiyi_dingdanqueren_chongzhi);
        }else{
            iv_order_img.setImageURI(module.getImage());
            adv_product_img.setImageURI(module.getImage());
            ll_order_presented_amount.setVisibility(View.GONE);
        }

        // The phone is kept for the wallet payment confirmation dialog.
        if ( module!=null && module.getUser() != null ){
            phone = module.getUser().getUserPhone();
        }
        //会员折扣pay UI数据设置
        setMemberDiscountPayUI(module);
        //商品及运费数据设置
        setProductAndFreight(module);
        //选择优惠券-优惠券数据设置
        setSelectCouponPay(true,true,module);
        //支付方式pay UI数据设置
        setPayMethod(module);
        //发票
        setInvoice(module);

    }
    /**判断会员折扣pay*/
    private void setMemberDiscountPayUI(PreOrderInfoModule module){

        // The discount row can appear only when the server reports a discount, user data exists
        // and the method is not passcode. In that case the diamond balance is always shown, and
        // androidDiamond is cached for the top-up shortfall.
        if (module.isDiscount() && module.getUser() != null && !module.getPayMethod().equals("4")) {
            tips = module.getUser().getTips();

            tv_diamonds_balance.setVisibility(View.VISIBLE);
            tv_diamonds_balance.setText("（钻石余额:"+module.getUser().getUserAndroidDiamond()+"）");
            androidDiamond = module.getUser().getUserAndroidDiamond();

            // Grade "0" hides the row and badge; grades "1" to "7" show them, each with its own
            // badge drawable; any other value leaves their visibility as it was.
            switch (module.getUser().getMemberGrade()) {
                case "0":
                    ll_member_discount_pay.setVisibility(View.GONE);
                    iv_order_user_img.setVisibility(View.GONE);
                    break;
                case "1":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_nine_fire);
                    break;
                case "2":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_secen_fire);
                    break;
                case "3":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_five_fire);
                    break;
                case "4":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_two_fire);
                    break;
                case "5":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_boss_fire);
                    break;
                case  "6":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_jingli_fire);
                    break;
                case "7":
                    ll_member_discount_pay.setVisibility(View.VISIBLE);
                    iv_order_user_img.setVisibility(View.VISIBLE);
                    iv_order_user_img.setImageResource(R.drawable.common_yuangong_fire);
                    break;
                default:
                    break;
            }

        }else{
            // Without a discount, the diamond balance shows only when it is positive and the
            // method is not passcode; when hidden, androidDiamond keeps its previous value.
            if(module.getUser() != null) {
                if ( module.getUser().getUserAndroidDiamond() > 0 && !module.getPayMethod().equals("4") ){
                    tv_diamonds_balance.setVisibility(View.VISIBLE);
                    tv_diamonds_balance.setText("（钻石余额:"+module.getUser().getUserAndroidDiamond()+"）");
                    androidDiamond = module.getUser().getUserAndroidDiamond();
                }else {
                    tv_diamonds_balance.setVisibility(View.GONE);
                }
            }else {
                tv_diamonds_balance.setVisibility(View.GONE);
            }

            ll_member_discount_pay.setVisibility(View.GONE);
        }


    }
    /*设置优惠券*/
    private void setSelectCouponPay(boolean flag,boolean isCoupon,PreOrderInfoModule module){
        // The coupon row shows only when the response carries coupon data and the method is not
        // passcode. couponId is overwritten with the server's applied coupon each time, so the
        // local selection always matches what was actually applied; when the row is hidden it is
        // cleared.
        if ( module.getCoupon() != null && !module.getPayMethod().equals("4")) {
            ll_select_coupon_pay.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            if (module.getCoupon().isShowMaxDiscount()) {
                tv_order_coupon_max.setVisibility(View.VISIBLE);
            } else {
                tv_order_coupon_max.setVisibility(View.GONE);
            }

            if ( !TextUtils.isEmpty(module.getCoupon().getCouponId()) ){
                couponId = module.getCoupon().getCouponId();
            }else {
                couponId = "";
            }

            // Three display states: coupons exist but none is applied (grey, 13sp), one is applied
            // and shown as -¥amount (red, bold, 15sp), or none are available.
            if (module.getCoupon().getCouponCount() > 0) { // 有可用优惠券
                if (TextUtils.isEmpty(module.getCoupon().getCouponId())){
                    tv_order_coupon_price.setText("不使用优惠券");
                    tv_order_coupon_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                    tv_order_coupon_price.setTextSize(13);
                    tv_order_coupon_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else {
                    tv_order_coupon_price.setText("-¥"+module.getCoupon().getReducedAmount());
                    tv_order_coupon_price.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_coupon_price.setTextSize(15);
                    tv_order_coupon_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            } else {
                tv_order_coupon_price.setText("无可用优惠券");
                tv_order_coupon_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                tv_order_coupon_price.setTextSize(13);
                tv_order_coupon_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }else {
            couponId = "";
            ll_select_coupon_pay.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    /*设置支付方式*/
    private void setPayMethod(PreOrderInfoModule module){
        // payMethod and payAmount are replaced by the server's values, so the method marked as
        // selected is whatever the server settled on, not only what was tapped.
        payMethod = module.getPayMethod();

        payAmount = module.getPayAmount();
        // An empty or "0" amount hides the method list entirely, e.g. for a free item.
        if ( TextUtils.isEmpty(payAmount) || payAmount.equals("0") ){
            ll_pay_method.setVisibility(View.GONE);
        }else{
            ll_pay_method.setVisibility(View.VISIBLE);
        }
        ll_in_ai_yi_tips.setVisibility(View.GONE);
        // Clears every selection marker before the switch enables the one for the current method.
        setEnabledFalse();

        // Each case sets the price rows, the amount and the pay button for one method; cases "1"
        // and "2" render the same apart from which marker they enable.
        switch (module.getPayMethod()){
            case "1"://微信
                ll_price.setVisibility(View.VISIBLE);
                et_code.setVisibility(View.GONE);
                tv_wchat_enabled.setEnabled(true);
                tv_order_pirce_flag.setVisibility(View.VISIBLE);
                tv_order_pirce.setText(module.getOriginalPriceDetail());
                if ( useMemberDiscount ){
                    tv_order_user_price.setText("-¥"+module.getMemberDiscountAmount());
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_user_price.setTextSize(15);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_order_user_price.setText("不使用会员折扣");
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                    tv_order_user_price.setTextSize(13);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // The savings line shows only for a non-empty amount other than "0"; its text is
                // set either way.
                if ( !TextUtils.isEmpty( module.getDiscountAmount()) && !module.getDiscountAmount().equals("0")){
                    tv_pay_money_save.setVisibility(View.VISIBLE);
                }else{
                    tv_pay_money_save.setVisibility(View.GONE);
                }

                tv_pay_money_save.setText("共省¥"+module.getDiscountAmount());

                // The span halves the size of the first character only, the currency sign: for
                // "¥99", indices 0 to 1 cover just "¥".
                String aaa1 = "¥"+module.getPayAmount();
                SpannableString ss1 = new SpannableString(aaa1);
                ss1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_money.setText(ss1);
                tv_pay.setText("立即支付");
                break;
            case  "2":
                ll_price.setVisibility(View.VISIBLE);
                et_code.setVisibility(View.GONE);
                tv_ali_enabled.setEnabled(true);
                tv_order_pirce_flag.setVisibility(View.VISIBLE);
                tv_order_pirce.setText(module.getOriginalPriceDetail());
                if ( useMemberDiscount){
                    tv_order_user_price.setText("-¥"+module.getMemberDiscountAmount());
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_user_price.setTextSize(15);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_order_user_price.setText("不使用会员折扣");
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                    tv_order_user_price.setTextSize(13);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                if ( !TextUtils.isEmpty( module.getDiscountAmount())  && !module.getDiscountAmount().equals("0")){
                    tv_pay_money_save.setVisibility(View.VISIBLE);
                }else{
                    tv_pay_money_save.setVisibility(View.GONE);
                }

                tv_pay_money_save.setText("共省¥"+module.getDiscountAmount());
                String aaa2 = "¥"+module.getPayAmount();
                SpannableString ss2 = new SpannableString(aaa2);
                ss2.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_money.setText(ss2);
                tv_pay.setText("立即支付");
                break;

            case "3"://钻石
                ll_price.setVisibility(View.VISIBLE);
                et_code.setVisibility(View.GONE);
                tv_diamonds_enabled.setEnabled(true);
                tv_order_pirce_flag.setVisibility(View.GONE);
                tv_order_pirce.setText(module.getOriginalPriceDetail());
                if ( useMemberDiscount){
                    tv_order_user_price.setText("-"+module.getMemberDiscountAmount()+"钻石");
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_user_price.setTextSize(15);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_order_user_price.setText("不使用会员折扣");
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                    tv_order_user_price.setTextSize(13);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Diamond prices are shown as a count followed by the diamond unit, with no
                // currency sign before the amount.
                tv_pay_money.setText(module.getPayAmount()+"钻石");
                if ( !TextUtils.isEmpty( module.getDiscountAmount())  && !module.getDiscountAmount().equals("0")){
                    tv_pay_money_save.setVisibility(View.VISIBLE);
                }else{
                    tv_pay_money_save.setVisibility(View.GONE);
                }
                tv_pay_money_save.setText("共省¥"+module.getDiscountAmount()+"钻石");
                //进行钻石判断
                String  resultPayAmount = module.getPayAmount();// 总价格
                // The fractional part is dropped before the balance check: "12.50" becomes 12, so
                // a balance of 12 is enough and 11 is not.
                int  resultPayAmountInt;// 总价格 转换为整数类型，为了去掉小数点
                if (resultPayAmount.contains(".")) {
                    resultPayAmountInt = Integer.parseInt(module.getPayAmount().substring(0,module.getPayAmount().indexOf(".")));
                }
                else {
                    resultPayAmountInt = Integer.parseInt(module.getPayAmount());
                }

                // Only a positive price above the balance switches the button to the top-up label,
                // which the pay click handler looks for.
                if (resultPayAmountInt>0 &&  resultPayAmountInt > module.getUser().getUserAndroidDiamond() ){
                    tv_pay.setText("余额不足请充值");
                }else {
                    tv_pay.setText("立即支付");
                }

                break;
            case "4"://口令码
                // Passcode hides the price block and shows the code field; the member discount
                // amount is shown here without a sign or unit.
                ll_price.setVisibility(View.GONE);
                et_code.setVisibility(View.VISIBLE);
                tv_password_enabled.setEnabled(true);
                tv_order_pirce_flag.setVisibility(View.GONE);
                tv_order_pirce.setText(module.getOriginalPriceDetail());

                if ( useMemberDiscount){
                    tv_order_user_price.setText(module.getMemberDiscountAmount());
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_user_price.setTextSize(15);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_order_user_price.setText("不使用会员折扣");
                    tv_order_user_price.setTextColor(getResources().getColor(R.color.common_color_999999));
                    tv_order_user_price.setTextSize(13);
                    tv_order_user_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                tv_pay.setText("立即支付");
                break;
            case "6"://爱医钱包  爱钱包
                // The wallet case updates only the amount, button and tips; the price rows keep
                // whatever an earlier render set.
                tv_ai_yi_enabled.setEnabled(true);
                String aaa = "¥"+module.getPayAmount();
                SpannableString ss = new SpannableString(aaa);
                ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_money.setText(ss);
                tv_pay.setText("立即支付");
                ll_in_ai_yi_tips.setVisibility(View.VISIBLE);
                break;
        }

        // Each option row follows the server's availability flag, whichever method is selected;
        // the wallet row is not toggled here.
        if ( module.isPayMethodWechat() ){
            ll_wChat_pay.setVisibility(View.VISIBLE);
        }else{
            ll_wChat_pay.setVisibility(View.GONE);
        }

        if ( module.isPayMethodAli() ){
            ll_aLi_pay.setVisibility(View.VISIBLE);
        }else{
            ll_aLi_pay.setVisibility(View.GONE);
        }

        if ( module.isPayMethodDiamond() ){
            ll_diamonds_pay.setVisibility(View.VISIBLE);
        }else{
            ll_diamonds_pay.setVisibility(View.GONE);
        }

       if ( module.isPayMethodCode() ){ //口令码
           ll_password_pay.setVisibility(View.VISIBLE);
        }else{
            ll_password_pay.setVisibility(View.GONE);
        }

    }

    /**
     * Quantity, seeded from the launch extra and sent with both preOrderInfo and payInfo.
     */
    private String productNum = "";
    /**
     * Postage string from the last product response, sent with payInfo; empty when the response
     * gives no postage.
     */
    private String freight = "";
    private void setProductAndFreight(PreOrderInfoModule module){
        // A product payload switches to the product layout; without one the course layout shows
        // and the freight and card rows are hidden.
        if (module!=null && module.getAiyiProduct() != null){
            ll_product_layout.setVisibility(View.VISIBLE);
            ll_course_layout.setVisibility(View.GONE);
            tv_product_price.setText(   module.getAiyiProduct().getProductPrice());
            tv_product_sku.setText(  module.getAiyiProduct().getSkuValue());
            tv_product_num.setText(  "x" + module.getAiyiProduct().getProductNum());
            // Kept for the coupon popup.
            buyNumber = module.getAiyiProduct().getProductNum();
            //设置运费过滤  是否包邮
            if ( !TextUtils.isEmpty(module.getAiyiProduct().getPostage()) ){
                // Postage "0" shows the free-shipping label in normal dark text; any other value
                // is shown as a red bold ¥ amount.
                if (module.getAiyiProduct().getPostage().equals("0")){
                    ll_select_freight_pay.setVisibility(View.VISIBLE);
                    view_freight.setVisibility(View.VISIBLE);
                    tv_order_freight_price.setText("包邮");
                    tv_order_freight_price.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                    tv_order_freight_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }else{
                    ll_select_freight_pay.setVisibility(View.VISIBLE);
                    view_freight.setVisibility(View.VISIBLE);
                    tv_order_freight_price.setText("¥"+module.getAiyiProduct().getPostage());
                    tv_order_freight_price.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    tv_order_freight_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                freight = module.getAiyiProduct().getPostage();

            }else{
                ll_select_freight_pay.setVisibility(View.GONE);
                view_freight.setVisibility(View.GONE);
                freight = "";
            }

            //添加有身份卡的过滤逻辑
            if ( module.getAiyiProduct().isHasCard() ){
                view_discount.setVisibility(View.VISIBLE);
                ll_select_discount_pay.setVisibility(View.VISIBLE);
                view_line_card.setVisibility(View.VISIBLE);
                // Html.fromHtml shows the card name followed by the discount rate in red bold.
                String aaa = module.getAiyiProduct().getCardName() + "用户享<strong><font color=#F11F1F>"+module.getAiyiProduct().getCardDiscount()+"折</font></strong>";
                tv_order_discount_max_tip.setText(Html.fromHtml(aaa));
                String bbb = "<strong><font color=#F11F1F>-¥"+module.getAiyiProduct().getCardDiscountAmount()+"</font></strong>";
                tv_order_discount_price.setText(Html.fromHtml(bbb));

                useCard = module.getAiyiProduct().isUseCard();
                cardType =  module.getAiyiProduct().getCard();
                // When the card is off, the tip and price fall back to a plain card label and grey
                // not-used text.
                if (useCard){

                }else{
                    tv_order_discount_max_tip.setText("爱医身份卡");
                    tv_order_discount_price.setText(Html.fromHtml("<font color=#999999>不使用身份卡</font>"));
                }

                // Built for the card dialog, which receives it as its tips argument.
                cardTips =   module.getAiyiProduct().getCardName() + ",享<font color = #F11F1F>"+ module.getAiyiProduct().getCardDiscount() +"</font>折";
            }else {
                view_discount.setVisibility(View.GONE);
                ll_select_discount_pay.setVisibility(View.GONE);
                view_line_card.setVisibility(View.GONE);
            }


        }else{
            ll_product_layout.setVisibility(View.GONE);
            ll_select_freight_pay.setVisibility(View.GONE);
            ll_course_layout.setVisibility(View.VISIBLE);
            view_discount.setVisibility(View.GONE);
            ll_select_discount_pay.setVisibility(View.GONE);
        }

    }

    /**设置爱医钱包*/
    private void setAiYiPayMethod( PreOrderInfoModule module){
        // The wallet row shows when wallet data exists, and payBalance is stored for the
        // confirmation dialog. A disabled wallet keeps the row visible but not clickable, marks
        // the balance as insufficient and swaps the marker drawable.
        if ( module!=null && module.getAiyiWallet() != null){
            ll_ai_yi_pay.setVisibility(View.VISIBLE);
            //爱医钱包余额
            payBalance =  module.getAiyiWallet().getAiyiAmount();
            //是否可用
            if ( module.getAiyiWallet().isEnable() ){//可用
                ll_ai_yi_pay.setClickable(true);
                tv_ai_yi_balance.setText("（余额:¥"+module.getAiyiWallet().getAiyiAmount()+"）");
            }else{//不可用
                ll_ai_yi_pay.setClickable(false);
                tv_ai_yi_balance.setText("（余额:¥"+module.getAiyiWallet().getAiyiAmount()+"，余额不足）");
                tv_ai_yi_enabled.setBackgroundResource(R.drawable.check_sign_select_not);
            }

        }else{
            ll_ai_yi_pay.setVisibility(View.GONE);
        }
    }

    /**  支付金额 */
    private String payAmount = "";
    /**  赠送金额 */
    private String presentedAmount = "";
    /**  爱医钱包余额 */
    private String payBalance = "";

    /**
     * Account phone from the last response, shown in the wallet payment dialog.
     */
    private String phone = "";
    /**
     * 请求支付
     * @param payTitle 支付购买的title
     * @param productPrice 产品传此参数
     * @param passWord 口令支付时必传此参数
     * */
    private void getPayInfo(String payTitle,String productPrice,String passWord){
        // Submits payment with every current selection, including address, invoice and card
        // fields. The same loading dialog covers the request and is closed in both outcome
        // callbacks.
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo(payTitle, moduleType, payMethod, productPrice, passWord, goodsId, //订单明细id
                couponId,  useCoupon, useMemberDiscount, presentedAmount, promoteUserId,productNum,freight,addressId,
                invoiceType,invoiceDetail,invoiceId,"",aiyiWalletResearcher, useCard, cardType,new BaseRequestApi.ResponseMoldel<PayModule>() {
            @Override
            public void onFailure(int errorCode, String result) {
                mDialog.closeDialog();
                mToast.showMessage(result, 1000);
            }

            @Override
            public void onSuccess(PayModule result) {
                mDialog.closeDialog();
                // setPay decides from payMethod whether the screen finishes, hands off to the
                // order payment screen or shows a failure.
                setPay(result);
                //清空优惠券并重新获取订单信息
                couponId = "";
                // The coupon is cleared and the order fetched again, even when setPay has just
                // finished the activity or opened another screen.
                getOrderInfo();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Success dialog for methods "2" and "6", dismissed by handler when the countdown reaches
     * zero.
     */
    AlertDialog alertDialog;
    /*判断支付类型*/
    private void setPay(PayModule module){
        // Dispatches on the payMethod field as it is when the response arrives.
        switch (payMethod){
            case "1":
                // A payment that is already complete finishes the screen. Otherwise the returned
                // prepay fields (order number, nonce, prepay id, sign, timestamp) go to
                // OrderPayNewActivity, whose result comes back under REQUEST_CODE_PAY_ORDER.
                if (module.isPayCompleteSuccess()){
                    mToast.showMessage("购买成功", 5000);
                    finishOneself();
                }else{
                    OrderPayNewActivity.actionStart(CommonPayActivity.this,REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod),tv_order_title.getText().toString().trim(),module.getOrderNo(),payAmount,module.getNoncestr(),module.getPrepayid(),module.getSign(),module.getTimeStamp());
                }
                break;
            case "2":
            case "6": //爱医钱包
                if (module.isPayCompleteSuccess()){
                    alertDialog =    CommonAlertDialog.showDialogSuccess(mContext,"购买成功",false);
                    // A timer fires every second after a one-second delay. Its messages carry
                    // count 2, then 1, then 0, and the handler closes the dialog and finishes on
                    // 0, about three seconds in. After that count is -1 and no more messages are
                    // sent.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.arg1 = count;
                            if (count!=-1)
                            {
                                count--;
                                handler.sendMessage(message);
                            }
                        }
                    }, 1000, 1000);
                }else{
                    // An incomplete Ali or wallet payment hands the returned Ali string to
                    // OrderPayNewActivity.
                    OrderPayNewActivity.actionStart(CommonPayActivity.this, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), tv_order_title.getText().toString().trim(),module.getOrderNo(),payAmount,module.getAli());
                }
                break;
            case "3":
            case "4":
                // Diamond and passcode payments have no external step, so anything other than a
                // completed payment is reported as a failure.
                if (module.isPayCompleteSuccess()){
                    mToast.showMessage("购买成功", 20);
                    finishOneself();
                }else{
                    mToast.showMessage("支付失败，稍后重试！", 1000);
                }
                break;
        }
    }

    /**
     * Countdown shared by the timer thread and handler; each message carries a copy of it taken
     * before the decrement.
     */
    int count=2;
    /**
     * Created as an activity field, so it handles messages on the main thread, where dismissing
     * the dialog and finishing must happen.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.arg1==0&&alertDialog!=null){
                alertDialog.dismiss();
                finishOneself();
            }
        };
    };

    /**
     * Request codes for screens this activity opens. RESULT_IS_OK and RESULT_IS_FAIL are result
     * codes from them. RESULT_INVOICE_BACK is used as the request code for the invoice chooser,
     * whose result is checked against the platform's RESULT_OK.
     */
    private int REQUEST_CODE_TO_DIAMOND_PURCHASE = 8502;
    private int REQUEST_CODE_PAY_ORDER = 2000;
    private int RESULT_IS_OK = 200;
    private int RESULT_IS_FAIL = 201;
    private int RESULT_INVOICE_BACK = 202;

    /**
     * Routes returning results. A paid order finishes with RESULT_IS_OK; a completed diamond
     * top-up refreshes the price; a failed payment clears the coupon and refreshes, except for the
     * rewritten self-run goods code; the invoice chooser updates the invoice fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_PAY_ORDER && resultCode == RESULT_IS_OK){
            finishOneself();
        }else if (requestCode == REQUEST_CODE_TO_DIAMOND_PURCHASE && resultCode == RESULT_IS_OK) {
            getOrderInfo();
        }else if (requestCode == REQUEST_CODE_PAY_ORDER && resultCode == RESULT_IS_FAIL){
            // For 928011 the coupon and the current screen are kept after a failed payment.
            if (!moduleType.equals("928011")) {
                couponId = "";
                getOrderInfo();
            }

        }else if (requestCode == RESULT_INVOICE_BACK && resultCode == RESULT_OK){
            TLog.e("fasdfasdf","afasdfasd"+data.getStringExtra("id"));
            TLog.e("fasdfasdf","afasdfasd"+data.getStringExtra("invoiceDetail"));
            TLog.e("fasdfasdf","afasdfasd"+data.getStringExtra("invoiceTypeStr"));
            TLog.e("fasdfasdf","afasdfasd"+data.getStringExtra("invoiceTypeStrClass"));
            // An empty id means no invoice: type "0", the not-issued label and cleared detail
            // fields.
            if ( TextUtils.isEmpty(data.getStringExtra("id"))){
                invoiceId = "";
                tv_invoice_content.setText("不开发票");
                invoiceDetail = "";
                invoiceTypeStr = "";
                invoiceType = "0";
            }else{
                invoiceId = data.getStringExtra("id");
                invoiceTypeStrClass = data.getStringExtra("invoiceTypeStrClass");
                if ( !TextUtils.isEmpty(  data.getStringExtra("invoiceTypeStrClass") )) {
                    // Class "1" maps to type "3". Any other class maps by name: electronic to "2",
                    // paper to "1". An empty class or another name leaves invoiceType and the
                    // label as they were.
                    if (data.getStringExtra("invoiceTypeStrClass").equals("1")) {
                        invoiceTypeStr = "";
                        tv_invoice_content.setText("已选“增值税专用发票”");
                        invoiceType = "3";
                    } else {
                        invoiceTypeStr = data.getStringExtra("invoiceTypeStr");
                        if (invoiceTypeStr.equals("电子发票")) {
                            invoiceType = "2";
                            tv_invoice_content.setText("已选“电子普通发票”");
                        } else if (invoiceTypeStr.equals("纸质发票")) {
                            invoiceType = "1";
                            tv_invoice_content.setText("已选“纸质普通发票”");
                        }
                    }

                }

                // Stored for payInfo and for preselecting the chooser next time.
                invoiceDetail = data.getStringExtra("invoiceDetail");
            }
        }
    }

    /**
     * Reports RESULT_IS_OK to the caller before closing, whether the payment completed here or in
     * OrderPayNewActivity.
     */
    private void finishOneself(){
        setResult(RESULT_IS_OK);
        finish();
    }

    /**
     * Returns true if the WeChat app package is present. It first scans all installed packages,
     * comparing names case-insensitively, then tries a direct lookup. A NameNotFoundException or
     * no match returns false.
     */
    public static boolean isWeChatAppInstalled(Context mContext)
    {
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null)
        {
            for (int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm"))
                {
                    return true;
                }
            }
        }
        // The direct lookup is the fallback when the installed list is null or lacks the package.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo( "com.tencent.mm",PackageManager.GET_META_DATA);
            if (packageInfo!=null){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Handles event code 311127, whose data is an address as a JSON string. A non-empty payload is
     * shown as the selected address and sets addressId, which the pay button checks for self-run
     * goods.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        if (eventCenter.getEventCode() == 311127 ) {
            if (!TextUtils.isEmpty((String)eventCenter.getData())) {
                // View updates and parsing are posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ll_address_layout.setVisibility(View.VISIBLE);
                        tv_please_choose_address.setVisibility(View.GONE);
                        tv_choose_address_content.setVisibility(View.VISIBLE);
                        UserAddressListModule.ResultCount resultCount = new Gson().fromJson((String)eventCenter.getData(), UserAddressListModule.ResultCount.class);
                        tv_choose_address_content_name.setText(resultCount.getName());
                        tv_choose_address_content_phone.setText(resultCount.getTel());
                        tv_choose_address_content_address.setText(resultCount.getAddress());
                        addressId = resultCount.getId();
                    }
                });
            }
        }
    }
    /**
     * Selected invoice id. While it is empty, setInvoice resets the invoice fields on each
     * refresh; once set, the chosen invoice survives refreshes.
     */
    private String invoiceId = "";
    /** 发票抬头*/
    private String invoiceInfoContent = "";
    /** 发票类型*/
    private String invoiceTypeContent = "";
    /** 开发票类型  0-不开发票 1-纸质普通发票 2-电子普通发票 3-增值税专用发票 4-不支持开发票*/
    private String invoiceType = "0";
    /** 发票详情*/
    private String invoiceDetail = "";
    /** 选择的发票类型名称*/
    private String invoiceTypeStr = "";
    /**
     * Class flag from the chooser; "1" selects the special VAT invoice.
     */
    private String invoiceTypeStrClass = "";
    /**
     * 设置发票
     * @param module  数据源
     */
    private void setInvoice( PreOrderInfoModule module ){
        // Three cases. No invoice data hides the row and sets type "4". Invoicing disabled shows a
        // row that cannot be clicked, with type "4". Invoicing enabled resets to defaults only
        // while no invoice has been chosen.
        if ( module!=null && module.getInvoice() != null ){

            if ( module.getInvoice().isEnable() ){//可以开发票
                if ( TextUtils.isEmpty(invoiceId) ){
                    ll_invoice_layout.setVisibility(View.VISIBLE);
                    if ( !TextUtils.isEmpty(module.getInvoice().getInvoiceInfo()) ){
                        invoiceInfoContent =  module.getInvoice().getInvoiceInfo();
                    }else {
                        invoiceInfoContent = "";
                    }

                    if ( !TextUtils.isEmpty(module.getInvoice().getInvoiceType()) ){
                        invoiceTypeContent = module.getInvoice().getInvoiceType();
                    }else {
                        invoiceTypeContent = "";
                    }

                    // Defaults to type "0", no invoice, until the chooser returns a choice.
                    invoiceType     = "0";
                    tv_invoice_content.setText("不开发票");
                    invoiceId = "";
                    invoiceDetail = "";
                    invoiceTypeStr = "";


                    ll_invoice_layout.setClickable(true);
                    iv_invoice_to.setVisibility(View.VISIBLE);
                }

            }else{//不可以开发票置为默认数据
                ll_invoice_layout.setVisibility(View.VISIBLE);
                invoiceInfoContent =  "" ;   // 发票抬头
                invoiceTypeContent =  "" ;   // 发票类型
                invoiceType     = "4";
                invoiceId = "";
                invoiceDetail = "";
                invoiceTypeStr = "";
                tv_invoice_content.setText("不支持开发票");

                ll_invoice_layout.setClickable(false);
                iv_invoice_to.setVisibility(View.INVISIBLE);

            }

        }else{//隐藏UI且置为默认数据
            ll_invoice_layout.setVisibility(View.GONE);
            invoiceInfoContent =  "" ;   // 发票抬头
            invoiceTypeContent =  "" ;   // 发票类型
            invoiceType     = "4";
            invoiceId = "";
            invoiceDetail = "";
            invoiceTypeStr = "";
        }

    }


    /**
     * Shows only the first address in the list and takes its id. With no address, the row stays
     * visible only for the self-run goods codes, so the user can still pick one, and addressId is
     * cleared.
     */
    private void setAddress(UserAddressListModule userAddressListModule){
        if ( userAddressListModule != null && userAddressListModule.getList() != null && userAddressListModule.getList().size() > 0){
            ll_address_layout.setVisibility(View.VISIBLE);
            tv_please_choose_address.setVisibility(View.GONE);
            tv_choose_address_content.setVisibility(View.VISIBLE);
            tv_choose_address_content_name.setText(userAddressListModule.getList().get(0).getUserName());
            tv_choose_address_content_phone.setText(userAddressListModule.getList().get(0).getPhone());
            tv_choose_address_content_address.setText(userAddressListModule.getList().get(0).getUserLocation() +  userAddressListModule.getList().get(0).getAddress());
            addressId = userAddressListModule.getList().get(0).getId();
        }else{
            if ( moduleType.equals("92801") || moduleType.equals("928011") ){
                ll_address_layout.setVisibility(View.VISIBLE);
            }else{
                ll_address_layout.setVisibility(View.GONE);
            }
            tv_please_choose_address.setVisibility(View.VISIBLE);
            tv_choose_address_content.setVisibility(View.GONE);
            addressId = "";
        }
    }

    /** 收货地址id*/
    private String addressId = "";
    /**
     * Requests the user's address list; a failure is handled like an empty list.
     */
    private void getUserAddress( ){
        CommonRequestApi.getUserAddressList("1","1", new BaseRequestApi.ResponseMoldel<UserAddressListModule>() {
            @Override
            public void onFailure(int errorCode, String result) {
                setAddress(null);
            }

            @Override
            public void onSuccess(UserAddressListModule result) {
                setAddress(result);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取爱医钱包口令码
     * @param balance 爱医钱包余额
     */
    private void getAiyiWalletCode( String balance ){
        CommonRequestApi.getAiyiWalletCode(balance, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errorCode, String result) {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Clears all five selection markers; setPayMethod enables one of them again straight after.
     */
    private void setEnabledFalse(){
        tv_wchat_enabled.setEnabled(false);
        tv_ali_enabled.setEnabled(false);
        tv_diamonds_enabled.setEnabled(false);
        tv_password_enabled.setEnabled(false);
        tv_ai_yi_enabled.setEnabled(false);
    }
}
