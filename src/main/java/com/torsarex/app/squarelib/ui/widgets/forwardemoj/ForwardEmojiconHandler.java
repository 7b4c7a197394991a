package com.torsarex.app.squarelib.ui.widgets.forwardemoj;

import android.content.Context;
import android.text.Spannable;

import io.github.rockerhieu.emojicon.EmojiconHandler;

/**
 * Turns the emoji characters of a post's text into emoji images, as the emoji library does.
 */
public class ForwardEmojiconHandler {

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment,
                                 int textSize, boolean useSystemDefault) {
        EmojiconHandler.addEmojis(context, text, emojiSize, emojiAlignment, textSize, useSystemDefault);
    }
}
