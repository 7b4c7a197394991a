/*
 * Carries an int event code, normally from BaseEventConstants, plus an optional payload of type T
 * for messages between activities.
 */
package com.torsarex.app.frameworklib.eventbus;

/**
 * 用于Activity之间的通信
 *
 * @param <T>
 */
public class EventCenter<T> {
    /**
     * eventCode定义在BaseEventConstants
     */
    private int eventCode = -1;

    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    /**
     * Builds an event with no payload, so getData returns null.
     */
    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
