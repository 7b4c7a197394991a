/*
 * Runs an account-security screen. After the layout is set, initViewsAndEvents binds the rows,
 * loads the cached user info, shows the WeChat section only when a WeChat id is stored, and asks
 * the server whether a contribution account exists. The single click listener opens the
 * change-password or change-phone screen, or starts an unbind request. A successful WeChat unbind
 * clears the id in the stored user info and in ShareSDK's login cache. A successful manuscript
 * unbind only updates on-screen labels.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

public class ZhangHuActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zhanghu;
    }

    LinearLayout linXiugaimima;

    LinearLayout linGenghuan;
    /**
     * Loaded from UserPreferences in initViewsAndEvents. renderView and the click handler read it,
     * so it must be set before either runs.
     */
    private UserInfoModel mUserInfoModel;
    private LinearLayout llThirdAcount;
    private LinearLayout llWeixinAccount;
    private TextView txtWeinxinAcountStatus;

    private LinearLayout llContributeAcount;//投稿账号
    private LinearLayout llContributeAcountHint;//用户投稿的账号未绑定的提示
    private LinearLayout llManuscriptAccount;//投稿账号
    private TextView txtManuscriptAcountHint;
    private TextView txtManuscriptAcountStatus;
    private LinearLayout llManuscriptAccountUnbind;
    private TextView txtManuscriptAccountUnbind;
    private LinearLayout llWeixinAccountUnbind;



    public static void actionStart(Context context) {
        // Navigation goes through the ARouter path, so context is not used to start the screen.
        ARouter.getInstance().build("/UserLib/ZhangHuActivity").navigation();
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("账户安全", true);//标题
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        linXiugaimima = (LinearLayout) $(R.id.linXiugaimima);
        linGenghuan = (LinearLayout) $(R.id.linGenghuan);
        llThirdAcount = (LinearLayout) $(R.id.ll_third_acount);
        // The rows passed the onClick listener here are the ones the listener's id checks handle.
        llWeixinAccount = (LinearLayout) $(R.id.ll_weixin_account,onClick);
        llWeixinAccountUnbind = (LinearLayout) $(R.id.ll_weixin_account_unbind);
        txtWeinxinAcountStatus = (TextView) $(R.id.txt_weinxin_acount_status);
        $(R.id.linXiugaimima,onClick);
        $(R.id.linGenghuan,onClick);
        llContributeAcount = (LinearLayout) $(R.id.ll_contribute_acount);
        llContributeAcountHint = (LinearLayout) $(R.id.ll_contribute_acount_hint);
        llManuscriptAccount = (LinearLayout) $(R.id.ll_manuscript_account,onClick);
        txtManuscriptAcountHint = (TextView) $(R.id.txt_manuscript_acount_hint);
        txtManuscriptAcountStatus = (TextView) $(R.id.txt_manuscript_acount_status);
        llManuscriptAccountUnbind = (LinearLayout) $(R.id.ll_manuscript_account_unbind);
        txtManuscriptAccountUnbind = (TextView) $(R.id.txt_manuscript_account_unbind);
        // Stays hidden until checkManuscriptIsBind gets a successful response, so the section
        // never flashes visible while the request is pending or after it fails.
        llContributeAcount.setVisibility(View.GONE);
        mUserInfoModel = UserPreferences.getUserInfo();
        // Must run after mUserInfoModel is assigned on the line above, because renderView reads
        // it.
        renderView();
        checkManuscriptIsBind();
    }

    private void renderView() {
        // An empty or missing WeChat id hides the whole third-party section. A stored id shows it.
        if(StringUtils.isStringEmpty(mUserInfoModel.getWechatUnique())){
            llThirdAcount.setVisibility(View.GONE);
        }else{
            llThirdAcount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener already exists
     * when initViewsAndEvents passes it to $.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.linXiugaimima) {
                ChangePwdActivity.actionStart(mContext);
            } else if (id == R.id.linGenghuan) {
                ChangPhoneActivity.actionStart(mContext);
            } else if (id == R.id.ll_weixin_account) {
                // After a successful unbind the id is set to an empty string, so later taps take
                // the toast branch instead of sending the request again.
                if(!StringUtils.isStringEmpty(mUserInfoModel.getWechatUnique())){
                    thirdUserAccountUnbind();
                }else{
                    mToast.showMessage("微信账号已经解除绑定", Toast.LENGTH_SHORT);
                }
            } else if (id == R.id.ll_manuscript_account) {
                // The label text is the only record of a finished manuscript unbind.
                // manuscriptUnBind sets it to the same string this compares against, so taps after
                // success skip the request, but only while this screen instance lives.
                if(!txtManuscriptAccountUnbind.getText().toString().equals("已解绑")){
                    manuscriptUnBind();
                }else{
                    mToast.showMessage("投稿账号已经解除绑定", Toast.LENGTH_SHORT);
                }
            }

        }

    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * 解绑微信账号
     */
    private void thirdUserAccountUnbind() {
        //用户账号解绑
        mDialog.showLoadingDialog();
        UserRequestApi.thirdUserUnbindPhone(mUserInfoModel.getWechatUnique(),"0", new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object response) {
                mDialog.closeDialog();
                mToast.showMessage("微信账号成功解除绑定", Toast.LENGTH_SHORT);
                llWeixinAccountUnbind.setVisibility(View.GONE);
                txtWeinxinAcountStatus.setText("已解绑");
                //修改UserInfoModel里面的wechatUnique属性，清空 给它付值空字符串
                mUserInfoModel.setWechatUnique("");
                UserPreferences.setUserInfo(mUserInfoModel);
                //通过shareSDK的api来清除微信的授权登录缓存
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // The cached ShareSDK WeChat authorization is removed only when it is still valid,
                // so WeChat login cannot silently reuse it.
                if(weChat.isAuthValid()){
                    weChat.removeAccount(true);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                mDialog.closeDialog();
                // The server's error text is shown as is, and the row stays visible so the user
                // can retry.
                mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 验证认笔账号是否绑定
     */

    private void checkManuscriptIsBind() {
        // This decides visibility from which callback fires; the response body itself is not read.
        UserRequestApi.getManuscriptUserByCient(new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                llContributeAcount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                llContributeAcount.setVisibility(View.GONE);
            }
            @Override
            public void onTokenFail() {
            }
        });
    }
    private void manuscriptUnBind() {
        //用户账号解绑
        mDialog.showLoadingDialog();

        UserRequestApi.exitFBookUserAccount(new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mDialog.closeDialog();
                mToast.showMessage("投稿账号成功解除解绑", Toast.LENGTH_SHORT);

                // Only views change here. No stored model field is updated, so a reopened screen
                // starts from its layout defaults again.
                llManuscriptAccountUnbind.setVisibility(View.GONE);
                txtManuscriptAccountUnbind.setText("已解绑");
                txtManuscriptAcountStatus.setText("已解绑");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
            }
            @Override
            public void onTokenFail() {
            }
        });
    }
}
