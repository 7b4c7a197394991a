/*
 * Binds a phone number and password to an account that comes from a third-party login. actionStart
 * passes the platform type, nickname, uid and avatar url as extras, which getBundleExtras copies
 * into fields. bind then sends those fields with the entered phone, password and SMS code to
 * UserRequestApi.bindMobile. getVerityCode checks the phone, requests a code, and on success
 * starts the one-second button countdown, filling in the code field when the server returns one. A
 * successful bind saves the user info through UserPreferences, posts event code 100 and closes the
 * screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机
 */
public class BindMobileActivity extends BaseActivity {
    public static final int REQUEST_REGISTER = 10;
    /**
     * These extra keys are shared by actionStart and getBundleExtras. Changing one side alone
     * leaves the matching field null.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";
    private static final String EXTRA_UID = "EXTRA_UID";
    private static final String EXTRA_HEADURL = "EXTRA_HEADURL";
    EditText editPhoneNum;
    EditText editPassword;
    EditText editVerityCode;
    Button btnVerityCode;

    String uid;
    String type;
    String nickName;
    String headUrl;

    /**
     * A single listener serves both the bind text and the code button, choosing the action by view
     * id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textBind)
                bind();
            else if (v.getId() == R.id.btnVerityCode)
                getVerityCode();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * context is not used. Navigation goes through ARouter by path, with the four values carried
     * as string extras.
     */
    public static void actionStart(Context context, String type, String nickName, String uid, String headUrl) {
        ARouter.getInstance().build("/UserLib/BindMobileActivity")
                .withString(EXTRA_TYPE,type)
                .withString(EXTRA_NICKNAME,nickName)
                .withString(EXTRA_UID,uid)
                .withString(EXTRA_HEADURL,headUrl)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString(EXTRA_TYPE);
        nickName = extras.getString(EXTRA_NICKNAME);
        uid = extras.getString(EXTRA_UID);
        headUrl = extras.getString(EXTRA_HEADURL);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.bind_mobile, true);
        editPhoneNum = (EditText) $(R.id.editPhoneNum);
        editPassword = (EditText) $(R.id.editPassword);
        editVerityCode = (EditText) $(R.id.editVerityCode);
        // Only views looked up with onClick are routed to the listener above. The three edit
        // fields are looked up without it.
        btnVerityCode = (Button) $(R.id.btnVerityCode, onClick);
        $(R.id.textBind, onClick);
    }

    public void getVerityCode() {
        String phone = editPhoneNum.getText().toString();
        // Emptiness is checked before format, so an empty field shows the empty-phone message
        // rather than the format message.
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        else if (!ValidateUtil.validateMobileNO(phone))
            tips = R.string.shoujigeshicuowu;
        if (tips != 0) {
            mToast.showMessage(getContext().getString(tips), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // Type "3" matches the code request in BindAccountActivity.
        UserRequestApi.getCode("3", phone, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                getVerityCodeSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures show the server message in a message dialog rather than a toast.
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getVerityCodeSuccess(String data) {
        delayedSmsBtn();
        // If the response carries a non-empty code, it is filled in for the user. A null or empty
        // response leaves the field as the user typed it.
        if (data != null && !data.equals(""))
            editVerityCode.setText(data);
    }

    /**
     * From 60 the button reads 60S down to 1S, one step per second. One second after 1S, time - 1
     * equals 0, so the button is re-enabled with its get-code text and time goes back to 60.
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
     * The shared countdown counter. It is declared after the methods that use it, but as an
     * instance field it is already 60 when the activity is constructed.
     */
    int time = 60;

    public void bind() {
        String phone = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String code = editVerityCode.getText().toString();
        // Checks run in this order: phone empty, password empty, password rule, phone format, code
        // empty. Only the first failure is shown. For example, a filled phone with an empty
        // password and an empty code reports only the empty-password message.
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        else if (ValidateUtil.isEmpty(password))
            tips = R.string.mimakong;
        else if (!ValidateUtil.validatePassword(password))
            tips = R.string.mimanumber;
        else if (!ValidateUtil.validateMobileNO(phone))
            tips = R.string.shoujigeshicuowu;
        else if (ValidateUtil.isEmpty(code))
            tips = R.string.qingshuruyanzhengma;
        if (tips != 0) {
            mToast.showMessage(getContext().getString(tips), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();
        // All four extras from actionStart are forwarded together with the three form values.
        UserRequestApi.bindMobile(type, uid, nickName, headUrl, phone, password, code, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                mDialog.closeDialog();
                bindSuccess(data);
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

    public void bindSuccess(UserInfoModel data) {
        // The user info is saved before event 100 is posted, so the stored info is already current
        // when the event goes out.
        UserPreferences.setUserInfo(data);
        Toast.makeText(mContext, R.string.bind_success,
                Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new EventCenter<>(100));
        finish();
    }
}
