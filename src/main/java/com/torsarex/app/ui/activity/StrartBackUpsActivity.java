/*
 * Startup screen that starts VideoService, styles the status bar and resets two per-day counters
 * kept in SharedPreferences before deciding where to go. After a 1.5 second delay it shows an
 * agreement dialog on the first launch; once that is accepted, and directly on later launches, it
 * checks five runtime permissions. When all five are granted it opens YinDaoYeActivity if
 * CustomPreferences.isFirstInit() is true, otherwise SplashActivity, then finishes. When any is
 * missing, a prompt dialog leads to testRequestEach, whose first permission result does the same
 * navigation. The rxPermissions field is set in initViewsAndEvents and is used only by the delayed
 * callback and testRequestEach.
 */
package com.torsarex.app.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.TimeControlModel;
import com.torsarex.app.services.VideoService;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.utils.TimeTransformationUtils;

@Deprecated
public class StrartBackUpsActivity extends BaseActivity {

    /**
     * Assigned only after the brought-to-front check in initViewsAndEvents, so an instance that
     * finishes there never creates it; testRequestEach dereferences it and relies on that
     * assignment having happened.
     */
    RxPermissions rxPermissions;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StrartBackUpsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.wltx.app.zgylsb.R.layout.activity_start;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before the duplicate-launch check, so the service is started even when this
        // instance finishes at once.
        startService(new Intent(this, VideoService.class));
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor( this,R.color.haoyigong_transparent_user_color,com.galtatec.common.R.color.haoyigong_userlib_while_color_pacth );
        StatusBarUtil.StatusBarDarkMode(this);

        //初始化 每天的时间控制次数
        controlTime();

        //如果用户信息不为空 而且 已记录过引导次数 则引导次数加1
        if (UserPreferences.getUserInfo() != null && CommonPreferencesUtils.getGuidePerfectInformation() > 0) {
            // The counter only advances once it is already above zero, so a stored 0 stays 0 here;
            // because this runs before the brought-to-front check, a duplicate launch still
            // increments it, e.g. 2 becomes 3.
            CommonPreferencesUtils.setGuidePerfectInformation( CommonPreferencesUtils.getGuidePerfectInformation() + 1 );
            Log.e( "CommonPreferencesUtils", "CommonPreferencesUtils.getGuidePerfectInformation(1)：" + CommonPreferencesUtils.getGuidePerfectInformation() );
        }

        //防止重复打开启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips creating rxPermissions, the delayed navigation and the promote
            // user id reset at the end of the method.
            finish();
            return;
        }

        rxPermissions = new RxPermissions(this);
        // The lambda runs 1500 ms later on this thread's looper, after initViewsAndEvents has
        // returned and after the promote user id has been cleared.
        new Handler().postDelayed(() -> {
            if (CustomPreferences.isFirstPrivacyPolicy()){
                //隐私权政策提示
                TechAlertDialog.showAgreementDialog(mContext, false, (dialog, which) -> {
                    // Value 1 is the agree button and 2 the exit button, as the case comments say;
                    // any other value matches no case and the dialog callback does nothing.
                    switch(which){
                        //同意并授权
                        case 1:


                            //首次打开进行权限申请
                            //写入存储 读取存储 定位 电话状态
                            if(rxPermissions.isGranted( Manifest.permission.WRITE_EXTERNAL_STORAGE ) && rxPermissions.isGranted( Manifest.permission.READ_EXTERNAL_STORAGE )
                                    && rxPermissions.isGranted( Manifest.permission.ACCESS_FINE_LOCATION ) && rxPermissions.isGranted( Manifest.permission.ACCESS_COARSE_LOCATION ) && rxPermissions.isGranted( Manifest.permission.READ_PHONE_STATE )){
                                // The same isFirstInit branch appears in all three navigation
                                // paths, so a change to the routing rule must be made in each of
                                // them.
                                if (CustomPreferences.isFirstInit()) {
                                    YinDaoYeActivity.actionStart( mContext );

                                } else {
                                    SplashActivity.actionStart( StrartBackUpsActivity.this );
                                }
                                finish();
                            }else{
                                //添加权限弹窗 提示用户手动开启权限（用不授予权限）
                                CommonAlertDialog.showDialogRxPermissions( mContext, false, (dialog1, which1) ->{
                                    dialog1.dismiss();
                                    // The request list has seven permissions, including
                                    // MOUNT_UNMOUNT_FILESYSTEMS and WRITE_SETTINGS, which the
                                    // five-permission check above does not test.
                                    testRequestEach( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_COARSE_LOCATION
                                            , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE );
                                } );
                            }
                            // The flag is cleared only in the agree branch, so choosing exit
                            // leaves it true and the agreement dialog appears again on the next
                            // launch.
                            CustomPreferences.setFirstPrivacyPolicy(false);
                            break;
                        //退出
                        case 2:
                            finish();
                            break;
                    }
                } );

            }else{
                //写入存储 读取存储 定位 电话状态
                if(rxPermissions.isGranted( Manifest.permission.WRITE_EXTERNAL_STORAGE ) && rxPermissions.isGranted( Manifest.permission.READ_EXTERNAL_STORAGE )
                        && rxPermissions.isGranted( Manifest.permission.ACCESS_FINE_LOCATION ) && rxPermissions.isGranted( Manifest.permission.ACCESS_COARSE_LOCATION ) && rxPermissions.isGranted( Manifest.permission.READ_PHONE_STATE )){
                    if (CustomPreferences.isFirstInit()) {
                        YinDaoYeActivity.actionStart( mContext );

                    } else {
                        SplashActivity.actionStart( StrartBackUpsActivity.this );
                    }
                    finish();
                }else{
                    //添加权限弹窗 提示用户手动开启权限（用不授予权限）
                    CommonAlertDialog.showDialogRxPermissions( mContext, false, (dialog, which) ->{
                        dialog.dismiss();
                        testRequestEach( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_COARSE_LOCATION
                                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE );
                    } );
                }

            }

        }, 1500);

        // Runs synchronously while the navigation is still pending in the Handler, so the value is
        // cleared before any next screen starts.
        CommonPreferencesUtils.setPromoteUserId( "" );
    }





    @SuppressLint("CheckResult")
    public void testRequestEach(String... permissions){
        // Each emitted Permission is handled alone; because the first one finishes the activity,
        // the later emissions stop at the isFinishing check.
        rxPermissions
                .requestEach(permissions)
                .subscribe(permission -> {
                    // The first result has already started the next screen.
                    if (isFinishing()) {
                        return;
                    }
                    if (!permission.granted) {
                        boolean shouldShowRationale = permission.shouldShowRequestPermissionRationale;
                    }

                    // requestEach emits one result per requested permission. The first result,
                    // granted or denied, starts the next screen and finishes, so a denial never
                    // blocks navigation.
                    if (CustomPreferences.isFirstInit()) {
                        YinDaoYeActivity.actionStart( mContext );

                    } else {
                        SplashActivity.actionStart( StrartBackUpsActivity.this );
                    }
                    finish();
                });
    }



    /**
     *  初始化时间控制模块的控制次数
     */
    private void controlTime() {
        //初始化两份时间控制数据
        SharedPreferences localTime = getSharedPreferences( getResources().getString( com.wltx.app.zgylsb.R.string.time_control_name ), Context.MODE_PRIVATE );
        // A missing key yields the empty default, which sends control to the else branch that
        // builds and saves a fresh model.
        String localString = localTime.getString( getResources().getString( com.wltx.app.zgylsb.R.string.time_control_model ), "" );
        if (!TextUtils.isEmpty( localString )) {
            //能取到值
            TimeControlModel model = new Gson().fromJson( localString, TimeControlModel.class );
            //将flag  置为true
            model.setFlag( true );
            // The stored date string is compared with timeToString(); e.g. a record saved on an
            // earlier day with number 3 is rewritten with the current string and number 0, while
            // one from the same day keeps 3 and only gets its flag set to true.
            if (!model.getTime().equals( TimeTransformationUtils.timeToString() )) {
                model.setTime( TimeTransformationUtils.timeToString() );
                model.setNumber( 0 );
            }
            // commit() writes synchronously, so the updated record is on disk before the delayed
            // navigation can open another screen that reads it.
            localTime.edit().putString( getResources().getString( com.wltx.app.zgylsb.R.string.time_control_model ), new Gson().toJson( model ) ).commit();
        } else {
            //不能取到值
            TimeControlModel model = new TimeControlModel();
            model.setFlag( true );
            model.setNumber( 0 );
            model.setTime( TimeTransformationUtils.timeToString() );
            localTime.edit().putString( getResources().getString( com.wltx.app.zgylsb.R.string.time_control_model ), new Gson().toJson( model ) ).commit();
        }

        // A second, independent counter store with its own file and key, using the technicianlib
        // TimeControlModel, which also carries numberNum.
        SharedPreferences S_Time = getSharedPreferences( "SUN_TIME", Context.MODE_PRIVATE );
        String timeJson = S_Time.getString( "SUN_TIME_MODEL", "" );
        if (!TextUtils.isEmpty( timeJson )) {
            //能取到值
            com.torsarex.app.technicianlib.model.TimeControlModel model = new Gson().fromJson( timeJson, com.torsarex.app.technicianlib.model.TimeControlModel.class );
            //将flag  置为true
            model.setFlag( true );
            if (!model.getTime().equals( TimeTransformationUtils.timeToString() )) {
                model.setTime( TimeTransformationUtils.timeToString() );
                model.setNumber( 0 );
                // This writes back numberNum's own value, so on a new day only number resets to 0
                // and numberNum carries over unchanged.
                model.setNumberNum( model.getNumberNum() );
            }
            S_Time.edit().putString( "SUN_TIME_MODEL", new Gson().toJson( model ) ).commit();
        } else {
            //不能取到值
            com.torsarex.app.technicianlib.model.TimeControlModel model = new com.torsarex.app.technicianlib.model.TimeControlModel();
            model.setFlag( true );
            model.setNumber( 0 );
            // A brand new record starts with both number and numberNum at 0 and today's time
            // string, just as a reset day would for number.
            model.setNumberNum( 0 );
            model.setTime( TimeTransformationUtils.timeToString() );
            S_Time.edit().putString( "SUN_TIME_MODEL", new Gson().toJson( model ) ).commit();
        }
    }
}
