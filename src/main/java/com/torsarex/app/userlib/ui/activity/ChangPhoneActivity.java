/*
 * Changes the signed-in user's phone number. The user enters the new phone, a password and an SMS
 * code. getVerityCode checks the phone against an 11-digit pattern and requests a code with type
 * "4", and a successful request starts the button countdown. forgetPwd, bound to the commit view,
 * checks the fields and calls UserRequestApi.changePhone. On success it closes the screen, writes
 * the new number into the UserInfoModel from UserPreferences and posts event code 12. A toggle
 * beside the password field switches it between masked and plain text, and the toggle is visible
 * only while the field has text.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

@Route(path = "/UserLib/ChangPhoneActivity")
public class ChangPhoneActivity extends BaseActivity {
    EditText editPhoneNum;
    EditText editPassword;
    EditText editVerityCode;
    Button btnVerityCode;
    /**
     * True while the password is shown as plain text. It starts false to match the masked field
     * and the hidden-password icon set in initViewsAndEvents.
     */
    boolean isShowpassw;
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    UserInfoModel mUserInfoModel;
    /**
     * Passes no extras, so getBundleExtras has nothing to read.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/ChangPhoneActivity").navigation();
    }

    public ChangPhoneActivity() {
    }

    /**
     * Dispatches by view id: the commit view runs forgetPwd and the code button runs
     * getVerityCode.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textCommit) {
                forgetPwd();
            } else if (v.getId() == R.id.btnVerityCode) {
                getVerityCode();
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("修改手机号", true);
        linShowPwd = (LinearLayout) $(R.id.linShowPwd);
        linShowPwd_imag = (ImageView) $(R.id.linShowPwd_imag);
        editPhoneNum = (EditText) $(R.id.editPhoneNum);
        editVerityCode = (EditText) $(R.id.editVerityCode);
        editPassword = (EditText) $(R.id.editPassword);
        // The plain lookup keeps a reference for the countdown. The next line passes onClick so
        // that the listener handles taps on the same button.
        btnVerityCode = (Button) $(R.id.btnVerityCode);
        $(R.id.btnVerityCode, onClick);
        $(R.id.textCommit, onClick);
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
        linShowPwd.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Each tap flips isShowpassw and swaps both the transformation method and the
                // icon, so the icon always matches how the text is shown.
                if (isShowpassw) {//显示密码则点击后隐藏
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
                } else {//隐藏密码则点击后显示
                    // HideReturnsTransformationMethod only hides carriage returns, so the password
                    // characters appear in plain text.
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

                // Hiding the toggle while the field is empty means it reappears as soon as the
                // first character is typed.
                if (editPassword.getText().length() > 0) {

                    linShowPwd.setVisibility(View.VISIBLE);

                } else {

                    linShowPwd.setVisibility(View.GONE);

                }

            }

        });

    }

    public void forgetPwd() {
        String phone = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String code = editVerityCode.getText().toString();
        // First failure wins, checked in this order: phone empty, password empty, password rule,
        // code empty. Errors here go to a message dialog instead of a toast.
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        else if (ValidateUtil.isEmpty(password))
            tips = R.string.mimakong;
        else if (!ValidateUtil.validatePassword(password))
            tips = R.string.mimanumber;
        else if (ValidateUtil.isEmpty(code))
            tips = R.string.qingshuruyanzhengma;
        if (tips != 0) {
            mDialog.showMsgDialog(getContext().getString(tips), null);
            return;
        }

        mDialog.showLoadingDialog();
        // phone is read inside the callback, which Java allows because the variable is never
        // reassigned.
        UserRequestApi.changePhone(phone, code, password, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                // forgetPwdSuccess calls finish(), which only schedules the close, so the lines
                // after it still run.
                forgetPwdSuccess();
                Log.e("p",data.toString());
                // Sets the new number on the user info model read from UserPreferences, then posts
                // event 12.
                UserInfoModel info= UserPreferences.getUserInfo();
                info.setAccountNo(phone);
                Log.e("p",info.getAccountNo());
                  EventBus.getDefault().post(new EventCenter<>(12));

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {


            }
        });
    }

    public void getVerityCode() {
        String phone = editPhoneNum.getText().toString();
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        else if (!validateMobileNO2(phone))
            tips = R.string.shoujigeshicuowu;
        if (tips != 0) {
            mToast.showMessage(getContext().getString(tips), Toast.LENGTH_SHORT);

            return;
        }
        mDialog.showLoadingDialog();
        // Type "4" is sent here, while both bind screens send "3".
        UserRequestApi.getCode("4", phone, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {


            }
        });
    }

    /**
     * From 60 the button reads 60S down to 1S, one step per second. After 1S, time - 1 is 0, so
     * the button is re-enabled with its get-code text and time is reset to 60.
     */
    private void delayedSmsBtn() {
        btnVerityCode.setEnabled(false);
        btnVerityCode.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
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


    /**
     * Countdown seconds, shared across delayedSmsBtn calls and reset to 60 when a countdown ends.
     */
    int time = 60;

    public void forgetPwdSuccess() {
        Toast.makeText(mContext, "手机号修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The server reply is not used. Only the countdown starts.
     */
    public void getVerifyCodeSuccess(String data) {
        delayedSmsBtn();
    }

    /**
     * Accepts exactly 11 digits with a leading 1. "10000000000" matches, while the 10-digit
     * "1000000000" or any string containing a space fails the full match. Null or empty input
     * returns false before the pattern is compiled.
     */
    public boolean validateMobileNO2(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            Pattern p = Pattern.compile("^1[0-9]{10}$");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }
}
