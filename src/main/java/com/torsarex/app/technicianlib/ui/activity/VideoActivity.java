/*
 * Plays one video whose address arrives as the videoUrl extra, in a JZ player that starts at once
 * from position zero, and also opens the classroom video details route with that address. Players
 * are released with JZVideoPlayer.releaseAllVideos before setup and again on pause, so nothing set
 * up here keeps playing after the screen leaves the foreground. User actions on the player are
 * only logged, through MyUserActionStandard.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.technicianlib.R;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUtils;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard2;

public class VideoActivity extends BaseActivity {


    private JZVideoPlayerStandard2 video_view;


    /**
     * Defaults to empty, but a missing extra makes getString return null; initViewsAndEvents skips
     * playback in both cases.
     */
    private String videoUrl = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewsAndEvents() {
        video_view = $(R.id.video_view);
        // With an empty or null address nothing plays and no navigation happens.
        if (!TextUtils.isEmpty(videoUrl)) {
            setVideoUrl(videoUrl);
            // Besides playing here, this opens the classroom video details route with the same
            // address, under the "videoUrl" extra that the details screen reads.
            ARouter.getInstance().build("/ClassroomLib/VideoDetailsActivity").withString("videoUrl", videoUrl).navigation();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the players whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Order matters: existing players are released first, then the view is set up with the
     * address, and the stored progress for that address is reset to 0 so that startVideo begins at
     * the start.
     */
    private void setVideoUrl(String url) {
        JZVideoPlayer.releaseAllVideos();
        Log.e("afasdf", "asfasdfas333");
        video_view.setUp(url, 1, "", Integer.valueOf(0), "");
        // The listener is set through a static call on JZVideoPlayer rather than on video_view.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
        video_view.startButton.setVisibility(View.VISIBLE);
        video_view.bottomProgressBar.setVisibility(View.VISIBLE);
        video_view.progressBar.setVisibility(View.VISIBLE);
        video_view.mRetryLayout.setVisibility(View.VISIBLE);
        video_view.startButton.setVisibility(View.VISIBLE);
        JZUtils.saveProgress(mContext, url, 0L);
        // A static field, so the setting is held at class level rather than by video_view.
        JZVideoPlayer.SAVE_PROGRESS = true;
        addObjectToCache(video_view);
        // The thumbnail is hidden and playback starts without waiting for a tap.
        video_view.thumbImageView.setVisibility(View.GONE);
        video_view.startVideo();
    }

    /**
     * Logs every player action: the type code picks a label, and the log line carries objects[0]
     * as the title when present (otherwise an empty string), along with the url and screen. Codes
     * 0 to 12, 101 and 102 have labels; any other code logs only "unknow".
     */
    class MyUserActionStandard implements JZUserActionStandard {
        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

}
