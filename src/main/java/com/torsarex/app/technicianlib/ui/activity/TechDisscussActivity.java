/*
 * Shows a message screen that hosts a shared comment fragment for one subscription id taken from
 * the launching intent. actionStart stores the id under "subscribeId", and initViewsAndEvents
 * reads it back. That method styles the title bar and status bar, sizes a top spacer to the status
 * bar height, and then adds the comment fragment into fl_controller.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.ui.fragment.UnifiedCommentFragment;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;

public class TechDisscussActivity extends BaseActivity{

    private View view_top;

    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Launch through this method so the extra key matches the one initViewsAndEvents reads; a null
     * id is passed on unchanged.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, TechDisscussActivity.class);
        intent.putExtra("subscribeId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tech_disscuss;
    }

    /**
     * Left empty because the id is read directly from getIntent() when the fragment is created.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("留言",true);
        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        //修改状态栏字体颜色
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        //添加状态栏之后，把view的顶端添加一个距离，需要动态设定
        view_top = findViewById(R.id.view_top);
        // Sets the spacer to the status bar height so the content starts below the status bar.
        view_top.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second one; in that case the transaction begun above is never committed.
        if (supportFragmentManager.findFragmentById(R.id.fl_controller) == null) {
            fragmentTransaction.add(R.id.fl_controller, UnifiedCommentFragment.newInstance(getIntent().getStringExtra("subscribeId"), "91903")).commit();
        }

    }


}
