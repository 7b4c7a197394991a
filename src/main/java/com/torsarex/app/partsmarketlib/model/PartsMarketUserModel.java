/*
 * Holds a user's id and memberGrade as strings, stored and returned unchanged; memberGrade is
 * text, so comparing grades numerically needs parsing by the caller.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketUserModel extends BaseModel {
    private String id;
    private String memberGrade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

}
