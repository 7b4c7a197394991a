/*
 * Base class for this library's screens. It registers each activity with a shared collector after
 * creation and removes it on destroy. It also handles event code -2 for every subclass that calls
 * super.onEventComming.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.utils.PartsMarketActivityCollectorUtils;

public abstract class PartsMarketBaseActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PartsMarketActivityCollectorUtils.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PartsMarketActivityCollectorUtils.getInstance().popActivity(this);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Acts only when the host listener reports a logged-in user. It logs out first, then shows
        // a confirm dialog whose button navigates to the login screen by its ARouter path.
        if(eventCenter.getEventCode() == -2){
            if(PartsMarketLibManager.getLibListener().isLogin(mContext,false)) {

                PartsMarketLibManager.getLibListener().loginOut();

                mDialog.showConfirmDialog("提示", "账号在别处登录，点击确定重新登录", new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    }
                });
            }
        }


    }


}
