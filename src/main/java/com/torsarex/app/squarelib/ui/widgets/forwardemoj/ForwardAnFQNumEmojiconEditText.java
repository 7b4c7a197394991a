package com.torsarex.app.squarelib.ui.widgets.forwardemoj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEmojiconEditText;

/**
 * The counted input of a post whose text field keeps @ mentions whole and coloured
 * (ForwardEmojiconEditText).
 */
public class ForwardAnFQNumEmojiconEditText extends AnFQNumEmojiconEditText {

    public ForwardAnFQNumEmojiconEditText(Context context) {
        super(context);
    }

    public ForwardAnFQNumEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected EditText createEditText(Context context) {
        return new ForwardEmojiconEditText(context, null);
    }
}
