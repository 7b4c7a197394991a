/*
 * An Android screen that edits one field of the user's profile at a time: real name, email,
 * introduction, WeChat, contact number or address. The integer "type" read from the launch bundle
 * selects the field. initViewsAndEvents loads the cached UserInfoModel from UserPreferences,
 * prefills the input, and sets the title, hint, length limit and layout for that type. The title
 * bar's save action checks the trimmed text and sends it to the server through saveUserData. On
 * success it writes the value into the cached profile, posts an EventBus event with code 102 and
 * finishes with RESULT_OK.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * Description:通用的单行编辑界面，可以用来修改 邮箱、微信、地址等之类整体用法
 */
public class SingleEditActivity extends BaseActivity {
    /**
     * 真实姓名
     */
    public static final int REAL_NAME = 0;
    /**
     * 邮箱
     */
    public static final int EMAIL = 1;
    /**
     * 简历
     */
    public static final int RESUME = 2;
    /**
     * 微信
     */
    public static final int WECHAT = 3;
    /**
     * 联系电话
     */
    public static final int CONTACT_NUMBER = 4;
    /**
     * 通讯地址
     */
    public static final int ADDRESS = 5;


    /**
     * Cached profile loaded in initViewsAndEvents, used only to prefill the input; saving rereads
     * the cache rather than using this field.
     */
    UserInfoModel userInfo;
    /**
     * 输入框
     */
    private EditText edit;
    /**
     * 提示信息
     */
    private TextView note_msg;
    /**
     * 区分类型
     */
    private int type = -1;
    /**
     * Row shown only for REAL_NAME and hidden for every other type.
     */
    private LinearLayout llRealName;


    /**
     * Opens this screen by its ARouter path with the given bundle, which should hold the "type"
     * key. The caller's result callback receives requestCode, and gets RESULT_OK when a save
     * succeeds.
     */
    public static void actionStartForResult(BaseActivity activity, Bundle bundle, int requestCode) {

        ARouter.getInstance().build("/UserLib/SingleEditActivity").with(bundle).navigation(activity, requestCode);
    }

    /**
     * Opens the same screen without a request code, so the caller receives no result when it
     * finishes.
     */
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/UserLib/SingleEditActivity").with(bundle).navigation();

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_single_edit;

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Bundle.getInt returns 0 when the key is absent, so a bundle without "type" opens the
        // REAL_NAME editor.
        type = extras.getInt("type");
    }

    @Override
    protected void initViewsAndEvents() {

        // The getters below read this cached model, so each editor starts from the locally stored
        // value rather than a fresh server copy.
        userInfo = UserPreferences.getUserInfo();
        note_msg = (TextView) $(R.id.note_msg);
        edit = (EditText) $(R.id.edit);
        llRealName = (LinearLayout) $(R.id.ll_real_name);

        final String name = userInfo.getUserName();
        final String email = userInfo.getEmail();
        final String resume = userInfo.getIntroduce();
        final String wechat = userInfo.getWeChatNo();
        final String contact_number = userInfo.getTel();
        final String add = userInfo.getAddress();

        // Each case sets the title and hint, prefills only a non-empty stored value, and hides
        // note_msg. Only REAL_NAME (20 chars) and RESUME (500 chars) get a length filter here. A
        // value outside the six constants matches no case, which leaves the layout unconfigured.
        switch (type) {
            case REAL_NAME:
                initTitleBar(mTitleBarView, "真实姓名", true);
                edit.setHint("请填写真实姓名");
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                llRealName.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(name)) {
                    edit.setText(name);
                }
                note_msg.setVisibility(View.GONE);
                break;
            case EMAIL:
                initTitleBar(mTitleBarView, "邮箱", true);
                llRealName.setVisibility(View.GONE);
                edit.setHint("请填写邮箱");

                if (!TextUtils.isEmpty(email)) {
                    edit.setText(email);
                }
                note_msg.setVisibility(View.GONE);
                break;
            case RESUME:
                initTitleBar(mTitleBarView, "个人简历", true);
                llRealName.setVisibility(View.GONE);

                edit.setHint("请填写个人简历");
                if (!TextUtils.isEmpty(resume)) {
                    edit.setText(resume);
                }

                // The cast requires the input's parent in activity_single_edit to be a
                // LinearLayout; other layout params would throw ClassCastException. The input is
                // made half the display height, e.g. 1920 px gives 960 px. Top-left gravity makes
                // multi-line text start at the top rather than the vertical centre.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edit.getLayoutParams();
                layoutParams.height = DensityUtils.getDisplayHeight(this)/2;
                edit.setLayoutParams(layoutParams);
                edit.setGravity(Gravity.TOP |Gravity.LEFT);
                InputFilter[] filters = {new  InputFilter.LengthFilter(500)};

                edit.setFilters(filters);
                note_msg.setVisibility(View.GONE);
                break;
            case WECHAT:
                initTitleBar(mTitleBarView, "微信", true);

                edit.setHint("请填写微信");
                llRealName.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(wechat)) {
                    edit.setText(wechat);
                }
                note_msg.setVisibility(View.GONE);
                break;
            case CONTACT_NUMBER:
                initTitleBar(mTitleBarView, "联系电话", true);
                edit.setHint("请填写联系电话");
                llRealName.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(contact_number)) {
                    edit.setText(contact_number);
                }
                note_msg.setVisibility(View.GONE);
                break;
            case ADDRESS:
                initTitleBar(mTitleBarView, "邮寄地址", true);
                edit.setHint("请填写邮寄地址");
                llRealName.setVisibility(View.GONE);

               if (!TextUtils.isEmpty(add)) {
                    edit.setText(add);
                }
                note_msg.setVisibility(View.GONE);
                break;
        }

        // A one-shot Timer opens the keyboard after 500 ms, giving the window time to attach
        // before showSoftInput is asked to focus the input.
        final Timer timer = new Timer();
        // The condition matches exactly the six known types, so only a configured editor gets the
        // delayed keyboard.
        if (type == REAL_NAME || type == EMAIL || type == RESUME || type == WECHAT || type == CONTACT_NUMBER || type == ADDRESS){
            // 光标跟随到文字末尾
            edit.setSelection(edit.getText().length());

            // run executes on the Timer's own background thread. Cancelling inside it ends that
            // thread after the single firing.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edit, 0);
                    timer.cancel();
                }
            }, 500);
        } else {
            // With no task scheduled, the Timer is cancelled at once so its thread does not stay
            // alive.
            timer.cancel();
        }
        // Save handler: an empty input shows a toast and nothing is sent. Otherwise the type is
        // mapped to the server field name for saveUserData.
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input empty, e.g. "   " becomes "" and takes the
                // "cannot be empty" branch.
                final String info = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    // The key strings here must match the cases in savePreferenceNew, or the
                    // server is updated while the local cache keeps the old value.
                    switch (type) {
                        case REAL_NAME:
                            saveUserData("userName",info);
                            break;
                        case EMAIL:
                            // Only email is format-checked; returning here keeps the screen open
                            // with the text intact.
                            if (!StringUtils.isEmail(info)) {
                                mToast.showMessage("填写的邮箱格式不正确", 1000);
                                return;
                            }
                            saveUserData("email",info);
                            break;
                        case RESUME://保存
                            saveUserData("introduce",info);
                            break;
                        case WECHAT:
                            saveUserData("weChatNo",info);
                            break;
                        case CONTACT_NUMBER:
                            saveUserData("tel",info);
                            break;
                        case ADDRESS:
                            saveUserData("address",info);
                            break;
                    }
                }else {
                    mToast.showMessage("不能为空！", 1);
                }
            }
        });

        // The status bar and title bar colours are applied after the switch has initialised the
        // title bar for the chosen type.
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

    }
    /**
     * Sends one field as key/value through updateUserV3 with empty strings for the two extra
     * arguments. On success the cache is updated from the submitted value, not from the response
     * body.
     */
    private void saveUserData(final String key,final String value){
        UserRequestApi.updateUserV3(key,value, "", "", new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                // The cache is updated before finishing so that screens reacting to event 102 or
                // to RESULT_OK already see the new value.
                savePreferenceNew(key,value);
                mToast.showMessage("修改成功！", 1);
                Intent intent = new Intent();
                SingleEditActivity.this.setResult(RESULT_OK,intent);
                SingleEditActivity.this.finish();
            }
            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the screen stays open with the input kept, so the user can retry;
                // errMsg is shown as received.
                mToast.showMessage("修改失败，原因是：" + errMsg, 1);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }
    // 按字段名更新本地缓存的用户信息
    private void savePreferenceNew(String key,String value) {
        // The cached model is reread here rather than reusing the userInfo field. An unknown key
        // leaves it unchanged, but it is still stored and the event is still posted.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            switch (key){
                case "tel":
                    userInfo.setTel(value);
                    break;
                case "email":
                    userInfo.setEmail(value);
                    break;
                case "introduce":
                    userInfo.setIntroduce(value);
                    break;
                case "weChatNo":
                    userInfo.setWeChatNo(value);
                    break;
                case "userName":
                    userInfo.setUserName(value);
                    break;
                case "address":
                    userInfo.setAddress(value);
                    break;

            }
            UserPreferences.setUserInfo(userInfo);
            // Event code 102 tells EventBus subscribers that the cached profile changed;
            // savePreference posts the same code.
            EventBus.getDefault().post(new EventCenter<UserInfoModel>(102));

        }
    }


    //请求服务端存储
    private void saveEvent(String name, String email, String resume, String wechat) {
        // name, email, resume and wechat go into fixed positional slots of updateUserV2, with null
        // in every other slot. On success the server's response, not the typed values, is copied
        // into the cache.
        UserRequestApi.updateUserV2(null, null, null, name, null, email, null, null, null, null, null, null, resume, null, null,
                null, null, null, null, null, wechat, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                savePreference(response);
                mToast.showMessage("修改成功！", 1);
                Intent intent = new Intent();
                SingleEditActivity.this.setResult(RESULT_OK,intent);
                SingleEditActivity.this.finish();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage("修改失败，原因是：" + errMsg, 1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Copies nine fields from the server response over the cached profile. Tel and address are not
     * among them, so those cached values stay as they were. Nothing is written when no profile is
     * cached.
     */
    private void savePreference(UserInfoModel responseMoldel) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            userInfo.setEmail(responseMoldel.getEmail());
            userInfo.setWeChatNo(responseMoldel.getWeChatNo());
            userInfo.setUserName(responseMoldel.getUserName());
            userInfo.setIsActive(responseMoldel.getIsActive());
            userInfo.setUserLevel(responseMoldel.getUserLevel());
            userInfo.setAccountNo(responseMoldel.getAccountNo());
            userInfo.setIntroduce(responseMoldel.getIntroduce());
            userInfo.setGolded(responseMoldel.getGolded());
            userInfo.setIntegrity(responseMoldel.getIntegrity());
            UserPreferences.setUserInfo(userInfo);
            EventBus.getDefault().post(new EventCenter<UserInfoModel>(102));
        }
    }


}
