/*
 * Builds the "Me" tab for the user library: it shows either a login prompt or the stored profile,
 * and routes each tapped entry to another screen. The profile held in UserPreferences is the
 * shared state. It is read whenever the layout is refreshed or a click is checked, and overwritten
 * when a server profile arrives. After a refresh, event 102 is posted, and it comes back through
 * onEventComming to redraw the header. The pass-phrase entry sends the text to the server and
 * opens a centred popup with the result.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GoldForUserCenterModel;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AccreditationActivity;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.userlib.ui.activity.FeedbackActivity;
import com.torsarex.app.userlib.ui.activity.JingYanActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.MessagecenterActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.activity.TwoCodeActivity;
import com.torsarex.app.userlib.ui.activity.WeiXiuActivity;
import com.torsarex.app.userlib.utils.UserValidateUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Suppresses the warnings from Display.getWidth/getHeight and the no-argument BitmapDrawable
 * constructor used by the popup code.
 */
@SuppressWarnings("deprecation")
public class MainTabMyFragment extends BaseLazyFragment {

    /**
     * Header views switched by updateLayoutForUserInfoChange: the profile block and the login text
     * are shown one at a time, never both.
     */
    View linPersonalInfo;

    View textLogin;
    ImageView imgHead;
    TextView textUserName, tv_vip_level;
    /**
     * Message icon, swapped between its red and normal images by messageHandler.
     */
    ImageView textxiaoxi;

    PopupWindow pop;
    List<SystemMessageModel> messagelist;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * fragment. Icon changes sent from onEventComming then run on that thread.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    Log.v("UserEventConstants", "有未读消息");
                    textxiaoxi.setImageResource(R.drawable.xiaoxi_red);
                    break;
                case 201:
                    Log.v("UserEventConstants", "没有未读消息");
                    textxiaoxi.setImageResource(R.drawable.xiaoxi_normal);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    String systemMessageId = null;

    public static MainTabMyFragment newInstance() {
        return new MainTabMyFragment();
    }

    /**
     * Pass-phrase input, its submit button and the views of the result popup. The two popup
     * TextViews stay null until showPopupWindow inflates its layout.
     */
    RelativeLayout vip_lin;
    LinearLayout kouling_my_but, lin_myJinbi;
    EditText kouling_my;
    TextView home_money_ling, home_money_jinbi;
    /**
     * 整个页面，作为弹窗居中显示的锚点
     */
    View homes;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tab_my;
    }

    /**
     * Binds every view and click target, then draws the header once from whatever profile is
     * already stored.
     */
    @Override
    protected void initViewsAndEvents() {

        initTitleBar("我");
        linPersonalInfo = $(R.id.linPersonalInfo);
        // Every clickable entry shares clickListener, which tells them apart by view id.
        textLogin = $(R.id.textLogin, clickListener);
        imgHead = ($(R.id.imgHead, clickListener));
        textUserName = ($(R.id.textUserName));
        vip_lin = $(R.id.vip_lin);
        tv_vip_level = $(R.id.tv_vip_level);
        textxiaoxi = $(R.id.textxiaoxi);
        kouling_my = $(R.id.kouling_my);
        kouling_my_but = $(R.id.kouling_my_but, clickListener);
        homes = $(R.id.homes);

        $(R.id.linShoucang, clickListener);
        $(R.id.linFankui, clickListener);
        $(R.id.linShezhi, clickListener);
        $(R.id.linJinbi, clickListener);
        $(R.id.linDingyue, clickListener);
        $(R.id.linJingyan, clickListener);
        $(R.id.linYaoqing, clickListener);

        $(R.id.linWeixiu, clickListener);
        lin_myJinbi = $(R.id.lin_myJinbi, clickListener);
        $(R.id.linziliao, clickListener);

        $(R.id.linXiazai,clickListener);

        // Registers the message icon a second time, this time as a click target; the field
        // assigned above refers to the same view.
        $(R.id.textxiaoxi,clickListener);

        $(R.id.image_er, clickListener);
        // Draws the header straight away so the logged-in or logged-out state is correct before
        // any network reply.
        updateLayoutForUserInfoChange();
    }

    /**
     * Redraws the header from the stored profile. A null profile means logged out: the login text
     * and the default avatar are shown.
     */
    public void updateLayoutForUserInfoChange() {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel == null) {
            linPersonalInfo.setVisibility(View.GONE);
            textLogin.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.drawable.ic_person);
        } else {
            linPersonalInfo.setVisibility(View.VISIBLE);
            textLogin.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            textUserName.setText(userInfoModel.getUserName());
            //设置是否为VIP
            if (!TextUtils.isEmpty(userInfoModel.getUserLevel()) && userInfoModel.getUserLevel().equals("0")) {
                vip_lin.setVisibility(View.INVISIBLE);
                /**
                 * isActive 认证状态，0：未认证， 1：审核中，2：实名认证，3：专家团队，4：未提交认证资料
                 */
            } else if (userInfoModel.getIsActive() == 0 ||
                    userInfoModel.getIsActive() == 1 ||
                    userInfoModel.getIsActive() == 4) {
                vip_lin.setVisibility(View.INVISIBLE);
            } else {
                vip_lin.setVisibility(View.VISIBLE);
                tv_vip_level.setText(userInfoModel.getUserLevel());
            }

        }
    }

    /**
     * Reacts to EventBus codes: 200 and 201 set the unread-message icon, and 100 and 102 redraw
     * the header.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        switch (eventCenter.getEventCode()) {
            case 200:
                //有未读消息
                Log.v("UserEventConstants", "有未读消息");
                messageHandler.obtainMessage(200).sendToTarget();

                break;
            case 201:
                //没有未读消息
                Log.v("UserEventConstants", "没有未读消息");
                messageHandler.obtainMessage(201).sendToTarget();
                break;
            // Code 102 is the one getUserInfo posts after saving a fresh profile, so the header
            // refreshes once the server reply is stored.
            case 100:
            case 102:
                updateLayoutForUserInfoChange();
                break;
        }
    }

    /**
     * The profile request is sent on first display only when a user is stored.
     */
    @Override
    protected void onFirstUserVisible() {
        if (UserPreferences.getUserInfo() != null) {
            //获取用户信息
            getUserInfo();
        }
        isHaveMessage();
    }

    /**
     * On later displays the request is sent whatever the login state; the success callback itself
     * ignores replies when no profile is stored.
     */
    @Override
    protected void onUserVisible() {
        getUserInfo();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Asks the server for the profile. Only selected fields are copied onto the stored
        // profile, so any local fields not listed here keep their values.
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                // The stored profile is re-read at reply time, so a user who logged out while the
                // request was in flight is not written back.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo != null) {
                    userInfo.setAddress(response.getAddress());
                    userInfo.setAge(response.getAge());
                    userInfo.setBirthday(response.getBirthday());
                    userInfo.setEmail(response.getEmail());
                    userInfo.setGender(response.getGender());
                    userInfo.setImageUrl(response.getImageUrl());
                    userInfo.setUserName(response.getUserName());
                    userInfo.setIsActive(response.getIsActive());
                    userInfo.setUserLevel(response.getUserLevel());
                    userInfo.setPleaseCode(response.getPleaseCode());
                    UserPreferences.setUserInfo(userInfo);
                    // Saving must come before posting 102, because the handler for that event
                    // reads the profile back from UserPreferences.
                    EventBus.getDefault().post(new EventCenter(102));
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            // An expired token opens the shared token-failure dialog; plain failures are ignored
            // silently.
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }

    /**
     * Shared click handler: it first gates login-only entries, then dispatches by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When no profile is stored, every listed id opens the login screen instead of its
            // target. textLogin is not listed and so reaches its own branch.
            if (UserPreferences.getUserInfo() == null &&
                    (v.getId() == R.id.imgHead
                            || v.getId() == R.id.linShoucang
                            || v.getId() == R.id.linFankui
                            || v.getId() == R.id.linWeixiu
                            || v.getId() == R.id.linXiazai
                            || v.getId() == R.id.textxiaoxi
                            || v.getId() == R.id.linShezhi
                            || v.getId() == R.id.linJinbi
                            || v.getId() == R.id.linJingyan
                            || v.getId() == R.id.linYaoqing
                            || v.getId() == R.id.linDingyue
                            || v.getId() == R.id.kouling_my_but
                            || v.getId() == R.id.lin_myJinbi
                            || v.getId() == R.id.linziliao
                            || v.getId() == R.id.image_er
                    )) {
                LoginActivity.actionStart(mContext);
            } else {
                // Any branch below runs only when the user is logged in or the login-only check
                // did not match, so the profile read in the subscription branch is non-null there.
                int id = v.getId();
                if (id == R.id.imgHead) {
                    //进入认证
                    AccreditationActivity.actionStart(mContext);
                } else if (id == R.id.linziliao) {
                    //进入认证
                    AccreditationActivity.actionStart(mContext);
                } else if (id == R.id.textLogin) {
                    //登录页面
                    LoginActivity.actionStart(mContext);
                } else if (id == R.id.linWeixiu) {
                    //我的维修
                    WeiXiuActivity.actionStart(mContext);
                } else if (id == R.id.linXiazai) {
                    //下载详情
                    DownLoadActivity.actionStart(mContext);
                } else if (id == R.id.linShoucang) {
                    //跳转到收藏界面
                    CollectionActivity.actionStart(mContext);
                } else if (id == R.id.linFankui) {
                    //进入意见反馈
                    FeedbackActivity.actionStart(mContext);
                } else if (id == R.id.linShezhi) {
                    //设置界面
                    SettingActivity.actionStart(mContext);
                } else if (id == R.id.textxiaoxi) {
                    MessagecenterActivity.actionStart(mContext);
                } else if (id == R.id.linJinbi) {
                    //跳转金币界面
                    UserLibManager.getLibListener().onOpenCoinMain(mContext);
                } else if (id == R.id.linDingyue) {
                    //订阅页面，仅已认证用户可进入
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    // Statuses 2 and 3 are let through to subscriptions, status 1 gets a
                    // "verifying" toast, and every other status is told to verify through the
                    // avatar.
                    if (userInfo.getIsActive() == 2 || userInfo.getIsActive() == 3) {
                        UserLibManager.getLibListener().OnJumpDingYue(mContext);
                    } else if (userInfo.getIsActive() == 1) {
                        mToast.showMessage("认证中，请稍后", 1000);
                    } else {
                        mToast.showMessage("您还没有通过认证，请点击“头像”进行认证。", 1000);
                    }
                } else if (id == R.id.linJingyan) {
                    //进入经验值界面
                    JingYanActivity.actionStart(mContext);
                } else if (id == R.id.linYaoqing) {
                    UserLibManager.getLibListener().OnJumpTaoQing(mContext);
                } else if (id == R.id.kouling_my_but) {
                    //口令输入并提交
                    kouling = kouling_my.getText().toString().trim();
                    // The emoji check runs only on non-empty text and ends the click early. Empty
                    // text falls through to the "please enter" prompt, and only non-empty text
                    // without emoji reaches KouLing.
                    if (!ValidateUtil.isEmpty(kouling) && UserValidateUtil.isEmoji(kouling)) {
                        mToast.showMessage("存在非法表情符号", 1000);
                        return;
                    }
                    if (kouling == null || kouling.equals("")) {
                        mToast.showMessage("请输入口令", 1000);
                    } else {
                        KouLing();
                    }
                } else if (id == R.id.image_er) {
                    //二维码界面
                    TwoCodeActivity.actionStart(mContext);
                }
            }
        }
    };

    /**
     * Trimmed text taken from the pass-phrase field at click time and read by KouLing.
     */
    private String kouling;

    /**
     * Sends the stored pass-phrase to the server. A reply opens the popup, and a failure shows the
     * server message as a toast.
     */
    private void KouLing() {

        UserRequestApi.getKouLing(kouling, new BaseRequestApi.ResponseMoldel<GoldForUserCenterModel>() {
            @Override
            public void onSuccess(GoldForUserCenterModel response) {
                // The popup must be shown first, because showPopupWindow is what inflates the
                // layout and assigns home_money_ling.
                showPopupWindow();
                // Back code "3010" means coins were granted, so the text is built from the pay
                // amount. Any other code shows the server's own message.
                if (response.getBackcode().equals("3010")) {
                    home_money_ling.setText("成功领取" + response.getPay() + "金币");

                } else {
                    home_money_ling.setText(response.getBackmsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }


    /**
     * Builds a new popup on each call rather than reusing pop, dims the host window and centres
     * the popup on the page view.
     */
    public void showPopupWindow() {

        WindowManager wmManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wmManager.getDefaultDisplay().getWidth();
        int height = wmManager.getDefaultDisplay().getHeight();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_window, null);
        home_money_ling = (TextView) view.findViewById(R.id.home_money_ling);
        home_money_jinbi = (TextView) view.findViewById(R.id.home_money_jinbi);
        // The popup size comes from the display. For example, a 1080x1920 screen gives 1080*2/3 =
        // 720 by 1920/4 = 480 pixels.
        pop = new PopupWindow(view,width*2/3, height/4);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // On older platform versions a popup needs a non-null background before touches outside it
        // can dismiss it, which setOutsideTouchable depends on.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 设置PopupWindow退出监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, however it was
                // dismissed.
                backgroundAlpha(1f);
            }
        });
        // Dimming is applied before the popup is shown, and the dismiss listener undoes it.
        backgroundAlpha(0.5f);
        // homes only supplies the window token and the centring parent, so the offsets of 0 place
        // the popup exactly in the middle.
        pop.showAtLocation(homes, Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the alpha of the whole host activity window, so it needs the fragment to be attached to
     * an activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        // Adds the dim-behind flag on every call; only the alpha value changes between dimming and
        // restoring.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void isHaveMessage() {
    }
}
