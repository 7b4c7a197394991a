/*
 * Hosts the user's collection list: it titles the screen 我的收藏, colours the title bar and status
 * bar with the journal colour resource, calls StatusBarUtil.StatusBarDarkMode, then adds a
 * JournalCollectFragment into frame_layout. Two start methods exist, one by ARouter path and one
 * by explicit Intent with an optional bundle; getBundleExtras is empty, so neither path passes
 * data to the screen.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.fragment.JournalCollectFragment;

public class JournalCollectActivity extends BaseActivity {

    public static void actionStart(Context context) {
        // Routes through ARouter by its path string, so no Intent or bundle is built here.
        ARouter.getInstance().build("/JournalLib/JournalCollectActivity").navigation();
    }

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, JournalCollectActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_collect;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的收藏", true).setTitleColor(Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        JournalCollectFragment fragment = JournalCollectFragment.newInstance();
        // add rather than replace puts the fragment into frame_layout on top of whatever it
        // already holds; commit schedules the transaction to run asynchronously.
        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }
}
