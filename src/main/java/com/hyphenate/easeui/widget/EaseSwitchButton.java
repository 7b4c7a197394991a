package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An on/off switch drawn as a track with a knob at its left (off, grey) or right (on, green).
 * Taps reach the screen's click listener; the screen opens or closes the switch.
 */
public class EaseSwitchButton extends FrameLayout {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private final View knob;
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knob = new View(context);
        knob.setBackgroundColor(0xFFFFFFFF);
        int size = (int) (22 * context.getResources().getDisplayMetrics().density);
        addView(knob, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        setBackgroundColor(COLOR_ON);
        ((LayoutParams) knob.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        knob.requestLayout();
    }

    public void closeSwitch() {
        open = false;
        setBackgroundColor(COLOR_OFF);
        ((LayoutParams) knob.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        knob.requestLayout();
    }
}
