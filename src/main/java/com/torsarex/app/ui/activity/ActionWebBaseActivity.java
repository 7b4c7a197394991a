/*
 * Base class for the web-view activities. On creation it looks up a shared option view and keeps a
 * copy of the current user. It provides reward and share actions that first send a signed-out user
 * to login. On every pause it hides the soft keyboard.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.torsarex.app.classroomlib.ui.widgets.baseview.BaseMultipleOptionView;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.wltx.app.zgylsb.R;

public abstract class ActionWebBaseActivity extends BaseActivity {
    protected BaseMultipleOptionView baseMultipleOptionView;
    /**
     * A copy taken at creation time. The reward and share methods read UserPreferences again on
     * each call.
     */
    protected UserInfoModel userInfoModel;
    protected DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseMultipleOptionView = (BaseMultipleOptionView) $(R.id.base_option_view);
        userInfoModel = UserPreferences.getUserInfo();
    }

    /**
     * mContext must be an Activity, because it is cast to one to start the reward screen.
     */
    public void showMoreBtnReward(int rewardType, String targetId, String targetName) {
        if (UserPreferences.getUserInfo() == null) {
            LoginV2Activity.actionStart(mContext);
        } else {
            RewardActivity.actionStart((Activity) mContext, rewardType, targetId, targetName);
        }

    }

    /**
     * 统一处理分享逻辑
     *
     * @param shareTarget  分享类型
     * @param shareTitle   分享标题
     * @param shareContent 分享内容
     * @param shareLink    分享链接
     * @param shareIamge   分享图片
     */
    public void showMoreBtnShare(String targetId, int shareTarget, String shareTitle, String shareContent, String shareLink, String shareIamge) {
        // Share targets 4, 9902 and 7 open the share dialog even when signed out. Any other target
        // needs a signed-in user.
        if (shareTarget != 4 &&
                shareTarget != 9902 &&
                shareTarget != 7 &&
                UserPreferences.getUserInfo() == null) {
            LoginV2Activity.actionStart(mContext);
        } else {
            baseMultipleOptionView.initMultipleOptionView(ActionWebBaseActivity.this, targetId, shareTarget,
                    false, "", 0, false, false, true, shareTitle, shareContent, shareLink, shareIamge);
            baseMultipleOptionView.openShareDialog();
        }
    }

    public void hideSoft() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method is active, using the decor view's window
        // token so no focused view is needed.
        if (manager.isActive()) {
            // 获取当前界面可视部分
            manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoft();
    }
}
