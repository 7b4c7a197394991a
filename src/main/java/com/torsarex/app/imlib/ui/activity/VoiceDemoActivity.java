/*
 * Records a voice clip while a button is held, uploads it, and plays it back. Touches on the
 * record button go to EaseVoiceRecorderView, whose completion callback uploads the file and stores
 * its path and length, which then enable the play button. The play button downloads and plays a
 * remote file when mRemoteVodiceFilePath is set, and otherwise plays the local recording. At most
 * one MediaPlayer is held in mediaPlayer, and playVoice, its completion listener, stopPlayVoice
 * and onDestroy release it and set it to null.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.model.ListImageModel;

import java.io.File;

public class VoiceDemoActivity extends BaseActivity {
    private Button btnTypeInVoice, btnVoicePlay;
    private EaseVoiceRecorderView voiceRecorder;
    private String mVodiceFilePath;//本地声音文件
    /**
     * Starts empty; while it stays empty, the play button plays the local file instead of
     * downloading.
     */
    private String mRemoteVodiceFilePath = "";//服务器存放声音文件的路径
    private int mVoiceLength;//声音文件的时长

    /**
     * Null whenever nothing is playing; isPlaying is set true just before start and false in
     * stopPlayVoice.
     */
    private MediaPlayer mediaPlayer = null;
    private boolean isPlaying = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VoiceDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_voice_demo;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("语音留言Demo", true);
        btnTypeInVoice = $(R.id.btn_type_in_voice);
        voiceRecorder = $(R.id.voice_recorder);
        btnVoicePlay = $(R.id.btn_voice_play);

        btnVoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isStringEmpty(mRemoteVodiceFilePath)) {
                    downVoiceFile(mRemoteVodiceFilePath);
                } else {
                    playVoice(mVodiceFilePath);
                }
            }
        });

        btnTypeInVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The recorder's return value becomes the listener's result and decides whether
                // this view consumes the touch.
                return pressToSpeak(v, event);
            }
        });
    }

    //开始点击语音留言
    private boolean pressToSpeak(View v, MotionEvent event) {
        return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                // The upload is sent before the fields are set, and its callbacks take no action,
                // so playback uses the local path.
                sendVoiceMessage(voiceFilePath, voiceTimeLength);

                mVodiceFilePath = voiceFilePath;
                mVoiceLength = voiceTimeLength;
                // Must follow the two field updates, since it reads both of them.
                isVoiceCanPlay();

                Log.d("声音信息", "路径：" + voiceFilePath + " 时长：" + voiceTimeLength);
            }
        });
    }

    //发送语音信息
    private void sendVoiceMessage(String voiceFilePath, int voiceTimeLength) {

        //上传音频数据
        IMRequestApi.uploadAudio(voiceFilePath, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListImageModel response) {

            }

            @Override
            public void onFailure(int code, String explain) {

            }
        });
    }

    /**
     * Example: a recording of length 5 enables the button and appends (5) to its label; an empty
     * path disables it.
     */
    private void isVoiceCanPlay() {
        if (StringUtils.isStringEmpty(mVodiceFilePath)) {
            btnVoicePlay.setEnabled(false);
            btnVoicePlay.setText("播放");
        } else {
            btnVoicePlay.setEnabled(true);
            btnVoicePlay.setText("播放(" + mVoiceLength + ")");
        }
    }

    public void playVoice(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        // This check covers a missing or empty path as well as a deleted file.
        if (file == null || !file.exists()) {
            mToast.showMessage("先录音再播放", 1000);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Releases any earlier player first, so a new clip never plays over an old one.
        stopPlayVoice();
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so start can follow directly; an error from it or
            // setDataSource falls to the catch.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released and cleared before stopPlayVoice, so that call skips
                    // stop on a released player and only resets isPlaying.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice();
                }

            });
            isPlaying = true;
            mediaPlayer.start();
        } catch (Exception e) {
            System.out.println();
            // The player may already exist when setDataSource or prepare fails; releasing it
            // leaves mediaPlayer null after the failure.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mToast.showMessage("播放失败", 1000);
        }

    }

    /**
     * stop play sound
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;

    }

    @Override
    protected void onDestroy() {
        // Releases any player before the base teardown, so playback does not outlast the screen.
        stopPlayVoice();
        super.onDestroy();
    }

    /**
     * 下载及播放语音文件
     */
    private void downVoiceFile(String url) {
        // Saves the file in the app's voice directory and plays the saved copy on success;
        // progress and failure trigger no action.
        DownloadFile.getInstance().download(url, BaseAppConstants.getVoicePath(), new DownloadFile.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                mToast.showMessage("音频文件下载成功", 0);
                playVoice(filePath);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

            }
        });
    }

}
