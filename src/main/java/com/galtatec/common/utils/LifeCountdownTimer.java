/*
 * Repeating main-thread ticker tied to a LifecycleOwner. The constructor registers the timer as an
 * observer and starts it at once if the owner is already resumed; ON_RESUME and ON_PAUSE start and
 * stop it, and ON_DESTROY pauses it, tells every listener the UI is gone and drops them all. A
 * single Runnable posts itself again every interval while the running flag is set, so start checks
 * the flag to avoid a second chain, and pause both clears the flag and removes the pending post.
 */
package com.galtatec.common.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随生命周期的定时器：宿主可见（ON_RESUME）时每 interval 毫秒回调 onTick，不可见时暂停，销毁时停止。
 */
public class LifeCountdownTimer implements LifecycleObserver {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnCountdownListener> listeners = new ArrayList<>();
    /**
     * Guards the tick chain: it is set only in start and cleared only in pause.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The loop runs over a copy, so a listener can add listeners during onTick without a
            // ConcurrentModificationException; any listener added this way first runs on the next
            // tick.
            for (OnCountdownListener l : new ArrayList<>(listeners)) {
                l.onTick();
            }
            // The next post is made after the listeners run, so each period is the interval plus
            // the listeners' time, and the first tick comes one interval after start, not at once.
            handler.postDelayed(this, interval);
        }
    };

    public LifeCountdownTimer(LifecycleOwner owner, long interval) {
        this.interval = interval;
        owner.getLifecycle().addObserver(this);
        // start does nothing when the timer is already running, so this call cannot start a second
        // tick chain.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            start();
        }
    }

    public void addTimeListener(OnCountdownListener listener) {
        listeners.add(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, interval);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        pause();
        for (OnCountdownListener l : new ArrayList<>(listeners)) {
            l.onUiDestroyed();
        }
        // The list is cleared after the callbacks, so the timer keeps no listener references once
        // the owner is destroyed.
        listeners.clear();
    }

    public interface OnCountdownListener {
        void onTick();

        /** The owner's screen is gone; the timer has stopped. */
        default void onUiDestroyed() {
        }
    }
}
