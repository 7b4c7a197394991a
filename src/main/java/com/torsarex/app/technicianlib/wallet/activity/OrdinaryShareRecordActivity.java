/*
 * Shows the identity-card share record list: the activity styles its title bar and status bar,
 * then hosts a ShareRecordsListFragment in its container.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.fragment.ShareRecordsListFragment;

//普通分享记录
public class OrdinaryShareRecordActivity extends BaseActivity {


    /**
     * The returned layout must contain the fr_medal_all container and the txt_edit view that
     * initViewsAndEvents looks up.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal_my;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitleBar("身份卡分享记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        $(R.id.txt_edit).setVisibility(View.GONE);

        // The fragment manager restores the fragment after recreation, so adding it again would
        // stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.fr_medal_all) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fr_medal_all, ShareRecordsListFragment.newInstance("",1,""))
                    .commit();
        }
    }


    /**
     * No extras are read; the fragment's arguments are fixed.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

}
