/*
 * Holds one speciality record: a product line id and name, an alias id and name, the text field
 * num, and two lists of DictionaryModel entries. It is a plain bean, so each getter returns what
 * its setter last stored, and any field never set reads as null.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class UserSpecialityModel extends BaseModel implements Serializable {

    private String aliasId;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getAliasList; brandlist is stored the same way.
     */
    private List<DictionaryModel> aliasList;
    private String aliasName;
    private List<DictionaryModel> brandlist;
    private String num;
    private String productLineId;
    private String productLineName;

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public List<DictionaryModel> getAliasList() {
        return aliasList;
    }

    public void setAliasList(List<DictionaryModel> aliasList) {
        this.aliasList = aliasList;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public List<DictionaryModel> getBrandlist() {
        return brandlist;
    }

    public void setBrandlist(List<DictionaryModel> brandlist) {
        this.brandlist = brandlist;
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
