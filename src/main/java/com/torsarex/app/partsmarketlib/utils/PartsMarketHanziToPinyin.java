/*
 * Splits text into one Token per char. A char that ChineseHelper counts as Chinese gets its
 * toneless pinyin from jpinyin with type PINYIN, or type UNKNOWN with itself as target if
 * conversion throws. Any other char, including digits, spaces and punctuation, is LATIN and maps
 * to itself. Null or empty input gives an empty list.
 */
package com.torsarex.app.partsmarketlib.utils;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;

/**
 * 汉字转拼音：把一段文字按字拆成 Token，汉字的 target 是它的拼音（不带声调），
 * 其他字符原样放进 target。
 */
public class PartsMarketHanziToPinyin {

    private static PartsMarketHanziToPinyin sInstance;

    public static synchronized PartsMarketHanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new PartsMarketHanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        // Works on UTF-16 chars, so a character outside the basic plane becomes two tokens.
        for (int i = 0; i < input.length(); i++) {
            String source = String.valueOf(input.charAt(i));
            Token token = new Token();
            token.source = source;
            if (ChineseHelper.isChinese(input.charAt(i))) {
                token.type = Token.PINYIN;
                try {
                    // The separator only matters between characters, and source is a single char;
                    // 中 gives zhong.
                    token.target = PinyinHelper.convertToPinyinString(source, "", PinyinFormat.WITHOUT_TONE);
                } catch (Exception e) {
                    token.type = Token.UNKNOWN;
                    token.target = source;
                }
            } else {
                token.type = Token.LATIN;
                token.target = source;
            }
            tokens.add(token);
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;
    }
}
