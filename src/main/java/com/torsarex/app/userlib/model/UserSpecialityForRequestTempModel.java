/*
 * Holds one speciality entry for a request: a product line by id and name, an alias id, a num
 * value, and alias and brand lists as String arrays.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class UserSpecialityForRequestTempModel extends BaseModel implements Serializable {

    private String aliasId;
    /**
     * Arrays are stored and returned as the same instance, not copied, so writing into a returned
     * array changes this model; both stay null until set.
     */
    private String[] aliasList;
    private String[] brandList;
    /**
     * Held as a String, so it is not parsed or range-checked here.
     */
    private String num;
    private String productLineId;
    private String productLineName;

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public String[] getAliasList() {
        return aliasList;
    }

    public void setAliasList(String[] aliasList) {
        this.aliasList = aliasList;
    }

    public String[] getBrandList() {
        return brandList;
    }

    public void setBrandList(String[] brandList) {
        this.brandList = brandList;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
