/*
 * Rejects any inserted text that would leave the field as something other than an optional minus
 * sign, up to 12 integer digits and, after a dot, up to digitsFloat decimals.
 */
package com.galtatec.common.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入的内容过滤，可带负号，最多12位整数，小数位数由构造参数指定
 */

public class DecimalDigitsInputFilter implements InputFilter {
    private final Pattern mPattern;

    /**
     * @param digitsInteger 未使用，整数位数固定为12
     * @param digitsFloat   小数位数
     */
    public DecimalDigitsInputFilter(int digitsInteger,int digitsFloat) {
        mPattern = Pattern.compile("^\\-?(\\d{0,12}|\\d{0,12}\\.\\d{0," + digitsFloat + "})$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (end > start){
            String destText = dest.toString();
            // Rebuilds the text as it would be after the edit; with digitsFloat 2, typing 5 after
            // 12.34 gives 12.345, which fails.
            String resultSource = destText.substring(0,dstart)+source.subSequence(start,end)+destText.substring(dend);
            Matcher matcher = mPattern.matcher(resultSource);
            if (!matcher.matches()){
                // An empty string drops the insertion, while null keeps it.
                return "";
            }
            return null;
        }
        // Pure deletions are always accepted.
        return null;
    }

    public static InputFilter[] getFilters(InputFilter filter){
        return new InputFilter[]{filter};
    }
}
