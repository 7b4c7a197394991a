/*
 * A serializable product line record with its id and name, plus a list of DictionaryModel brand
 * entries. Java serialization of an instance with a non-null list also needs every element to be
 * serializable; otherwise writeObject throws NotSerializableException.
 */
package com.torsarex.app.squarelib.model;

import java.io.Serializable;
import java.util.List;

public class UserSpecialityModel implements Serializable {

    private String productLineId;
    private String productLineName;

    /**
     * Null until setBrandlist runs; there is no empty-list default.
     */
    private List<DictionaryModel> brandlist;

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public List<DictionaryModel> getBrandlist() {
        return brandlist;
    }

    public void setBrandlist(List<DictionaryModel> brandlist) {
        this.brandlist = brandlist;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

}
