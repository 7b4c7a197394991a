/*
 * Shows a voice recording overlay driven by press-to-talk touch events forwarded from another
 * view. Pressing starts an EaseVoiceRecorder and takes a screen-dim wake lock. Moving across an x
 * threshold toggles between two cancel hints. Releasing either discards the recording or stops it
 * and reports the file path and length through EaseVoiceRecorderCallback. micImageHandler, handed
 * to the recorder, uses msg.what to pick frames for two microphone images, refreshes an
 * elapsed-time label, and completes the recording itself at 60 seconds. The wake lock is released
 * when recording stops, is discarded or fails to start.
 */
package com.torsarex.app.helplib.ui.widgets.voicebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.CommonUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayClickListener;
import com.torsarex.app.helplib.R;

import java.util.Date;

public class H5EaseVoiceRecorderView extends RelativeLayout {
    
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Seven frames in each array, indexed by msg.what in micImageHandler; both arrays start with
     * the same first frame.
     */
    protected Drawable[] micImages;
    protected Drawable[] micImages2;
    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    private ImageView mic_image2;
    private ImageView mic_image3;
    private TextView tv_text_view;
    private TextView tv_text_view2;
    private TextView tv_sex_text;
    private ImageView iv_delect_img2;
    private ImageView iv_delect_img;
    
    /**
     * Records which hint the last move event showed, using the same x threshold as release.
     */
    private boolean isShowReleaseToCancleHint = false;

    /**
     * Replaced on every touch event; when null, a completed recording is still stopped but not
     * reported.
     */
    private EaseVoiceRecorderCallback easeVoiceRecorderCallback;

    public H5EaseVoiceRecorderView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public H5EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public H5EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }
    
    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this view itself, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.h5_ease_widget_voice_recorder, this);
        
        tv_text_view = (TextView) findViewById(R.id.tv_text_view);
        tv_text_view2 = (TextView) findViewById(R.id.tv_text_view2);
        tv_sex_text = (TextView) findViewById(R.id.tv_sex_text);
        iv_delect_img2 = (ImageView) findViewById(R.id.iv_delect_img2);
        iv_delect_img = (ImageView) findViewById(R.id.iv_delect_img);
        
        mic_image2  = (ImageView) findViewById(R.id.mic_image2);
        mic_image3  = (ImageView) findViewById(R.id.mic_image3);
        
        micImages = new Drawable[] { 
                getResources().getDrawable(R.drawable.h5_ease_record_animate_01),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_02),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_03),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_04),
                getResources().getDrawable(R.drawable.h5_ease_record_animate_05), 
                getResources().getDrawable(R.drawable.h5_ease_record_animate_06), 
                getResources().getDrawable(R.drawable.h5_ease_record_animate_07) };
        
        micImages2 = new Drawable[] { 
                getResources().getDrawable(R.drawable.h5_ease_record_animate_01),
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_01),
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_02),
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_03),
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_04), 
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_05), 
                getResources().getDrawable(R.drawable.h5_l_ease_record_animate_06) };
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        // Acquired in startRecording and released in stopRecoding, discardRecording and the start
        // failure path.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        
    }

    /**
     * 录音
     * @param v
     * @param event
     * @param easeVoiceRecorderCallback
     * @return
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event,
            EaseVoiceRecorderCallback easeVoiceRecorderCallback) {
        this.easeVoiceRecorderCallback = easeVoiceRecorderCallback;
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // 判断是否有其他语音正在播放
                    if (EaseChatRowVoicePlayClickListener.isPlaying) {
                        EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    }
                    v.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    // If stopping playback throws, the press state is cleared and the event is
                    // still consumed; a failure inside startRecording is handled there.
                    v.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The threshold compares the x coordinate relative to the touched view. For
                // example, at x = 320 the release hint shows and lifting there discards, while at
                // x = 120 lifting completes the recording.
                if (event.getX() > 300) {
                    isShowReleaseToCancleHint = true;
                    showReleaseToCancelHint();
                } else {
                    isShowReleaseToCancleHint = false;
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getX() > 300) {
                    // discard the recorded audio.
                    discardRecording();
                } else {
                    // stop recording and send voice file
                    handleCompleteVoiceRecord();
                }
                return true;
            // Any other action, such as ACTION_CANCEL, discards the recording and returns false.
            default:
                discardRecording();
                return false;
        }
    }
    
    /**
     * 结束录音并回调录音文件和时长
     */
    private void handleCompleteVoiceRecord() {
        try {
            // Uses the recorder's return value as the length. Positive values other than 401 are
            // reported with the file path, 401 gets the permission message, and zero or negative
            // values get the too-short message.
            int length = stopRecoding();
            if (length > 0 && length != 401) {
                if (easeVoiceRecorderCallback != null)
                    easeVoiceRecorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
            } else if (length == 401) {
                // recorder reported an invalid file, usually missing record permission
                Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.The_recording_time_is_too_shorts, Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.The_recording_time_is_too_shorts, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Built with the default constructor, so messages are handled on the looper of the thread that
     * creates this view.
     */
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // An out-of-range msg.what throws inside this try and is swallowed, so the time
                // label below is still refreshed.
                mic_image2.setImageDrawable(micImages2[msg.what]);
                mic_image3.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                
            }
            
            Log.v("图片地址", "图片地址索引----:"+msg.what);
            
            //显示录音时长
            int times = (int) (new Date().getTime() - voiceRecorder.getStartTime()) / 1000;
            int min = times / 60;
            int second = times % 60;
            String timeText = CommonUtils.padLeft(min + "", 2, '0') + ":" + CommonUtils.padLeft(second + "", 2, '0');
            tv_text_view.setText(timeText);
            // After 50 seconds the label switches to the warning color. At 60 seconds or more the
            // handler completes the recording, the same path as releasing inside the threshold.
            if(times>50){
                tv_text_view.setTextColor(Color.parseColor("#F11f1f"));
            }else{
                tv_text_view.setTextColor(Color.parseColor("#333333"));
            }
            if(times>=60){
                handleCompleteVoiceRecord();
            }
            
        }
    };

    public void startRecording() {
        // Without an SD card the method returns before the wake lock is taken or the overlay
        // shown.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The wake lock and the visible overlay are set before the recorder starts, so the
            // catch block undoes both if starting throws.
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            voiceRecorder.startRecording(context);
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            setVisibility(View.INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
            return;
        }
    }
    
    public void showReleaseToCancelHint() {
        tv_text_view2.setVisibility(View.VISIBLE);
        iv_delect_img2.setVisibility(View.VISIBLE);
        iv_delect_img.setVisibility(View.GONE);
        tv_sex_text.setVisibility(View.INVISIBLE);
    }

    public void showMoveUpToCancelHint() {
        tv_text_view2.setVisibility(View.GONE);
        iv_delect_img2.setVisibility(View.GONE);
        iv_delect_img.setVisibility(View.VISIBLE);
        tv_sex_text.setVisibility(View.VISIBLE);
    }

    public void discardRecording() {
        // The wake lock is released even when nothing is recording. The overlay is hidden only
        // when the recorder reports it was recording, and recorder exceptions are ignored.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            // stop recording
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public int stopRecoding() {
        // The overlay is hidden and the wake lock dropped before the recorder is asked to stop, so
        // both happen even if stopRecoding throws.
        setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    /**
     * Delegates to the recorder and is read after stopRecoding to report the finished file.
     */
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
     * 回调接口
     */
    public interface EaseVoiceRecorderCallback {
        /**
         * on voice record complete
         * @param voiceFilePath
         *            录音完毕后的文件路径
         * @param voiceTimeLength
         *            录音时长
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
    
}
