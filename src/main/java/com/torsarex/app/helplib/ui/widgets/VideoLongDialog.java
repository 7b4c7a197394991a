/*
 * Builds two bottom dialogs entirely in code, with no layout files. The voice dialog ties a
 * MediaRecorder to the press and release of a custom button. The recorder and its start time live
 * in one-element arrays so the anonymous touch listener can change them. The result is reported
 * only after the dialog is dismissed. The map dialog builds parallel lists of labels and numeric
 * codes from three flags, and turns the tapped row back into its code before calling the caller's
 * listener.
 */
package com.torsarex.app.helplib.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.helplib.ui.widgets.voicebutton.H5CusVoiceButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The help part's bottom choices: a hold-to-talk voice note for web pages (showDialog) and the
 * choice of the installed navigation app (showDialogMap).
 */
public class VideoLongDialog {

    /**
     * code 1: a note was recorded, at filePath, voiceTimeLengths seconds long; code 0: none (too
     * short or failed).
     */
    public interface VoiceListener {
        /**
         * Whenever code is 0, filePath is null and voiceTimeLengths is 0.
         */
        void onVoiceListener(int code, String filePath, int voiceTimeLengths);
    }

    /**
     * Holding the button records a voice note; letting go ends it and hands it to the listener, and
     * the dialog closes. A note under one second counts as none.
     */
    public static Dialog showDialog(final Context context, final VoiceListener listener) {
        final Dialog dialog = new Dialog(context);
        final TextView hint = new TextView(context);
        hint.setText("按住 说话");
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(40, 40, 40, 40);
        H5CusVoiceButton button = new H5CusVoiceButton(context);
        button.setGravity(Gravity.CENTER);
        button.addView(hint);
        // One-element arrays act as slots the touch listener can write; recorder[0] is non-null
        // only while a recording is running.
        final MediaRecorder[] recorder = new MediaRecorder[1];
        final long[] start = new long[1];
        // The path is fixed when the dialog is built, so every press in one dialog writes to the
        // same file in the app cache.
        final File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        button.setCusTouchListener(new H5CusVoiceButton.CusTouchListener() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MediaRecorder r = null;
                    try {
                        // MediaRecorder needs this order (source, output format, encoder, output
                        // file, prepare, start) and throws if the calls come out of order.
                        r = new MediaRecorder();
                        r.setAudioSource(MediaRecorder.AudioSource.MIC);
                        r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                        r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        r.setOutputFile(file.getAbsolutePath());
                        r.prepare();
                        r.start();
                        // The recorder and start time are stored only after start succeeds, so a
                        // failure leaves recorder[0] null and the release branch sees no
                        // recording.
                        recorder[0] = r;
                        start[0] = SystemClock.elapsedRealtime();
                        hint.setText("松开 结束");
                    } catch (Exception e) {
                        // A half-set-up recorder is released here, since nothing else holds it.
                        if (r != null) {
                            r.release();
                        }
                        recorder[0] = null;
                        hint.setText("录音失败");
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Integer division truncates: 1999 ms gives 1 second, and 999 ms gives 0,
                    // which is reported as no note. The value counts only when ok is true, so a
                    // press whose recording failed never relies on start[0].
                    int seconds = (int) ((SystemClock.elapsedRealtime() - start[0]) / 1000);
                    boolean ok = recorder[0] != null;
                    if (ok) {
                        try {
                            // stop() throws when nothing valid was recorded, for example on a very
                            // quick press. That case is treated as no note, and the recorder is
                            // still released below.
                            recorder[0].stop();
                        } catch (Exception e) {
                            ok = false;
                        }
                        recorder[0].release();
                        recorder[0] = null;
                    }
                    // The dialog closes on every release or cancel, whatever the outcome, and
                    // before the listener is told.
                    dialog.dismiss();
                    if (listener != null) {
                        if (ok && seconds >= 1) {
                            listener.onVoiceListener(1, file.getAbsolutePath(), seconds);
                        } else {
                            listener.onVoiceListener(0, null, 0);
                        }
                    }
                }
                return true;
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // getWindow can return null, so it is checked before the dialog is pinned to the
            // bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Lists the navigation apps that are installed (Baidu, AMap, Tencent, in that order); picking
     * one calls onClick with 1, 2 or 3 for them. Cancel closes the list.
     */
    public static AlertDialog showDialogMap(Context context, boolean isBaiduNav, boolean isGdNav, boolean isTencentNav,
                                            boolean cancelable, final DialogInterface.OnClickListener listener) {
        // names and codes are filled in step, so row index which maps to codes.get(which). With
        // all three flags set the codes are 1, 2, 3; with only the second and third set, row 0 is
        // code 2.
        final List<String> names = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        if (isBaiduNav) {
            names.add("百度地图");
            codes.add(1);
        }
        if (isGdNav) {
            names.add("高德地图");
            codes.add(2);
        }
        if (isTencentNav) {
            names.add("腾讯地图");
            codes.add(3);
        }
        // With no flags set the list is empty and only the cancel button shows.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            // The caller's listener receives the map code in place of the row
                            // index.
                            listener.onClick(d, codes.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
