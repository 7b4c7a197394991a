/*
 * Shows one voice clip as a tappable row whose label and width come from the clip's length in
 * seconds. The host calls setParams with the local path, remote URL and Activity, then one of the
 * renderVoiceTimeLength variants. A tap builds a fresh CusRowVoicePlayClickListener from the
 * stored fields and runs it at once, so playback state lives in that class's static fields rather
 * than here.
 */
package com.torsarex.app.helplib.ui.widgets.voicebutton;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.helplib.R;

public class CusRowVoice extends LinearLayout {
    private Context mContext;
    private LinearLayout llRowVoice;
    private ImageView ivVoiceWave;
    private TextView txtVoiceTime;
    private String voiceFilePath;
    private String remoteFileUrl;
    private int voiceTimeLength;

    private Activity mActivity;


    public CusRowVoice(Context context) {
        this(context, null);
    }

    public CusRowVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.layout_cus_row_voice, this);

        llRowVoice = (LinearLayout) findViewById(R.id.ll_row_voice);
        ivVoiceWave = (ImageView) findViewById(R.id.iv_voice_wave);
        txtVoiceTime = (TextView) findViewById(R.id.txt_voice_time);

        // A new listener is built on every tap so it sees the current fields; when something is
        // already playing, that instance stops whichever instance is recorded as playing.
        llRowVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CusRowVoicePlayClickListener cusRowVoicePlayClickListener = new CusRowVoicePlayClickListener(llRowVoice,
                        ivVoiceWave, txtVoiceTime, remoteFileUrl, voiceFilePath, mActivity);
                cusRowVoicePlayClickListener.onClick(llRowVoice);
            }
        });
    }

    /**
     * Must be called before the row is tapped; the click handler reads these fields only when it
     * fires.
     */
    public void setParams(String mLocalFilePath, String mRometeFileUrl, int voiceTimeLength, Activity mActivity) {
        this.voiceFilePath = mLocalFilePath;
        this.remoteFileUrl = mRometeFileUrl;
        this.voiceTimeLength = voiceTimeLength;
        this.mActivity = mActivity;
    }

    public void renderVoiceTimeLength(int totalTime) {
        renderVoiceTimeLength(totalTime, true, true);
    }

    public void renderVoiceTimeLength(int totalTime, boolean isRenderWidth, boolean isClick) {
        llRowVoice.setClickable(isClick);
        int second = totalTime;

        // Zero or negative totals show "00"; 12 shows "12″" with a double-prime mark.
        String voiceTime = second > 0 ? second + "\u2033" : "00";
        txtVoiceTime.setText(voiceTime);
        if (isRenderWidth) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llRowVoice.getLayoutParams();
            int i = (int) DeviceUtils.widthScreen / (3 * 2);
            // Integer math runs left to right: with a screen value of 1080, i is 180, and 30
            // seconds gives 180 + 5400/60*2 = 360, while 60 seconds reaches 540.
            lp.width = i + totalTime * i / 60 * 2;
            lp.height = LayoutParams.WRAP_CONTENT;
            llRowVoice.setLayoutParams(lp);
        }
    }

    public void renderVoiceTimeLengthOld(int totalTime, boolean isRenderWidth, boolean isClick) {
        llRowVoice.setClickable(isClick);
        // Splits the total into minutes and seconds, so 75 gives "1′15″" and exactly 60 gives
        // "1′00".
        int minute = totalTime / 60;
        int second = totalTime % 60;
        String voiceTime = (minute > 0 ? minute + "\u2032" : "")
                + (second > 0 ? second + "\u2033" : "00");

        txtVoiceTime.setText(voiceTime);
        if (isRenderWidth) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llRowVoice.getLayoutParams();
            int i = (int) DeviceUtils.widthScreen / (3 * 2);
            // Starts at two sixths of the screen value; with 1080 and 30 seconds the width is 360
            // + 90 = 450.
            lp.width = (2 * i + i * totalTime / 60);
            lp.height = LayoutParams.WRAP_CONTENT;
            llRowVoice.setLayoutParams(lp);

        }
    }
}
