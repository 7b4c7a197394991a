/*
 * Runs the forgotten-password screen: the user enters a phone account, asks for an SMS code, then
 * submits a new password with that code. Text watchers show the clear button and the show-password
 * toggle only while their fields hold text, and onClick dispatches each tappable view by its id.
 * Asking for a code checks the account, calls the code API and, on success, starts a one-second
 * countdown on the code button driven by the shared time field. Submitting checks all three fields
 * in order, calls the reset API behind a loading dialog and closes the screen on success.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;

/**
 * Function : 忘记密码
 */
public class ForgetPwdV2Activity extends BaseActivity implements View.OnClickListener{

    private ImageView ivBack;
    private EditText etAccount, etPwd;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private Button btnSubmit;
    /**
     * Seconds left on the code-button countdown; delayedSmsBtn counts it down and sets it back to
     * 60 when the countdown ends, so the next request starts again from 60.
     */
    int time = 60;
    private LinearLayout linClear,linShowPwd;
    private ImageView ivShowPwd;
    /**
     * Whether the password is currently shown as plain text; the lin_show_pwd click flips it
     * together with the eye icon.
     */
    boolean isShowpassw;

    public ForgetPwdV2Activity() {
    }

    /**
     * Opens this screen through its ARouter path, with no extras.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/ForgetPwdV2Activity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd_v2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("忘记密码",false);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        ivBack = $(R.id.iv_back, this);
        etAccount = $(R.id.et_account);
        etPwd = $(R.id.et_pwd);
        etVerifyCode = $(R.id.et_verify_code);
        txtVerification = $(R.id.txt_verification, this);
        btnSubmit = $(R.id.btn_submit, this);
        linClear = $(R.id.lin_clear, this);
        linShowPwd = $(R.id.lin_show_pwd, this);
        ivShowPwd = $(R.id.iv_show_pwd);

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the account has text, so clearing the
                // field hides it again.
                if (etAccount.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show-password toggle appears only while the password field has text.
                if (etPwd.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });

        // Prefills the stored phone only when there is one; the watcher is already attached, so
        // this setText also makes the clear button visible.
        String account = UserPreferences.getFirstPhone();
        if (!StringUtils.isStringEmpty(account)) {
            etAccount.setText(account);
        }

        //初始化密码不显示
        isShowpassw = false;
        // Starts with the hidden-password icon to match the masked field.
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.txt_verification){
            getVerityCode();
        }else if(v.getId() == R.id.btn_submit){
            forgetPwd();
        }else if(v.getId() == R.id.lin_clear){
            etAccount.setText("");
        }else if(v.getId() == R.id.lin_show_pwd){
            // Each tap switches between masked and plain text; the selection is moved back to the
            // end after each change so typing continues after the last character.
            if (isShowpassw) {
                isShowpassw = false;
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码不可见
                etPwd.setSelection(etPwd.getText().toString().length());
                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().toString().length());
                isShowpassw = true;
                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);
            }
        }
    }

    /**
     * 找回密码
     */
    public void forgetPwd() {
        String account = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        // Zero means no error. The checks run in order and only the first failure is reported, so
        // an empty account hides any password problem.
        int errorHint = 0;
        if (ValidateUtil.isEmpty(account)) {
            errorHint = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(pwd)) {
            errorHint = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(pwd)) {
            errorHint = R.string.mimanumber;
        } else if (ValidateUtil.isEmpty(verifyCode)) {
            errorHint = R.string.qingshuruyanzhengma;
        }
        if (errorHint != 0) {
            mToast.showMessage(getContext().getString(errorHint), Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog is closed in both the success and the failure callback.
        mDialog.showLoadingDialog();

        UserRequestApi.forgetPwd(account, pwd, verifyCode, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                Toast.makeText(mContext, R.string.xiugaimimachenggong, Toast.LENGTH_SHORT).show();
                // A successful reset shows a toast and closes the screen.
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                mDialog.closeDialog();
                // The server message is shown as it is, and the screen stays open so the user can
                // try again.
                Toast.makeText(mContext, strMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerityCode() {
        String account = etAccount.getText().toString();
        int errorHint = 0;
        // Only the account is needed to ask for a code; an empty one shows the phone-empty hint
        // and no request is sent.
        if (ValidateUtil.isEmpty(account)) {
            errorHint = R.string.shoujikong;
        }
        if (errorHint != 0) {
            mToast.showMessage(getContext().getString(errorHint), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        // On success the dialog closes and the resend countdown starts.
        UserRequestApi.getCode("2", account, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(data);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Error 1102 asks whether to go to registration: the first callback opens
                // RegisterV2Activity and the second finishes this screen. Any other error just
                // closes the loading dialog and shows no message.
                if(errorNo == 1102){
                    mDialog.showConfirmDialog("提示", "确定", "取消", "该手机号尚未注册，是否前往注册？", new Runnable() {
                        @Override
                        public void run() {
                            RegisterV2Activity.actionStart(ForgetPwdV2Activity.this);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Called once a code has been sent; it starts the resend countdown.
     */
    public void getVerifyCodeSuccess(String data) {
        delayedSmsBtn();
    }

    /**
     * Disables the code button, shows the seconds left and posts itself again every second through
     * mHandler. Starting from 60 it shows 60S, 59S and so on down to 1S; on the next tick time - 1
     * is 0, so the button is enabled again, its label restored and time reset to 60.
     */
    private void delayedSmsBtn() {
        txtVerification.setEnabled(false);
        txtVerification.setText(time + "S ");
        // 延时
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (time - 1 == 0) {
                        txtVerification.setEnabled(true);
                        txtVerification.setText(R.string.huoquyanzhengma_text);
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
