/*
 * Appends text to a TextView as a styled tag: a 10dp empty gap followed by the text at 12sp, drawn
 * with a rounded background drawable and a blue foreground color. Existing text and its spans stay
 * in front.
 */
package com.torsarex.app.technicianlib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.torsarex.app.technicianlib.R;

public class TextUtils2 {

    public static void appendColoredText(TextView textView, String text) {


        int shape_tech_fillet_eight_f_three_whrith_bg = R.drawable.shape_tech_fillet_eight_f_three_whrith_bg;
        // Color handed to DrawableBackgroundSpan through a ForegroundColorSpan.
        int colorC = Color.parseColor("#4285F5");

        CharSequence existingText = textView.getText();
        SpannableString spannableStringB = new SpannableString(text);
        final Context context = textView.getContext();

        Drawable drawableB = ContextCompat.getDrawable(context, shape_tech_fillet_eight_f_three_whrith_bg);
        // If the drawable resource cannot be loaded, the text is still appended at its size but
        // without the background or color.
        if (drawableB != null) {

            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
            DrawableBackgroundSpan backgroundSpan2 = new DrawableBackgroundSpan(drawableB, 3, 3, 2, 2, new ForegroundColorSpan(colorC));
            spannableStringB.setSpan(backgroundSpan2, 0, spannableStringB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 12 sp is converted to pixels with the display metrics, so it follows the user's font
        // scale; for example, density 3 at font scale 1 gives 36 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        spannableStringB.setSpan(new AbsoluteSizeSpan(size), 0, spannableStringB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spannableString = new SpannableString(" ");

        // Draws nothing; only its bounds matter, because ImageSpan reserves horizontal space equal
        // to the bounds width.
        Drawable spaceDrawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        // 设置占位Drawable的宽度，作为文字之间的间距
        spaceDrawable.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0);
        ImageSpan marginSpan = new ImageSpan(spaceDrawable);
        spannableString.setSpan(marginSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The order gives existing text, then the gap, then the new tag; SpannableStringBuilder
        // keeps the spans of all three parts.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(existingText);
        builder.append(spannableString);
        builder.append(spannableStringB);


        textView.setText(builder);


    }
}
