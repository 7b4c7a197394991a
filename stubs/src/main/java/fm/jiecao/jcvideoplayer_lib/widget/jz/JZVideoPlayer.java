package fm.jiecao.jcvideoplayer_lib.widget.jz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player view of the app's player module (a local fork, served by no
 * registry). It plays nothing: it keeps the address it was set up with and a state
 * (normal / playing / paused / released), so that lists and screens holding it can run.
 */
public class JZVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;

    private static JZVideoPlayer sCurrentPlayer;

    public String url = "";
    public int currentScreen;
    public Object[] objects;
    public int currentState = CURRENT_STATE_NORMAL;
    private PlaybackProgressListener mPlaybackProgressListener;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the player that is playing, if any.
     */
    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.currentState = CURRENT_STATE_NORMAL;
            sCurrentPlayer = null;
        }
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url == null ? "" : url;
        this.currentScreen = screen;
        this.objects = objects;
        this.currentState = CURRENT_STATE_NORMAL;
    }

    /**
     * Starts "playing" this player (and stops any other).
     */
    public void startVideo() {
        if (sCurrentPlayer != null && sCurrentPlayer != this) {
            sCurrentPlayer.currentState = CURRENT_STATE_NORMAL;
        }
        sCurrentPlayer = this;
        currentState = CURRENT_STATE_PLAYING;
        if (mPlaybackProgressListener != null) {
            mPlaybackProgressListener.onStart();
        }
    }

    /**
     * Reports the playing position (milliseconds) to the listener, as the player does while playing.
     */
    public void onProgress(long time) {
        if (mPlaybackProgressListener != null) {
            mPlaybackProgressListener.onProgress(time);
        }
    }

    public void setPlaybackProgressListener(PlaybackProgressListener listener) {
        this.mPlaybackProgressListener = listener;
    }

    /**
     * Pauses playing.
     */
    public void setSuspend() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    /**
     * Plays again from the start.
     */
    public void toReplay() {
        startVideo();
    }

    public void release() {
        if (sCurrentPlayer == this) {
            sCurrentPlayer = null;
        }
        currentState = CURRENT_STATE_NORMAL;
    }

    /**
     * Told when playing starts, of the position while playing, and when the end is reached.
     */
    public interface PlaybackProgressListener {
        void onProgress(long time);

        void onStart();

        void onProgressEnd();
    }
}
