package com.torsarex.app.journallib.utils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Chinese text to its pinyin (no tones, no blanks), for the letter index and the filter.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        try {
            return PinyinHelper.convertToPinyinString(chs, "", PinyinFormat.WITHOUT_TONE);
        } catch (Exception e) {
            return chs;
        }
    }
}
