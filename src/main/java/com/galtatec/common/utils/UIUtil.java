/*
 * Static helpers for Android views: converting dp to pixels, reading screen width and the system
 * font scale, and styling TextView text. Paragraph spacing turns each newline into "\n\r", then
 * covers every inserted "\r" with an ImageSpan of a one-pixel-wide drawable whose height becomes
 * the extra gap. The indent variant then wraps that result in a leading-margin span through
 * getSpannableString. The gradient helpers put a horizontal LinearGradient shader on the view's
 * paint and invalidate the view so it redraws.
 */
package com.galtatec.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.galtatec.common.R;

import java.util.ArrayList;
import java.util.List;

public final class UIUtil {
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context 上下文
     * @param dipValue dip或dp
     * @return 对应的px值
     */
    public static int dip2px(Context context, double dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values, e.g.
        // 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * 取得屏幕宽度
     * @param context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * @title 设置自定义段落间距(换行背景)
     */
    public static void setParagraphSpacing(Context context,TextView textView,String source, int lineHeight,int linePadding) {
        //新增换行段落
        if(!source.contains("\n")){
            // Text without a newline needs no spacer spans, so it is shown unchanged.
            textView.setText(source);
            return;
        }
        // Each "\r" added after a newline gives the spacer image a character of its own to
        // replace, so no visible text is hidden; "a\nb" becomes "a\n\rb", the match is at 1 and
        // the span covers index 2, the "\r".
        String content = source.replace("\n", "\n\r");
        // Since source holds a newline, this first index is never -1; searching on from last + 2
        // skips the pair just found.
        int last = content.indexOf("\n\r");
        List<Integer> indexs = new ArrayList<>();
        indexs.add(last);
        while (last != -1) {
            last = content.indexOf("\n\r", last + 2);
            if (last != -1) {
                indexs.add(last);
            }
        }
        float height = textView.getLineHeight() ;
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;
        //段落间距drawable的高度由文本行高和给定的行高、间距计算
        drawable.setBounds(0, 0, 1, (int) (((height-(linePadding*density)))/1.2+(lineHeight - linePadding)* density ));
        for (int index : indexs) {
            // All spans share one drawable, so every paragraph gap has the same height.
            spannableString.setSpan(new ImageSpan(drawable), index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * @title 设置自定义段落间距(换行背景)
     */
    public static void setParagraphSpacingIndent(Context context,TextView textView, String source, int lineHeight,int linePadding) {
        //新增换行段落
        if(!source.contains("\n")){
            textView.setText(source);
            return;
        }
        String content = source.replace("\n", "\n\r");
        int last = content.indexOf("\n\r");
        List<Integer> indexs = new ArrayList<>();
        indexs.add(last);
        while (last != -1) {
            last = content.indexOf("\n\r", last + 2);
            if (last != -1) {
                indexs.add(last);
            }
        }
        float height = textView.getLineHeight() ;
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;
        //段落间距drawable的高度由文本行高和给定的行高、间距计算
        drawable.setBounds(0, 0, 1, (int) (((height-(linePadding*density)))/1.2+(lineHeight - linePadding)* density ));

        for (int index : indexs) {
            spannableString.setSpan(new ImageSpan(drawable), index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Applies the same spacing as setParagraphSpacing, then indents the first line of each
        // paragraph by 75 pixels.
        textView.setText(getSpannableString(context,spannableString,75));

    }


    public static SpannableString getSpannableString(Context context,SpannableString mSpen, int spaceSize) {
        SpannableString spenString = new SpannableString(mSpen);
        // Standard(first, rest) indents a paragraph's first line by spaceSize pixels and its other
        // lines by 0; spanning the whole text applies it to every paragraph.
        LeadingMarginSpan what = new LeadingMarginSpan.Standard(spaceSize, 0);
        spenString.setSpan(what, 0, mSpen.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spenString;
    }

    /**
     * 设置渐变文字
     * @param textView
     */
    public static void setTextViewStyles( TextView textView){
        // The gradient's end x is estimated as text size times character count, roughly the text's
        // width; CLAMP keeps the end colour past that point, and empty text gives an end x of 0.
        LinearGradient linearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0,
                Color.parseColor("#FFC9996A"), Color.parseColor("#FF90673A"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        // Invalidating makes the view redraw with the new shader.
        textView.invalidate();
    }
    /**
     * 设置渐变文字
     * @param textView
     */
    public static void setTextViewStyles2( TextView textView){
        LinearGradient linearGradient = new LinearGradient(0, 0,  textView.getPaint().getTextSize() * textView.getText().length(), 0,
                Color.parseColor("#FFC9996A"), Color.parseColor("#FF90673A"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * 设置渐变文字
     * @param textView
     */
    public static void setGradientFont(TextView textView,String startColor, String endColor){
        // The measured width is 0 until the view has been measured, so calling this earlier leaves
        // no gradient span; null positions spread the two colours evenly.
        LinearGradient linearGradient = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, null,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * 獲取当前系统的当前字体自前值
     * @param activity
     */
    public static String getFontSize(Activity activity){
        try {
            String sdk = Build.VERSION.SDK;
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            String brand = Build.BRAND;

            // fontScale is the user's system font size multiplier, 1.0 at the default size.
            float fontScale = activity.getResources().getConfiguration().fontScale;

            StringBuffer buffer = new StringBuffer();
            // Builds a JSON object by hand with every value quoted, e.g.
            // {"fontScale":"1.15","model":"X","release":"9"}; any exception is logged and returns
            // "".
            buffer.append("{");
            buffer.append("\"fontScale\":\""+fontScale+"\",");
            buffer.append("\"model\":\""+model+"\",");
            buffer.append("\"release\":\""+release+"\"");
            buffer.append("}");
            return buffer.toString();
        }catch (Exception e){
            Log.e("UIUtil", "getFontSize"+e.getMessage());
            return "";
        }
    }

        /**
         * 獲取当前系统的当前字体自前值
         * @param activity
         */
    public static float getReleaseFontSize(Activity activity){
        // Returns the same font scale as a number instead of inside a JSON string.
        float fontScale = activity.getResources().getConfiguration().fontScale;
        return fontScale;
    }

}
