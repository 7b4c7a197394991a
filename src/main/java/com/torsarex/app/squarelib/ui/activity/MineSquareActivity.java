/*
 * Shows a screen whose title bar and status bar are styled white, with one MineSquareFragment
 * placed once into the square_mine_lay container. Tapping the topic image opens
 * TopicPublishActivity. Any result that comes back with request code 905 is posted on the default
 * EventBus as an EventCenter with code 905, wrapping the result code in a SquareMessageEvent.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.eventbus.SquareMessageEvent;
import com.torsarex.app.squarelib.ui.fragment.MineSquareFragment;

import de.greenrobot.event.EventBus;

/**
 * 我的广场
 */
public class MineSquareActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivTopicSquare;

    /**
     * 通用,不需要传递参数
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {
        // The screen is resolved by this route path string, so the path has to match the route
        // registered for this activity.
        ARouter.getInstance().build("/SquareLib/MineSquareActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_square;
    }

    @Override
    protected void initViewsAndEvents() {

        /* 初始化顶部 */
        initTitleBar(getString(R.string.mine_square), true);

        /* 设置状态栏 */
        StatusBarUtil.setStatusBarColor(MineSquareActivity.this, R.color.haoyigong_square_while_color, R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MineSquareActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);

        /* initView */
        ivTopicSquare = $(R.id.iv_topic_square, this);

        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // this check stops a second copy being stacked in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.square_mine_lay) == null) {
            MineSquareFragment mineSquareFragment = MineSquareFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.square_mine_lay, mineSquareFragment)
                    .show(mineSquareFragment)
                    .commit();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_topic_square) {
            TopicPublishActivity.actionStart(MineSquareActivity.this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 905: 我的广场页面的请求码
        if (requestCode == 905) {
            // The event code reuses 905, so subscribers can filter on it; only the result code is
            // forwarded and the returned Intent is dropped.
            EventBus.getDefault().post(new EventCenter<>(905, new SquareMessageEvent(resultCode)));
        }
        // The super call keeps the base result handling, which FragmentActivity uses to pass
        // results on to its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
