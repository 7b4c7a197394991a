package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torsarex.app.classroomlib.ui.activity.microclass.VideoDetailsActivity;
import com.torsarex.app.technicianlib.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;

/**
 * Video playback: a haoyigong:// link with the screen's route opens VideoActivity, whose
 * player (the JZ stand-in: it decodes nothing) starts on the address, and which hands the same
 * address on to the classroom's video details screen under the extra that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLinkTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend("tech-data");
    }

    @Before
    public void start() throws Exception {
        TechScreens.start(backend, "tech-data");
    }

    @After
    public void settle() throws Exception {
        TechScreens.settle();
    }

    @Test
    public void linkPlaysTheVideoAndOpensItsDetails() throws Exception {
        String url = "https://video.example.invalid/ward-ventilator.mp4";
        VideoActivity video = TechScreens.openByLink("haoyigong://open/TechnicianLib/VideoActivity?videoUrl=" + url, VideoActivity.class);
        JZVideoPlayer player = video.findViewById(R.id.video_view);
        assertEquals(url, player.url);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);

        Intent details = TechScreens.next(video, VideoDetailsActivity.class);
        assertNotNull(details);
        assertEquals(url, details.getStringExtra("videoUrl"));
    }
}
