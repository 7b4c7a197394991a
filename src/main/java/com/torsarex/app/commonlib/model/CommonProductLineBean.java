/*
 * A serializable item that carries several id/name pairs (product line, brand, model, alias, plus
 * a plain id and name), two independent selection flags, two extra selection ids, a count and an
 * initial letter. No method links any of these fields. A caller sets whichever subset it needs,
 * and the rest stay null, false or 0.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonProductLineBean implements Serializable {
    /**
     * selected and graySelected are separate booleans. Setting one does not clear the other, so
     * both can be true at once.
     */
    private boolean selected;
    private boolean graySelected;
    private String productLineId;
    /**
     * name is distinct from productLineName, brandName, modelName and aliasName, and id is
     * distinct from productLineId and the other ids. Each is read and written only through its own
     * accessors.
     */
    private String name;
    /**
     * selectIdOne and selectIdTwo are two free String slots with no link to the other id fields.
     */
    private String selectIdOne;
    private String selectIdTwo;
    private String aliasId;
    private String aliasName;
    private String productLineName;
    private String brandId;
    private String brandName;
    private String id;
    private String modelId;
    private String modelName;
    /**
     * count is a primitive int, so an unset count reads 0.
     */
    private int count;
    /**
     * initialLetter is a String, not a char, so it may hold null, an empty value or more than one
     * character.
     */
    private String initialLetter;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isGraySelected() {
        return graySelected;
    }

    public void setGraySelected(boolean graySelected) {
        this.graySelected = graySelected;
    }

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectIdOne() {
        return selectIdOne;
    }

    public void setSelectIdOne(String selectIdOne) {
        this.selectIdOne = selectIdOne;
    }

    public String getSelectIdTwo() {
        return selectIdTwo;
    }

    public void setSelectIdTwo(String selectIdTwo) {
        this.selectIdTwo = selectIdTwo;
    }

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

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
