/*
 * Shows the logged-in user's cached profile and authentication status, and lets them choose
 * personal or organization real-name authentication. actionStart(Context) first checks the cached
 * user's subscription status, and for "1", "2" or "4" it hands off to the library listener with
 * code 9014 instead of opening this page. actionStart(Context, String) opens the page only when a
 * user is cached. updateUI fills the views from UserPreferences once, at setup. Choosing an option
 * opens RealNameAuthenticationActivity with 0 or 1, and an EventCenter with code 111 closes the
 * page.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 认证切换中转
 */
public class AuthenticationMiddlePageActivity extends BaseActivity implements View.OnClickListener{

    private RoundedImageView ivPerson;
    private RelativeLayout llRenzhengUser;
    private TextView txtNickName;
    private TextView txtUserIdentity;
    private ImageView ivStatus;
    private TextView txtUserHospital;
    private LinearLayout llNickNameAuthentication;
    private TextView txtNickNameUnAuthentication;
    private TextView txtUserTitle;

    /**
     * When no user is cached, the checks are skipped and the page opens anyway.
     */
    public static void actionStart(Context context) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        if (userInfoModel != null){

            // Statuses "1", "2" and "4" send the user elsewhere through the library listener, and
            // any other value opens this page. The cast means the context passed in must be an
            // Activity.
            if (userInfoModel.getSubscribeActiveStatus().equals("1") || userInfoModel.getSubscribeActiveStatus().equals("2") || userInfoModel.getSubscribeActiveStatus().equals("4")){

                UserLibManager.getLibListener().OnJump2OtherPager(9014, (Activity)context, userInfoModel);

                return;

            }

        }

        ARouter.getInstance().build("/UserLib/AuthenticationMiddlePageActivity").navigation();
    }

    /**
     * Unlike the one-argument version, this one skips the subscription check and only requires a
     * cached user.
     */
    public static void actionStart(Context context, String jumpFrom) {

        // 未登录时不跳转
        if (UserPreferences.getUserInfo() == null){

            return;

        }

        ARouter.getInstance().build("/UserLib/AuthenticationMiddlePageActivity").navigation();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_middlepage_authentication;
    }

    /**
     * This page reads no extras.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("实名认证",true);

        // Uses a white status bar with dark icons, and the title bar is recolored to match so that
        // its dark title text stays readable.
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        ivPerson = (RoundedImageView) $(R.id.iv_person);//头像
        llRenzhengUser = (RelativeLayout) $(R.id.ll_renzheng_user);//已认证用户
        txtNickName = (TextView) $(R.id.txt_nick_name);//用户姓名
        txtUserIdentity = (TextView) $(R.id.txt_user_identity);//用户身份
        txtUserHospital = (TextView) $(R.id.txt_user_hospital);//用户医院
        ivStatus = (ImageView) $(R.id.iv_status);//用户认证状态图
        llNickNameAuthentication = (LinearLayout) $(R.id.ll_nick_name_authentication);//未认证昵称
        txtNickNameUnAuthentication = (TextView) $(R.id.txt_nick_name_un_authentication);//用户昵称
        txtUserTitle = (TextView) $(R.id.txt_user_title);
        $(R.id.personal_ll,this);//个人实名认证
        $(R.id.mechanism_ll,this);//机构实名认证

        // Called only here, so the page shows the user data as it was cached when the page opened.
        updateUI();

    }

    /**
     * 更新用户信息
     */
    private void updateUI(){

        // Profile data comes from local preferences, not from a network request.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        if (userInfoModel != null){

            if (userInfoModel.getImageUrl() != null){

                // Loads the avatar from its URL when there is one; otherwise a bundled default
                // image is shown.
                ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(),ivPerson, ImageLoaderHelper.getPersonBitmapUtilsConfig());

            }else {

                ivPerson.setImageResource(R.drawable.default_square_image);

            }

            String userName = userInfoModel.getUserName();//用户名

            userInfoModel.getAccountNo();//好医工号

            String realHospitalName = userInfoModel.getRealHospitalName();//用户所在医院、机构名称

            userInfoModel.getActiveImg();//认证后用户头像

            String identityName = userInfoModel.getIdentityName();//认证后身份

            String realTitleName = userInfoModel.getRealTitleName();//职称名称

            userInfoModel.getGolded();//金币

            // 用户身份设置
            if (!TextUtils.isEmpty(identityName)){

                // The identity line is shown only when there is a value and is hidden otherwise,
                // so no blank row appears.
                txtUserIdentity.setVisibility(View.VISIBLE);

                txtUserIdentity.setText(identityName);

            }else {

                txtUserIdentity.setVisibility(View.GONE);
                txtUserIdentity.setText("");

            }

            // 用户昵称设置
            if (!TextUtils.isEmpty(userName)){

                // A null or empty name shows as empty text.
                txtNickName.setText(userName);

            }else {

                txtNickName.setText("");

            }

            // 用户医院或机构设置
            if (!TextUtils.isEmpty(realHospitalName)){

                // The hospital or organization line and the title line below follow the same rule:
                // shown with text, or hidden and cleared.
                txtUserHospital.setText(realHospitalName);
                txtUserHospital.setVisibility(View.VISIBLE);

            }else {

                txtUserHospital.setText("");
                txtUserHospital.setVisibility(View.GONE);

            }

            if (!TextUtils.isEmpty(realTitleName)){

                txtUserTitle.setText(realTitleName);
                txtUserTitle.setVisibility(View.VISIBLE);

            }else {

                txtUserTitle.setText("");
                txtUserTitle.setVisibility(View.GONE);

            }

            // Values other than 0, 1, 2 and 4 match no case, leaving the status image and both
            // blocks as the layout file sets them.
            int isActive = userInfoModel.getIsActive();//0未认证1正在认证中 2 认证通过 4 未通过

            switch (isActive){

                case 0:
                    // For status 0 the image is always the unverified one, but which block is
                    // shown depends on the nickname.
                    ivStatus.setImageResource(R.drawable.img_unverified_authentication);
                    // 如果昵称是默认昵称，那么展示未认证的情况
                    if (userName != null && userName.startsWith("好医工")){

                        // A name starting with the default prefix shows only the nickname block;
                        // any other name, or a null name, shows the full profile block.
                        llRenzhengUser.setVisibility(View.GONE);
                        llNickNameAuthentication.setVisibility(View.VISIBLE);
                        txtNickNameUnAuthentication.setText(userName);

                    }
                    // 如果不是默认昵称，那么展示已认证的情况
                    else {

                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);

                    }
                    break;

                case 1:
                    // Statuses 1, 2 and 4 all show the full profile block and differ only in the
                    // status image.
                    ivStatus.setImageResource(R.drawable.img_in_authentication);
                    llRenzhengUser.setVisibility(View.VISIBLE);
                    llNickNameAuthentication.setVisibility(View.GONE);
                    break;

                case 2:
                    ivStatus.setImageResource(R.drawable.img_already_authentication);
                    llRenzhengUser.setVisibility(View.VISIBLE);
                    llNickNameAuthentication.setVisibility(View.GONE);
                    break;

                case 4:
                    ivStatus.setImageResource(R.drawable.img_unpass_authentication);
                    llRenzhengUser.setVisibility(View.VISIBLE);
                    llNickNameAuthentication.setVisibility(View.GONE);
                    break;

            }

        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // The base class handles the event first, then this page reacts to its own code.
        super.onEventComming(eventCenter);

        switch (eventCenter.getEventCode()){

            // Code 111 closes this page.
            case 111:

                finish();

                break;

        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // 个人实名认证
        if (id == R.id.personal_ll) {

            // Passes 0 for personal authentication and 1 for organization, as the two branches
            // show.
            RealNameAuthenticationActivity.actionStart(mContext, 0);

        }
        // 机构实名认证
        else if (id == R.id.mechanism_ll) {

            RealNameAuthenticationActivity.actionStart(mContext, 1);

        }

    }




}
