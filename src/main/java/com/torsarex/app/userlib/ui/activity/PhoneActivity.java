/*
 * Shows the cached user's account number on a screen titled 认证手机, which is opened through an
 * ARouter path. It adds a 保存 action to the title bar and does not read any intent extras.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

public class PhoneActivity extends BaseActivity {
    public static void actionStart(Context context, Bundle extras) {
        // The given extras are forwarded with the route; the context argument is not used for the
        // navigation.
        ARouter.getInstance().build("/UserLib/PhoneActivity").with(extras).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        // The right text is set before initTitleBar runs, and its click handler performs no
        // action.
        mTitleBarView.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initTitleBar(mTitleBarView,"认证手机", true);
        phone_value = (TextView) $(R.id.phone_value);

        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo!=null){
            String accountNo = userInfo.getAccountNo();
            // The view is filled only when a cached user exists and its account number is
            // non-empty. Otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(accountNo))phone_value.setText(accountNo);
        }

    }

    private TextView phone_value ;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
