/*
 * Holds four counts received as text and returns each one wrapped in parentheses for display. An
 * unset or empty count comes back as an empty string rather than "()".
 */
package com.torsarex.app.model;

import android.text.TextUtils;

import com.torsarex.app.frameworklib.model.BaseModel;

public class NumByLabelModel extends BaseModel{
    /**
     * All four counts start as an empty string, so their getters return "" until a value is set.
     */
    private String totalNum = "";//总数
    private String hyzxNum = "";//会员专享
    private String wktNum = "";//微课堂
    private String wxbNum = "";//文献包

    /**
     * Wraps a non-empty value, so "12" becomes "(12)". Null or empty is returned unchanged, so a
     * null passed to setTotalNum comes back as null.
     */
    public String getTotalNum() {
        if(!TextUtils.isEmpty(totalNum)){
            return "(" + totalNum+")";
        }
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Follows the same parenthesis rule as getTotalNum, as do the other two getters.
     */
    public String getHyzxNum() {
        if(!TextUtils.isEmpty(hyzxNum)){
            return "(" + hyzxNum+")";
        }
        return hyzxNum;
    }

    public void setHyzxNum(String hyzxNum) {
        this.hyzxNum = hyzxNum;
    }

    public String getWktNum() {
        if(!TextUtils.isEmpty(wktNum)){
            return "(" + wktNum+")";
        }
        return wktNum;
    }

    public void setWktNum(String wktNum) {
        this.wktNum = wktNum;
    }

    public String getWxbNum() {
        if(!TextUtils.isEmpty(wxbNum)){
            return "(" + wxbNum+")";
        }
        return wxbNum;
    }

    public void setWxbNum(String wxbNum) {
        this.wxbNum = wxbNum;
    }
}
