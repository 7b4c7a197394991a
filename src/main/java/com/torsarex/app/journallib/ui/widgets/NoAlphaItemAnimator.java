package com.torsarex.app.journallib.ui.widgets;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * List animator without the fade of a changed item, so a row whose download progress changes
 * does not flicker.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
