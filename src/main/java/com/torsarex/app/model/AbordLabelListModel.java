/*
 * Data model that adds an image string and a list of hot-label models to BaseModel, through plain
 * getters and setters.
 */
package com.torsarex.app.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;

import java.util.List;

public class AbordLabelListModel extends BaseModel {
    private String lxfwImage;
    public String getLxfwImage() {
        return lxfwImage;
    }

    public void setLxfwImage(String lxfwImage) {
        this.lxfwImage = lxfwImage;
    }
    /**
     * Stays null until setLabelList is called, and the getter hands back the stored list itself.
     */
    private List<HomeHotLabelModel> labelList;

    public List<HomeHotLabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<HomeHotLabelModel> labelList) {
        this.labelList = labelList;
    }
}
