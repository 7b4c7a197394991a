/*
 * Lets a user who signed in through a third-party platform link that identity to a phone number.
 * The caller passes the platform's unique id and type through actionStart. getBundleExtras stores
 * them, and bindPhoneAccount sends them with the typed phone and SMS code to
 * UserRequestApi.thirdUserBindPhone. The code button calls getVerityCode, and a successful request
 * starts a one-second countdown on the shared time field that keeps the button disabled until it
 * runs out. A successful bind posts an EventCenter with code 103 carrying the returned
 * UserInfoModel and closes the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * This path must match the one actionStart builds, or ARouter cannot resolve the screen.
 */
@Route(path = "/UserLib/BindAccountActivity")
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private LinearLayout linClear;
    private EditText etAccount;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private Button btnLogin;
    /**
     * Seconds left on the code countdown. delayedSmsBtn decrements it and sets it back to 60 when
     * it ends, so each new request starts again from 60.
     */
    int time = 60;
    //第三方唯一的id
    private String uniqueId;
    //第三方的类型
    private String platformType;

    /**
     * 启动Activity
     */
    public static void actionStart(Context context,String uid,String flag) {
        // context is not used here. ARouter finds the screen by path and delivers uid and flag
        // under the same keys that getBundleExtras reads.
        ARouter.getInstance().build("/UserLib/BindAccountActivity")
                .withString("uniqueId",uid)
                .withString("platformType",flag)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The keys must match actionStart. A missing key gives null, and that null is passed
        // unchanged to thirdUserBindPhone.
        uniqueId = extras.getString("uniqueId");
        platformType = extras.getString("platformType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initViewsAndEvents() {
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        //把状态栏字体颜色改为黑色
        StatusBarUtil.StatusBarDarkMode(this);
        //设置title的颜色为白色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Views looked up with this as the second argument are the ones onClick dispatches on. The
        // two edit fields are looked up without it.
        ivBack=(ImageView) $(R.id.iv_back,this);
        etAccount=(EditText) $(R.id.et_account);
        etVerifyCode=(EditText) $(R.id.et_verify_code);
        txtVerification=(TextView) $(R.id.txt_verification,this);
        btnLogin=(Button) $(R.id.btn_submit,this);
        linClear=(LinearLayout) $(R.id.lin_clear,this);
        // Shows the clear control only while the account field holds text, so it hides again once
        // lin_clear empties the field.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etAccount.getText().length()>0){
                    linClear.setVisibility(View.VISIBLE);
                }else {
                    linClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Ids that are not listed are ignored.
        if(view.getId()==R.id.iv_back){
            finish();
        }else if(view.getId()==R.id.txt_verification){
            getVerityCode();
        }else if(view.getId()==R.id.btn_submit){
            bindPhoneAccount();
        }else if(view.getId()==R.id.lin_clear){
            etAccount.setText("");
        }
    }

    private void bindPhoneAccount() {
        String phone = etAccount.getText().toString();
        String code = etVerifyCode.getText().toString();
        // tips holds the string resource of the first failed check, and 0 means every check
        // passed. An empty phone is checked before an empty code, so with both empty only the
        // phone message is shown.
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        else if (ValidateUtil.isEmpty(code))
            tips = R.string.qingshuruyanzhengma;
        if (tips != 0) {
            mToast.showMessage(getContext().getString(tips), Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog is closed in both onSuccess and onFailure before anything else
        // happens.
        mDialog.showLoadingDialog();
        UserRequestApi.thirdUserBindPhone(uniqueId, phone, code,platformType, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                mDialog.closeDialog();
                bindPhoneAccountSuccess(userInfoModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void bindPhoneAccountSuccess(UserInfoModel userInfoModel) {
        // Wraps the returned model under the key userinfo as the payload of event 103.
        Map<String, Object> map=new HashMap<>();
        map.put("userinfo",userInfoModel);
        Toast.makeText(mContext,"绑定账号成功",Toast.LENGTH_LONG).show();
        finish();
        // finish() only schedules the close and does not stop this method, so the event is still
        // posted after it.
        EventBus.getDefault().post(new EventCenter<>(103, map));
    }

    private void getVerityCode() {
        String phone = etAccount.getText().toString();
        int tips = 0;
        if (ValidateUtil.isEmpty(phone))
            tips = R.string.shoujikong;
        if (tips != 0) {
            mToast.showMessage(getContext().getString(tips), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // Requests the SMS code with type "3", the same type BindMobileActivity sends.
        UserRequestApi.getCode("3", phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String code) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(code);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * The returned code string is not used here. Only the countdown starts.
     */
    public void getVerifyCodeSuccess(String code) {
        delayedSmsBtn();
    }

    /**
     * Shows the current count, then one second later either stops or decrements and calls itself
     * again. Starting at 60, the label reads 60S, 59S and so on down to 1S. One second after 1S,
     * time - 1 is 0, so the view is re-enabled with its default text and time is reset to 60,
     * about 60 seconds in all.
     */
    private void delayedSmsBtn() {
        // A disabled view receives no clicks, so no second code request can start another callback
        // chain on the same counter.
        txtVerification.setEnabled(false);
        txtVerification.setText(" " + time + "S ");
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
