/*
 * Entry screen that waits 1.5 s and then routes the user: if the privacy agreement has not been
 * accepted it shows the agreement dialog, otherwise it records consent and continues. Agreeing, or
 * an earlier agreement, leads to the guide screen on a first init and to SplashActivity otherwise,
 * and this screen finishes; declining just finishes. A launch that only brings an existing task
 * forward finishes at once. onDestroy removes the pending routing, so a screen closed early does
 * not navigate.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.torsarex.app.userlib.UserPreferences;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wltx.app.zgylsb.R;

import io.reactivex.functions.Consumer;

import java.util.UUID;

public class StrartActivity extends AppCompatActivity {
    private Context mContext;
    RxPermissions rxPermissions;
    private final Handler mHandler = new Handler();
    private Runnable mStartRunnable;

    public static void actionStart(Context mContext) {
        Intent localIntent = new Intent(mContext, StrartActivity.class);
        mContext.startActivity(localIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mContext = this;
        initViewsAndEvents();
    }

    protected void initViewsAndEvents() {

        // 透明状态栏
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.oa.R.color.haoyigong_transparent_user_color, com.galtatec.common.R.color.haoyigong_userlib_while_color_pacth);
        //设置状态栏字体黑色
        StatusBarUtil.StatusBarDarkMode(this);

        //更新启动
        CommonPreferencesUtils.setIsUpDate(true);

        // For a stored user, the guide counter grows only once it is above 0, e.g. 2 becomes 3
        // while 0 stays 0; this and the update flag run before the brought-to-front check, so they
        // happen even on launches that finish at once.
        if (UserPreferences.getUserInfo() != null) {
            if (CommonPreferencesUtils.getGuidePerfectInformation() > 0) {
                CommonPreferencesUtils.setGuidePerfectInformation(CommonPreferencesUtils.getGuidePerfectInformation() + 1);
                Log.e("CommonPreferencesUtils", "CommonPreferencesUtils.getGuidePerfectInformation(1)：" + CommonPreferencesUtils.getGuidePerfectInformation());
            }
        }

        //如果不是根布局 则直接退出app 防止重新打开两次启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Created only after the brought-to-front check, and used only by testRequestEach.
        rxPermissions = new RxPermissions(this);

        // The runnable is kept in mStartRunnable so onDestroy can remove it if the screen closes
        // within 1500 ms.
        mHandler.postDelayed(mStartRunnable = () -> {
            // 第一次进APP 才判断是否显示弹窗，以后进来的都显示启动页
            if (CustomPreferences.isFirstPrivacyPolicy()) {
                //创建隐私政策协议弹窗
                TechAlertDialog.showAgreementDialog(mContext, false, (dialog, which) -> {

                    // Only 2 (decline) and 1 (agree) act; any other value does nothing.
                    switch (which) {
                        case 2://不同意退出app
                            // Declining leaves the first-policy flag set, so the dialog appears
                            // again on the next launch.
                            MobclickHelper.submitPolicyGrantResult(getApplicationContext(), false);
                            finish();
                            break;
                        case 1://同意，如果是第一次启动APP,把uuidstr初始化
                            // isFirstInit is read twice with no change between the reads here, so
                            // a first init gets a new UUID and the guide screen.
                            if (CustomPreferences.isFirstInit()) {
                                CustomPreferences.setUUIDStr(UUID.randomUUID().toString());
                            }
                            //如果是第一次启动app 则显示引导页 否则跳转主页
                            if (CustomPreferences.isFirstInit()) {
                                YinDaoYeActivity.actionStart(mContext);
                            } else {
                                SplashActivity.actionStart(StrartActivity.this);
                            }
                            // finish only schedules closing, so the JPush init and flag updates
                            // below still run; clearing the flag makes later launches skip the
                            // dialog.
                            finish();
                            CustomApplicationLike.getInstance().initJPush();
                            CustomPreferences.setFirstPrivacyPolicy(false);
                            MobclickHelper.submitPolicyGrantResult(getApplicationContext(), true);
                            break;
                    }
                });
            } else {
                // Later launches report consent through the call without a context and then follow
                // the same routing as agreeing.
                MobclickHelper.submitMobPolicyGrantResult(true);
                if (CustomPreferences.isFirstInit()) {
                    CustomPreferences.setUUIDStr(UUID.randomUUID().toString());
                }
                //如果是第一次启动app 则显示引导页 否则跳转启动页
                if (CustomPreferences.isFirstInit()) {
                    YinDaoYeActivity.actionStart(mContext);
                } else {
                    SplashActivity.actionStart(this);
                }
                finish();
            }
        }, 1500);

        // Runs at once, before the delayed routing, on every launch that was not brought to front.
        CommonPreferencesUtils.setPromoteUserId("");
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed screen from showing the dialog or
        // starting another screen.
        if (mStartRunnable != null) {
            mHandler.removeCallbacks(mStartRunnable);
        }
        super.onDestroy();
    }

    /**
     * requestEach emits one Permission per requested name, and the routing and finish below run
     * for each; the grant result does not change where the user goes.
     */
    public void testRequestEach(String... permissions) {
        //同时申请多个权限并且对权限授权状态进行监听
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                        //如果是第一次启动app 则显示引导页 否则跳转启动页
                        if (CustomPreferences.isFirstInit()) {
                            YinDaoYeActivity.actionStart(mContext);
                        } else {
                            SplashActivity.actionStart(StrartActivity.this);
                        }
                        finish();
                    }
                });


    }
}
