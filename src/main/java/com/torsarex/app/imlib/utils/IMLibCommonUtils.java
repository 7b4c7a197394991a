/*
 * Works out one uppercase index letter from a contact's name and stores it on the model, using "#"
 * whenever the name is empty, starts with a digit, or its first character doesn't give a letter
 * from A to Z. Only the first character is converted to pinyin, and the first letter of the first
 * token is what gets used.
 */
package com.torsarex.app.imlib.utils;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;
import com.torsarex.app.imlib.model.FriendRelationModel;

import java.util.ArrayList;

public class IMLibCommonUtils {
    /**
     * 设置用户昵称首字母
     */
    public static void setUserInitialLetter(FriendRelationModel friendRelationModel) {
        // An empty or null name skips the lookup and is given "#" straight away.
        if (!TextUtils.isEmpty(friendRelationModel.getUserName())) {
            class GetInitialLetter {
                String getLetter(String name) {
                    if (TextUtils.isEmpty(name)) {
                        return "#";
                    }

                    char char0 = name.toLowerCase().charAt(0);
                    if (Character.isDigit(char0)) {
                        return "#";
                    }
                    // Only the first character is converted, so a first token whose target begins
                    // with "z" gives "Z".
                    ArrayList<HanziToPinyin.Token> l = HanziToPinyin.getInstance().get(name.substring(0, 1));
                    if (l != null && l.size() > 0 && l.get(0).target.length() > 0) {
                        HanziToPinyin.Token token = l.get(0);
                        String letter = token.target.substring(0, 1).toUpperCase();
                        char0 = letter.charAt(0);
                        // An uppercased result outside A–Z, such as a symbol, falls back to "#".
                        if (char0 < 'A' || char0 > 'Z') {
                            return "#";
                        }
                        return letter;
                    }
                    // No token or an empty target also gives "#".
                    return "#";
                }
            }
            GetInitialLetter gil = new GetInitialLetter();
            friendRelationModel.setInitialLetter(gil.getLetter(friendRelationModel.getUserName()));
        } else {
            friendRelationModel.setInitialLetter("#");
        }
    }
}
