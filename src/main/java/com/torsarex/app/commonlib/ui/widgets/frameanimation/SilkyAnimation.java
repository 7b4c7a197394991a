/*
 * Plays frame images from an assets folder onto a SurfaceView. start lists and sorts the file
 * names, fires onStart and posts frameTask to a main-thread handler. Each run draws one frame and
 * reposts itself after frameInterval until the list runs out, then fires onFinish. stop clears the
 * running flag and the pending post without calling onFinish.
 */
package com.torsarex.app.commonlib.ui.widgets.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 逐帧动画：start(assets 目录) 按文件名顺序把目录下的图片依次画到 SurfaceView 上，
 * 每帧间隔 frameInterval 毫秒；放完回调 AnimationStateListener.onFinish。目录为空时立即结束。
 */
public class SilkyAnimation {

    private final SurfaceView surfaceView;
    private final int frameInterval;
    private final AnimationStateListener listener;
    /**
     * Bound to the main looper, so frame decoding and drawing run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> frames = new ArrayList<>();
    private String folder;
    private int index;
    private boolean running;

    private SilkyAnimation(Builder builder) {
        surfaceView = builder.surfaceView;
        frameInterval = builder.frameInterval;
        listener = builder.listener;
    }

    public void start(String assetsFolder) {
        // Cancels any playback in progress, so a pending frame from the previous run is not left
        // queued beside the new one.
        stop();
        folder = assetsFolder;
        frames.clear();
        try {
            String[] names = surfaceView.getContext().getAssets().list(assetsFolder);
            if (names != null) {
                // Names sort as strings, so 10.png comes before 2.png; frame files need names of
                // equal length, such as 02.png, to play in numeric order.
                Arrays.sort(names);
                frames.addAll(Arrays.asList(names));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        index = 0;
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        handler.post(frameTask);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frameTask);
    }

    public boolean isRunning() {
        return running;
    }

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (index >= frames.size()) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            // index advances even when drawFrame draws nothing, so a frame that can't be shown is
            // skipped rather than retried.
            drawFrame(folder + "/" + frames.get(index++));
            // The delay counts from after drawing, so decode time adds to each interval.
            handler.postDelayed(this, frameInterval);
        }
    };

    private void drawFrame(String path) {
        if (!surfaceView.getHolder().getSurface().isValid()) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = surfaceView.getContext().getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        Canvas canvas = surfaceView.getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // Clears the previous frame so transparent parts of the new image don't show old pixels.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A null source rect draws the whole bitmap, stretched to fill the canvas.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        surfaceView.getHolder().unlockCanvasAndPost(canvas);
    }

    public interface AnimationStateListener {
        void onStart();

        void onFinish();
    }

    public static class Builder {
        private final SurfaceView surfaceView;
        private int frameInterval = 100;
        private AnimationStateListener listener;

        public Builder(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        public Builder setCacheCount(int count) {
            return this;
        }

        public Builder setFrameInterval(int interval) {
            frameInterval = interval;
            return this;
        }

        public Builder setSupportInBitmap(boolean support) {
            return this;
        }

        public Builder setScaleType(int scaleType) {
            return this;
        }

        public Builder setAnimationListener(AnimationStateListener listener) {
            this.listener = listener;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
