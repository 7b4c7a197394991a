/*
 * Lets the user pay an amount, passed in by the caller, through one of two payment channels. The
 * amount arrives as an int extra through ARouter, and initView displays it. The two rows work as a
 * mutually exclusive choice. The pay button asks CommonRequestApi for order data, and payment
 * hands that data to OrderPayNewActivity, started for a result. A returned result code of 200 is
 * passed back to this screen's caller, and the screen then finishes.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.PayDiamondModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;

import java.util.List;

/**
 * 页面功能描述：购买钻石页面
 */

public class DiamondPurchaseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code used when OrderPayNewActivity is started. onActivityResult does not check it.
     */
    public static final int REQUEST_CODE_PAY_ORDER = 102;

    private View wechatPayRelay;
    private View alibabaPayRelay;
    private CheckBox wechatPayCb;
    private CheckBox alibabaPayCb;
    private TextView amountToBePaidTv;
    /**
     * Bundle.getInt gives 0 when the extra is missing, and launchPayment refuses amounts of 0 or
     * less.
     */
    private int amountOfMoney=0;


    public static void actionStart(Activity activity, int requestCode,int amountOfMoney) {
        // Started for a result with the caller's request code, so the caller receives the code
        // this screen relays.
        ARouter.getInstance().build("/CommonLib/DiamondPurchaseActivity")
                .withInt("amountOfMoney", amountOfMoney)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        amountOfMoney=extras.getInt("amountOfMoney");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_diamind_purchase;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.diamond_purchase), true);
        wechatPayRelay=$(R.id.wechat_pay_relay,this);
        alibabaPayRelay=$(R.id.alibaba_pay_relay,this);
        wechatPayCb= $(R.id.wechat_pay_cb);
        alibabaPayCb= $(R.id.alibaba_pay_cb);
        amountToBePaidTv= $(R.id.amount_to_be_paid_tv);
        $(R.id.payment_tv,this);
        initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 200 is relayed, whatever the request code. Any other result leaves the
        // screen open.
        if(resultCode==200){
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        // For an amount of 30 the text is "需支付:30.00元". The span runs from index 4, just after the
        // four-character prefix, to length-1, so only "30.00" is coloured and "元" keeps the
        // default colour.
        String text="需支付:"+amountOfMoney+".00元";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F11F1F")),4,spannableString.length()-1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//字体颜色
        amountToBePaidTv.setText(spannableString);

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Each row checks its own box and clears the other, so at most one channel is selected.
        if(id==R.id.wechat_pay_relay){
            wechatPayCb.setChecked(true);
            alibabaPayCb.setChecked(false);
        }else if(id==R.id.alibaba_pay_relay){
            wechatPayCb.setChecked(false);
            alibabaPayCb.setChecked(true);
        }else if(id==R.id.payment_tv){
            // 1 微信支付，2 支付宝支付
            int rechargeType=wechatPayCb.isChecked()?1:2;
            // If neither box is checked, the type passed here is 2, but launchPayment rejects that
            // case before sending anything.
            launchPayment(rechargeType);

        }
    }


    /**
     * Sent as the order name and reused as the order title shown by the payment screen.
     */
    private String name="钻石充值";
    private String attach="gmzs";

    private void launchPayment(int rechargeType) {
        // Both checks run before the loading dialog opens, so a rejected tap leaves no dialog to
        // close.
        if(!wechatPayCb.isChecked()&&!alibabaPayCb.isChecked()){
            mToast.showMessage("请选择支付方式",200);
            return;
        }
        if(amountOfMoney <= 0){
            mToast.showMessage("支付金额需大于0",200);
            return;
        }
        // Each of the three callbacks below closes this dialog.
        mDialog.showLoadingDialog();

        CommonRequestApi.payDiscountInfo(name, "92701", rechargeType, amountOfMoney + "", new BaseRequestApi.ResponseMoldel<PayDiamondModule>() {
            @Override
            public void onSuccess(PayDiamondModule payDiamondModule) {
                mDialog.closeDialog();
                // A null model closes the dialog without a message or a payment screen.
                if(payDiamondModule != null){
                    payment(rechargeType,payDiamondModule,amountOfMoney + "");
                }

            }

            @Override
            public void onFailure(int i, String s) {
                mDialog.closeDialog();
                mToast.showMessage(s,200);
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }
        });
    }

    private void payment(int rechargeType,PayDiamondModule payDiamondModule,String amountOfMoney) {

        // Channel 1 is checked for the package that isWeChatAppInstalled looks up, before any
        // screen opens.
        if(rechargeType == 1 && !isWeChatAppInstalled(this)){
            mToast.showMessage("未检测到微信程序" ,200);
            return;
        }
        String ordertitle=name;
        // Type 1 forwards the nonce, prepay id, sign and timestamp; type 2 forwards only the
        // getAli payload. Any other value starts nothing.
        switch (rechargeType){
            case 1:
                OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, rechargeType,ordertitle, payDiamondModule.getOrderNo(),amountOfMoney,payDiamondModule.getNoncestr(),payDiamondModule.getPrepayid(),payDiamondModule.getSign(),payDiamondModule.getTimeStamp());
                break;
            case 2:
                OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, rechargeType, ordertitle, payDiamondModule.getOrderNo(),amountOfMoney,payDiamondModule.getAli());
                break;
        }

    }

    /**
     * Scans the installed package list for a case-insensitive name match. If that finds nothing,
     * it falls back to a direct getPackageInfo lookup, where NameNotFoundException ends in false.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (null != pkgList) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = (PackageInfo) pkgList.get(i);
                if (pI.packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        try {
            if (manager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
}
