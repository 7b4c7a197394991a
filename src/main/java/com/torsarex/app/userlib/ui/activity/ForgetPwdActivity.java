/*
 * Resets a forgotten password by phone verification code. The verification-code button validates
 * the phone number, requests an SMS code and, on success, turns itself into a 60-second countdown
 * driven by delayed handler posts. The commit button checks phone, password format and code in
 * order, shows the first error, and otherwise calls forgetPwd, finishing the screen on success. A
 * toggle next to the password field switches it between masked and plain text and is shown only
 * while the field has content.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;

/**
 * 忘记密码 Activity
 */

public class ForgetPwdActivity extends BaseActivity {

    EditText editPhoneNum;
    EditText editVerityCode;
    EditText editPassword;
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    /**
     * Tracks which transformation is applied so each tap flips between masked and plain text and
     * swaps the icon to match.
     */
    boolean isShowpassw; //密码是否显示
    Button btnVerityCode;
    public static void actionStart(Context context){
        // Navigates by the route path instead of an explicit Intent, so the screen opens only if
        // that path is registered with ARouter.
        ARouter.getInstance().build("/UserLib/ForgetPwdActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.wangjimima, true);
        mTitleBarView.setBackImageView(R.drawable.titlebar_left_black);
        mTitleBarView.setBackgroundResource(R.color.login_title_bar_color);
        mTitleBarView.setTitleColor(getResources().getColorStateList(R.color.login_title_text_color));
        linShowPwd = $(R.id.linShowPwd);
        linShowPwd_imag = $(R.id.linShowPwd_imag);
        editPhoneNum=$(R.id.editPhoneNum);
        editVerityCode=$(R.id.editVerityCode);
        editPassword=$(R.id.editPassword);
        btnVerityCode=$(R.id.btnVerityCode);

        // Both buttons share the onClick listener below, which tells them apart by view id.
        $(R.id.btnVerityCode,onClick);
        $(R.id.textCommit,onClick);

        //显示密码
        isShowpassw = false;
        // Starts in the masked state, matching isShowpassw set to false just above.
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima );
        linShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在这里切换显示和隐藏按钮图片
                if (isShowpassw){
                    isShowpassw=false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima );
                }else {
                    // HideReturnsTransformationMethod shows the characters as typed; clearing
                    // focus here moves focus away from the field while it shows plain text.
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw=true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima );
                }

            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the toggle whenever the password is empty, so it only appears once there
                // is something to reveal.
                if (editPassword.getText().length()>0){
                    linShowPwd.setVisibility(View.VISIBLE);
                }else{
                    linShowPwd.setVisibility(View.GONE);
                }

            }
        });
    }

    // 点击事件
    View.OnClickListener onClick= new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.textCommit) {//修改密码
                forgetPwd();

            }else if (view.getId() == R.id.btnVerityCode) {//获取验证码
               getVerityCode();
            }
        }
    };
    //修改密码
    public void forgetPwd(){
        //获取
        String mobile = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String verityCode=editVerityCode.getText().toString();
        // Holds the string resource of the first failed check; 0 means everything passed, since
        // Android resource ids are never 0.
        int error;
        if (ValidateUtil.isEmpty(mobile)) {
            error = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            error = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            error = R.string.mimanumber;
        } else if (ValidateUtil.isEmpty(verityCode)) {
            error = R.string.qingshuruyanzhengma;
        } else {
            error = 0;
        }
        if (error != 0) {
            // Only the first problem is reported, in the order phone empty, password empty,
            // password format, code empty.
            mDialog.showMsgDialog(getContext().getString(error), null);
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.forgetPwd(mobile, password,verityCode, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                mDialog.closeDialog();
                forgetPwdSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });



    }
    /**
     * Seconds left on the code button; shared by every delayedSmsBtn step and reset to 60 when the
     * countdown ends.
     */
    int time =60;
    //获取验证码
    public void getVerityCode(){
        String mobile = editPhoneNum.getText().toString();
        int error;
        if (ValidateUtil.isEmpty(mobile)) {
            error = R.string.shoujikong;
        } else if (!ValidateUtil.validateMobileNO(mobile)) {
            error = R.string.shoujigeshicuowu;
        } else {
            error = 0;
        }
        if (error != 0) {
            mToast.showMessage(getContext().getString(error), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // The mobile format is checked first so an invalid number never reaches the server.
        UserRequestApi.getCode("2", mobile, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String result) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null,msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void forgetPwdSuccess(){
        Toast.makeText(mContext,R.string.xiugaimimachenggong,Toast.LENGTH_SHORT).show();
        finish();
    }

    public void getVerifyCodeSuccess(String result){
        delayedSmsBtn();

    }
    /**
     * 点击开始倒时
     */
    private void delayedSmsBtn() {
        // The button is disabled and shows the remaining seconds, then checks again one second
        // later. Starting at 60 it shows 60S, then 59S and so on down to 1S, so repeated taps
        // cannot request another code during the countdown.
        btnVerityCode.setEnabled(false);

        btnVerityCode.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the displayed value is 1, the next tick ends the countdown instead of
                    // showing 0S: the button is enabled again, its label restored and time reset
                    // for the next request.
                    if (time - 1 == 0) {
                        btnVerityCode.setEnabled(true);
                        btnVerityCode.setText(R.string.huoquyanzhengma_get);
                        time = 60;

                    } else {
                        time--;
                        delayedSmsBtn();
                    }

                }
            }, 1000);
        }

    }
}
