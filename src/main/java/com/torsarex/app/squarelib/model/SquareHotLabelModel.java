/*
 * A serializable label record. It carries two separate identity pairs, id/name and
 * labelId/labelname, along with counts kept as strings, a selection flag and a recommend flag.
 * Every field has a plain getter and setter. Only the boolean constructor changes a default at
 * creation, and toString prints every field.
 */
package com.torsarex.app.squarelib.model;

import java.io.Serializable;

public class SquareHotLabelModel implements Serializable {
    /**
     * Kept as a String; nothing in this class limits which values it may hold.
     */
    private String remmondStatus;
    private String id;
    private String name;
    /**
     * An int, so it reads 0 when never set.
     */
    private int sortNo;
    private String note;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected = false;
    /**
     * This is the second name/id pair. Setting labelname or labelId leaves name and id untouched,
     * and the reverse holds too.
     */
    private String labelname;
    private String labelId;
    private String imageUrl;
    //动态数
    private String dynamicNum;
    //餐厅数
    private String amountNum;
    //推荐与收藏互斥
    private boolean isRecommend =true;
    //推荐添加与之前推荐标签重复提示
    private String isRepeat;

    /**
     * Leaves isRecommend at its default of true and isSelected at false.
     */
    public SquareHotLabelModel() {
    }

    /**
     * Lets a label start with the recommend flag off. For example, new SquareHotLabelModel(false)
     * yields isRecommend false, whereas the no-argument constructor yields true.
     */
    public SquareHotLabelModel(boolean isRecommend) {
        this.isRecommend=isRecommend;
    }


    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getRemmondStatus() {
        return remmondStatus;
    }

    public void setRemmondStatus(String remmondStatus) {
        this.remmondStatus = remmondStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * A boolean getter named isSelected paired with setSelected, so JavaBeans introspection sees a
     * property called "selected", not "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The count comes back as the stored String, or null if never set, so callers must parse it
     * before doing arithmetic.
     */
    public String getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getAmountNum() {
        return amountNum;
    }

    public void setAmountNum(String amountNum) {
        this.amountNum = amountNum;
    }

    /**
     * As with isSelected, JavaBeans introspection names this property "recommend".
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(String isRepeat) {
        this.isRepeat = isRepeat;
    }

    /**
     * Includes every field; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "SquareHotLabelModel{" +
                "remmondStatus='" + remmondStatus + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sortNo=" + sortNo +
                ", note='" + note + '\'' +
                ", isSelected=" + isSelected +
                ", labelname='" + labelname + '\'' +
                ", labelId='" + labelId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", dynamicNum='" + dynamicNum + '\'' +
                ", amountNum='" + amountNum + '\'' +
                ", isRecommend=" + isRecommend +
                ", isRepeat='" + isRepeat + '\'' +
                '}';
    }
}
