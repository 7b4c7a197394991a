/*
 * Plays one voice file per tapped row through MediaPlayer. The static isPlaying and
 * currentPlayListener are shared by every instance. This lets a tap on any row find and stop
 * whatever is playing. A second tap on the same row only stops it.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays a voice note when its row is tapped and stops it on a second tap; one plays at a time
 * (currentPlayListener), so a recording or another row can stop the one playing.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {

    public static boolean isPlaying = false;
    public static EaseChatRowVoicePlayClickListener currentPlayListener = null;

    private final String voiceFilePath;
    private MediaPlayer mediaPlayer = null;

    public EaseChatRowVoicePlayClickListener(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // These statics are reset even when this instance is not the one playing.
        mediaPlayer = null;
        isPlaying = false;
        currentPlayListener = null;
    }

    public void playVoice(String filePath) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // At the natural end of the file the player stops and releases itself, which clears
            // the shared state.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
        } catch (Exception e) {
            // If the file is missing or cannot be prepared, nothing is left playing and the shared
            // state is cleared.
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
            currentPlayListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // This must be read before stopPlayVoice, because stopPlayVoice sets
            // currentPlayListener to null.
            boolean same = currentPlayListener == this;
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        playVoice(voiceFilePath);
    }
}
