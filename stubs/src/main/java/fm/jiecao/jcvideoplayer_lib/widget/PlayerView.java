/*
 * Playing state is kept in isPlaying, not read from the view: startPlay sets it and posts tick,
 * and only pause, the end branch of tick and onDestroy clear it. Unlike a real controller, which
 * draws a title, speeds, and stream and rotation buttons, this stub draws none of them; of the
 * display setters, only hideCenterPlayer changes a view.
 */
package fm.jiecao.jcvideoplayer_lib.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.listener.OnShowThumbnailListener;

/**
 * Stand-in for the ijk player controller of the app's player module (a local fork, served by no
 * registry). It drives the screen's IjkVideoView (id "video_view", found in the root view or the
 * activity), which decodes nothing: it keeps the sources, title, speeds and the free-preview
 * limit, plays and pauses, checks every second whether the preview time or the end is reached
 * and tells its PlayerViewListener.
 */
public class PlayerView {

    private static final int TICK_MS = 1000;

    private final Activity mActivity;
    private final IjkVideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The centre play button and the play button of the control bar. */
    public ImageView iv_player;
    public ImageView iv_bar_player;
    private ImageView iv_thumbnail;

    private final List<VideoijkBean> sources = new ArrayList<VideoijkBean>();
    private List<VideoijkBean> speeds = new ArrayList<VideoijkBean>();
    private String title;
    private boolean isLive;
    private int currentSource;
    private int startPosition;
    private boolean isCharge;
    private int maxPlaytime;
    private CharSequence chargeMessage;
    private boolean isPlaying;
    private boolean pausedByLifecycle;
    private boolean forbidTouch;
    private boolean hideSteam;
    private boolean hideRotation;
    private boolean hideCenterPlayer;
    private boolean hideSpeed;
    private int scaleType;
    private int processDurationOrientation;
    private int navigationBottomBarHeight;
    private PlayerViewListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying) {
                return;
            }
            int position = getCurrentPosition();
            if (isCharge && position >= maxPlaytime * 1000L) {
                pause();
                if (listener != null) {
                    listener.onPlayerPauseForTrySee();
                }
                return;
            }
            int duration = getDuration();
            if (duration > 0 && position >= duration) {
                isPlaying = false;
                videoView.pause();
                if (listener != null) {
                    listener.onPlayerComplete();
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public PlayerView(Activity activity, View rootView) {
        this(activity, rootView, 0);
    }

    public PlayerView(Activity activity, View rootView, int type) {
        this.mActivity = activity;
        int id = activity.getResources().getIdentifier("video_view", "id", activity.getPackageName());
        View found = null;
        if (id != 0) {
            found = rootView != null ? rootView.findViewById(id) : activity.findViewById(id);
        }
        // With no view of that id, a new IjkVideoView outside any layout is used, so timing and
        // listener calls still work but nothing appears on screen.
        videoView = found instanceof IjkVideoView ? (IjkVideoView) found : new IjkVideoView(activity);
        iv_thumbnail = new ImageView(activity);
        iv_thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both buttons get no image in this stub, so at wrap_content they take no space; startPlay
        // and pausePlay drive playing.
        iv_player = new ImageView(activity);
        iv_bar_player = new ImageView(activity);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        };
        iv_player.setOnClickListener(toggle);
        iv_bar_player.setOnClickListener(toggle);
        videoView.addView(iv_thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.addView(iv_player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.addView(iv_bar_player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public PlayerView setTitle(String title) {
        return setTitle(title, true);
    }

    /**
     * The show flag is ignored here; the title is only stored for getTitle.
     */
    public PlayerView setTitle(String title, boolean show) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list, boolean isLive) {
        return setPlaySource(list, isLive, 0);
    }

    /**
     * Sets the streams and the position (milliseconds) to start from; the first stream is played.
     */
    public PlayerView setPlaySource(List<VideoijkBean> list, boolean isLive, int position) {
        sources.clear();
        if (list != null) {
            sources.addAll(list);
        }
        this.isLive = isLive;
        this.currentSource = 0;
        this.startPosition = position;
        videoView.setVideoPath(sources.isEmpty() ? null : sources.get(0).getUrl());
        videoView.seekTo(position);
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list, boolean isLive, int position, String type) {
        return setPlaySource(list, isLive, position);
    }

    /**
     * Speeds are only stored in this stub; no rate is ever applied to playing.
     */
    public PlayerView setPlaySpeed(List<VideoijkBean> list) {
        speeds = list == null ? new ArrayList<VideoijkBean>() : list;
        return this;
    }

    public List<VideoijkBean> getPlaySource() {
        return sources;
    }

    /**
     * Limits playing to the first maxPlaytime seconds when isCharge (a paid video not bought).
     */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        return setChargeTie(isCharge, maxPlaytime, null);
    }

    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime, CharSequence message) {
        this.isCharge = isCharge;
        this.maxPlaytime = maxPlaytime;
        this.chargeMessage = message;
        return this;
    }

    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime, CharSequence message, String type) {
        return setChargeTie(isCharge, maxPlaytime, message);
    }

    public boolean isCharge() {
        return isCharge;
    }

    public int getMaxPlaytime() {
        return maxPlaytime;
    }

    public CharSequence getChargeMessage() {
        return chargeMessage;
    }

    public PlayerView setPlayerViewListener(PlayerViewListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Plays the current stream, unless there is none or the free preview is used up.
     */
    public PlayerView startPlay() {
        if (sources.isEmpty() || videoView.getVideoPath() == null) {
            return this;
        }
        if (isCharge && getCurrentPosition() >= maxPlaytime * 1000L) {
            if (listener != null) {
                listener.onPlayerPauseForTrySee();
            }
            return this;
        }
        videoView.start();
        isPlaying = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        if (listener != null) {
            listener.onPlayerPlaying();
        }
        return this;
    }

    private void pause() {
        isPlaying = false;
        handler.removeCallbacks(tick);
        videoView.pause();
    }

    public PlayerView pausePlay() {
        if (isPlaying) {
            pause();
            if (listener != null) {
                listener.onPlayerPause();
            }
        }
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public PlayerView setCurrentPosition(int position) {
        videoView.seekTo(position);
        return this;
    }

    public PlayerView onPause() {
        pausedByLifecycle = isPlaying;
        pausePlay();
        return this;
    }

    public PlayerView onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            startPlay();
        }
        return this;
    }

    public PlayerView onDestroy() {
        CancleTimer();
        isPlaying = false;
        videoView.stopPlayback();
        return this;
    }

    /** Stops the timer that checks the preview limit and the end. */
    public void CancleTimer() {
        handler.removeCallbacks(tick);
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && listener != null) {
            listener.onConfigurationChangedLandScape();
        }
        return this;
    }

    /**
     * Leaves full screen (landscape) and says so; false when there was nothing to leave.
     */
    public boolean onBackPressed() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public int getScreenOrientation() {
        int requested = mActivity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return requested;
        }
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(processDurationOrientation == 0 ? 1 : 0);
    }

    public PlayerView setProcessDurationOrientation(int orientation) {
        this.processDurationOrientation = orientation;
        return this;
    }

    public PlayerView setNavigationBottomBarHeight(int height) {
        this.navigationBottomBarHeight = height;
        return this;
    }

    /**
     * Like setNavigationBottomBarHeight, setProcessDurationOrientation, forbidTouch, hideSteam,
     * hideRotation and hideSpeed, this only stores its value, which nothing in this stub reads.
     */
    public PlayerView setScaleType(int type) {
        this.scaleType = type;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        this.forbidTouch = forbid;
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        this.hideSteam = hide;
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        this.hideRotation = hide;
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        this.hideCenterPlayer = hide;
        iv_player.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideSpeed(boolean hide) {
        this.hideSpeed = hide;
        return this;
    }

    /**
     * The cover is filled but, unlike in a real player, is never hidden when playing starts.
     */
    public PlayerView showThumbnail(OnShowThumbnailListener onShowThumbnailListener) {
        if (onShowThumbnailListener != null) {
            onShowThumbnailListener.onShowThumbnail(iv_thumbnail);
        }
        return this;
    }

    /**
     * Sets the window's brightness from the system scale 0..255.
     */
    public PlayerView setBrightness(int value) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, value)) / 255f;
        mActivity.getWindow().setAttributes(lp);
        return this;
    }
}
