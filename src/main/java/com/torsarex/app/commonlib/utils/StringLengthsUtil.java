/*
 * Extracts the text of a range of laid-out lines from a TextView.
 */
package com.torsarex.app.commonlib.utils;

import android.text.Layout;
import android.widget.TextView;

public class StringLengthsUtil {

    /**
     * TextView 已布局时，取第 startLine 行到 endLine 行（不含）的文字。
     */
    public static String getDesignationLines(TextView textView, int startLine, int endLine) {
        Layout layout = textView.getLayout();
        CharSequence text = textView.getText();
        // Before layout, the whole text is returned, or "" when the text is null.
        if (layout == null || text == null) {
            return text == null ? "" : text.toString();
        }
        int last = Math.min(endLine, layout.getLineCount()) - 1;
        if (last < startLine) {
            return "";
        }
        return text.subSequence(layout.getLineStart(startLine), layout.getLineEnd(last)).toString();
    }
}
