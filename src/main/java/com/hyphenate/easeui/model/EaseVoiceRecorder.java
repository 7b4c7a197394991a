/*
 * Records a mono 8 kHz AMR voice note into a "voice" folder under the app's files directory.
 * startRecording builds and starts a MediaRecorder and launches a thread that sends the microphone
 * level to the handler as message.what every 100 ms. The loop ends once isRecording turns false.
 * stopRecoding or discardRecording ends the session: the first reports the length, the second
 * deletes the file. Both release the recorder.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.util.Date;

/**
 * Records a voice note (AMR) into the app's voice folder and posts the microphone level, 0 to 6,
 * to the handler every 100 ms while recording.
 */
public class EaseVoiceRecorder {

    static final String EXTENSION = ".amr";

    private MediaRecorder recorder;
    private boolean isRecording = false;
    private long startTime;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private File file;
    private final Handler handler;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into a new file and returns its path. */
    public String startRecording(Context appContext) {
        file = null;
        try {
            // A recorder left from an earlier start is released first, so a second start without a
            // stop does not keep the microphone.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            // The name is "voice" plus the current epoch milliseconds plus ".amr", so each start
            // gets a new file.
            voiceFileName = "voice" + new Date().getTime() + EXTENSION;
            File dir = new File(appContext.getFilesDir(), "voice");
            // The result of mkdirs is ignored, because it returns false when the folder already
            // exists.
            dir.mkdirs();
            voiceFilePath = new File(dir, voiceFileName).getAbsolutePath();
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            isRecording = true;
            recorder.start();
        } catch (Exception e) {
            isRecording = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            // Any setup, prepare or start failure reaches the caller as this exception, with the
            // recorder already released and isRecording false.
            throw new IllegalStateException("prepare() failed", e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRecording) {
                        android.os.Message msg = new android.os.Message();
                        // getMaxAmplitude reports up to 32767 (0x7FFF), so the level runs from 0
                        // to 6. For example, 16000 * 6 / 32767 gives 2, and 32767 gives 6.
                        msg.what = recorder.getMaxAmplitude() * 6 / 0x7FFF;
                        handler.sendMessage(msg);
                        SystemClock.sleep(100);
                    }
                } catch (Exception e) {
                    // the recorder was released while the level was read
                }
            }
        }).start();
        // stopRecoding measures the length from this time, which is taken after recording has
        // started.
        startTime = new Date().getTime();
        return file == null ? null : file.getAbsolutePath();
    }

    /** Stops and deletes the recording. */
    public void discardRecording() {
        if (recorder != null) {
            try {
                // Errors from stop are swallowed here, since the file is deleted anyway. stop can
                // fail, for example, when it comes right after start with no audio captured.
                recorder.stop();
            } catch (IllegalStateException e) {
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            isRecording = false;
        }
    }

    /**
     * Stops recording; returns the length in seconds, or 401 when no file was written (mostly a
     * missing record permission).
     */
    public int stopRecoding() {
        if (recorder != null) {
            // Clearing the flag before release ends the level thread's loop.
            isRecording = false;
            recorder.stop();
            recorder.release();
            recorder = null;

            if (file == null || !file.exists() || !file.isFile()) {
                return 401;
            }
            if (file.length() == 0) {
                file.delete();
                return 401;
            }
            // The cast applies to the millisecond difference before the division, so 3500 ms gives
            // 3 seconds, truncated.
            return (int) (new Date().getTime() - startTime) / 1000;
        }
        // 0 means no recording was in progress.
        return 0;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }
}
