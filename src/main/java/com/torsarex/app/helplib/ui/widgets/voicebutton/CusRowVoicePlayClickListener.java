/*
 * Plays a voice message row's audio when the row is tapped. The audio comes from a local file,
 * from an http or https address streamed directly, or from a remote file that is downloaded first
 * and then played from disk. A MediaPlayer plays it on the music stream through the speakerphone.
 * While it plays, the wave ImageView shows an animated drawable, and it returns to the static one
 * on stop. The static fields isPlaying and currentPlayListener are shared by every instance, so a
 * tap on any row during playback stops whichever listener started it instead of starting new
 * audio.
 */
package com.torsarex.app.helplib.ui.widgets.voicebutton;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.R;

import java.io.File;
import java.io.FileInputStream;

public class CusRowVoicePlayClickListener implements View.OnClickListener {

    private AnimationDrawable voiceAnimation;
    private MediaPlayer mediaPlayer;
    /**
     * Static, so it reflects playback from any instance; set true when playback starts (for
     * streams, before preparation finishes) and false at the end of stopPlayVoice.
     */
    public static boolean isPlaying = false;
    /**
     * The instance whose player was started last; onClick calls its stopPlayVoice while isPlaying
     * is true, and stopPlayVoice does not clear it.
     */
    public static CusRowVoicePlayClickListener currentPlayListener = null;

    private LinearLayout mLLRowVoice;
    private ImageView mVoiceWave;
    private TextView mVoiceTime;
    /**
     * onClick uses mLocalFilePath when it is non-empty, even if it holds an http or https address,
     * and falls back to mRometeFileUrl only when it is empty.
     */
    private String mRometeFileUrl;
    private String mLocalFilePath;

    private Activity mActivity;


    private AudioListener audioListener;

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public CusRowVoicePlayClickListener(LinearLayout mLLRowVoice, ImageView mVoiceWave, TextView mVoiceTime,
                                        String mRometeFileUrl, String mLocalFilePath, Activity mActivity) {
        voiceAnimation = null;
        mediaPlayer = null;
        this.mLLRowVoice = mLLRowVoice;
        this.mVoiceWave = mVoiceWave;
        this.mVoiceTime = mVoiceTime;
        this.mRometeFileUrl = mRometeFileUrl;
        this.mLocalFilePath = mLocalFilePath;
        this.mActivity = mActivity;
    }

    /**
     * Resets the wave image to the static drawable even when no animation ran, then stops and
     * releases the player if one is held; exceptions are printed and swallowed.
     */
    public void stopPlayVoice() {
        try {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            mVoiceWave.setImageResource(R.drawable.helplib_voice_wave);

            // stop play voice
            if (mediaPlayer != null) {
                // stop() comes before release(); the field still refers to the released player
                // afterwards because it is not nulled here.
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            isPlaying = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playVoice(String filePath) {
        // A missing file returns before any state changes, so the flags and the image stay as they
        // were.
        if (!(new File(filePath).exists())) {
            return;
        }
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // Normal mode with the speakerphone on sends playback through the loudspeaker on the music
        // stream.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            try {
                // The descriptor may be closed as soon as setDataSource returns, so the stream is
                // closed before prepare runs.
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing and nulling the player first makes the following stopPlayVoice
                    // skip its own stop and release and only reset the image and the flag.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice();
                }

            });

            // The shared flags are set before start so a tap during playback finds this listener
            // to stop.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation();
        } catch (Exception e) {
            Log.e("CusRowVoicePlay", "playVoice failed", e);
            // If prepare throws, the flags have not been set yet; the player is released and
            // dropped.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Streams from a URL. Preparation is asynchronous, so start() runs only after the stream is
     * ready, or never if preparation fails.
     */
    public void playVoiceUrl(String url) {
        // Uses the same audio routing as playVoice.
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {

            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    showAnimation();
                }

            });
            // prepareAsync returns at once, and the completion listener is attached right after,
            // before playback can begin in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice();
                }

            });

            // The stream is marked as playing before it is ready, so a tap while it buffers calls
            // stopPlayVoice on this listener.
            isPlaying = true;
            currentPlayListener = this;
        } catch (Exception e) {
            System.out.println();
        }
    }

    // show the voice play animation
    private void showAnimation() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVoiceWave.setImageResource(R.drawable.voice_from_helplib_wave);
                    // The animated resource is cast to AnimationDrawable and kept so stopPlayVoice
                    // can stop it.
                    voiceAnimation = (AnimationDrawable) mVoiceWave.getDrawable();
                    voiceAnimation.start();
                }
            });


        }
    }

    @Override
    public void onClick(View v) {

        // When anything is playing, the tap only stops the current listener, which may belong to
        // another row.
        if (isPlaying) {
            currentPlayListener.stopPlayVoice();
        } else {
            if (!StringUtils.isStringEmpty(mLocalFilePath)) {
                if (mLocalFilePath.startsWith("http:") || mLocalFilePath.startsWith("https:")) {
                    playVoiceUrl(mLocalFilePath);
                } else {
                    File file = new File(mLocalFilePath);
                    // Only an existing regular file is played; otherwise the tap does nothing.
                    if (file.exists() && file.isFile()) {
                        playVoice(mLocalFilePath);
                    }
                }

            } else if (!StringUtils.isStringEmpty(mRometeFileUrl)) {
                // Saves into the voice directory from BaseAppConstants and passes the success
                // callback's string to playVoice as a local path. A failed download is ignored, so
                // nothing plays.
                DownloadFile.getInstance().download(mRometeFileUrl, BaseAppConstants.getVoicePath(), new DownloadFile.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(String url) {
                        playVoice(url);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.e("progress", "progress:" + progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });
            }
        }
    }

    public interface AudioListener {
        void back();
    }
}
