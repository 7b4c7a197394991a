/*
 * Shows the details of an opened column subscription: a line of authentication text led by a badge
 * icon, a notice whose closing phrase is a tappable link, and buttons to change or view
 * authentication. initViewsAndEvents looks up the two TextView fields before calling initView,
 * which writes into them, so that order must be kept. Changing authentication goes through a
 * confirmation dialog and then replaces this screen. Viewing authentication picks its destination
 * from the cached user info.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.ui.widgets.CenterImageSpan;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

public class ColumnSubscriptionDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView authInformationTv;
    private TextView tutorialTv;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ColumnSubscriptionDetailsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_column_subscription_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("专栏订阅号",true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_while_color_tenchnician,R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        authInformationTv = (TextView) $(R.id.auth_information_tv);
        tutorialTv = (TextView) $(R.id.tutorial_tv);
        $(R.id.modify_authentication_tv,this);
        $(R.id.see_authentication_tv,this);
        $(R.id.equity_tv,this);
        initView();
    }

    private void initView() {
        // The two leading spaces leave room for the icon, because the image span below takes the
        // place of the first character.
        SpannableString spanString = new SpannableString("  认证：" + "四川大学华西医院" + " 主任医师");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.tech_auth_icon_p);
        // An image span sizes and draws its drawable from the drawable's bounds, so the intrinsic
        // size is set here or the icon would have no area.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan span = new CenterImageSpan(drawable);
        // The end index works out to 1 (length minus length plus one), so the icon covers only
        // index 0, the first space, and the text after it stays visible.
        spanString.setSpan(span, 0, spanString.length() - spanString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        authInformationTv.setText(spanString);
        // Without a link movement method the clickable span below would never receive taps.
        tutorialTv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString("您已成功开通专栏订阅号，可以在好医工电脑端上传您的作品，点我查看教程。");
        // The span runs from length minus 7 to the end, so it covers the last seven characters:
        // the closing tutorial phrase and its full stop. Tapping it shows a toast with that
        // phrase.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mToast.showMessage("点我查看教程",20);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the default link drawing state and replaces only the
                // colour with the theme colour.
                ds.setColor(ContextCompat.getColor(mContext, R.color.haoyigong_technician_text_color_BB97));
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, spannableString.length() - 7, spannableString.length(),
                32);
        tutorialTv.setText(spannableString);
    }
    class MyClickSpan extends ClickableSpan{

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_authentication_tv) {
                // Opens a custom dialog layout. DoView wires the dialog's close icon to cancel it
                // and its confirm button to go on to authentication.
                ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_tech_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View view) {
                        view.findViewById(R.id.cancle_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                SubscriptionAuthenticationActivity.actionStart(mContext);
                                // Finishing after starting authentication keeps this details
                                // screen out of the back stack.
                                finish();
                            }
                        });

                    }
                });
        } else if (id == R.id.see_authentication_tv) {
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                // If no user info is cached, the tap does nothing.
                if(userInfo != null){
                    // Active states 1, 2 and 4 open real-name authentication. Any other value,
                    // such as 0 or 3, opens the intermediate authentication page instead.
                    if (userInfo.getIsActive() == 1
                            || userInfo.getIsActive() == 2
                            || userInfo.getIsActive() == 4){
                        RealNameAuthenticationActivity.actionStart(mContext);
                    }else {
                        AuthenticationMiddlePageActivity.actionStart(mContext);
                    }
                }
        }
    }
}
