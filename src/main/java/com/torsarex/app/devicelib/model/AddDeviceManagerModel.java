/*
 * List-item model for choosing managers in a letter-indexed list, holding a user's name, id,
 * avatar address, two selection flags and an index letter. The index letter comes lazily from the
 * first character of the name: getInitialLetter computes it on first request through
 * setUserInitialLetter and then keeps it, so a later name change leaves the old letter in place
 * until setInitialLetter is called. Any name that does not map to a letter from A to Z is filed
 * under "#".
 */
package com.torsarex.app.devicelib.model;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;
import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;

/**
 * 描述 : 添加管理人员,SideBar界面model
 */

public class AddDeviceManagerModel extends BaseModel {
    private String userName;
    private String id;
    private int status; //选择状态
    private String imageUrl;//头像
    private int isSelect;// 是否已选中
    private String header;
    private String initialLetter;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public AddDeviceManagerModel(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    /**
     * A null letter triggers the computation, which always stores a non-null letter, so it runs at
     * most once per object unless the letter is reset to null.
     */
    public String getInitialLetter() {

        if (initialLetter == null){

            setUserInitialLetter(this);
        }

        return initialLetter;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置用户名字查询字母,方便搜索
     */
    public static void setUserInitialLetter(AddDeviceManagerModel user) {
        // Local helper class; only the first character of the text is examined.
        final class GetInitialLetter {
            String getInitialLetter(String targetStr) {
                if (TextUtils.isEmpty(targetStr)) {
                    return "#";
                }

                // A leading digit, as in "3Lee", is filed under "#"; the lowercase conversion does
                // not change the digit test.
                if (Character.isDigit(targetStr.toLowerCase().charAt(0))) {
                    return "#";
                }

                // Only the first character is converted to pinyin tokens; for a Chinese character
                // the token target is its romanized spelling, and its first letter is taken.
                ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(
                        targetStr.substring(0, 1));
                if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
                    HanziToPinyin.Token token = tokens.get(0);
                    String result = token.target.substring(0, 1).toUpperCase();
                    char c = result.charAt(0);
                    // After uppercasing, any first letter outside A to Z, for example a
                    // punctuation mark, gives "#".
                    if (c < 'A' || c > 'Z') {
                        return "#";
                    }
                    return result;
                } else {
                    // No token, or a token with an empty target, also gives "#".
                    return "#";
                }
            }
        }

        // This empty-name check repeats the helper's own, so both paths store "#" for a null or
        // empty name.
        if (!TextUtils.isEmpty(user.getUserName())) {
            GetInitialLetter utils = new GetInitialLetter();
            String initialLetter = utils.getInitialLetter(user.getUserName());
            user.setInitialLetter(initialLetter);
        } else {
            user.setInitialLetter("#");
        }
    }
}
