/*
 * Runs as a sticky foreground service that posts a notification built from the start intent's
 * extras, then after a delay checks whether to swap the launcher icon between two activity
 * aliases. onStartCommand creates the channel and the notification, calls startForeground and arms
 * the DelayedUtils timer. When the timer finishes, changeAppImages reads the stored user identity
 * and researcher id, updates flags in CommonPreferencesUtils, and may enable one alias while
 * disabling the other. The flags persist in preferences, so a switch happens only while its flag
 * is set, and the service stops itself after each check.
 */
package com.torsarex.app.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.classroomlib.utils.RomUtil;
import com.torsarex.app.component.extensionFun.DelayedUtils;
import com.torsarex.app.technicianlib.researcher.data.JsonString;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

public class ForegroundService extends Service {

    /**
     * Both the channel created on Android O and later and the notification builder use this id;
     * they must match or the notification has no valid channel on those versions.
     */
    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * startForeground always gets this one id, so repeated start commands replace the same
     * notification instead of adding new ones.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Timer whose completion callback runs changeAppImages; onStartCommand arms it with a
     * device-dependent delay.
     */
    DelayedUtils delayedUtils = new DelayedUtils( this, 1000L, new DelayedUtils.OnDelayedOverListener() {
        @Override
        public void onDelayedOver() {
            changeAppImages();
        }

        @Override
        public void onDelayedCancel() {

        }
    });
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system recreates the sticky service it passes a null intent, so the title and
        // text stay null and the icon falls back to ic_launcher2.
        String input = intent != null ? intent.getStringExtra("inputExtra") : null;
        String title = intent != null ? intent.getStringExtra("inputTitle") : null;
        int icon = intent != null ? intent.getIntExtra("inputIcon", R.drawable.ic_launcher2) : R.drawable.ic_launcher2;

        // 创建通知通道（仅适用于 Android O 及以上版本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }

        // 创建通知
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Android 12 and later require a mutability flag on PendingIntents; tapping the
        // notification opens MainActivity, using request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(input)
                .setSmallIcon(icon)
                .setContentIntent(pendingIntent)
                .build();

        // 启动前台服务
        startForeground(NOTIFICATION_ID, notification);

        // Vivo devices on Android 13 or later wait 5 seconds before the icon check, and every
        // other device waits 40 seconds; for example, a Vivo phone on API 33 arms the timer with
        // 5000L.
        if(RomUtil.isVivo() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            delayedUtils.startDelayed(true,5000L);
        }else{
            delayedUtils.startDelayed(true,40000L);
        }

        return START_STICKY; // 系统杀死后尝试重新创建
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        delayedUtils.startDelayed(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Works in two phases: first it records the user's identity and sets a pending flag only when
     * the recorded identity changes, then it picks the alias from JsonString.getResearcherId
     * rather than from the identity. An id above 1 switches to NewActivity1 if the researcher flag
     * is set; otherwise DefaultAlias is used if the blue flag is set.
     */
    private void changeAppImages() {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            switch (userInfoModel.getIndentity()) {
                case ZHU_CE_YJY:
                case HANG_YE_YJY:
                case GAO_JI_YJY:
                case ZI_SHEN_YJY:
                    // If "1" is already recorded the identity has not changed, so the pending
                    // researcher flag is cleared; otherwise "1" is stored and the flag is set so
                    // the second phase can switch.
                    if(("1").equals(CommonPreferencesUtils.getResearcherIconIdentity())){
                        CommonPreferencesUtils.setResearcherICon(false);
                    }else{
                        CommonPreferencesUtils.setResearcherIconIdentity("1");
                        CommonPreferencesUtils.setResearcherICon(true);
                    }
                    break;
                // NONE mirrors the researcher branch, using "-1" and the blue flag; other
                // identities change nothing in this phase.
                case NONE:
                    if(("-1").equals(CommonPreferencesUtils.getResearcherIconIdentity())){
                        CommonPreferencesUtils.setResearcherBlue(false);
                    }else{
                        CommonPreferencesUtils.setResearcherIconIdentity("-1");
                        CommonPreferencesUtils.setResearcherBlue(true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // No stored user is treated the same as NONE.
            if(("-1").equals(CommonPreferencesUtils.getResearcherIconIdentity())){
                CommonPreferencesUtils.setResearcherBlue(false);
            }else{
                CommonPreferencesUtils.setResearcherIconIdentity("-1");
                CommonPreferencesUtils.setResearcherBlue(true);
            }
        }
        // Each branch clears its flag before switching, so the same switch is not repeated on the
        // next run.
        if (JsonString.getResearcherId () > 1) {
            if (CommonPreferencesUtils.getResearcherIcon()) {
                CommonPreferencesUtils.setResearcherICon(false);
                setAlias1();
            }
        } else {
            if (CommonPreferencesUtils.getResearcherIconBlue()) {
                CommonPreferencesUtils.setResearcherBlue(false);
                setDefaultAlias();
            }
        }
        // Stops the service after every check, which also removes the foreground notification once
        // the timer has fired.
        stopSelf();
    }

    /**
     * Component names are the package name plus ".DefaultAlias" or ".NewActivity1", so the
     * manifest entries must carry those exact names. DefaultAlias is enabled before NewActivity1
     * is disabled, so one launcher entry stays enabled in between, and DONT_KILL_APP keeps the
     * process running. A short toast tells the user the new icon takes about ten seconds to show.
     */
    public void setDefaultAlias() {
        PackageManager packageManager = getApplication().getPackageManager();
        packageManager.setComponentEnabledSetting(new ComponentName(getApplication(), getApplication().getPackageName() + ".DefaultAlias"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(getApplication(), getApplication().getPackageName() + ".NewActivity1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Toast.makeText(getApplication(), "已切换到好医工图标，大概10秒后生效", Toast.LENGTH_SHORT).show();

    }

    /**
     * Mirror of setDefaultAlias: enables NewActivity1 first, then disables DefaultAlias.
     */
    public void setAlias1() {
        PackageManager packageManager = getApplication().getPackageManager();
        packageManager.setComponentEnabledSetting(new ComponentName(getApplication(), getApplication().getPackageName() + ".NewActivity1"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(getApplication(), getApplication().getPackageName() + ".DefaultAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Toast.makeText(getApplication(), "已切换到尊贵版图标，大概10秒后生效", Toast.LENGTH_SHORT).show();
    }
}
