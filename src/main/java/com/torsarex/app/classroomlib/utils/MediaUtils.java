package com.torsarex.app.classroomlib.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes the audio focus while a video plays (other players pause) and gives it back.
 */
public class MediaUtils {

    public static boolean muteAudioFocus(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int result = mute
                ? am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                : am.abandonAudioFocus(null);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
