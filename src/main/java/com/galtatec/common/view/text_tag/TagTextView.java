/*
 * Builds Android spannable text in which each string of a tag list is drawn as an image badge in
 * front of a body text, and can color bracketed keywords in that body. Each tag is inflated into a
 * layout, measured and laid out with no size limit by convertViewToBitmap, and captured as a
 * bitmap. That bitmap becomes a drawable in a CommonVerticalImageSpan over exactly that tag's
 * characters in the joined string, and getLastLength supplies the tag's start offset. The color
 * variants first turn <em> and </em> into [ and ], then scan for each [ ... ] pair and color the
 * text between. makeSpannable can then strip the brackets from such a result while the builder
 * keeps the spans on the remaining characters.
 */
package com.galtatec.common.view.text_tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.R;
import com.galtatec.common.view.CommonVerticalImageSpan;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.List;

/**
 * Holds only static helpers with no shared state; every call inflates its own views and builds its
 * own strings.
 */
public class TagTextView {
    /**
     * Tag text comes first, then content: tags "A" and "BC" with content "xyz" give "ABCxyz", with
     * image spans over 0 to 1 and 1 to 3. An empty list returns the content with no spans, and an
     * empty tag string yields a zero-length span.
     */
    public static SpannableString setContentAndTag(Context mContext, String content, List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String tagBean : list) {
            sb.append(tagBean);
        }
        sb.append(content);

        SpannableString spannableString = new SpannableString(sb);
        for (int i = 0; i < list.size(); i++) {
            String tag = list.get(i);
            // A fresh view is inflated per tag, with no parent, so each bitmap comes from its own
            // view.
            View v = LayoutInflater.from(mContext).inflate(R.layout.text_tab, null);
            TextView tvTag = v.findViewById(R.id.tv_tag);
            tvTag.setText(tag);
            //生成bitmap
            Bitmap bitmap = convertViewToBitmap(v);
            Drawable drawable = new BitmapDrawable(bitmap);
            // Bounds come from tv_tag's laid-out size, and the bitmap of the whole inflated root
            // is drawn into them.
            drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
            //设置图片和中心对齐
            CommonVerticalImageSpan imageSpan = new CommonVerticalImageSpan(drawable);
            // The offset is the summed length of all earlier tags, which matches the order the
            // tags were appended to sb above.
            int start = getLastLength(list, i);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            spannableString.setSpan(imageSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
    /**
     * Builds the same string and spans as the three-argument setContentAndTag, step for step with
     * the same layout.
     */
    public static SpannableString setContentAndTag2(Context mContext, String content, List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String tagBean : list) {
            sb.append(tagBean);
        }
        sb.append(content);

        SpannableString spannableString = new SpannableString(sb);
        for (int i = 0; i < list.size(); i++) {
            String tag = list.get(i);
            View v = LayoutInflater.from(mContext).inflate(R.layout.text_tab, null);
            TextView tvTag = v.findViewById(R.id.tv_tag);
            tvTag.setText(tag);
            //生成bitmap
            Bitmap bitmap = convertViewToBitmap(v);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
            //设置图片和中心对齐
            CommonVerticalImageSpan imageSpan = new CommonVerticalImageSpan(drawable);
            int start = getLastLength(list, i);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            spannableString.setSpan(imageSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Replacement happens only when both markers occur, so "a<em>b</em>c" becomes "a[b]c" while a
     * lone "<em>" stays as it is. Tags are joined after this step, so brackets inside tag strings
     * are scanned by the color loop too.
     */
    public static SpannableString setContentAndTag(Context mContext, String content, List<String> list, String textColor) {
        if (content.contains("<em>") && content.contains("</em>")) {
            content = content.replaceAll("<em>", "[").replaceAll("</em>", "]");
        }
        Log.e("em", "em:" + content);
        StringBuffer sb = new StringBuffer();
        for (String tagBean : list) {
            sb.append(tagBean);
        }
        sb.append(content);

        SpannableString spannableString = new SpannableString(sb);
        for (int i = 0; i < list.size(); i++) {
            String tag = list.get(i);
            View v = LayoutInflater.from(mContext).inflate(R.layout.text_tab, null);
            TextView tvTag = v.findViewById(R.id.tv_tag);
            tvTag.setText(tag);
            //生成bitmap
            Bitmap bitmap = convertViewToBitmap(v);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
            //设置图片和中心对齐
            CommonVerticalImageSpan imageSpan = new CommonVerticalImageSpan(drawable);
            int start = getLastLength(list, i);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            spannableString.setSpan(imageSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置文本内容的颜色
        int length = spannableString.length();
        boolean isHave = false;//是否已遇到 '['
        int index = 0;
        int startPos = 0;
        while (length > 0) {
            if (spannableString.charAt(index) == '[') {
                isHave = true;
                startPos = index;
            }
            // Colors the characters strictly between the brackets: in "ab[cd]e" the [ is at 2 and
            // the ] at 5, so the span covers 3 to 5, "cd". A ] with no open [ is skipped, and an
            // unclosed [ colors nothing.
            if (spannableString.charAt(index) == ']' && isHave) {
                // An empty or null textColor falls back to #4285F5; any other value must be a
                // string Color.parseColor accepts, or it throws IllegalArgumentException.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(TextUtils.isEmpty(textColor) ? "#4285F5" : textColor));
                spannableString.setSpan(span, startPos + 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startPos = 0;
                isHave = false;
            }
            length--;
            index++;
        }

        return spannableString;
    }

    /**
     * Same joining, image spans and keyword coloring as the colored setContentAndTag, but tags use
     * the status_text_tab1 layout and get a background picked from the label text.
     */
    public static SpannableString setContentAndStatusTag(Context mContext, String content, List<String> list, String textColor) {
        if (content.contains("<em>") && content.contains("</em>")) {
            content = content.replaceAll("<em>", "[").replaceAll("</em>", "]");
        }
        Log.e("em", "em:" + content);
        StringBuffer sb = new StringBuffer();
        for (String tagBean : list) {
            sb.append(tagBean);
        }
        sb.append(content);

        SpannableString spannableString = new SpannableString(sb);
        TLog.e("asdfasdf", "afasdfitem--list:" + new Gson().toJson(list));
        for (int i = 0; i < list.size(); i++) {
            String tag = list.get(i);
            View v = LayoutInflater.from(mContext).inflate(R.layout.status_text_tab1, null);
            TextView tvTag = v.findViewById(R.id.tv_tag);
            // Each known label string is first mapped to an integer code; any other label gets -1.
            int code;
            switch (tag) {
                case "已备案":
                    code = 6;
                    break;
                case "立项审批通过":
                    code = 9;
                    break;
                case "立项审批中":
                    code = 10;
                    break;
                case "立项审批未通过":
                    code = 8;
                    break;
                case "多付费方":
                    code = 0;
                    break;
                case "单部门多付费":
                    code = 2;
                    break;
                case "跨部门项目":
                    code = 1;
                    break;

                case "备案已放弃":
                    code = 5;
                    break;
                case "草稿":
                    code = 4;
                    break;
                case "已打款项目完结":
                    code = 24;
                    break;
                case "打款失败":
                    code = 23;
                    break;
                case "结项审批通过":
                    code = 12;
                    break;
                case "结项审批中":
                    code = 13;
                    break;
                case "结项审批未通过":
                    code = 11;
                    break;
                case "提出异议中":
                    code = 3;
                    break;
                case "备案已过期":
                    code = 7;
                    break;
                case "市场开拓费已提交待审批":
                    code = 17;
                    break;
                case "市场开拓费审批中":
                    code = 16;
                    break;
                case "市场开拓费审批通过":
                    code = 15;
                    break;
                case "市场开拓费审批未通过":
                    code = 14;
                    break;
                case "市场开拓费金总审批通过":
                    code = 20;
                    break;
                case "市场开拓费金总审批未通过":
                    code = 22;
                    break;
                case "市场开拓费金总审批拒绝":
                    code = 21;
                    break;
                case "市场开拓费审批通过待金总审批":
                    code = 19;
                    break;
                case "市场开拓费审批拒绝":
                    code = 18;
                    break;
                default:
                    code = -1;
                    break;
            }
            // Several codes share one background drawable, and -1, from an unknown label, falls to
            // the default drawable.
            switch (code) {
                case 0:
                case 1:
                case 2:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_4285f5_5eccff2);
                    break;
                case 3:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_fa827f_ff4848);
                    break;
                case 4:
                case 5:
                    tvTag.setBackgroundResource(R.drawable.shape_rect_2_999);
                    break;
                case 6:
                case 12:
                case 9:
                case 15:
                case 20:
                case 24:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_05a875_05cd8e);
                    break;
                case 8:
                case 11:
                case 14:
                case 7:
                case 18:
                case 21:
                case 22:
                case 23:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_fa827f_ff4848);
                    break;
                case 10:
                case 13:
                case 16:
                case 17:
                case 19:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_ff8f59_f1ce5a);
                    break;

                default:
                    tvTag.setBackgroundResource(R.drawable.shape_gradual_rect_2_fb7143_fda271);
                    break;
            }

            // Text and background are both set before the bitmap is captured below, so the badge
            // image shows both.
            tvTag.setText(tag);
            //生成bitmap
            Bitmap bitmap = convertViewToBitmap(v);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
            //设置图片和中心对齐
            CommonVerticalImageSpan imageSpan = new CommonVerticalImageSpan(drawable);
            int start = getLastLength(list, i);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            spannableString.setSpan(imageSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置文本内容的颜色
        int length = spannableString.length();
        boolean isHave = false;//是否已遇到 '['
        int index = 0;
        int startPos = 0;
        while (length > 0) {
            if (spannableString.charAt(index) == '[') {
                isHave = true;
                startPos = index;
            }
            if (spannableString.charAt(index) == ']' && isHave) {
                // Same fallback as above: empty or null textColor uses #4285F5.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(TextUtils.isEmpty(textColor) ? "#4285F5" : textColor));
                spannableString.setSpan(span, startPos + 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startPos = 0;
                isHave = false;
            }
            length--;
            index++;
        }

        return spannableString;
    }

    /**
     * Colors keywords only, with no tags; unlike the tag variants there is no fallback color, so
     * textColor goes straight to Color.parseColor and must be a value it accepts.
     */
    public static SpannableString setContentAndTextColor(String content, String textColor) {
        //有关键字的情况的
        if (content.contains("<em>") && content.contains("</em>")) {
            content = content.replaceAll("<em>", "[").replaceAll("</em>", "]");
        }
        // Brackets stay in the returned text, and the color spans cover only the characters
        // between them.
        SpannableString spannableString = new SpannableString(content);
        int length = spannableString.length();
        boolean isHave = false;//是否已遇到 '['
        int index = 0;
        int startPos = 0;
        while (length > 0) {
            if (spannableString.charAt(index) == '[') {
                isHave = true;
                startPos = index;
            }
            if (spannableString.charAt(index) == ']' && isHave) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(textColor));
                spannableString.setSpan(span, startPos + 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startPos = 0;
                isHave = false;
            }
            length--;
            index++;
        }

        return spannableString;
    }

    /**
     * Copies the spans into a builder, whose delete shifts later spans left, so a color span over
     * a keyword stays on that keyword once its brackets go.
     */
    public static SpannableStringBuilder makeSpannable(SpannableString spannableString) {
        SpannableStringBuilder spann1 = new SpannableStringBuilder();
        spann1.append(spannableString);
        int length = spann1.length();
        //逐个删除 '[' 和 ']'
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < spann1.length(); j++) {
                if (spann1.charAt(j) == '[' || spann1.charAt(j) == ']') {
                    spann1.delete(j, j + 1);
                    break;
                }
            }
        }
        return spann1;
    }

    /**
     * Returns the summed length of the tags before index i: for ["A","BC","D"] and i of 2 it
     * returns 3. Each call walks i entries, so the callers' tag loops grow with the square of the
     * tag count.
     */
    private static int getLastLength(List<String> list, int i) {
        int start = 0;
        for (int j = 0; j < i; j++) {
            start += list.get(j).length();
        }
        return start;
    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its own preferred size, and layout places it at the
        // origin with that measured size. Both must run before buildDrawingCache, which sizes the
        // cache from the laid-out width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap returned is whatever getDrawingCache gives for this view; callers wrap it
        // straight into a BitmapDrawable.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }
}
