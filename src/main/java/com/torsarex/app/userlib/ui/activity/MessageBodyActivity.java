/*
 * Shows the title, time and content of one message, with a button that jumps to what the message
 * links to. The type extra picks the source. Type 0 reads a system message from the local database
 * by messageId and takes its link fields from the passed model, type 1 fetches a user message from
 * the server, and type 2 displays a passed system message model directly. getBundleExtras reads
 * only the extras that the mode needs, initViewsAndEvents loads and renders, and onClick handles
 * the button and retry taps by the same type.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserMessageModel;

@Deprecated
public class MessageBodyActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView titlebar;
    private MultiStateView mMultiStateView;
    private TextView txtMessageBodyTitle;
    private TextView messageBodyTime;
    private TextView messageBodyContent;
    private ScrollView svControler;
    private LinearLayout linearMain;
    private FrameLayout flMessageBody;
    private TextView btnMessage;
    /**
     * 0表示系统消息  1表示用户消息  2表示直接传入的系统消息模型
     */
    private int type = 0;
    private UserMessageModel mUserMessageModel;
    private SystemMessageModel mSystemMessageModel;
    /**
     * Read for types 0 and 1: type 0 parses it as an integer database id, and type 1 sends it to
     * the server.
     */
    String messageId;
    private String branchId;
    /**
     * type为0时传入的系统消息模型
     */
    SystemMessageModel systemMessageModel;
    /**
     * 消息跳转需要的参数
     */
    private String linkedId;
    private String linkedType;
    private String linkedUrl;

    /**
     * type为2时传入的系统消息模型
     */
    private SystemMessageModel mSystemMessageModelCopy;

    /**
     * Passes every extra regardless of type; getBundleExtras picks out the ones that the mode
     * uses.
     */
    public static void actionStart(Context context, String messageId, int type,String branchId,SystemMessageModel systemMessageModel) {
        ARouter.getInstance().build("/UserLib/MessageBodyActivity")
                .withString("messageId",messageId)
                .withInt("type",type)
                .withSerializable("systemMessageModel",systemMessageModel)
                .withString("branchId",branchId)
                .navigation();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
        // Type 0 falls through into case 1, so it gets messageId and branchId as well as the
        // model. A type outside 0 to 2 reads nothing.
        switch (type) {
            case 0:
                systemMessageModel = (SystemMessageModel) extras.getSerializable("systemMessageModel");
                // 继续读取messageId和branchId
            case 1:
                messageId = extras.getString("messageId");
                branchId =extras.getString("branchId");
                break;
            case 2:
                mSystemMessageModelCopy = (SystemMessageModel) extras.getSerializable("systemMessageModel");
                break;
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_body;
    }

    @Override
    protected void initViewsAndEvents() {
        titlebar = $(R.id.titlebar);
        initTitleBar(titlebar, "消息详情", true);
        mMultiStateView = $(R.id.multi_state_view);
        flMessageBody = $(R.id.fl_message_body);
        svControler = $(R.id.sv_controler);
        linearMain = $(R.id.linear_main);
        txtMessageBodyTitle = $(R.id.txt_message_body_title);
        messageBodyTime = $(R.id.message_body_time);
        messageBodyContent = $(R.id.message_body_content);
        btnMessage = $(R.id.btn_message, this);

        switch (type) {
            case 0:
                // For type 0 the button is hidden unless the passed model has both linkedId and
                // linkedType, or has a linkedUrl; an exception from the getters also hides it.
                // With no model the button keeps its layout visibility.
                if(systemMessageModel != null ){
                    btnMessage.setVisibility(View.GONE);
                    try {
                        linkedId = systemMessageModel.getLinkedId();
                        linkedType = systemMessageModel.getLinkedType();
                        linkedUrl = systemMessageModel.getLinkedUrl();
                        if(!TextUtils.isEmpty(linkedId) && !TextUtils.isEmpty(linkedType)){
                            btnMessage.setVisibility(View.VISIBLE);
                        }else if(!TextUtils.isEmpty(linkedUrl)){
                            btnMessage.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        btnMessage.setVisibility(View.GONE);
                    }
                }
                // The displayed text comes from the database record, not from the passed model.
                initSystemMessageData();
                break;
            case 1:
                initUserMessageData();
                break;
            case 2:
                btnMessage.setVisibility(View.GONE);
                // Type 2 hides the button, so onClick has no branch for it.
                initSystemMessageData(mSystemMessageModelCopy);
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Event 202 reloads the user message, but only in type 1 and only when the loaded message
        // has target 4.
        if(eventCenter.getEventCode() == 202){
            if(mUserMessageModel != null && (type ==1)&&(mUserMessageModel.getTarget()== 4)){
                initUserMessageData();
            }
        }
    }

    /**
     * The retry listener is attached to the error view before the request, so a tap on it reaches
     * onClick, which reloads for type 1.
     */
    private void initUserMessageData() {
        mMultiStateView.setViewState(3);//加载中
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        UserRequestApi.getmessagebody(messageId, new BaseRequestApi.ResponseMoldel<UserMessageModel>() {
            @Override
            public void onFailure(int errorcode, String errorMessage) {
                mMultiStateView.setViewState(1);//错误
            }

            @Override
            public void onSuccess(UserMessageModel model) {
                mMultiStateView.setViewState(0);//内容
                mUserMessageModel = model;
                renderUserMessageViews();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 使用本地消息状态
     */
    private void initSystemMessageData() {
        mMultiStateView.setViewState(3);
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        // messageId must parse as a decimal int, because Integer.parseInt throws
        // NumberFormatException for null or non-numeric text. The lookup is synchronous, and a
        // missing record still switches to the content state with the views left as laid out.
        mSystemMessageModel = UserDbManager.getInstance().querySystemMessageModelById(Integer.parseInt(messageId));
        if (mSystemMessageModel != null) {
            renderSystemMessageViews();
        }
        mMultiStateView.setViewState(0);
    }

    /**
     * Same flow as the overload above, but it uses the passed model and does no database lookup.
     */
    private void initSystemMessageData(SystemMessageModel systemMessageModel) {
        mMultiStateView.setViewState(3);
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        mSystemMessageModel = systemMessageModel;
        if (mSystemMessageModel != null) {
            renderSystemMessageViews();
        }
        mMultiStateView.setViewState(0);
    }

    private void renderUserMessageViews() {
        if (mUserMessageModel != null) {
            txtMessageBodyTitle.setText(mUserMessageModel.getTitle());
            // The creation time is cut to its first 16 characters when it is longer, e.g. a
            // 19-character string keeps characters 0 to 15; shorter strings are shown whole.
            messageBodyTime.setText(mUserMessageModel.getCreatedOn().toString().length()>16?mUserMessageModel.getCreatedOn().toString().substring(0,16):mUserMessageModel.getCreatedOn().toString());
            messageBodyContent.setText(mUserMessageModel.getContent());
            // Targets 9 and 15 hide the jump button.
            if (mUserMessageModel.getTarget() == 9||mUserMessageModel.getTarget() == 15) {
                btnMessage.setVisibility(View.GONE);
            }
        }
    }

    private void renderSystemMessageViews() {
        if (mSystemMessageModel != null) {
            txtMessageBodyTitle.setText(mSystemMessageModel.getTitle());
            messageBodyTime.setText(mSystemMessageModel.getCreatedOn().toString().length()>16?mSystemMessageModel.getCreatedOn().toString().substring(0,16):mSystemMessageModel.getCreatedOn().toString());
            messageBodyContent.setText(mSystemMessageModel.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        // Type 0 jumps through the library listener when link fields are present and otherwise
        // redirects with the local system message; type 1 redirects with the fetched user message.
        if (v.getId() == R.id.btn_message) {
            switch (type) {
                case 0:
                    if(!TextUtils.isEmpty(linkedId) && !TextUtils.isEmpty(linkedType)){
                        UserLibManager.getLibListener().OnJumpByType(MessageBodyActivity.this,linkedType,linkedId,linkedUrl);
                    }else if(!TextUtils.isEmpty(linkedUrl)){
                        UserLibManager.getLibListener().OnJumpByType(MessageBodyActivity.this,linkedType,linkedId,linkedUrl);
                    }else{
                        UserLibManager.getOnMessageRedirect().onMessageRedirectToTarget(MessageBodyActivity.this, mSystemMessageModel);
                    }
                    break;
                case 1:
                    UserLibManager.getOnMessageRedirect().onMessageRedirectToTarget(MessageBodyActivity.this, mUserMessageModel);
                    break;
            }
        } else if (v.getId() == R.id.retry) {
            // Retry reloads only for type 1; a retry tap in type 0 does nothing.
            switch (type) {
                case 0:
                    break;
                case 1:
                    initUserMessageData();
                    break;
            }
        }
    }
}
