/*
 * A demo screen with no state. Most public methods taking a View either open a wallet, recharge or
 * review screen through TechnicianHelp or show one sample dialog from CommonAlertDialog, passing
 * empty strings where an argument is needed; orderPayOclick does nothing.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.technicianlib.R;

/**
 * The three lifecycle hooks only supply the layout; getBundleExtras and initViewsAndEvents are
 * empty.
 */
public class TestActivity extends BaseActivity {

    /**
     * 获取界面布局ID
     *
     * @return 界面布局ID
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test;
    }

    /**
     * 获取Intent 信息
     *
     * @param extras 获取Intent 信息集合
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 初始化控件事件
     */
    @Override
    protected void initViewsAndEvents() {

    }

    //我的钱包
    public void walletOnclick(View view) {
        TechnicianHelp.startAiYiWalletActivity();
    }

    //钱包明细
    public void walletDetailsOnclick(View view) {
        TechnicianHelp.startAiYiWalletDetailsActivity("");
    }

    //钱包电话
    public void walletPhoneOnclick(View view) {
        // The button listener is empty, so pressing a button runs no extra code here.
        CommonAlertDialog.showDialogCustomerService(mContext, "", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    //钱包充值
    public void walletPayOnclick(View view) {
        TechnicianHelp.startAiYiRechargeCenterActivity();
    }

    //爱医研究者充值
    public void walletResearcherOnclick(View view) {
        TechnicianHelp.startAiYiResearcherRecheargeActivity("","");
    }

    //钱包返利弹框
    public void walletRebateOnclick(View view) {
        // The listener dismisses the dialog whichever button is pressed; nothing is stored for the
        // "不再提示" choice.
        CommonAlertDialog.showDialogGeneralTips(mContext, "温馨提示", "分享本商品给微信好友或分享到朋友圈，他人下单后您即可获得商品价格2%的现金返利。", "left", "不再提示", "知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    //钱包返利弹框
    public void walletRebateNoLoginOnclick(View view) {
        // As above, both buttons only dismiss; neither starts a login.
        CommonAlertDialog.showDialogGeneralTips(mContext, "温馨提示", "登录后分享给好友，他人下单后您才能获得商品价格2%的返利哟。", "left", "继续分享", "去登录", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    //取消订单弹框
    public void orderCloseOnclick(View view) {
        // This overload takes extra arguments (a boolean, "18" and "center") before the button
        // labels. Pressing either button only dismisses the dialog.
        CommonAlertDialog.showDialogGeneralTips(mContext, "", "确认取消订单吗？", true, "18", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void orderPayOclick(View view) {
    }

    public void orderReceiptOnclick(View view) {
        // Both "取消" and "确认收货" only dismiss; no order state changes.
        CommonAlertDialog.showDialogGeneralTips(mContext, "确认收货", "您确认收到货了吗？为保障您的售后权益，请检查后再确认收货", "center", "取消", "确认收货", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    public void orderEvaluateOnclick(View view) {
        // Opens the review screen with an empty string as the id argument.
        TechnicianHelp.startPublishEvaluateActivity("");
    }
}
