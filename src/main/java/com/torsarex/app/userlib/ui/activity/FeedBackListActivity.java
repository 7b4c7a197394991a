/*
 * Hosts a single RepairListFragment, created with argument 1, as the feedback list, plus a button
 * that opens FeedbackV2Activity for a result. When that screen returns RESULT_OK for request code
 * 1, the list is told to reload through upData.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.fragment.RepairListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/UserLib/FeedBackListActivity")
public class FeedBackListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in inItView; onActivityResult only refreshes it when it is non-null.
     */
    private RepairListFragment repairListFragment;
    private FragmentManager fManager;

    private List<Fragment> fragmentList=new ArrayList<Fragment>();
    private List<String>  title = new ArrayList<String>();
    private LinearLayout ll_view_bar_tips;

    /**
     * The context argument is ignored; ARouter resolves this class's own route path.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/FeedBackListActivity").navigation();
    }

    /**
     * Empty; the feedback button uses its own anonymous listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.yijianfankui,true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        fManager = getSupportFragmentManager();
        ll_view_bar_tips = $(R.id.ll_view_bar_tips);
        $(R.id.tv_feed_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,FeedbackV2Activity.class);
                // Request code 1 is the code onActivityResult checks before refreshing the list.
                startActivityForResult(intent,1);
            }
        });
        inItView();
    }

    /**
     * The first call adds a new fragment to content_view_home; a later call with the fragment
     * already set only shows it, so it is never added twice.
     */
    private void inItView(){
        FragmentTransaction transaction = fManager.beginTransaction();
        if (repairListFragment == null) {
            repairListFragment = RepairListFragment.newInstance(1);
            transaction.add(R.id.content_view_home, repairListFragment);
        } else {
            transaction.show(repairListFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the list as it is.
        if(requestCode == 1 && resultCode == RESULT_OK){
            if(repairListFragment != null){
                repairListFragment.upData();
            }
        }
    }
}
