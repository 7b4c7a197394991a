/*
 * Intercepts every setText call, finds the @ mention ranges with StringUtils.setMapByStr and
 * paints each range in the nick colour before passing the text to the emoji text view. Because the
 * spans are built on each call, the colouring follows any later text change without extra calls.
 */
package com.torsarex.app.squarelib.ui.widgets.forwardemoj;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.utils.StringUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A post's text with emoji, its @ mentions (as of a forward chain) coloured like names.
 */
public class ForwardEmojiconTextView extends EmojiconTextView {

    public ForwardEmojiconTextView(Context context) {
        super(context);
    }

    public ForwardEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForwardEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the scan and goes straight to the parent.
        if (!TextUtils.isEmpty(text)) {
            Map<Integer, Integer> mentions = new HashMap<>();
            // Keys are start indexes and values are exclusive end indexes, so each pair plugs
            // straight into setSpan. For example, "hi @Ann: yo" yields 3 to 8, which colours
            // "@Ann:".
            StringUtils.setMapByStr(mentions, text.toString());
            if (!mentions.isEmpty()) {
                // The builder copies the incoming text along with its spans, so spans already
                // present stay next to the new colour.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                int color = ContextCompat.getColor(getContext(), R.color.haoyigong_square_text_comment_nick_color);
                for (Map.Entry<Integer, Integer> m : mentions.entrySet()) {
                    // EXCLUSIVE_EXCLUSIVE stops characters inserted at either edge of a mention
                    // from taking on its colour.
                    builder.setSpan(new ForegroundColorSpan(color), m.getKey(), m.getValue(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The text is replaced only when at least one mention was found, so plain text
                // reaches the parent unchanged.
                text = builder;
            }
        }
        super.setText(text, type);
    }
}
