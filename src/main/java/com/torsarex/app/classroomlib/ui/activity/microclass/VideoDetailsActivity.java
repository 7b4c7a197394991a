/*
 * Shows one video in a full player screen that is opened by route with the video address as an
 * extra. The player is built and configured in setVideoListData, and preparePlay then gives it one
 * stream and four speed choices and starts it, so these two steps must run in that order. A screen
 * wake lock is acquired when the player is set up and is acquired or released again from player
 * callbacks and lifecycle methods. The class also holds helpers for brightness, counting rapid
 * taps and encoding a bitmap as Base64 text.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.utils.MediaUtils;
import com.torsarex.app.classroomlib.utils.RomUtil;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.listener.OnShowThumbnailListener;
import fm.jiecao.jcvideoplayer_lib.widget.IjkVideoView;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ClassroomLib/VideoDetailsActivity")
public class VideoDetailsActivity extends BaseActivity {

    /**
     * Filled from UserPreferences on the first preparePlay call when still null; later calls keep
     * the existing value.
     */
    public UserInfoModel userinfo;
    private String videoUrl;

    /**
     * Count of taps that follow each other within two seconds, kept and updated by setViewNum.
     */
    private int num = 0;
    //存储每次三次点击的时间值
    private long[] mHits = {1L, 2L, 3L};
    private boolean isloadeddetail = false;
    private boolean flagVideo = true;

    private IjkVideoView video_view;

    /**
     * Created once in setVideoListData without reference counting, so a single release frees it no
     * matter how many acquire calls came before.
     */
    private PowerManager.WakeLock wakeLock;
    private List<VideoijkBean> videoList;
    private List<VideoijkBean> speedList;
    private PlayerView player;
    private View playerRootView;

    /**
     * Puts the address under the key "videoUrl", which getBundleExtras reads back when the screen
     * opens.
     */
    public static void actionStart(Context mContext, String videoUrl) {
        ARouter.getInstance().build("/ClassroomLib/VideoDetailsActivity")
                .withCharSequence("videoUrl", videoUrl).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must come first because preparePlay calls methods on the player that this step creates.
        setVideoListData();
        preparePlay(videoUrl);

        // Only on EMUI or Flyme ROMs, as reported by RomUtil, does the player start from the
        // current system brightness value.
        if(RomUtil.isEmui() || RomUtil.isFlyme()) {
            player.setBrightness(getSystemBrightness());
        }
    }

    /**
     * Shifts the three stored tap times left and stores the current uptime last, so mHits[1]
     * becomes the previous tap; a run of quick taps yields "+1", "+2" and so on.
     */
    public String setViewNum() {
        String Temp = "";
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        // Example: a previous tap at 10000 ms and a current tap at 11500 ms gives 10000 >= 9500,
        // so the count goes up; at 12500 ms it would restart at 1.
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            num++;
        } else {
            num = 1;
        }
        // Above 99 the label is blank instead of a three-digit count.
        if (num > 99) {
            Temp = "";
        } else {
            Temp = "+" + num;
        }
        return Temp;
    }

    /**
     * 获取系统当前的亮度
     *
     * @return 当前系统亮度
     */
    private int getSystemBrightness() {
        // Stays 0 when the brightness setting cannot be read.
        int systemBrightness = 0;
        try {
            systemBrightness = android.provider.Settings.System.getInt(getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 设置当前的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps the 0–255 system scale onto the window's 0–1 scale, so 128 becomes about 0.50.
        lp.screenBrightness =  Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system; any other value at or below 0 becomes 1, so the
        // screen never goes fully dark, and 255 gives 1.0.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else{
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }
    public String bitmapToString(Bitmap bitmap){
        //将Bitmap转换成字符串
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; Base64.DEFAULT breaks the output
        // into lines.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        String string=null;
        string = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        return string;
    }
    private void findById() {
    }

    private void setVideoListData() {
        // FULL_WAKE_LOCK keeps the screen on at full brightness while it is held; the class name
        // serves as the lock tag.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                getClass().getName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        // The anonymous subclass changes orientation handling and the navigation bar height; the
        // builder calls after it apply the player's starting options.
        player = new PlayerView(this, playerRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(true);
                // A portrait screen selects mode 0 and any other orientation selects 1.
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
            }
            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list, boolean autoPlay) { // 多个清晰度
                return super.setPlaySource(list, autoPlay);
            }
            @Override
            public PlayerView setNavigationBottomBarHeight(int height){
                Resources resources = VideoDetailsActivity.this.getResources();
                // getIdentifier returns 0 when the platform has no such resource, which counts as
                // no navigation bar.
                int identifier = VideoDetailsActivity.this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                boolean hasNavigationBar = identifier != 0 && resources.getBoolean(identifier);
                int naviHeigth = 0;
                if (hasNavigationBar) {
                    int idd = VideoDetailsActivity.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    naviHeigth = VideoDetailsActivity.this.getResources().getDimensionPixelOffset(idd);
                }
                // The height passed in is ignored, so the final setNavigationBottomBarHeight(0) in
                // the chain still applies the measured system height.
                return super.setNavigationBottomBarHeight(naviHeigth);
            }
        }
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)//禁止拖动设置
                .hideSteam(true)
                .hideRotation(true) //隐藏旋转按钮
                .hideCenterPlayer(false)
                .hideSpeed(false)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {

                        Glide.with((Context)mContext)
                                .load("http://pic2.nipic.com/20090413/406638_125424003_2.jpg")
                                .into(ivThumbnail);
                    }
                })
                .setNavigationBottomBarHeight(0);
    }

    public void preparePlay(String playUrl) {
        if (userinfo == null) {
            userinfo = UserPreferences.getUserInfo();
        }
        // Fresh lists on every call, so each call replaces the earlier source and speed choices.
        videoList = new ArrayList<>();
        speedList = new ArrayList<>();
        speedList.clear();

        // A single quality entry labelled 标清 that carries the given address.
        VideoijkBean beanhe = new VideoijkBean();
        beanhe.setStream("标清");
        beanhe.setUrl(playUrl);
        videoList.add(beanhe);

        // Four speed choices, from 1.0X up to 2.0X, are offered in ascending order.
        VideoijkBean beanOne = new VideoijkBean();
        beanOne.setStream("1.0X");
        beanOne.setSpeed((float) 1.0);
        speedList.add(beanOne);

        VideoijkBean beanTwo = new VideoijkBean();
        beanTwo.setStream("1.25X");
        beanTwo.setSpeed((float) 1.25);
        speedList.add(beanTwo);

        VideoijkBean beanThree = new VideoijkBean();
        beanThree.setStream("1.5X");
        beanThree.setSpeed((float) 1.5);
        speedList.add(beanThree);

        VideoijkBean beanFour = new VideoijkBean();
        beanFour.setStream("2.0X");
        beanFour.setSpeed((float) 2.0);
        speedList.add(beanFour);
        // The source is set with autoPlay false, then playback is started explicitly with
        // startPlay.
        player.setTitle("", false).setPlaySource(videoList, false, 0)
                .setPlaySpeed(speedList);
        player.startPlay();

        player.setPlayerViewListener(new PlayerViewListener() {

            @Override
            public void onPlayerPause() {
                Log.e("TAG", "--------2");
                wakeLock.release();
            }

            @Override
            public void onPlayerPauseForTrySee() {
                // Keeps the screen on for 15 more seconds after this pause before freeing the
                // lock; the Handler runs on the thread that made it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wakeLock.release();
                    }
                }, 15000);
            }

            @Override
            public void onPlayerPlaying() {
                Log.e("TAG", "--------1");
                // Checked first so that playing again after a pause takes the lock back only when
                // it is not already held.
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }

            @Override
            public void onPlayerComplete() {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                Log.e("TAG", "--------3");

            }

            @Override
            public void onConfigurationChangedLandScape() {
                InputMethodManager imm;
                // On a turn to landscape, the soft keyboard is closed if the input method is
                // active.
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // 如果开启
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);// 强制关闭键盘
                }
            }

        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The player gets each configuration change so it can adjust its own layout.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            int screenWidth = ScreenUtil.instance(mContext).getScreenWidth();
            int maxTimeUnitNum = screenWidth / 16;
        }
    }

    /**
     * Treats the window as showing a keyboard when the visible frame is cut by more than 128 dp;
     * at density 3 that means more than 384 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        int MIN_KEYBOARD_HEIGHT_PX = DensityUtils.dip2px(this, softKeyboardHeight);
        return heightDiff > MIN_KEYBOARD_HEIGHT_PX;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and calls muteAudioFocus with true while the screen is hidden; onResume
        // calls it again with false.
        if (player != null) {
            player.pausePlay();
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(mContext, false);

        // Takes the lock back on return; since it is not reference counted, acquiring twice does
        // not need two releases.
        if (wakeLock != null) {
            wakeLock.acquire();
        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the screen stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void finish() {
        // Frees the lock and stops the player's timer before the screen closes.
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (player != null) {
            player.CancleTimer();
        }
        super.finish();
    }


    @Override
    protected void onDestroy() {
        // Lets the player free its own resources after the activity is torn down.
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

}
