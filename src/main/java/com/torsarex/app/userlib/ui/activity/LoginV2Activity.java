/*
 * Shows a two-tab login screen: the first page logs in with a phone number and SMS code, the
 * second with account and password, and two extra entries log in through ShareSDK's WeChat
 * platform or the WAuthService identity check. Each path checks its fields and the agreement
 * checkbox, calls UserRequestApi, and sends a returned user to handleLoginSuccess.
 * handleLoginSuccess stores the user, posts event 100, finishes the screen and may route to a
 * target screen. The two pages' account fields copy into each other, and showFlg, which the
 * page-change listener keeps in step with the visible tab, decides the direction.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.config.UserAppThirdPlatform;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面（v2）
 */
public class LoginV2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView txtRegister;
    private Button btnLogin;
    private ScrollIndicatorView indicatorLogin;
    private CanScrollViewPager viewpagerLogin;
    private IndicatorViewPager indicatorLoginViewPager;
    private TextView txtVerificationLogin; //发送验证码
    private EditText etTextAccountVerLogin; //账号
    private EditText etVerifyCodeVerLogin; //验证码

    private EditText etTextAccount;
    private EditText etPassword;
    private TextView txtForgetPassword;  //忘记密码
    private TextView tvIsLog; //协议链接
    private CheckBox cb_log;
    private LinearLayout linAccountVerifyClear;
    private LinearLayout linAccountPasswordClear;
    private LinearLayout linShowPwd;
    private ImageView ivShowPwd;
    private LinearLayout ll_cb_log;
    private LinearLayout llWeinxinLogin;
    /**
     * Passed with loginSuccessTargetId to the lib listener after login, then reset to "" so it is
     * used once.
     */
    private String loginSuccessTargetParams;
    /**
     * Zero means no target; only values above zero make loginSuccessTarget route anywhere.
     */
    private int loginSuccessTargetId = 0;

    /**
     * Index 0 is the SMS-code page and index 1 the password page; the view lookups, tab names and
     * login-button dispatch all rely on this order.
     */
    private ArrayList<View> viewListLogin = new ArrayList<>();
    private LoginViewPagerAdapter loginViewPagerAdapter;
    /**
     * Set by thirdPlatformLogin from the platform name and read again inside its async callbacks;
     * if the name matches no branch, the previous value is kept.
     */
    private String platformType = "0";  //第三方登录方式
    /**
     * False while page 0 is shown and true on page 1; it decides which account field copies its
     * text into the other.
     */
    boolean showFlg = false;
    /**
     * Tracks whether the password is shown as plain text; lin_show_pwd flips it together with the
     * eye icon.
     */
    boolean isShowpassw;
    /**
     * When "1", both the back key and the back icon post event 6005 through loginBack instead of
     * simply finishing.
     */
    private String needLogin = "";

    /**
     * The context argument is not used; ARouter opens the screen by its route path, and the three
     * overloads differ only in the extras they attach.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/UserLib/LoginV2Activity")
                .navigation();
    }

    public static void actionStart(Context context, String needLogin) {
        ARouter.getInstance()
                .build("/UserLib/LoginV2Activity")
                .withString("needLogin", needLogin)
                .navigation();
    }

    /**
     * The id and params are stored and used only after a successful login, by loginSuccessTarget.
     */
    public static void actionStart(Context context, int loginSuccessTargetId, String loginSuccessTargetParams) {
        ARouter.getInstance()
                .build("/UserLib/LoginV2Activity")
                .withInt("loginSuccessTargetId", loginSuccessTargetId)
                .withString("loginSuccessTargetParams", loginSuccessTargetParams)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing strings become "", so later equals calls on needLogin never see null. A missing
        // int reads as 0, and Math.max clamps negative ids, for example -3 becomes 0, so no target
        // routing happens.
        needLogin = extras.getString("needLogin") != null ? extras.getString("needLogin") : "";
        loginSuccessTargetParams = extras.getString("loginSuccessTargetParams") != null ? extras.getString("loginSuccessTargetParams") : "";
        loginSuccessTargetId = Math.max(extras.getInt("loginSuccessTargetId"), 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        ivBack = $(R.id.iv_back, this);
        txtRegister = $(R.id.txt_register, this);
        ll_cb_log = $(R.id.ll_cb_log, this);
        btnLogin = $(R.id.btn_login, this);
        indicatorLogin = $(R.id.indicator_login);
        viewpagerLogin = $(R.id.viewpager_login);
        tvIsLog = $(R.id.tv_is_log);
        cb_log = $(R.id.cb_log);
        // The two third-party entries use noDoubleClickListener instead of this activity's
        // onClick, so their handling lives in onNoDoubleClick.
        llWeinxinLogin = $(R.id.ll_weinxin_login, noDoubleClickListener);
        $(R.id.ll_wh_login, noDoubleClickListener);
        // The ll_weixin_login container stays visible only when DataHolder.isHyg is set.
        if (!DataHolder.isHyg) {
            $(R.id.ll_weixin_login).setVisibility(View.GONE);
        }

        // Clearing first keeps the list at exactly two pages, so index 0 and 1 always address the
        // right layouts.
        viewListLogin.clear();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the adapter later returns these same instances as its pages,
        // so the views found below are the ones on screen.
        viewListLogin.add(inflater.inflate(R.layout.layout_verification_login, null));  //验证码登录
        viewListLogin.add(inflater.inflate(R.layout.layout_account_password_login, null));  //账号密码登录
        //验证码
        txtVerificationLogin = $(viewListLogin.get(0), R.id.txt_verification, this);
        etTextAccountVerLogin = $(viewListLogin.get(0), R.id.et_text_account);
        etVerifyCodeVerLogin = $(viewListLogin.get(0), R.id.et_verify_code);
        linAccountVerifyClear = $(viewListLogin.get(0), R.id.lin_account_verify_clear, this);
        etTextAccountVerLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the SMS page's account into the password page only while the SMS tab is
                // active (showFlg false) and the text is non-empty. The reverse watcher copies
                // only when showFlg is true, so the two setText calls never trigger each other in
                // a loop. Empty text is not copied, which is why both clear buttons wipe both
                // fields themselves.
                if (etTextAccount != null) {
                    if (!TextUtils.isEmpty(s)) {
                        if (!showFlg) {
                            etTextAccount.setText(s);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                if (etTextAccountVerLogin.getText().length() > 0) {
                    linAccountVerifyClear.setVisibility(View.VISIBLE);
                } else {
                    linAccountVerifyClear.setVisibility(View.GONE);
                }
            }
        });

        etVerifyCodeVerLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits automatically once the code reaches six characters; performClick goes
                // through onClick, which picks loginByCode because the SMS tab is current while
                // this field is being typed in.
                if (s.toString().length() == 6) {
                    btnLogin.performClick();
                }
            }
        });

        //账号密码登录
        etTextAccount = $(viewListLogin.get(1), R.id.et_text_account);
        etPassword = $(viewListLogin.get(1), R.id.et_password);
        txtForgetPassword = $(viewListLogin.get(1), R.id.txt_forget_password, this);
        linAccountPasswordClear = $(viewListLogin.get(1), R.id.lin_account_password_clear, this);
        linShowPwd = $(viewListLogin.get(1), R.id.lin_show_pwd, this);
        ivShowPwd = $(viewListLogin.get(1), R.id.iv_show_pwd);

        etTextAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reverse direction of the account copy: active only on the password tab (showFlg
                // true) and only for non-empty text.
                if (etTextAccountVerLogin != null) {
                    if (!TextUtils.isEmpty(s)) {
                        if (showFlg) {
                            etTextAccountVerLogin.setText(s);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTextAccount.getText().length() > 0) {
                    linAccountPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    linAccountPasswordClear.setVisibility(View.GONE);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show-password toggle appears only while the password field has text.
                if (etPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });

        loginViewPagerAdapter = new LoginViewPagerAdapter(viewListLogin);
        // Tab titles switch between the two colors for selected and unselected, with the same 14
        // size in both states.
        indicatorLogin.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF6D9EE1, 0xFF666666).setSize(14.0f, 14.0f));
        ColorBar colorBar = new ColorBar(LoginV2Activity.this, 0xFF6D9EE1, 4, ScrollBar.Gravity.BOTTOM_FLOAT);
        colorBar.setWidth(0);
        indicatorLogin.setScrollBar(colorBar);
        indicatorLoginViewPager = new IndicatorViewPager(indicatorLogin, viewpagerLogin);
        indicatorLoginViewPager.setAdapter(loginViewPagerAdapter);
        // This listener is what keeps showFlg matched to the current tab.
        viewpagerLogin.setOnPageChangeListener(onPageChangeListener);
        // Prefills both account fields with the phone saved by handleLoginSuccess; setText fires
        // the watchers above, so the clear buttons show up as well.
        String firstPhone = UserPreferences.getFirstPhone();
        if (!StringUtils.isStringEmpty(firstPhone)) {
            etTextAccountVerLogin.setText(firstPhone);
            etTextAccount.setText(firstPhone);
        }

        String firstPhonePass = UserPreferences.getFirstPhonePass();
        if (!StringUtils.isStringEmpty(firstPhonePass)) {
            etPassword.setText(firstPhonePass);
            etPassword.setText(firstPhonePass);
        }


        //默认隐藏密码框
        isShowpassw = false;
        // The icon starts in the hidden state to match isShowpassw being false.
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);

        // The hrefs are plain keys, not full URLs; MyURLSpan compares them exactly, so changing
        // either string here means changing it there too.
        String sde = "登录即代表同意<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>";
        tvIsLog.setText(Html.fromHtml(sde));
        tvIsLog.setMovementMethod(LinkMovementMethod.getInstance());
        tvIsLog.setHighlightColor(Color.TRANSPARENT);
        // Html.fromHtml gives URLSpans for the two links. The text is copied, clearSpans removes
        // every span, and each link range gets a MyURLSpan for the click plus an UnderlineSpan
        // subclass. That subclass colors the text #4285F5 and turns the underline off, so the
        // links stay blue but are not underlined.
        CharSequence sequence = tvIsLog.getText();
        if (sequence instanceof Spannable) {
            int end = sequence.length();
            Spannable spannable = (Spannable) tvIsLog.getText();
            URLSpan[] urlspans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(sequence);
            spannableBuilder.clearSpans();
            for (URLSpan span : urlspans) {

                //文字点击事件
                spannableBuilder.setSpan(
                        new MyURLSpan(mContext, span.getURL()),
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableBuilder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        super.updateDrawState(tp);
                        tp.setColor(Color.parseColor("#4285F5"));
                        tp.setUnderlineText(false);
                    }
                }, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            }
            tvIsLog.setText(spannableBuilder);
        }

    }

    /**
     * Builds WParams and asks WAuthService for a result. Only the result code compared below
     * passes the ID-card auth data to thirdPlatformLogin under PLATFORM_WH; any other code shows a
     * failure toast.
     */
    public void doAuthResult() {
        String orgId = "YOUR_ORG_ID";
        String checkData = "YOUR_CHECK_DATA";
        WParams wParams = new WParams(orgId, "0001", checkData, 0);
        WAuthService wAuthService = new WAuthService(this, wParams);
        wAuthService.getAuthResult(new OnCallBack() {
            @Override
            public void onResult(Result result) {
                if ("C0000000".equals(result.getResultCode())) {
                    AuthData authData = result.getResultData();
                    Log.i(">>>>>", "onResult: " + result.getResultCode());
                    String authenticateData = authData.getIdCardAuthData();
                    thirdPlatformLogin(UserAppThirdPlatform.PLATFORM_WH, authenticateData);
                } else {
                    Toast.makeText(LoginV2Activity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * With needLogin "1" the back key posts event 6005 and returns without calling super, so the
     * base class's handling of this key does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && needLogin.equals("1")) {
            loginBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches by view id; the login button picks the login method by the current tab index, 0
     * for SMS code and 1 for password.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_cb_log) {
            cb_log.setChecked(!cb_log.isChecked());
        } else if (view.getId() == R.id.btn_login) {
            if (indicatorLoginViewPager.getCurrentItem() == 0) {
                loginByCode();
            } else if (indicatorLoginViewPager.getCurrentItem() == 1) {
                login();
            }
        } else if (view.getId() == R.id.txt_verification) {
            getVerityCode();
        } else if (view.getId() == R.id.iv_back) {
            if (needLogin.equals("1")) {
                loginBack();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.txt_forget_password) {
            ForgetPwdV2Activity.actionStart(this);
        } else if (view.getId() == R.id.txt_register) {
            RegisterV2Activity.actionStart(this);
        } else if (view.getId() == R.id.lin_account_verify_clear) {
            etTextAccountVerLogin.setText("");
            etTextAccount.setText("");
            etVerifyCodeVerLogin.setText("");
            etPassword.setText("");
        } else if (view.getId() == R.id.lin_account_password_clear) {
            etTextAccount.setText("");
            etTextAccountVerLogin.setText("");
            etVerifyCodeVerLogin.setText("");
            etPassword.setText("");
        } else if (view.getId() == R.id.lin_show_pwd) {
            // Swapping the transformation method changes how the password is drawn, and
            // setSelection then puts the cursor back at the end of the text.
            if (isShowpassw) {
                isShowpassw = false;
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
                isShowpassw = true;
                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getVerityCode() {
        // Checks the agreement box first, then the empty phone. A successful request shows a toast
        // and starts the resend countdown through getVerifyCodeSuccess.
        String text_account = etTextAccountVerLogin.getText().toString();
        int error = 0;

        if (ValidateUtil.isEmpty(text_account)) {
            error = R.string.shoujikong;
        }

        boolean check = false;
        check = cb_log.isChecked();
        Log.e("check", "check:" + check);
        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, Toast.LENGTH_SHORT);
            return;
        }

        if (error != 0) {
            mToast.showMessage(getContext().getString(error), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        UserRequestApi.getCode("6", text_account, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String object) {
                mDialog.closeDialog();
                mToast.showMessage("验证码发送成功", 200);
                getVerifyCodeSuccess(object);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 获取验证码成功
     */
    public void getVerifyCodeSuccess(String code) {
        delayedSmsBtn();
    }

    /**
     * Seconds left on the resend countdown; it is reset to 60 when the countdown ends.
     */
    int time = 60;

    /**
     * 验证码按钮倒计时
     */
    private void delayedSmsBtn() {
        // Disables the send button and shows the remaining seconds, then re-posts itself every
        // second. Starting at 60 it shows 60S, 59S, and so on down to 1S. On the next tick time-1
        // is 0, so it re-enables the button, restores the label and resets time to 60. The button
        // stays disabled the whole time, so a second countdown cannot start alongside the first.
        txtVerificationLogin.setEnabled(false);
        txtVerificationLogin.setText(" " + time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (time - 1 == 0) {
                        txtVerificationLogin.setEnabled(true);
                        txtVerificationLogin.setText(R.string.huoquyanzhengma_text);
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
     * 切换登录方式
     */
    public class LoginViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        /**
         * Titles are in the same order as viewListLogin: the SMS-code page first, then the
         * password page.
         */
        private String[] tabNames = {"验证码登录", "账号密码登录"};
        private LayoutInflater inflater;
        private List<View> viewList = new ArrayList<>();

        public LoginViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
            inflater = LayoutInflater.from(LoginV2Activity.this);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; only a new one is inflated from login_tab_guide,
            // which is cast to TextView below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.login_tab_guide, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            // Tab width is the measured text width times 1.3 plus the value returned for 8 by
            // dip2px. For example, 100 px of text with a 16 px margin gives 130 + 16 = 146 px.
            int textWidth = getTextWidth(textView);
            int tabMargin = DensityUtils.dip2px(mContext, 8.0f);
            textView.setWidth((int) (textWidth * 1.3f) + tabMargin);

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Returns the pre-inflated page for the position and ignores convertView, so both
            // pages keep their state when the tabs switch.
            return viewList.get(position);
        }

        /**
         * 获取文字宽度
         */
        private int getTextWidth(TextView textView) {
            // Returns 0 for a null view; otherwise it measures the text bounds and returns left
            // plus width, which is the right edge of the drawn glyphs.
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 is the SMS-code tab; every other position counts as the password tab.
            if (position == 0) {
                LoginV2Activity.this.showFlg = false;
            } else {
                LoginV2Activity.this.showFlg = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 验证码登录
     */
    private void loginByCode() {
        // Checks in this order: empty phone, then empty code, then the agreement box, and only the
        // first failure is reported. The request sends "app" as its third argument, and a returned
        // user goes to handleLoginSuccess.
        String text_account = etTextAccountVerLogin.getText().toString();
        String verify_code = etVerifyCodeVerLogin.getText().toString();
        boolean check = cb_log.isChecked();
        int error = 0;

        if (ValidateUtil.isEmpty(text_account)) {
            error = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(verify_code)) {
            error = R.string.qingshuruyanzhengma;
        }
        if (error != 0) {
            mToast.showMessage(getContext().getString(error), Toast.LENGTH_SHORT);
            return;
        }
        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.loginAppByCode(text_account, verify_code, "app", new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(UserInfoModel model) {
                handleLoginSuccess(model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        // Checks in this order: empty account, empty password, then ValidateUtil.validatePassword,
        // and after those the agreement box. Only the first failing field check produces a
        // message.
        String text_account = etTextAccount.getText().toString();
        String password = etPassword.getText().toString();
        boolean check = cb_log.isChecked();

        int error = 0;
        if (ValidateUtil.isEmpty(text_account)) {
            error = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            error = R.string.mimakong;
        } else {
            if (!ValidateUtil.validatePassword(password)) {
                error = R.string.mimanumber;
            }
        }

        if (error != 0) {
            mToast.showMessage(getContext().getString(error), Toast.LENGTH_SHORT);
            return;
        }

        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        UserRequestApi.login(text_account, password, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(UserInfoModel model) {
                handleLoginSuccess(model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Code 100 is the one handleLoginSuccess posts: an account with isActive 0 first opens
     * AuthenticationMiddlePageActivity, and the screen then finishes. Codes 101 and 103 must carry
     * a Map whose "userinfo" entry is a UserInfoModel, which is run through the normal
     * login-success handling.
     */
    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        switch (event.getEventCode()) {
            case 100:
                //用户未激活时先进入认证中间页
                if (UserPreferences.getUserInfo().getIsActive() == 0) {
                    AuthenticationMiddlePageActivity.actionStart(mContext);
                }
                finish();
                break;
            case 101:
                Map<String, Object> stringObjectMap = (Map<String, Object>) event.getData();
                UserInfoModel userInfoModel = (UserInfoModel) stringObjectMap.get("userinfo");
                String loginPasswordStr = (String) stringObjectMap.get("password");
                handleLoginSuccess(userInfoModel);
                break;

            case 103:
                Map<String, Object> map2 = (Map<String, Object>) event.getData();
                UserInfoModel userInfos = (UserInfoModel) map2.get("userinfo");
                handleLoginSuccess(userInfos);
                break;
        }
    }

    /**
     * 点击第三方登录
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.ll_weinxin_login) {
                if (!cb_log.isChecked()) {
                    mToast.showMessage(R.string.yueduxieyitixing, Toast.LENGTH_SHORT);
                    return;
                }

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                if (!isWeChatAppInstalled(getContext())) {
                    mToast.showMessage("未检测到微信程序", 200);
                }

                authorize(wechat, false);
            } else if (v.getId() == R.id.ll_wh_login) {
                if (!cb_log.isChecked()) {
                    mToast.showMessage(R.string.yueduxieyitixing, Toast.LENGTH_SHORT);
                    return;
                }
                doAuthResult();
            }
        }
    };

    /**
     * 授权登录
     */
    private void authorize(Platform plat, Boolean ssoSetting) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                onAuthorizeComplete(platform, i, hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.v("WX", String.valueOf(throwable.getMessage()));
                plat.removeAccount(true);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                plat.removeAccount(true);
            }
        });
        plat.SSOSetting(ssoSetting);
        plat.showUser(null);
    }

    /**
     * Reacts only to the user-info action that showUser triggers, and passes the "unionid" entry
     * of the response map as the login id.
     */
    public void onAuthorizeComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            final String userName = platform.getDb().getUserName();
            final String uid = platform.getDb().getUserId();

            thirdPlatformLogin(platform.getName(), (String) res.get("unionid"));
        }
    }

    /**
     * 第三方登录
     */
    public void thirdPlatformLogin(final String platformName, String unionId) {
        if (platformName.equals(Wechat.NAME)) {
            platformType = UserAppThirdPlatform.PLATFORM_WEIXIN;
        } else if (platformName.equals(QQ.NAME)) {
            platformType = UserAppThirdPlatform.PLATFORM_QQ;
        } else if (platformName.equals(UserAppThirdPlatform.PLATFORM_WH)) {
            platformType = UserAppThirdPlatform.PLATFORM_WH;
        }

        UserRequestApi.thridLogin(platformType, unionId, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(UserInfoModel model) {
                mDialog.closeDialog();
                if (TextUtils.isEmpty(model.getToBind()) || !model.getToBind().equals("1")) {
                    handleLoginSuccess(model);
                } else {
                    BindAccountActivity.actionStart(LoginV2Activity.this, model.getUniqueId(), platformType);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();
                if (UserAppThirdPlatform.PLATFORM_WH.equals(platformType)) {
                    mToast.showMessage("绑定失败", 1000);
                } else {
                    if (errorCode == 201) {
                        BindAccountActivity.actionStart(LoginV2Activity.this, unionId, platformType);
                    }
                }


            }
        });
    }


    /**
     * Routes at most once: the id and params are cleared after use, so a later call does nothing.
     */
    private void loginSuccessTarget() {
        if (loginSuccessTargetId > 0) {
            UserLibManager.getLibListener().loginSuccessTarget(mContext, loginSuccessTargetId, loginSuccessTargetParams);
            loginSuccessTargetId = 0;
            loginSuccessTargetParams = "";
        }
    }

    /**
     * 处理登录成功后的逻辑
     *
     * @param userInfoModel 登录返回的用户信息
     */
    private void handleLoginSuccess(final UserInfoModel userInfoModel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UserPreferences.setUserInfo(userInfoModel);
                UserPreferences.saveToken(userInfoModel.getToken());
                UserPreferences.setFirstPhone(userInfoModel.getAccountNo());

                try {
                    String id = "user" + userInfoModel.getId();
                    JPushManager.setAlias(id);
                } catch (Exception e) {

                }

                EventBus.getDefault().post(new EventCenter<>(100));

                Toast.makeText(mContext, R.string.dengluchenggong, Toast.LENGTH_LONG).show();
                finish();
                loginSuccessTarget();

            }
        });

    }

    /**
     * First scans the installed package list for the package name, ignoring case, then falls back
     * to a direct getPackageInfo lookup. NameNotFoundException or an empty result gives false.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (null != pkgList) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        try {
            PackageInfo info = manager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            if (null != info) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Leaves both BaseAppConstants login flags true whenever this screen is destroyed, whether or
     * not a login happened.
     */
    @Override
    protected void onDestroy() {
        if (!BaseAppConstants.LOGIN_ACTIVITY_DESTROY) {
            BaseAppConstants.LOGIN_ACTIVITY_DESTROY = true;
        }

        if (!BaseAppConstants.LOGIN_ACTIVITY_SUCCESS) {
            BaseAppConstants.LOGIN_ACTIVITY_SUCCESS = true;
        }
        super.onDestroy();
    }

    /**
     * Only posts event 6005 and does not finish this screen itself.
     */
    private void loginBack() {
        EventBus.getDefault().post(new EventCenter<>(6005));
    }


    /**
     * Replaces the HTML links' default behavior. The two exact href keys call onLinkToUserProtocol
     * with 1 for the user agreement and 2 for the privacy policy; any other URL does nothing.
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
            Log.e("ataga", "url:" + mUrl);
            if (mUrl.equals("user/agreement.html")) {
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 1);
            } else if (mUrl.equals("user/privacy.html")) {
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 2);
            }
        }
    }

}
