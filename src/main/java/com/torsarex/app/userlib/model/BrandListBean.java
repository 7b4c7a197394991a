/*
 * A mutable record of one list entry that pairs string ids and names with an int brandId and a
 * boolean check flag; every accessor reads or writes its field directly, with no validation or
 * derived values.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class BrandListBean extends BaseModel implements Serializable {

    private String aliasId;
    private String aliasName;
    private int brandId;
    private String brandName;
    /**
     * Defaults to false and changes only through setCheck; its getter is isCheck, following the
     * boolean getter pattern.
     */
    private boolean check;
    private String id;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller first.
     */
    private String marketRate;
    private String name;

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarketRate() {
        return marketRate;
    }

    public void setMarketRate(String marketRate) {
        this.marketRate = marketRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
