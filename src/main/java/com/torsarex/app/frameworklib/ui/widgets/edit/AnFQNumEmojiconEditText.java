package com.torsarex.app.frameworklib.ui.widgets.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The counted input (AnFQNumEditText) for text that may hold emoji; the counter counts characters
 * as typed, emoji included.
 */
public class AnFQNumEmojiconEditText extends AnFQNumEditText {

    public AnFQNumEmojiconEditText(Context context) {
        super(context);
    }

    public AnFQNumEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
