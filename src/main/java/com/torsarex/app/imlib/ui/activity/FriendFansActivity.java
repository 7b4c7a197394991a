/*
 * Shows three FollowLoadingButton samples, one for each follow state, and simulates a follow
 * request on each. initViewsAndEvents sets each button's starting status and sends every click to
 * onClick. A click goes on only when startLoading returns true; a Handler then waits 2000 ms and
 * calls stopLoading with the button's next status. No request leaves this class, because the delay
 * stands in for the whole exchange.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;

/**
 * Desciption：我的朋友粉丝列表
 */

public class FriendFansActivity extends BaseActivity implements View.OnClickListener {

    private FollowLoadingButton followLoadingButton;
    private FollowLoadingButton flButtonFollowed;
    private FollowLoadingButton flButtonFollowMutual;

    /**
     * Starts the activity with a plain explicit Intent and no extras, so getBundleExtras has
     * nothing to read.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FriendFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_fans;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的粉丝列表", true);

        //未关注
        followLoadingButton = (FollowLoadingButton) $(R.id.fl_button);
        // Status numbers follow the comments above each block: 1 for not followed, 0 for followed,
        // 2 for mutual.
        followLoadingButton.setButtonStatus(1);
        followLoadingButton.setOnClickListener(this);
        //已关注
        flButtonFollowed = (FollowLoadingButton) $(R.id.fl_button_followed);
        flButtonFollowed.setButtonStatus(0);
        flButtonFollowed.setOnClickListener(this);
        //相互关注
        flButtonFollowMutual = (FollowLoadingButton) $(R.id.fl_button_follow_mutual);
        flButtonFollowMutual.setButtonStatus(2);
        flButtonFollowMutual.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_button) {
            // When startLoading returns false, the click returns early, so no second delayed
            // completion is queued for the same button.
            if (!followLoadingButton.startLoading()) {
                return;
            }
            // onClick runs on the UI thread, so this Handler uses the main Looper, and
            // handleMessage can safely update the button.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    //达到相互关注状态
                    followLoadingButton.stopLoading(2);
                    return false;
                }
            });
            // After 2000 ms, the not-followed button ends at status 2, the mutual state.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else if (v.getId()== R.id.fl_button_followed) {
            if (!flButtonFollowed.startLoading()) {
                return;
            }
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The followed button ends at status 1.
                    flButtonFollowed.stopLoading(1);
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, 2000);
        } else if (v.getId() == R.id.fl_button_follow_mutual) {
            if (!flButtonFollowMutual.startLoading()) {
                return;
            }
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The mutual button also ends at status 1.
                    flButtonFollowMutual.stopLoading(1);
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }
}
