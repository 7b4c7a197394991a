/*
 * Drives a phone-number sign-up screen. The user requests an SMS code, fills in a password, the
 * code and the editYaoQingMa field, ticks the protocol box, then submits. Clicks go through the
 * shared onClick listener to getVerityCode or register. Each of those validates input locally,
 * shows a loading dialog and calls UserRequestApi. A successful code request starts a 60-second
 * countdown on the code button through mHandler, and a successful registration broadcasts the new
 * user and password on EventBus and closes the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    TextView textUserProtocol;
    Button btnVerityCode;
    TextView textCommit;
    EditText editPhoneNum;
    EditText editPassword;
    EditText editYaoQingMa;
    EditText editVerityCode;
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    CheckBox checkAgreeProtocol;
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/RegisterActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Binds the views, wires click handling and sets the password field's initial masked state.
     * All the listeners below read the fields assigned here.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.zhuce, true);
        editPhoneNum = $(R.id.editPhoneNum);
        editPassword = $(R.id.editPassword);
        editYaoQingMa = $(R.id.editYaoQingMa);
        editVerityCode = $(R.id.editVerityCode);
        linShowPwd = $(R.id.linShowPwd);
        linShowPwd_imag = $(R.id.linShowPwd_imag);
        checkAgreeProtocol = $(R.id.checkAgreeProtocol);
        // Views bound with onClick are dispatched by id in the shared listener. linCheckAgree is
        // bound only for its click, which toggles the checkbox, so the whole row is tappable.
        btnVerityCode =  $(R.id.btnVerityCode, onClick);
        textCommit =  $(R.id.textCommit, onClick);
        textUserProtocol= $(R.id.textUserProtocol, onClick);
        $(R.id.linCheckAgree, onClick);

        textUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Starts masked. The flag and the icon must agree, because the toggle below chooses the
        // next state only from isShowpassw.
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);

        // Each tap switches between PasswordTransformationMethod (masked) and
        // HideReturnsTransformationMethod (plain text), flips isShowpassw and swaps the icon.
        linShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowpassw) {
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });

        // Shows the show/hide toggle only while the password has at least one character. Clearing
        // the field hides it again, but the masking flag keeps its last value.
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (editPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True while the password is shown as plain text; only the linShowPwd click handler reads and
     * flips it.
     */
    boolean isShowpassw;
    /**
     * Dispatches clicks by view id. The protocol link opens a bundled HTML asset in WebActivity.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnVerityCode) {
                getVerityCode();
            } else if (id == R.id.textCommit) {
                register();
            } else if (id == R.id.textUserProtocol) {
                WebActivity.actionStart(mContext, "file:///android_asset/yonghuxieyi.htm",false);
            } else if (id == R.id.linCheckAgree) {
                checkAgreeProtocol.setChecked(!checkAgreeProtocol.isChecked());
            }

        }
    };
    /**
     * Seconds left on the code-button countdown; 60 when idle, and reset to 60 when the countdown
     * ends.
     */
    int time = 60;
    /**
     * Disables the button, shows the current count and reschedules itself one second later. Trace:
     * time 60 shows "60S "; after 1 s it becomes 59 and shows "59S ", and so on. When time is 1,
     * the next tick sees 1 - 1 == 0, re-enables the button, restores its label and resets time to
     * 60. The user therefore sees 60 down to 1 over about 60 seconds.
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
                        return;
                    } else {
                        time--;
                    }
                    delayedSmsBtn();
                }
            }, 1000);
        }
    }

    /**
     * Checks that the phone number is non-empty, then that it is in mobile format, and shows a
     * toast for the first failure. Only a number that passes both reaches the request.
     */
    public void getVerityCode() {
        String phone = editPhoneNum.getText().toString();
        int err = 0;
        if (ValidateUtil.isEmpty(phone)) {
            err = R.string.shoujikong;
        } else if (!ValidateUtil.validateMobileNO(phone)) {
            err = R.string.shoujigeshicuowu;
        }
        if (err != 0) {
            mToast.showMessage(getContext().getString(err), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.getCode("1",phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button enabled for another try.
                getVerityCodeSuccess(data);
            }
            @Override
            public void onFailure(int code, String message) {
                mDialog.showMsgDialog(null, message);
            }
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Validates in a fixed order: phone empty, password empty, password format, code empty,
     * protocol unchecked. Only the first failing message is shown, in a dialog. The editYaoQingMa
     * text is sent without any check, so it may be empty.
     */
    public void register() {
        final String phone = editPhoneNum.getText().toString();
        final String password = editPassword.getText().toString();
        String yaoqingma = editYaoQingMa.getText().toString();
        String verityCode = editVerityCode.getText().toString();
        boolean checkIsReaded = checkAgreeProtocol.isChecked();
        int err = 0;
        if (ValidateUtil.isEmpty(phone)) {
            err = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            err = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            err = R.string.mimanumber;
        } else if (ValidateUtil.isEmpty(verityCode)) {
            err = R.string.qingshuruyanzhengma;
        } else if (!checkIsReaded) {
            err = R.string.yueduxieyitixing;
        }
        if (err != 0) {
            mDialog.showMsgDialog(getContext().getString(err), null);
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.register(phone, password, verityCode ,yaoqingma, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                mDialog.closeDialog();
                // The plain password from the form is passed on because registeSuccess posts it
                // together with the returned user model.
                registeSuccess(data,password);
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.showMsgDialog(null, message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getVerityCodeSuccess(String data) {
        delayedSmsBtn();
    }

    /**
     * Posts EventCenter code 101 with a map holding the user model under "userinfo" and the
     * password under "password" for EventBus subscribers. It then finishes, so the sign-up screen
     * leaves the back stack.
     */
    public void registeSuccess(UserInfoModel userInfoModel,String password) {
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("userinfo",userInfoModel);
        dataMap.put("password",password);
        Toast.makeText(mContext,R.string.zhucechenggong,Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new EventCenter(101,dataMap));
        finish();
    }
}
