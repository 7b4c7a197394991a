/*
 * Shows how far a column subscription account application has got in review. On start it opens a
 * loading dialog and fetches fresh user info, then merges that info into the stored user profile.
 * If the profile's subscribe section reports status "1" or "4", it fetches that subscription's
 * details. It then fills in the title image, headline, message and button for either the pending
 * case or the rejected case. The button text set there later decides what a click does: either
 * close the screen or open re-authentication.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BySubscibeIdModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;

import de.greenrobot.event.EventBus;

/**
 * The activity is its own click listener, and only the button registered in initViewsAndEvents
 * sends clicks to onClick.
 */
public class AuditStatusActivity extends BaseActivity implements View.OnClickListener{
    private ImageView titleIv;
    private TextView titleTv,contentTv,buttonTv;
    private DialogUtil dialogUtil;
    /**
     * Holds the subscription details from the last successful getSubscribeById call; showUi reads
     * its nickname and content, so it must be set before showUi runs.
     */
    private SubscribeModel subscribeModel;
    private UserInfoModel userInfo;
    /**
     * Starts the screen with no extras, which matches the empty getBundleExtras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AuditStatusActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_audit_status;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The title starts as the pending text; showUi overwrites it with the pending or rejected
        // title once the details arrive.
        initTitleBar("审核中",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // dialogUtil must exist before upDataUser runs, because upDataUser shows its loading
        // dialog immediately.
        dialogUtil = new DialogUtil(mContext);
        titleIv = (ImageView) $(R.id.title_iv);
        titleTv = (TextView) $(R.id.title_tv);
        contentTv = (TextView) $(R.id.content_tv);
        // Passing this registers the activity as the button's click listener, so taps go to
        // onClick.
        buttonTv = (TextView) $(R.id.button_tv, this);
        //基本信息  先请求用户详情更新里面是否在展示专栏订阅号
        upDataUser();
    }

    /**
     * Loads the latest user info and stores it, then picks the next step from the subscribe
     * section's active status. For example, status "4" calls getSubscribeById(id, false) and
     * leaves the loading dialog open for that request to close. A missing subscribe section, or
     * any status other than "1" or "4", closes the dialog and leaves the layout's default content.
     */
    public  void upDataUser() {
        dialogUtil.showLoadingDialog();
        UserRequestApi.getUserInfoNew(new BaseRequestApi.ResponseMoldel<UserInfoNewModel>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
                // The loading dialog is closed first, then the base activity's token-failure
                // dialog is shown.
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(UserInfoNewModel resultBean) {
                if (resultBean == null) {
                    dialogUtil.closeDialog();
                    return;
                }
                //保存个人数据
                saveUserData(resultBean);

                if (resultBean.getSubscribe() == null) {
                    dialogUtil.closeDialog();
                } else if (resultBean.getSubscribe().getSubscribeActiveStatus().equals("1")) {
                    //申请成功 请求申请数据
                    getSubscribeById(resultBean.getSubscribe().getSubscribeId(), true);
                } else if (resultBean.getSubscribe().getSubscribeActiveStatus().equals("4")) {
                    //申请失败 请求申请数据
                    getSubscribeById(resultBean.getSubscribe().getSubscribeId(), false);
                } else {
                    dialogUtil.closeDialog();
                }

            }

            @Override
            public void onFailure(int code, String message) {
                dialogUtil.closeDialog();
            }
        });
    }

    /**
     * 更新界面
     * @param isSuccess
     */
    private void showUi(boolean isSuccess){
        // True gives the pending-review text and a 知道了 button; false gives the rejection text,
        // with the reason taken from getContent, and a 重新认证 button. onClick compares against these
        // exact labels, so a label changed here must also be changed there.
        if(isSuccess){
            titleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_audit_status_review_fail_bg));
            titleTv.setText("提交成功，等待审核");
            contentTv.setText("您提交的“" + subscribeModel.getSubscribeNickname()+ "”信息正在审核中，请耐心等待。审核结果将以短信或好医工App推送的形式通知您，请注意查收。");
            buttonTv.setText("知道了");
            mTitleBarView.setTitleText("审核中");
        }else{
            titleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_audit_status_review_bg));
            titleTv.setText("审核未通过");
            contentTv.setText("您提交的“"+subscribeModel.getSubscribeNickname()+"”专栏订阅号\n申请未审核通过\n理由："  + subscribeModel.getContent());
            buttonTv.setText("重新认证");
            mTitleBarView.setTitleText("审核未通过");
        }
    }

    /**
     * Fetches subscription details by id, carrying isSuccess into the callback through the final
     * parameter. Every callback closes the loading dialog that upDataUser left open, and the
     * screen changes only when a non-null result arrives. A token failure here just closes the
     * dialog, with no token-failure dialog.
     */
    private void getSubscribeById(String subscribeId, final boolean isSuccess){
        TechnicianRequestApi.getBySubscibeId_v450(subscribeId, new BaseRequestApi.ResponseMoldel<BySubscibeIdModel>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
            }

            @Override
            public void onSuccess(BySubscibeIdModel resultBean) {
                dialogUtil.closeDialog();
                if(resultBean != null){
                    // Assigned before showUi because showUi reads subscribeModel directly.
                    subscribeModel = resultBean.getResult();
                    showUi(isSuccess);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                dialogUtil.closeDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_tv) {
            // The button label is the only state that decides the action. Before showUi sets it, a
            // click matches neither branch unless the layout's text already equals one of these
            // labels.
            if(buttonTv.getText().toString().equals("知道了")){
                finish();
                // When the reload flag is set, an EventCenter with code 100 is posted on the
                // default EventBus for subscribers elsewhere, and the flag is then written as
                // true.
                if (CommonPreferencesUtils.getReloadWebView()) {
                    EventBus.getDefault().post(new EventCenter<>(100));
                    CommonPreferencesUtils.setReloadWebView(true);
                }
            }else if(buttonTv.getText().toString().equals("重新认证")){
                // Opens the authentication screen with the "over" argument before closing this
                // one.
                SubscriptionAuthenticationActivity.actionStart(mContext,"over");
                finish();
            }
        }
    }

    /**
     * Merges the response into the profile stored in UserPreferences. Each section (base,
     * subscribe, medal, workbench, wallet) overwrites its fields only when it is present, so
     * absent sections keep their stored values. The whole profile is then written back.
     */
    private void saveUserData(UserInfoNewModel userInfoNewModel){
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoNewModel.getBase() != null) {
            userInfoModel.setAccountNo(userInfoNewModel.getBase().getAccountNo());
            userInfoModel.setEmail(userInfoNewModel.getBase().getEmail());
            userInfoModel.setHospitalName(userInfoNewModel.getBase().getHospitalName());
            userInfoModel.setId(userInfoNewModel.getBase().getId());
            userInfoModel.setIndentity(userInfoNewModel.getBase().getIndentity());
            userInfoModel.setIdentity(userInfoNewModel.getBase().getIdentity());
            userInfoModel.setImageUrl(userInfoNewModel.getBase().getImageUrl());
            userInfoModel.setIsActive(userInfoNewModel.getBase().getIsActive());
            userInfoModel.setIsAssistant(userInfoNewModel.getBase().getIsAssistant());
            userInfoModel.setUserName(userInfoNewModel.getBase().getUserName());
            userInfoModel.setMemberGrade(userInfoNewModel.getBase().getMemberGrade());
            userInfoModel.setAuthenticationType(userInfoNewModel.getBase().getAuthenticationType());
            userInfoModel.setHospitalId(userInfoNewModel.getBase().getHospitalId());
            userInfoModel.setIdentityCode(userInfoNewModel.getBase().getIdentityCode());
            userInfoModel.setWechatUnique(userInfoNewModel.getBase().getWechatUnique());
            userInfoModel.setActiveImg(userInfoNewModel.getBase().getActiveImg());
            userInfoModel.setHospitalLicenseImg(userInfoNewModel.getBase().getHospitalLicenseImg());
            userInfoModel.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
            userInfoModel.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
            userInfoModel.setContent(userInfoNewModel.getBase().getContent());
        }
        if (userInfoNewModel.getSubscribe() != null) {
            userInfoModel.setIsShowSubscribeEnter(userInfoNewModel.getSubscribe().getIsShowSubscribeEnter());
            userInfoModel.setSubscribeActiveStatus(userInfoNewModel.getSubscribe().getSubscribeActiveStatus());
            userInfoModel.setSubscribeId(userInfoNewModel.getSubscribe().getSubscribeId());
            userInfoModel.setSubscribeStatus(userInfoNewModel.getSubscribe().getSubscribeStatus());
        }
        // An empty medal list is treated like a missing one, leaving the previously stored medals
        // in place.
        if (userInfoNewModel.getMedal() != null && !userInfoNewModel.getMedal().isEmpty()) {
            userInfoModel.setMedal(userInfoNewModel.getMedal());
        }
        if (userInfoNewModel.getWorkbench() != null) {
            userInfoModel.setIsJtoa(userInfoNewModel.getWorkbench().getIsJtoa());
            userInfoModel.setJtoaUserId(userInfoNewModel.getWorkbench().getJtoaUserId());
        }
        if (userInfoNewModel.getWallet() != null) {
            userInfoModel.setPay(userInfoNewModel.getWallet().getPay());
        }
        // Writing back at the end means a single setUserInfo call persists every change made
        // above.
        UserPreferences.setUserInfo(userInfoModel);
    }
}
