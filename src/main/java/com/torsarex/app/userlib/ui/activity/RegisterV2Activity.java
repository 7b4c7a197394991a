/*
 * Registration screen that collects a phone number, password and SMS code, validates them locally
 * and submits them through UserRequestApi. Requesting a code requires the agreement checkbox and a
 * non-empty phone; a successful request starts a one-second countdown that keeps the code button
 * disabled. Submitting is guarded by the isRegister flag so only one request runs at a time. On
 * success it posts the new user info and password as an event and closes itself. The agreement
 * text is rebuilt so its two links open in-app pages through the library listener.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path="/UserLib/RegisterV2Activity")
public class RegisterV2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etAccount;
    private EditText etPwd;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private LinearLayout linearCheckAgree;
    private CheckBox checkArgeeProtocol;
    private TextView txtProtocol;
    private Button btnSubmit;
    boolean isShowpassw;
    private LinearLayout linClear;
    private LinearLayout linShowPwd;
    private ImageView ivShowPwd;

    public static void actionStart(Context context){
        // Opens this screen through its router path, which must match the @Route value on the
        // class.
        ARouter.getInstance().build("/UserLib/RegisterV2Activity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_v2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Views fetched with this as a second argument are the ones whose ids onClick handles; the
        // edit texts, checkbox and password icon are fetched without it.
        initTitleBar("注册", false);

        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        ivBack = (ImageView)$(R.id.iv_back,this);
        etAccount = (EditText)$(R.id.et_account);
        etPwd = (EditText)$(R.id.et_pwd);
        etVerifyCode = (EditText)$(R.id.et_verify_code);
        txtVerification = (TextView)$(R.id.txt_verification,this);
        linearCheckAgree = (LinearLayout)$(R.id.linear_check_agree,this);
        checkArgeeProtocol = (CheckBox)$(R.id.checkArgeeProtocol);
        txtProtocol = (TextView)$(R.id.txt_protocol,this);
        btnSubmit = (Button)$(R.id.btn_submit,this);

        linClear = (LinearLayout)$(R.id.lin_clear,this);
        linShowPwd = (LinearLayout)$(R.id.lin_show_pwd,this);
        ivShowPwd = (ImageView)$(R.id.iv_show_pwd);

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the clear button only while the account field has text, so clearing it
                // also hides the button.
                if(etAccount.getText().length()>0){
                    linClear.setVisibility(View.VISIBLE);
                }else {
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

                // The show/hide password toggle is visible only while the password field is
                // non-empty.
                if(etPwd.getText().length()>0){
                    linShowPwd.setVisibility(View.VISIBLE);
                }else{
                    linShowPwd.setVisibility(View.GONE);
                }

            }
        });


        // Starts masked, with the icon matching the hidden state, so the first toggle tap switches
        // to plain text.
        isShowpassw = false;
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);

        // Html.fromHtml turns each anchor into a URLSpan whose URL is the relative href, which
        // MyURLSpan later matches by exact string.
        txtProtocol.setText(Html.fromHtml("登录即代表同意<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>"));
        // A movement method is needed for ClickableSpan to receive taps, and a highlight color of
        // 0 stops the tapped range from being tinted.
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        txtProtocol.setHighlightColor(0);
        CharSequence text = txtProtocol.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) txtProtocol.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The text is copied into a builder and stripped of every span, then each original
            // URLSpan range gets a MyURLSpan plus a blue, non-underlined style, so taps no longer
            // open the raw URL.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // 先清空所有span
            style.clearSpans();
            // 遍历所有Url设置点击事件
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(mContext, url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 去下划线
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5")); //改变颜色
                        ds.setUnderlineText(false); // 去掉下划线
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            txtProtocol.setText(style);
        }

    }

    /**
     * Click handler for one protocol link: the agreement href maps to 1 and the privacy href to 2
     * in onLinkToUserProtocol; any other href does nothing.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String mUrl;
        private Context context;

        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Log.e("ataga", "url:"+ mUrl);
            if(mUrl.equals("user/agreement.html")){
                UserLibManager.getLibListener().onLinkToUserProtocol(context,1);
            }else if(mUrl.equals("user/privacy.html")){
                UserLibManager.getLibListener().onLinkToUserProtocol(context,2);
            }
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {//返回
            finish();
        } else if (v.getId() == R.id.txt_verification) {//获取验证码
            hideSoft();

            // A code is only requested after the agreement box is ticked; otherwise the reminder
            // is shown and no request is sent.
            if(!checkArgeeProtocol.isChecked()){
                String check_argee_protocol = getContext().getString(R.string.yueduxieyitixing);
                mToast.showMessage(check_argee_protocol, 0);
                return;
            }

            getVerityCode();

        } else if (v.getId() == R.id.btn_submit) {
            hideSoft();
            // isRegister is set before register() runs and reset on validation or network failure;
            // while it is true, further taps only show a message.
            if(!isRegister){
                isRegister = true;
                register();
            }else{
                mToast.showMessage("注册已提交", 20);
            }

        } else if (v.getId() == R.id.linear_check_agree) {//切换是否同意用户协议

            // The whole row toggles the checkbox, so tapping the label also changes the agreement
            // state.
            checkArgeeProtocol.setChecked(!checkArgeeProtocol.isChecked());

        }else if(v.getId() == R.id.lin_clear){
            etAccount.setText("");
        }else if(v.getId() == R.id.lin_show_pwd){
            if(isShowpassw){
                isShowpassw = false;
                // Switching the transformation resets the cursor, so the selection is moved back
                // to the end of the text each time.
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().toString().length());
                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
            }else{
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().toString().length());
                isShowpassw = true;
                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);
            }
        }

    }

    /**
     * Submission guard: it stays true after a successful registration because the activity then
     * finishes.
     */
    private boolean isRegister = false;

    /**
     * Checks the fields in a fixed order and shows only the first failure, e.g. an empty phone
     * with an unticked box reports only the empty phone; the invite code is always sent empty.
     */
    public void register() {

        final String phone = etAccount.getText().toString();
        final String password = etPwd.getText().toString();
        String code = etVerifyCode.getText().toString();
        String invitecode = "";

        int toaststr = 0;
        boolean checkIdCard = checkArgeeProtocol.isChecked();

        if (ValidateUtil.isEmpty(phone)) {
            toaststr = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            toaststr = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            toaststr = R.string.mimanumber;
        } else if (ValidateUtil.isEmpty(code)) {
            toaststr = R.string.qingshuruyanzhengma;
        } else if (!checkIdCard) {
            toaststr = R.string.yueduxieyitixing;
        }

        // toaststr stays 0 only when every check passed, so any non-zero string id means stop,
        // report it and allow another submit.
        if (toaststr != 0) {
            mToast.showMessage(getContext().getString(toaststr), 0);
            isRegister = false;
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.register(phone, password, code, invitecode, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                mDialog.closeDialog();
                registeSuccess(userInfoModel, password);


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();

                mToast.showMessage(msg, 0);
                isRegister = false;
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Requests an SMS code for the entered phone; only emptiness is checked here, and the
     * countdown starts only after the server reports success.
     */
    public void getVerityCode() {

        int toaststr = 0;
        final String phone = etAccount.getText().toString();

        if (ValidateUtil.isEmpty(phone)) {
            toaststr = R.string.shoujikong;
        }

        if (toaststr != 0) {
            mToast.showMessage(getContext().getString(toaststr), 0);
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.getCode("1", phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String msg) {
                mDialog.closeDialog();

                mToast.showMessage("验证码发送成功", 200);
                getVerifyCodeSuccess(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();

                mToast.showMessage(msg, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getVerifyCodeSuccess(String msg) {
        delayedSmsBtn();
    }

    /**
     * Shared countdown state: it counts down from 60 while the button is disabled and is reset to
     * 60 when the countdown ends.
     */
    int time = 60;//验证码获取时限 时间单位秒 递减

    /**
     * Each call shows the current value and schedules the next tick one second later; e.g. 60
     * shows "60S ", then 59 and so on, and when the tick after "1S " runs, time - 1 is 0, so the
     * button is re-enabled, its label restored and time reset, about 60 seconds in total.
     */
    private void delayedSmsBtn() {
        txtVerification.setEnabled(false);
        txtVerification.setText(time + "S ");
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

    /**
     * Packs the returned user info and the typed password under "userinfo" and "password", posts
     * them with event code 101, then closes the screen.
     */
    public void registeSuccess(UserInfoModel userInfoModel, String password) {
        Map params = new HashMap();
        params.put("userinfo", userInfoModel);
        params.put("password", password);

        Toast.makeText(mContext, R.string.zhucechenggong, Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new EventCenter<Map>(101, params));

        finish();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the decor view's window token, so it works whichever field
        // currently has focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
