/*
 * Turns the touches of a hold-to-talk button into a recording session and shows its overlay.
 * onPressToSpeakBtnTouch is the entry point. DOWN stops any voice note that is playing and calls
 * startRecording, MOVE swaps the cancel hint by finger position, and UP either discards the
 * recording or stops it and passes the file path and length to the callback. A screen wake lock is
 * taken when recording starts and released by discardRecording, stopRecoding and the start-failure
 * path. EaseVoiceRecorder does the recording; this view only shows it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayClickListener;
import com.torsarex.app.imlib.R;

/**
 * The hold-to-talk overlay: shown while a voice note records (the microphone level animates),
 * "move up to cancel" / "release to cancel" hints, and the finished file handed to the callback.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    protected Context context;
    protected Drawable[] micImages;
    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    protected ImageView micImage;
    protected TextView recordingHint;

    /**
     * msg.what picks a mic image and is clamped to the seven frames: 9 shows the last frame, -1
     * the first.
     */
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = Math.max(0, Math.min(msg.what, micImages.length - 1));
            micImage.setImageDrawable(micImages[index]);
        }
    };

    public EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        // micImageHandler is the recorder's only link to this view; whatever it sends there picks
        // the mic image.
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.h5_ease_record_animate_01),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_02),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_03),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_04),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_05),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_06),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_07)};
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while a recording runs.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    /** Drives the recording from the touches of the hold-to-talk button. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // The voice note playing through the shared static listener is stopped before
                    // recording starts.
                    if (EaseChatRowVoicePlayClickListener.isPlaying) {
                        EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    }
                    v.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    v.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touch y is relative to the button, so a negative value means the finger has left
                // it across the top edge.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    try {
                        // The returned length decides the outcome: 401 shows the no-permission
                        // toast, 0 or less shows the too-short toast, and any other positive
                        // value, say 5, reaches the callback as (path, 5). An exception thrown
                        // while stopping shows the send-failure toast.
                        int length = stopRecoding();
                        if (length > 0 && length != 401) {
                            if (recorderCallback != null) {
                                recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
                            }
                        } else if (length == 401) {
                            Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.The_recording_time_is_too_shorts, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // Any other action, such as ACTION_CANCEL, drops the recording and returns false.
            default:
                discardRecording();
                return false;
        }
    }

    public void startRecording() {
        // Without mounted external storage, nothing starts and no wake lock is taken.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The lock is taken before the recorder starts, so the catch below checks isHeld and
            // releases it if the start throws.
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            recordingHint.setText(context.getString(R.string.move_up_to_cancel));
            recordingHint.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            voiceRecorder.startRecording(context);
        } catch (Exception e) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
            }
            setVisibility(View.INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void showReleaseToCancelHint() {
        recordingHint.setText(context.getString(R.string.release_to_cancel));
        recordingHint.setBackgroundColor(0xFFE25B5B);
    }

    public void showMoveUpToCancelHint() {
        recordingHint.setText(context.getString(R.string.move_up_to_cancel));
        recordingHint.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    public void discardRecording() {
        // The lock is released even when nothing is recording; the overlay is hidden only when a
        // recording was running.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public int stopRecoding() {
        // Hides the overlay and releases the lock before asking the recorder, so both happen even
        // if the recorder throws; onPressToSpeakBtnTouch turns that exception into a toast.
        setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.stopRecoding();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    /**
     * Called only from the UP branch of onPressToSpeakBtnTouch, and only for lengths above zero
     * other than 401.
     */
    public interface EaseVoiceRecorderCallback {
        /** The finished recording's file and its length in seconds. */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
