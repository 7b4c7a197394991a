/*
 * Holds one option row for an alert dialog: its text, an introduction and an int selection flag.
 */
package com.torsarex.app.commonlib.model;

public class AlertDialogModel {
    /**
     * This is a plain int rather than a boolean, so it reads 0 until setIsSelect is called.
     */
    private int isSelect;
    private String itemText;
    private String introduction;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
