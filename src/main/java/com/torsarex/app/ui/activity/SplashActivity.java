/*
 * Shows a launch screen that first displays a bundled animated placeholder, asks the server for
 * the "appBoot" banner, and then plays a muted video or shows an image, depending on the first
 * banner entry's media type, before opening MainActivity and finishing. Several paths race to
 * leave: a 14-second fallback CountDownTimer started in initViewsAndEvents, a one-second Timer
 * that counts timeLen down once media appears, video completion, request failure, the skip button,
 * and a touch on the media, which also opens the banner target. Timer tasks run off the main
 * thread and only post messages to handler, which does the view work. onStop saves the video
 * position and onResume restarts playback from it.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torsarex.app.RequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.services.VideoService;
import com.torsarex.app.ui.widgets.FullScreenVideoView;
import com.wltx.app.zgylsb.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 新 - 视频启动页面 6秒造视频播放+图片
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at -1 and is set to 3 only when the server returns an empty or missing banner list;
     * because it is static, the value outlives this screen.
     */
    public static int isNewVideo = -1;
    /**
     * Playback position in milliseconds, saved in onStop; onPrepared seeks to it when it is not 0,
     * so playback continues on return instead of restarting.
     */
    private int mCurrentPosition = 0;
    /**
     * Drives the visible skip countdown through MyTask; a cancelled java.util.Timer cannot
     * schedule again, so each start cancels it and assigns a new Timer.
     */
    private Timer timer = new Timer();
    private Timer timer2 = new Timer();
    /**
     * Seconds left on the skip label, decremented on the Timer thread and read by handler; it is
     * never reset, so a countdown restarted after onResume continues from the remaining value.
     */
    private int timeLen = 6;
    private int timeLen2 = 5;
    private boolean mReceiverTag = false;
    private FullScreenVideoView ijvView;
    private ImageView ivSplashView;
    /**
     * splash
     */
    private TextView txtSplashValue;
    private RelativeLayout rlSplashTitle;
    private CountDownTimer countDownTimer;
    /**
     * 时间的view
     */
    private RelativeLayout rl_skip;
    private TextView txtSkip;
    /**
     * Set only by a successful banner response; the touch handlers open its first entry's target
     * and onResume reads its first entry's video URL.
     */
    private CommonBannerModel splashBannerListModel;
    private ImageView sim_gif;
    /**
     * Holds the bundled animated placeholder, which stays over a video until its first frame
     * renders.
     */
    private SimpleDraweeView sim_gif2;
    /**
     * Made visible in onStop and hidden again once a video frame or the banner image is on screen.
     */
    private ImageView image_view;


    /**
     * Starts the screen with no extras or flags; getBundleExtras reads nothing.
     */
    public static void actionStart(Context mContext) {
        Intent localIntent = new Intent(mContext, SplashActivity.class);
        mContext.startActivity(localIntent);
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.setTransparentStatusBar(this,null);

        ijvView = $(R.id.ijv_view);
        image_view = $(R.id.image_view);
        sim_gif = $(R.id.sim_gif);
        sim_gif2 = $(R.id.sim_gif2);
        ivSplashView = $(R.id.iv_splash_view);
        txtSplashValue = $(R.id.txt_splash_value);
        rlSplashTitle = $(R.id.rl_splash_title);

        // Gives the banner image view full width and a height of width / 2.55; for example, a 1080
        // px display gives 423.5, truncated to 423 px.
        float imageWidth = DensityUtils.getDisplayWidth(getContext()) / 2.55f;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) imageWidth);
        ivSplashView.setLayoutParams(layoutParams);

        txtSkip = $(R.id.txt_skip, this);
        rl_skip = $(R.id.rl_skip, this);
        // The fallback countdown starts before the request, so the screen leaves even if no
        // response ever arrives.
        countDownTimer();
        checkVideo();
    }


    /**
     * 定义倒计时计时器
     */
    private void countDownTimer() {
        //定义 计时器 开始时间 与 结束时间间隔
        //countDown：时间倒叙或正序的间隔
        countDownTimer = new CountDownTimer(2000 * 7, 1000) {
            // 2000 * 7 gives a 14000 ms countdown with 1000 ms ticks; the ticks do nothing, so it
            // acts as a single deadline.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //移除计时器 进行跳转
                countDownTimer.cancel();

                // A further 800 ms passes before leaving, so the fallback exit comes about 14.8 s
                // after initViewsAndEvents unless onDestroy cancels it first.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //停止倒计时 开始执行下一步
                        handleIndirectToMain();
                    }
                }, 800);
            }
        }.start();
    }

    private void checkVideo() {
        // The placeholder is shown immediately, with the video, image and skip views hidden until
        // the response decides what to show.
        startImageGif("");
        // Only the first entry of the returned list is used.
        RequestApi.getSplashBanner("appBoot",
                new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
                    @Override
                    public void onSuccess(CommonBannerModel data) {
                        Log.e(">>>>>>>SplashBanner", "data:" + new Gson().toJson(data));
                        Log.i(">>>>>>>SplashBanner", Thread.currentThread().getName());
                        // The fallback countdown keeps running until this screen closes, so an
                        // answer with no usable media or an image that never loads still leads on.

                        if (data != null) {
                            splashBannerListModel = data;
                            if (data.getList() != null && data.getList().size() > 0) {

                                if (data.getList().get(0) != null) {
                                    // "0" shows an image and "1" plays a video; any other type
                                    // leaves the placeholder up until the fallback countdown ends.
                                    switch (data.getList().get(0).getMediaType()) {
                                        case "0"://图片
                                            // Exceptions from startImage are swallowed, so the
                                            // placeholder stays and the fallback countdown still
                                            // leads on.
                                            try {
                                                startImage(data.getList().get(0).getImageUrl());
                                            } catch (Exception e) {
                                            }
                                            break;
                                        case "1"://视频
                                            startVideo(data.getList().get(0).getVideoUrl());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // With no entries, the screen leaves 800 ms later instead of
                                // waiting for the countdown.
                                isNewVideo = 3;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //停止倒计时 开始执行下一步
                                        handleIndirectToMain();
                                    }
                                }, 800);

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The fallback is cancelled before leaving at once, so its onFinish does
                        // not fire later.
                        Log.v(VideoService.TAG, errCode + errMsg);
                        //停止倒计时 开始执行下一步
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        handleIndirectToMain();
                    }

                    // Does nothing, so after a token failure only the fallback countdown moves the
                    // screen on.
                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Called from the banner response and again from onResume; the placeholder stays visible over
     * the video until the first frame renders, and only then does the skip countdown start.
     */
    public void startVideo(String videoPath) {
        if (timer2 != null) {
            timer2.cancel();
        }

        try {
            //设置视频文件地址
            Uri uri = Uri.parse(videoPath);
            ijvView.setKeepScreenOn(true);
            ijvView.setVideoURI(uri);
            //开始播放
            ijvView.start();
            //设置为可见
            ijvView.setVisibility(View.VISIBLE);
            sim_gif.setVisibility(View.GONE);
            sim_gif2.setVisibility(View.VISIBLE);

            ijvView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Sound is muted each time the player is prepared; the seek happens only when
                    // an earlier onStop saved a position.
                    mp.setVolume(0, 0);
                    if (mCurrentPosition != 0) {
                        ijvView.seekTo(mCurrentPosition);
                    }
                    // Returns true for every info event, but only the rendering-start event acts.
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            //相应动作在这里做
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//第一帧开始渲染
                                //显示跳过按钮 开始倒计时
                                Log.e("data", "data start:" + timeLen);
                                // 100 ms after the first frame, the placeholder and image_view are
                                // hidden and the skip label appears; with timeLen at 6, the ticks
                                // at 1 s to 5 s read "5s" down to "1s", and at 6 s timeLen reaches
                                // 0, the label reads " 跳过 " and the screen leaves.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtSkip.setVisibility(View.VISIBLE);
                                        rl_skip.setVisibility(View.VISIBLE);
                                        sim_gif2.setVisibility(View.GONE);
                                        image_view.setVisibility(View.GONE);
                                        timer.cancel();
                                        timer = new Timer();
                                        timer.schedule(new MyTask(), 1000, 1000);
                                    }
                                }, 100);

                            } else {//其它播放信息
                                Log.e("data", "data end:" + timeLen2);
                            }
                            return true;
                        }
                    });


                }
            });

            // If the video ends before the countdown does, the screen leaves on completion.
            ijvView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("data", "data video:" + timeLen2);
                    handleIndirectToMain();
                }
            });

            // Any touch event, including the first down, opens MainActivity and then the banner's
            // target, stops the countdown and finishes; returning false leaves the event
            // unconsumed.
            ijvView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("tag", "dianji");
                    if (splashBannerListModel != null) {
                        MainActivity.actionStart(mContext);
                        splashBannerListModel.jumpBannerTarget(getContext(), 0);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    SplashActivity.this.finish();
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e("data", "data e :" + e.getMessage());
            // Any exception while setting up playback skips straight to MainActivity.
            handleIndirectToMain();
        }
    }


    /**
     * Hides the video view and loads the URL with Glide; nothing visible changes until the image
     * is ready.
     */
    public void startImage(String imageUrl) {
        if (timer2 != null) {
            timer2.cancel();
        }
        ijvView.setVisibility(View.GONE);
        Glide.with(mContext).load(imageUrl)
                .into(new SimpleTarget<GlideDrawable>() {
                          // Once the image is ready, it replaces the placeholder and the skip
                          // button appears; after 100 ms, image_view is hidden and the six-second
                          // countdown restarts, as for video.
                          @Override
                          public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                              sim_gif2.setVisibility(View.GONE);
                              sim_gif.setVisibility(View.VISIBLE);
                              sim_gif.setImageDrawable(drawable);
                              txtSkip.setVisibility(View.VISIBLE);
                              rl_skip.setVisibility(View.VISIBLE);
                              Handler handler2 = new Handler();
                              handler2.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      image_view.setVisibility(View.GONE);
                                      timer.cancel();
                                      timer = new Timer();
                                      timer.schedule(new MyTask(), 1000, 1000);

                                  }
                              }, 100);
                          }
                      }
                );
        // The listener is attached at once, but startImageGif left sim_gif GONE, so touches reach
        // it only after the image is ready and shown.
        sim_gif.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (splashBannerListModel != null) {
                    MainActivity.actionStart(mContext);
                    splashBannerListModel.jumpBannerTarget(getContext(), 0);
                }
                if (timer != null) {
                    timer.cancel();
                }
                if (timer2 != null) {
                    timer2.cancel();
                }
                SplashActivity.this.finish();
                return false;
            }
        });
    }

    /**
     * Resets the screen to the placeholder state, with only the bundled animated drawable visible
     * and the skip button hidden.
     */
    public void startImageGif(String imageUrl) {
        sim_gif2.setVisibility(View.VISIBLE);
        sim_gif.setVisibility(View.GONE);
        ijvView.setVisibility(View.GONE);
        txtSkip.setVisibility(View.GONE);
        rl_skip.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.sim_gif2).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(sim_gif2);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash_activity;
    }

    /**
     * Runs on the Timer's own thread, so it only decrements timeLen and posts a what = 1 message;
     * all view changes happen in handler.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {//必须自定义这个类 实现TimerTask的run方法
            SplashActivity.this.timeLen--;
            Message message = new Message();
            message.what = 1;  //消息的标识
            handler.sendMessage(message);
        }
    }

    /**
     * Created by a field initialiser while the activity is built on the main thread, so its
     * messages are handled there; each message refreshes the label and, at 0, stops the timer and
     * leaves.
     */
    final Handler handler = new Handler() {//创建一个Handler
        @Override
        public void handleMessage(Message msg) {//重写handleMessage方法
            super.handleMessage(msg);
            if (msg.what == 1) {
                txtSkip.setText(timeLen > 0 ? timeLen + "s 跳过" : " 跳过 ");
                if (SplashActivity.this.timeLen <= 0) {//如果时间到了 就执行方法

                    SplashActivity.this.timer.cancel();
                    SplashActivity.this.handleIndirectToMain();
                }
            }
        }
    };

    class MyTask2 extends TimerTask {
        @Override
        public void run() {//必须自定义这个类 实现TimerTask的run方法

            timeLen2--;//开始的时间刚好是五秒
            Message message = new Message();
            message.what = 1;  //消息的标识
            handler2.sendMessage(message);
        }
    }

    final Handler handler2 = new Handler() {//创建一个Handler
        @Override
        public void handleMessage(Message msg) {//重写handleMessage方法
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (timeLen2 <= 0) {//如果时间到了 就执行方法
                    timer2.cancel();
                    handleIndirectToMain();
                }

            }
        }
    };

    @Override
    protected void onResume() {
        // On the first resume, startImageGif has already hidden the video view and no banner has
        // been stored, so playback restarts here only after a video was shown.
        super.onResume();
        // Playback released in onStop is set up again here and resumes from mCurrentPosition.
        if (ijvView != null && ijvView.getVisibility() == View.VISIBLE && splashBannerListModel != null) {
            startVideo(splashBannerListModel.getList().get(0).getVideoUrl());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Shown on stop; it is hidden again when a frame or image is displayed.
        image_view.setVisibility(View.VISIBLE);
        // The position is read before stopPlayback ends the playback.
        if (ijvView != null) {
            //获取当前播放的位置
            mCurrentPosition = ijvView.getCurrentPosition();
            ijvView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handleIndirectToMain and the skip button do not cancel the 14-second countdown, so it is
        // cancelled here to stop its onFinish from running after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shared exit for the countdowns, video completion, setup failure and the request results: it
     * opens MainActivity, cancels both Timers and finishes, but does not open the banner target.
     */
    private void handleIndirectToMain() {
        MainActivity.actionStart(mContext);
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the two skip views are handled; skipping opens MainActivity without the banner
        // target, unlike touching the media.
        if (view.getId() == R.id.rl_skip || view.getId() == R.id.txt_skip) {
            MainActivity.actionStart(mContext);

            if (timer != null) {
                timer.cancel();
            }
            if (timer2 != null) {
                timer2.cancel();
            }
            finish();
        }
    }
}
