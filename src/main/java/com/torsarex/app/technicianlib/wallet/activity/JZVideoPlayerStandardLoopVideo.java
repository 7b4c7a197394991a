/*
 * Video player view that plays muted and loops: it restarts playback whenever a video completes or
 * reports an error. Volume is set to zero both when the media is prepared and when playback enters
 * the playing state. startTime, stamped in onPrepared, lets onStatePlaying log how long playback
 * took to begin.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZMediaManager;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard2;

/**
 * 静音循环播放的视频播放器控件
 */
public class JZVideoPlayerStandardLoopVideo extends JZVideoPlayerStandard2 {
    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }


    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startVideo();
    }

    /**
     * Wall-clock time in ms of the last onPrepared; only read for the start-delay log.
     */
    long startTime;
    @Override
    public void onPrepared() {
        super.onPrepared();
        startTime = System.currentTimeMillis();
        // setVolume can throw IllegalStateException when the media player is in an unusable state;
        // that case is ignored so the callback finishes.
        try{
            JZMediaManager
                    .instance().jzMediaInterface.setVolume(0f,0f);
        }catch (IllegalStateException e){
        }
        Log.e("132131313213","adsfadsfas0");

    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.e("132131313213","adsfadsfasf2");
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Muted again on entering the playing state, in addition to the mute in onPrepared.
        try{
            JZMediaManager
                    .instance().jzMediaInterface.setVolume(0f,0f);
        }catch (IllegalStateException e){
        }
        Log.e("132131313213","adsfadsfasf3:"+(System.currentTimeMillis()-startTime));
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Log.e("132131313213","adsfadsfasf5"+extra+"--"+what);
        // Restarts playback after any error, as onAutoCompletion does after a normal finish.
        startVideo();

    }


}
