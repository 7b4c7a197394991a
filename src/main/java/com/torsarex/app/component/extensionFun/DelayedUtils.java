/*
 * Runs a listener callback through a DelayedTask: starting schedules onDelayedOver, and stopping
 * cancels the task and calls onDelayedCancel at once.
 */
package com.torsarex.app.component.extensionFun;

import android.content.Context;
import android.support.annotation.NonNull;

import kotlin.Unit;

public class DelayedUtils {

    @NonNull
    private final DelayedTask delayedTask;

    private OnDelayedOverListener overListener;

    public DelayedUtils(@NonNull Context context, @NonNull OnDelayedOverListener overListener) {
        this.overListener = overListener;
        delayedTask = new DelayedTask();
    }

    public DelayedUtils(@NonNull Context context, @NonNull Long delayed, @NonNull OnDelayedOverListener overListener) {
        this.overListener = overListener;
        delayedTask = new DelayedTask(delayed);
    }

    /**
     * Sets the task's delay from the argument before scheduling, so this overload can change the
     * delay on each call; the stop branch ignores delayed.
     */
    public void startDelayed(@NonNull Boolean isStart,@NonNull Long delayed) {
        // overListener is set only by the constructors, so this check fails only when null was
        // passed in.
        if (null != overListener) {
            if (isStart) {
                delayedTask.setDelayed(delayed);
                delayedTask.startDelayedTask(() -> {
                    overListener.onDelayedOver();
                    return Unit.INSTANCE;
                });
            } else {
                // onDelayedCancel is called on every stop request, whether or not a task was
                // pending.
                delayedTask.cancelDelayedTask();
                overListener.onDelayedCancel();
            }
        }
    }

    /**
     * Schedules without changing the task's delay. isStart must not be null, as it is unboxed.
     */
    public void startDelayed(@NonNull Boolean isStart) {
        if (null != overListener) {
            if (isStart) {
                delayedTask.startDelayedTask(() -> {
                    overListener.onDelayedOver();
                    return Unit.INSTANCE;
                });
            } else {
                delayedTask.cancelDelayedTask();
                overListener.onDelayedCancel();
            }
        }
    }

    public interface OnDelayedOverListener {

        void onDelayedOver();

        void onDelayedCancel();
    }
}
