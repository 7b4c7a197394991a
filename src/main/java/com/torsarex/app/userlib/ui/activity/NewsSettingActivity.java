/*
 * Shows and edits the user's message notification settings: a three-way chat notification choice
 * and two on/off switches for comment and reply notices. initViewsAndEvents wires the click rows,
 * puts the three chat markers into viewList, then initData loads the current settings behind a
 * loading page with a retry button on the error page. Each tap sends a single change through
 * updateUserChatSet, and the local state field changes only after the server accepts it. initView
 * then redraws everything from the three state fields, so viewList must be filled before initView
 * first runs.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserSetModel;

import java.util.ArrayList;

/**
 * 新消息设置
 */

public class NewsSettingActivity extends BaseActivity implements View.OnClickListener {
    private int selectSignState = 0;//是否有选中标志,0代表选中第一个，1代表选中第二个，2代表选中第三个
    private int commentMesState0;//评论消息通知状态,0代表开启，1代表关闭
    private int commentMesState1;//回复消息通知状态,0代表开启，1代表关闭
    private ImageView selectSignIv0;
    private ImageView selectSignIv1;
    private ImageView selectSignIv2;
    private ImageView commentMesIv0;
    private ImageView commentMesIv1;
    private MultiStateView multiStateView;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/NewsSettingActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getResources().getString(R.string.news_setting), true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        $(R.id.im_msg_lay0, this);
        $(R.id.im_msg_lay1, this);
        $(R.id.im_msg_lay2, this);
        $(R.id.comment_mes_lay0, this);
        $(R.id.comment_mes_lay1, this);
        selectSignIv0 = (ImageView) $(R.id.select_sign_iv0);
        selectSignIv1 = (ImageView) $(R.id.select_sign_iv1);
        selectSignIv2 = (ImageView) $(R.id.select_sign_iv2);
        commentMesIv0 = (ImageView) $(R.id.comment_mes_iv0);
        commentMesIv1 = (ImageView) $(R.id.comment_mes_iv1);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        // Order matters: a list index equals a chatSet value, so selectSignIv0 is shown for 0,
        // selectSignIv1 for 1 and selectSignIv2 for 2.
        viewList = new ArrayList<>();
        viewList.add(selectSignIv0);
        viewList.add(selectSignIv1);
        viewList.add(selectSignIv2);
        // 1 = 错误页
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        initData();
    }

    private void initData() {
        // 3 = 加载中
        multiStateView.setViewState(3);
        // onTokenFail is empty, so in that case the page stays on the loading state.
        UserRequestApi.getUserSet(new BaseRequestApi.ResponseMoldel<UserSetModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(UserSetModel data) {
                // The server values are copied into the state fields before initView, because
                // initView reads only those fields.
                multiStateView.setViewState(0);
                selectSignState = data.getChatSet();
                commentMesState0 = data.getCommentNotice();
                commentMesState1 = data.getReplyNotice();
                initView();
            }
        });
    }

    private void initView() {
        // Hiding every marker first and then showing one leaves exactly one visible; a
        // selectSignState outside 0 to 2 would make viewList.get throw IndexOutOfBoundsException.
        for (ImageView imageView : viewList) {
            imageView.setVisibility(View.GONE);
        }
        viewList.get(selectSignState).setVisibility(View.VISIBLE);
        // Only 0 counts as on and gets the selected drawable; any other value shows the unselected
        // one.
        if (commentMesState0 == 0) {
            commentMesIv0.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_pro));
        } else {
            commentMesIv0.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_nor));
        }
        if (commentMesState1 == 0) {
            commentMesIv1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_pro));
        } else {
            commentMesIv1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_nor));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_msg_lay0) {
            // -1 fills the parameters that this change does not touch; updateUserChatSet never
            // stores them because it adopts only the field that matches type.
            updateUserChatSet(0, 0, -1, -1);
        } else if (v.getId() == R.id.im_msg_lay1) {
            updateUserChatSet(0, 1, -1, -1);
        } else if (v.getId() == R.id.im_msg_lay2) {
            updateUserChatSet(0, 2, -1, -1);
        } else if (v.getId() == R.id.comment_mes_lay0) {
            // Sends the opposite of the current switch, e.g. commentMesState0 = 0 sends 1. The
            // field itself flips only in onSuccess, so a rejected request leaves the switch as it
            // was.
            updateUserChatSet(1, -1, commentMesState0 == 0 ? 1 : 0, -1);
        } else if (v.getId() == R.id.comment_mes_lay1) {
            updateUserChatSet(2, -1, -1, commentMesState1 == 0 ? 1 : 0);
        } else if (v.getId() == R.id.ll_retry) {
            initData();
        }
    }

    /**
     * 更新用户消息设置
     *
     * @param type          0=聊天消息、1=评论信息、2=回复消息
     * @param chatSet       聊天消息通知设置，选中项0、1、2
     * @param commentNotice 评论通知开关，0=开启，1=关闭
     * @param replyNotice   回复通知开关，0=开启，1=关闭
     */
    private void updateUserChatSet(final int type, final int chatSet, final int commentNotice, final int replyNotice) {
        // On failure the server message is shown as a toast and no state or view changes, so the
        // screen keeps showing the last accepted settings.
        UserRequestApi.updateUserChatSet(type, chatSet, commentNotice, replyNotice, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 200);
            }

            @Override
            public void onSuccess(BaseModel data) {
                // The type passed in decides which parameter is kept: 0 takes chatSet, 1 takes
                // commentNotice, 2 takes replyNotice.
                if (type == 0) {
                    selectSignState = chatSet;
                } else if (type == 1) {
                    commentMesState0 = commentNotice;
                } else if (type == 2) {
                    commentMesState1 = replyNotice;
                }
                initView();
            }
        });
    }

    /**
     * Filled in initViewsAndEvents and read by initView to show the chat marker.
     */
    private ArrayList<ImageView> viewList;
}
