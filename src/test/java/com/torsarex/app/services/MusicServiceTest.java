/*
 * Drives MusicService through onStartCommand with intents whose "msg" extra picks the action,
 * while ShadowMediaPlayer supplies the audio at AUDIO. Across four calls the msg values 0, 2, 1
 * and 3 play, pause, resume and stop. The test reads the private "player" field to check the
 * player's state after each call, and checks that destroying the service leaves that field null.
 */
package com.torsarex.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Background audio for web pages: MusicService plays the page's audio, pauses it and
 * stops it back to the start, ready to play again; the player is made once, with its loop setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /**
     * Nothing is fetched from this address. ShadowMediaPlayer answers for it through the media
     * info registered in the test.
     */
    private static final String AUDIO = "http://127.0.0.1:9/audio/a.mp3";

    private Intent command(int msg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        intent.putExtra("music", AUDIO);
        intent.putExtra("loop", true);
        // Each command carries the same audio and loop flag, and only "msg" changes between calls.
        intent.putExtra("msg", msg);
        return intent;
    }

    @Test
    public void playPauseAndStop() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the address a duration of 60000 ms and no preparation delay, so preparing finishes
        // at once and playback can start inside the call.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(AUDIO)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, command(0)).create();
        MusicService service = controller.get();

        service.onStartCommand(command(0), 0, 1);
        // The same player object is checked across every later command, which shows it is made
        // once and then reused.
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        service.onStartCommand(command(2), 0, 2);
        assertFalse(player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());

        service.onStartCommand(command(1), 0, 3);
        assertTrue(player.isPlaying());
        service.onStartCommand(command(3), 0, 4);
        assertFalse(player.isPlaying());
        // After stop, the player is back in PREPARED at position 0, so it can play again without
        // being prepared anew.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        assertEquals(0, player.getCurrentPosition());

        controller.destroy();
        // After destroy, the service no longer holds a player.
        assertEquals(null, ReflectionHelpers.getField(service, "player"));
    }
}
