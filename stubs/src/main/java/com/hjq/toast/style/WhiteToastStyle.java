package com.hjq.toast.style;

/**
 * Stand-in for the toast library's white style (JitPack only): dark text on a white box.
 */
public class WhiteToastStyle {

    public int getTextColor() {
        return 0xBB000000;
    }

    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }
}
