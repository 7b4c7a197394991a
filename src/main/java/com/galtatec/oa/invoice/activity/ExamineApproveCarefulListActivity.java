/*
 * Hosts a single ExamineApproveListFragment inside a titled screen with a yellow title bar and
 * status bar. The setup in initViewsAndEvents runs in a fixed order: style the title and status
 * bar, look up views, then place the fragment into R.id.rl_fragment.
 */
package com.galtatec.oa.invoice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galtatec.oa.R;
import com.galtatec.oa.invoice.fragment.ExamineApproveListFragment;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

public class ExamineApproveCarefulListActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_examine_approve_careful_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"公对公汇款类借款",true);
        StatusBarUtil.setStatusBarColor(ExamineApproveCarefulListActivity.this,R.color.haoyigong_userlib_yellow_color
              ,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ExamineApproveCarefulListActivity.this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_userlib_text_red_color));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_yellow_color);

        findViewId();

        createFragments();
    }

    private void createFragments() {
            // The type value 3 is the same one ExamineApproveListActivity handles in its third
            // case, and list type 1 matches the first tab it builds there. The extra true argument
            // is specific to this screen.
            ExamineApproveListFragment fragment = ExamineApproveListFragment.newInstance(3,1,true);

        //获取Fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so calling this again would not
        // stack a second list.
        transaction.replace(R.id.rl_fragment, fragment);

        //提交事务
        transaction.commit();

    }

    private void findViewId() {

    }


}
