/*
 * Static helpers that turn server text into display text: they swap or strip <em> markers, wrap
 * text in strike tags, and parse the result as HTML into Spanned values. They also shorten large
 * numbers with a k suffix, trim trailing decimal digits and apply a gradient span.
 * makeTextViewResizable works differently: it waits for the next global layout of a TextView, then
 * cuts the text to a line limit and appends a suffix. The methods share no state, and the tag
 * helpers return null or the input unchanged on empty input.
 */
package com.galtatec.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.galtatec.common.view.LinearGradientFontSpan;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Description : 字符串处理工具类
 */

public class CommonStringUtils {

    /**
     * 根据前端返回的<em>标签高亮关键字
     */
    public static Spanned fontHighLight(String keyWords) {
        // Null or empty input yields null rather than an empty Spanned. The tags are swapped only
        // when both appear, so "a<em>b</em>" becomes "a<font color='#4285F5'>b</font>"; a lone tag
        // is left for Html.fromHtml to parse.
        if (!TextUtils.isEmpty(keyWords)) {
            if (keyWords.contains("<em>") && keyWords.contains("</em>")) {
                keyWords = keyWords.replace("<em>", "<font color=" + "'#4285F5'" + ">").replace("</em>", "</font>");
            }
            // FROM_HTML_MODE_LEGACY is passed on API 24 and up, because older releases only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(keyWords, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(keyWords);
            }
        }
        return null;
    }

    /**
     * Works like the single-argument version, but the caller's color string goes into the font tag
     * as given, so "#FF0000" gives <font color='#FF0000'>.
     */
    public static Spanned fontHighLight(String text, String color) {
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("<em>") && text.contains("</em>")) {
                text = text.replace("<em>", "<font color=" + "'" + color + "'" + ">").replace("</em>", "</font>");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(text);
            }
        }
        return null;
    }

    /**
     * 根据前端返回的<em>标签高亮关键字
     */
    public static String fontHighLights(String keyWords) {
        // Returns markup, not a Spanned, so the caller must parse it. Null, empty or untagged text
        // is returned unchanged.
        if (!TextUtils.isEmpty(keyWords)) {
            if (keyWords.contains("<em>") && keyWords.contains("</em>")) {
                keyWords = keyWords.replace("<em>", "<font color=" + "'#4285F5'" + ">").replace("</em>", "</font>");
                return keyWords;
            }
        }
        return keyWords;
    }

    /**
     * 去掉前端返回的<em>标签
     */
    public static String fontHighLightDelete(String keyWords) {
        // Removes both markers and leaves plain text, so "a<em>b</em>" becomes "ab". Null, empty
        // or untagged text comes back unchanged.
        if (!TextUtils.isEmpty(keyWords)) {
            if (keyWords.contains("<em>") && keyWords.contains("</em>")) {
                keyWords = keyWords.replace("<em>", "").replace("</em>", "");
                return keyWords;
            }
        }
        return keyWords;
    }

    /**
     * 数字不小于一万时格式化为k
     */
    public static String formatWNum(String num) {
        // Null or empty text counts as zero. Non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        if (StringUtils.isStringEmpty(num)) {
            return "0";
        }
        String formatStr = "";
        // The threshold is 10000 but the divisor is 1000: 12345 gives 12.345, which rounds half up
        // to "12.3" and returns "12.3k". 9999 is returned exactly as passed.
        if (Double.parseDouble(num) / 10000 >= 1) {
            formatStr = BigDecimal.valueOf(Double.parseDouble(num) / 1000)
                    .setScale(1, RoundingMode.HALF_UP)
                    .toString();
            // Drops a zero tenth, so 20000 gives "20.0" and then "20k".
            formatStr = formatStr.replace(".0", "");
            return formatStr + "k";
        }
        return num;
    }

    /**
     * 数字大于1000时格式化为k
     */
    public static String formatBigNum(String num) {
        if (StringUtils.isStringEmpty(num)) {
            return "0";
        }
        String formatStr = "";
        // The test is strictly above 1000: 1000 stays "1000", 1500 becomes "1.5k" and 2000 becomes
        // "2k".
        if (Double.parseDouble(num) / 1000 > 1) {
            formatStr = BigDecimal.valueOf(Double.parseDouble(num) / 1000)
                    .setScale(1, RoundingMode.HALF_UP)
                    .toString();
            formatStr = formatStr.replace(".0", "");
            return formatStr + "k";
        }
        return num;
    }

    /**
     * 获取渐变文字的spanable
     */
    public static SpannableStringBuilder getGradientSpan(String content, int startColor, int endColor, boolean vertical) {
        SpannableStringBuilder spanableInfoFlowGoodName = new SpannableStringBuilder(content);
        LinearGradientFontSpan oneSpan = new LinearGradientFontSpan(startColor, endColor, vertical);
        // The span covers every character, and its exclusive bounds mean text later inserted at
        // either edge is not covered.
        spanableInfoFlowGoodName.setSpan(
                oneSpan,
                0,
                spanableInfoFlowGoodName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfoFlowGoodName;
    }

    /**
     * 给字符串添加删除线
     */
    public static String strike_through(String content) {
        // Wraps the text in <s> markup for a later HTML parse. Null or empty input is returned
        // unchanged.
        if (!TextUtils.isEmpty(content)) {
            content = "<s>" + content + "</s>";
            return content;
        }
        return content;
    }


    /**
     * 超过最大展示行数时截断文字并在末尾追加展开文字
     *
     * @param tv        {@link TextView} 一般是业务中的textview控件
     * @param maxLine   最大展示行数
     * @param expandTxt 追加在末尾的文字
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandTxt) {

        // The untruncated text is saved in the tag on the first call only, so later calls keep the
        // original.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener is removed first so that the relayout caused by setText below does
                // not run the truncation again.
                obs.removeGlobalOnLayoutListener(this);
                 if (tv.getLineCount() > maxLine) {
                    // Truncation uses the end offset of the last allowed line. That offset must be
                    // at least expandTxt.length().
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // The tail is cut so expandTxt takes its place. A line end of 40 with a
                    // 5-character expandTxt keeps characters 0 to 34, then appends it.
                    String text = tv.getText().subSequence(0,
                            lineEndIndex - expandTxt.length()) + expandTxt;
                    // getLineCount here still reflects the layout before setText, which already
                    // exceeds maxLine.
                    if(tv.getLineCount() > 1) {
                        tv.setTextSize(15);
                    }else {
                        tv.setTextSize(17);
                    }
                    tv.setText(text);

                }
            }
        });

    }

    /**
     * 将一个double数字转换成字符串（去掉小数点后多余的0）
     * 例如：3.2000  返回3.2
     * 例如：3.00020  返回3.0002
     * 例如：3.00000  返回3
     */
    private String convertDoubleToString(double value) {
        // Going through String.valueOf uses the double's shortest decimal form, so 3.2 stays 3.2
        // rather than its exact binary expansion. toPlainString avoids exponent output: 100.0
        // strips to 1E+2 but prints "100".
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).stripTrailingZeros();
        return decimal.toPlainString();
    }

    /**
     * 最多保留2位小数
     */
    public static String addComma(double text) {
        // The pattern has no grouping separator and at most two fraction digits, and it drops
        // trailing zeros. Rounding is DecimalFormat's default HALF_EVEN, so 3.456 gives "3.46" and
        // 3.5 gives "3.5".
        DecimalFormat formatter = new DecimalFormat("##.##");
        return formatter.format(text);
    }
    /**
     * 最多保留2位小数
     */
    public static String addComma4(double text) {
        // Same pattern and same result as addComma.
        DecimalFormat formatter = new DecimalFormat("##.##");
        return formatter.format(text);
    }
}
