/*
 * Extends BaseModel with the number of records that were updated successfully, a plain int that is
 * 0 until set.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class IMDictionaryModel extends BaseModel implements Serializable {

    /**
     * !更新成功的条数
     */
    int successNum;


    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }
}
