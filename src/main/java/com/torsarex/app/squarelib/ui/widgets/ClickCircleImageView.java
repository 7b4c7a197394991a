/*
 * A round avatar image that opens a user's profile page when tapped, and every constructor
 * registers the view as its own click listener. Callers attach one of three model types through
 * the setters. onClick first checks login and sends users with no saved info to LoginActivity. It
 * then picks the first of the topic, detail or comment model that has a non-empty user id and
 * routes to the friend info screen with ARouter, passing that id.
 */
package com.torsarex.app.squarelib.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.squarelib.model.SquareTopicModel;
import com.torsarex.app.squarelib.model.TopicCommentModel;
import com.torsarex.app.squarelib.model.TopicDetailModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClickCircleImageView extends CircleImageView implements View.OnClickListener{

    public ClickCircleImageView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ClickCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ClickCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }
    private UserInfoModel userInfoModel;
    private String icon_url;

    private boolean isAttachedToWindow;

    @Override
    public void onAttachedToWindow() {
        isAttachedToWindow = true;
        setUserImage(user);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private SquareTopicModel user;
    private TopicDetailModel userModel;
    private TopicCommentModel topicCommentMode;

    /**
     * Only stores the model, which is read later on click; nothing is drawn here.
     */
    public void setUserImage(SquareTopicModel user) {
        this.user = user;
    }

    public void setUserModel(TopicDetailModel userModel) {
        this.userModel = userModel;
    }

    public void setTopicCommentMode(TopicCommentModel topicCommentMode) {
        this.topicCommentMode = topicCommentMode;
    }


    @Override
    public void onClick(View v) {
        // Read on every click, so the login check reflects the state at the moment of tapping.
        userInfoModel = UserPreferences.getUserInfo();
        if(userInfoModel == null){
            LoginActivity.actionStart(getContext());
            return;
        }
        // The priority is the topic model, then the detail model, then the comment model. A model
        // with an empty id is skipped, and if none qualifies the click does nothing.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            jumpUserInfo(user);
        } else if(userModel!=null && !TextUtils.isEmpty(userModel.getUserId())){
            jumpUserInfo(userModel);
        } else if(topicCommentMode!=null && !TextUtils.isEmpty(topicCommentMode.getUserId())){
            jumpUserInfo(topicCommentMode);
        }
    }

    /**
     * Keeps the id from the previous jump when the model is none of the three known types.
     */
    private String jumpid = "";

    private void jumpUserInfo(Object model) {
        if (model instanceof SquareTopicModel){
            jumpid = ((SquareTopicModel)model).getUserId();
        } else if (model instanceof TopicDetailModel){
            jumpid = ((TopicDetailModel)model).getUserId();
        }  else if (model instanceof TopicCommentModel){
            jumpid = ((TopicCommentModel)model).getUserId();
        }

        // Opens the route path with the chosen user id as a CharSequence extra under the key "id".
        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                .withCharSequence("id", jumpid)
                .navigation();
    }


}
