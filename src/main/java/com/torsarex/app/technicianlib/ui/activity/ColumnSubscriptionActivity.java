/*
 * Shows the column subscription introduction screen with a themed title bar and status bar.
 * Tapping the apply button opens the subscription authentication screen, and this screen then
 * closes itself.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;

public class ColumnSubscriptionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Launches the screen with a plain intent that carries no extras, which matches the empty
     * getBundleExtras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ColumnSubscriptionActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_column_subscription;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("专栏订阅号",true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_while_color_tenchnician,R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Passes the activity along with the button id so that taps on the button are handled by
        // onClick below.
        $(R.id.apply_immediately_tv,this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_immediately_tv) {
            SubscriptionAuthenticationActivity.actionStart(this);
            // Finishing here takes this screen off the back stack, so going back from
            // authentication skips the introduction.
            finish();
        }
    }
}
