/*
 * Plays one audio source through a single MediaPlayer driven by start intents. Each start command
 * carries a Bundle with "music" as a URI string, "loop" and a "msg" code. The first command that
 * names a playable URI creates the player, and later commands reuse it whatever their "music"
 * value. Codes 0 and 1 start playback, 2 pauses, 3 stops and re-prepares, and onDestroy releases
 * the player.
 */
package com.torsarex.app.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

public class MusicService extends Service{
    /**
     * Stays null until a command supplies a playable URI, and goes back to null if re-preparing
     * after stop fails.
     */
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding only logs the "music" extra; returning null means clients cannot bind.
        String music = intent.getStringExtra("music");
        Log.e("music","music==="+music);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, does nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        int msg = bundle.getInt("msg");
        if (player == null) {
            String music = bundle.getString("music");
            // MediaPlayer.create returns null when the URI cannot be prepared, so a missing or bad
            // "music" value leaves the player unset and the msg code is ignored.
            player = music == null ? null : MediaPlayer.create(this, Uri.parse(music));
            if (player == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            //设置音频播放是否循环，true为循环，false为不循环。
            player.setLooping(bundle.getBoolean("loop"));
        }
        // Bundle.getInt returns 0 when "msg" is absent, so a command without it plays.
        switch (msg) {
            case 0:
                play();
                break;
            case 1:
                play();
                break;
            case 2:
                pause();
                break;
            case 3:
                stop();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A stopped MediaPlayer cannot start again until it is prepared, so it is rewound and prepared
     * here and a later play begins from the start. If preparing fails, the player is released and
     * nulled, and the next command builds a new one.
     */
    private void stop() {
        if (player != null) {
            player.seekTo(0);
            player.stop();
            try {
                player.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                player.release();
                player = null;
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    private void pause() {
        if (player.isPlaying()) {
            if (player != null) {
                player.pause();
            }
        }
    }

    private void play() {
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }
}
