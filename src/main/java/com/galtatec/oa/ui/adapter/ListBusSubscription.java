package com.galtatec.oa.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * Keeps an adapter on the default EventBus while its list is shown. The subscription starts when
 * the adapter is attached to a list or the list is attached to a window, and ends when the
 * adapter is taken off the list or the list leaves the window, so it ends with the screen.
 */
class ListBusSubscription implements View.OnAttachStateChangeListener {

    private final Object subscriber;

    ListBusSubscription(Object subscriber) {
        this.subscriber = subscriber;
    }

    /** Called from the adapter's onAttachedToRecyclerView. */
    void attach(RecyclerView list) {
        list.addOnAttachStateChangeListener(this);
        register();
    }

    /** Called from the adapter's onDetachedFromRecyclerView. */
    void detach(RecyclerView list) {
        list.removeOnAttachStateChangeListener(this);
        unregister();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        register();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregister();
    }

    private void register() {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
