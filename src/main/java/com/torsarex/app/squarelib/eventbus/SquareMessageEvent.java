package com.torsarex.app.squarelib.eventbus;

/**
 * Event 905: the post at this list position changed and its row is to be redrawn.
 */
public class SquareMessageEvent {
    private int position;

    public SquareMessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
