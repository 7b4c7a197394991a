/*
 * Phone-and-password login screen: initViewsAndEvents wires the two fields, a clear control, a
 * show-password toggle and the register, forgot-password and third-party buttons, then prefills
 * the last stored phone. login() checks the input locally and calls UserRequestApi.login, whose
 * success path goes through loginHuanXin. loginHuanXin queues the UI-side work on mHandler
 * (storing the user, setting the push alias, posting event code 100) and passes the credentials to
 * the library listener when one is registered. onEventComming handles code 100 by opening
 * PersonalInfoActivity for inactive accounts and closing this screen, and code 101 by running
 * loginHuanXin with a user and password taken from the event's map.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    public static final int REQUEST_REGISTER = 10;
    /**
     * True while the password is shown as plain text; the toggle listener flips it and swaps the
     * transformation method and the icon to match.
     */
    boolean isShowpassw;
    EditText editPhoneNum;
    EditText editPassword;
    LinearLayout linClear, linShowPwd;
    ImageView linShowPwd_imag, imgLoginQQ, imgLoginWeixin, imgLoginWeibo;

    /**
     * Starts LoginV2Activity, not this class, so callers using this entry point land on that
     * screen instead.
     */
    public static void actionStart(Context context) {
        LoginV2Activity.actionStart(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.denglu, true);
        linClear = (LinearLayout) $(R.id.linClear);
        linShowPwd = (LinearLayout) $(R.id.linShowPwd);
        editPhoneNum = (EditText) $(R.id.editPhoneNum);
        editPassword = (EditText) $(R.id.editPassword);
        linShowPwd_imag = (ImageView) $(R.id.linShowPwd_imag);
        $(R.id.textlogin, onClick);
        $(R.id.textRegister, onClick);
        $(R.id.textForgetPwd, onClick);
        imgLoginQQ = (ImageView) $(R.id.imgLoginQQ, onClick);
        imgLoginWeixin = (ImageView) $(R.id.imgLoginWeixin, onClick);
        imgLoginWeibo = (ImageView) $(R.id.imgLoginWeibo, onClick);
        linClear.setOnClickListener(onClick);
        // Start in hidden mode so the flag and the icon set below agree before the first toggle.
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
        linShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowpassw) {
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);

                } else {
                    // HideReturnsTransformationMethod shows the characters as typed; clearFocus
                    // then moves focus off the password field.
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });

        editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear control is shown only while the phone field has text; setText(phone)
                // further down also fires this watcher, so a prefilled number makes the control
                // visible at once.
                if (editPhoneNum.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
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
                // The show-password toggle is visible only while a password has been typed.
                if (editPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });
        // Prefill with the account number that loginHuanXin saved on an earlier login; null leaves
        // the field empty.
        String phone = UserPreferences.getFirstPhone();
        if (phone != null) {
            editPhoneNum.setText(phone);
        }
        Log.e("dd", "==" + phone + "==");
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.linClear) {
                // Besides emptying the field, drop the stored phone so the next launch does not
                // prefill it again.
                editPhoneNum.setText("");
                UserPreferences.removeFirstPhone();
            } else if (view.getId() == R.id.textlogin) {
                login();
            } else if (view.getId() == R.id.textRegister) {
                RegisterActivity.actionStart(mContext);
            } else if (view.getId() == R.id.textForgetPwd) {
                ForgetPwdActivity.actionStart(mContext);
            } else if (view.getId() == R.id.imgLoginQQ) {

            } else if (view.getId() == R.id.imgLoginWeixin) {

            } else if (view.getId() == R.id.imgLoginWeibo) {

            }
        }
    };


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 100 is posted by loginHuanXin right after the user info is stored, so getUserInfo
        // here sees the account that has just logged in.
        switch (eventCenter.getEventCode()) {
            case 100:
                UserInfoModel model = UserPreferences.getUserInfo();
                // An isActive of 0 sends the user on to PersonalInfoActivity; in both cases this
                // screen finishes.
                if (model.getIsActive() == 0) {
                    PersonalInfoActivity.actionStart(mContext, null);
                }
                finish();
                break;
            case 101:
                // Code 101 expects a map holding a UserInfoModel under "userinfo" and a String
                // under "password"; the casts are unchecked.
                Map<String, Object> map = (Map<String, Object>) eventCenter.getData();
                UserInfoModel userInfo = (UserInfoModel) map.get("userinfo");
                String password = (String) map.get("password");
                mDialog.showLoadingDialog();
                loginHuanXin(userInfo, userInfo.getId(), password);
                break;
        }
    }

    public void login() {
        String phone = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        int resId = 0;
        // Checks run in a fixed order and only the first failure is reported: with both fields
        // empty only R.string.shoujikong is shown, and the password format is checked before the
        // phone format.
        if (ValidateUtil.isEmpty(phone)) {
            resId = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            resId = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            resId = R.string.mimanumber;
        } else if (!ValidateUtil.validateMobileNO(phone)) {
            resId = R.string.shoujigeshicuowu;
        }
        // A non-zero resId means a check failed, so the toast is shown and no request is sent.
        if (resId != 0) {
            mToast.showMessage(getContext().getString(resId), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.login(phone, password, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(final UserInfoModel userinfo) {
                // password is the local value read from the field above, captured by this
                // callback; the loading dialog stays up until loginHuanXin's queued runnable
                // closes it.
                loginHuanXin(userinfo, userinfo.getId(), password);


            }

            @Override
            public void onFailure(int code, String msg) {
                // Close the loading dialog before showing the server message in a message dialog.
                mDialog.closeDialog();
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Post-login step shared by the direct login path and event 101.
     */
    public void loginHuanXin(final UserInfoModel userinfo, final String userId, final String password) {
        // The runnable is only queued on mHandler, so when this method runs on the handler's
        // thread the listener call below happens before it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDialog.closeDialog();
                // Store the user before posting event 100, because the event-100 handler reads it
                // back from UserPreferences; the account number saved next is what
                // initViewsAndEvents prefills.
                UserPreferences.setUserInfo(userinfo);
                UserPreferences.setFirstPhone(userinfo.getAccountNo());
                // The push alias is "user" followed by the user id, so id 42 gives "user42".
                JPushManager.setAlias("user" + userinfo.getId());
                EventBus.getDefault().post(new EventCenter<>(100));
                Toast.makeText(mContext, R.string.dengluchenggong, Toast.LENGTH_LONG).show();
            }
        });
        // The credentials are handed to the library listener only when one is registered;
        // otherwise this step is skipped.
        if (UserLibManager.getLibListener() != null) {
            UserLibManager.getLibListener().onHuanXinLogin(userinfo, userId, password, new UserLibManager.OnHuanXinLoginResultListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }

    }
}
