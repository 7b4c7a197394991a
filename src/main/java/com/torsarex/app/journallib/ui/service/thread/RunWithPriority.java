package com.torsarex.app.journallib.ui.service.thread;

/**
 * A download job for the priority queue of the download pool: higher priority runs first
 * (ComparePriority).
 */
public abstract class RunWithPriority implements Runnable {

    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
