/*
 * Holds one titled group of ContainOfProblemModel entries and whether it is expanded. The title
 * comes from the constructor, childList starts empty and isShowChild starts false, so a new group
 * is collapsed and can be iterated before any setter runs.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题类型的组的数据
 */

public class ContainOfProblemGroupModel {
    private boolean isShowChild = false;//是否展开
    private String title;
    private List<ContainOfProblemModel> childList = new ArrayList<>();

    public ContainOfProblemGroupModel(String title){
        this.title = title;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setShowChild(boolean showChild) {
        isShowChild = showChild;
    }

    public List<ContainOfProblemModel> getChildList() {
        return childList;
    }

    /**
     * Replaces the whole child list; null is stored as given, after which getChildList returns
     * null.
     */
    public void setChildList(List<ContainOfProblemModel> childList) {
        this.childList = childList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
