package fm.jiecao.jcvideoplayer_lib.widget.jz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Stand-in for the video player view of the app's player module (a local fork, served by no
 * registry). It plays nothing: it keeps the address it was set up with and a state
 * (normal / playing / paused / released), so that lists and screens holding it can run.
 */
public class JZVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static JZVideoPlayer sCurrentPlayer;
    /** Whether positions are kept per address (JZUtils.saveProgress). */
    public static boolean SAVE_PROGRESS = true;
    /** How the picture is fitted into the view (0 adapter, 1 fill parent, ...); kept only. */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    static JZUserActionStandard JZ_USER_EVENT;

    public String url = "";
    public int currentScreen;
    public Object[] objects;
    /** The addresses the player was set up with (JZUtils.dataSourceObjectsContainsUri). */
    public Object[] dataSourceObjects;
    public int currentState = CURRENT_STATE_NORMAL;
    private PlaybackProgressListener mPlaybackProgressListener;
    public ImageView startButton;
    public SeekBar progressBar;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new SeekBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    /**
     * The listener told of the user's actions on every player (static, as in the player module).
     */
    public static void setJzUserAction(JZUserActionStandard jzUserEvent) {
        JZ_USER_EVENT = jzUserEvent;
    }

    /** The player that is playing, null when none is. */
    static JZVideoPlayer getCurrentPlayer() {
        return sCurrentPlayer;
    }

    /**
     * Pauses the player that is playing, if any (the screen goes to the background).
     */
    public static void goOnPlayOnPause() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.setSuspend();
        }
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
        this.dataSourceObjects = new Object[]{this.url};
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
        onPrepared();
        currentState = CURRENT_STATE_PLAYING;
        onStatePlaying();
        if (mPlaybackProgressListener != null) {
            mPlaybackProgressListener.onStart();
        }
    }

    /** Called when the media is ready to play, before the playing state. */
    public void onPrepared() {
    }

    /** Called on entering the playing state. */
    public void onStatePlaying() {
    }

    /** Called on entering the error state. */
    public void onStateError() {
    }

    /** Called when playing reaches the end: the player goes back to its first state. */
    public void onAutoCompletion() {
        currentState = CURRENT_STATE_NORMAL;
        if (JZ_USER_EVENT != null) {
            JZ_USER_EVENT.onEvent(6, url, currentScreen, objects == null ? new Object[0] : objects);
        }
        if (mPlaybackProgressListener != null) {
            mPlaybackProgressListener.onProgressEnd();
        }
    }

    /** Called when the media layer reports an error. */
    public void onError(int what, int extra) {
        onStateError();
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
