/*
 * Where a real video view reports its decoder's position, getCurrentPosition here is startPosition
 * plus the uptime passed since start (startedAt is -1 while paused), capped at getDuration, which
 * asks the retriever only once per path.
 */
package fm.jiecao.jcvideoplayer_lib.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Stand-in for the ijk video view of the app's player module (a local fork, served by no
 * registry). It decodes no picture: it keeps the address, asks the platform's metadata
 * retriever for the media's length, and counts the position with the clock while "playing".
 */
public class IjkVideoView extends FrameLayout {

    private String path;
    private int duration = -1;
    private int startPosition;
    private long startedAt = -1;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        this.duration = -1;
        this.startPosition = 0;
        this.startedAt = -1;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (path != null && startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            startPosition = getCurrentPosition();
            startedAt = -1;
        }
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public void seekTo(int msec) {
        startPosition = Math.max(0, msec);
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public int getCurrentPosition() {
        long position = startPosition;
        if (startedAt >= 0) {
            position += SystemClock.uptimeMillis() - startedAt;
        }
        int length = getDuration();
        if (length > 0 && position > length) {
            position = length;
        }
        return (int) position;
    }

    /**
     * The media's length in milliseconds, 0 while it is not known.
     */
    public int getDuration() {
        if (duration < 0 && path != null) {
            duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path.startsWith("http")) {
                    retriever.setDataSource(path, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(path);
                }
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) {
                    duration = Integer.parseInt(value);
                }
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return Math.max(duration, 0);
    }

    public void stopPlayback() {
        startedAt = -1;
        startPosition = 0;
    }
}
