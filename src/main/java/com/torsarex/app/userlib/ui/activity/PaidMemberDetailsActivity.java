/*
 * Shows one paid membership level: a header card with grade badge, background image, price, status
 * and expiry date, an HTML introduction, and a button that offers to call a phone number. The
 * record id comes in as the "type" extra. getMemberBenefitsInfo fetches the record behind a
 * loading page, and setView fills the views and stores phone. The button opens showDialog, which
 * reads phone at click time, so before a successful load the number is empty and no call is
 * offered. Dialing first goes through a framework permission prompt, then callRequestEach asks for
 * CALL_PHONE through RxPermissions and dials only if it is granted.
 */
package com.torsarex.app.userlib.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MemberBenefitsModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 付费会员详情
 */

public class PaidMemberDetailsActivity extends BaseActivity implements View.OnClickListener {


    private TextView buttonTv;
    private LinearLayout memberRelay;
    private ImageView memberImageIv;
    private ImageView memberStateIv;
    private TextView termTv;
    private TextView numberTv;

    private MultiStateView multiState;
    /**
     * The member record id taken from the extras and sent to getMemberBenefitsInfo on every load
     * and retry.
     */
    private String type;
    private TitleBarView titlebar;
    private WebView webView;

    /**
     * The id of the selected benefit goes under the "type" key, which getBundleExtras reads back.
     */
    public static void actionStart(Context context, String type) {
        ARouter.getInstance()
                .build("/UserLib/PaidMemberDetailsActivity")
                .withString("type", type)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_paid_member_details;
    }

    @Override
    protected void initViewsAndEvents() {
        titlebar = (TitleBarView) $(R.id.titlebar);
        // The title starts empty and is replaced with the grade name once the record arrives in
        // setView.
        initTitleBar(titlebar, "", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Only the button and the retry row use this activity as their click listener; the other
        // views are display only.
        buttonTv = (TextView) $(R.id.button_tv, this);
        memberRelay = (LinearLayout) $(R.id.member_relay);
        memberImageIv = (ImageView) $(R.id.member_image_iv);
        memberStateIv = (ImageView) $(R.id.member_state_iv);
        termTv = (TextView) $(R.id.term_tv);
        numberTv = (TextView) $(R.id.number_tv);
        multiState = (MultiStateView) $(R.id.multi_state);
        webView = (WebView) $(R.id.web_view);
        // 1 = 错误页
        multiState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        getMemberBenefitsInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_tv) {//按钮
            showDialog();
        } else if (v.getId() == R.id.ll_retry) {//重试
            getMemberBenefitsInfo();
        }
    }

    /**
     * Starts as an empty string, so a dialog opened before data loads shows no number and skips
     * the call path.
     */
    private String phone = "";

    /**
     * 显示拨打号码提示框
     */
    private void showDialog() {
        // The dialog is sized from the screen: width is 75% of screen width and minimum height is
        // 18% of screen height, e.g. a 1080 by 1920 screen gives 810 px wide and at least 345 px
        // tall.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View view = View.inflate(this, R.layout.layout_user_dialog_view, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView dialog_tv = (TextView) view.findViewById(R.id.dialog_tv);
        dialog_tv.setText(phone);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.setMinimumHeight((int) (ScreenUtil.instance(mContext).getScreenHeight() * 0.18f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view with id cancel starts the call flow only when phone is not empty, and
                // the dialog is dismissed either way; the confirm view only dismisses.
                if (!TextUtils.isEmpty(phone)) {
                    //DialogPermissions  1打电话
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int which) {
                            // The framework prompt reports the choice as which, and only 1 leads
                            // to the runtime CALL_PHONE request.
                            if (which == 1) {//拨打电话
                                callRequestEach(1, phone, Manifest.permission.CALL_PHONE);
                            }
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * requestEach emits one Permission result per requested name, so accept runs once for each
     * permission passed in the varargs.
     */
    public void callRequestEach(final int permissionstype, final String headerPhone, String... Permissions) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // A plain denial does nothing. The settings guide dialog appears only when the
                // denial also turned off further prompts, meaning
                // shouldShowRequestPermissionRationale is false.
                if (permission.granted) {//允许
                    if (permissionstype == 1) {//拨打电话
                        ShowDialogUtils.callNumber(PaidMemberDetailsActivity.this, headerPhone);
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {//点了拒绝并且不再询问
                    // 引导用户至设置页手动授权
                    PermissionsCommonUtils.showNormalDialog(PaidMemberDetailsActivity.this, permissionstype);
                }
            }
        });
    }

    /**
     * 获取会员详细信息
     */
    public void getMemberBenefitsInfo() {
        // 3 = 加载中
        multiState.setViewState(3);
        // onTokenFail is empty, so that case leaves the loading state on screen.
        UserRequestApi.getMemberBenefitsInfo(type, new BaseRequestApi.ResponseMoldel<MemberBenefitsModel.PaidMemberModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiState.setViewState(1);
            }

            @Override
            public void onSuccess(MemberBenefitsModel.PaidMemberModel data) {
                // The content state is set before setView, so a null record shows the content page
                // with its layout defaults.
                multiState.setViewState(0);
                setView(data);
            }
        });
    }

    /**
     * 设置信息
     */
    public void setView(final MemberBenefitsModel.PaidMemberModel data) {
        // A null record leaves phone, title and every field unchanged.
        if (data == null) return;
        phone = data.getPhone();
        titlebar.setTitleText(data.getMemberGradeName());
        // The introduction is an HTML string rendered with a null base URL, so relative links or
        // images in it have no base to resolve against.
        webView.loadDataWithBaseURL(null, data.getIntroduce(), "text/html", "utf-8", null);
        numberTv.setText(data.getPrice());
        numberTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        // The badge is picked by exact match of the grade name against four names; any other name
        // keeps the layout's default image, and a null name would throw NullPointerException here.
        if (data.getMemberGradeName().equals("钻石会员")) {
            memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.diamonds_member_title_p));
        } else if (data.getMemberGradeName().equals("银牌会员")) {
            memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.silver_member_title_p));
        } else if (data.getMemberGradeName().equals("金牌会员")) {
            memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gold_member_title_p));
        } else if (data.getMemberGradeName().equals("铂金会员")) {
            memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.platinum_member_title_p));
        }
        // The header background loads asynchronously and is set only when loading completes; a
        // failed or cancelled load leaves the current background.
        ImageLoader.getInstance().loadImage(data.getUpImageUrl(), ImageLoaderHelper.getPersonBitmapUtilsConfig(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                memberRelay.setBackgroundDrawable(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // getIsLightUp 1 shows the in-use badge, the end date and renewal text; any other value
        // hides the date and shows the open-membership text.
        if (data.getIsLightUp() == 1) {
            memberStateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.in_use_p));
            termTv.setVisibility(View.VISIBLE);
            termTv.setText(data.getEndDate());
            buttonTv.setText("续费");
        } else {
            termTv.setVisibility(View.GONE);
            memberStateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.application_for_opening_p));
            buttonTv.setText("开通会员");
        }
        // The card width is known only after layout, so a one-time pre-draw listener sets the
        // height to half the width, e.g. 1000 px wide gives 500 px. It then removes itself and
        // returns false to skip this frame, so the next draw uses the new height.
        memberRelay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) memberRelay.getLayoutParams();
                linearParams.height = memberRelay.getWidth() / 2;
                if (data.getIsLightUp() == 1) {//已开通
                    linearParams.height = memberRelay.getWidth() / 2;
                }
                memberRelay.setLayoutParams(linearParams);
                memberRelay.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }
}
