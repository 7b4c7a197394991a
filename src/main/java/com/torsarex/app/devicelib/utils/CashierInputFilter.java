/*
 * Checks every edit against the whole text it would produce. It rejects an edit by returning an
 * empty replacement and accepts it by returning null, which keeps the input as typed.
 */
package com.torsarex.app.devicelib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只收数字和一个小数点，小数最多两位，整数部分最多 maxIntegerLength 位
 */
public class CashierInputFilter implements InputFilter {

    private static final int DECIMAL_LENGTH = 2;
    private final int maxIntegerLength;

    public CashierInputFilter(int maxIntegerLength) {
        this.maxIntegerLength = maxIntegerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Joins the text before the edit, the inserted text and the text after it, so deletions
        // and pastes are checked the same way as typing.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // Allows digits with at most one dot; "." alone and "12." pass, so a partly typed amount
        // is accepted.
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        String integer = dot < 0 ? result : result.substring(0, dot);
        if (integer.length() > maxIntegerLength) {
            return "";
        }
        // For "1.234" the dot is at index 1 and the length is 5, which leaves 3 decimals, so the
        // edit is rejected.
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_LENGTH) {
            return "";
        }
        return null;
    }
}
