/*
 * Shows the diamond reward list screen, which is opened for a result with the open animation. Once
 * the views are initialised it requests the reward list through CommonRequestApi with a callback
 * typed for DiamondNumListModel.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.DiamondNumListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;

/**
 * 打赏钻石列表
 */
public class RewardDiamondActivity extends BaseActivity {

    public static void actionStart(Activity activity,int requestCode){
        Intent intent=new Intent(activity,RewardDiamondActivity.class);
        activity.startActivityForResult(intent ,requestCode);
        // The exit animation is 0, so the calling screen plays no transition while this one opens.
        activity.overridePendingTransition(R.anim.a_open_animation,0);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reward_diamond;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    /**初始化 数据加载 获取列表*/
    private void initData(){
        CommonRequestApi.getDiamondRewardList(new BaseRequestApi.ResponseMoldel<DiamondNumListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(DiamondNumListModel bean) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


}
