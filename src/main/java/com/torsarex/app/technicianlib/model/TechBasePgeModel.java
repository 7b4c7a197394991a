/*
 * Extends BasePageModel with one extra string field, dynamicNum, read and written through a plain
 * getter and setter.
 */
package com.torsarex.app.technicianlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

public class TechBasePgeModel extends BasePageModel {

    private String dynamicNum;

    public String getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }
}
