/*
 * A serializable holder of two separate lists, labellist and searchList, whose elements are
 * ReMenLabelModel entries that carry only a name.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class ReMenLabelListModel implements Serializable {
    /**
     * Both lists are kept by reference and stay null until set, and the getters return the stored
     * list itself.
     */
    private List<ReMenLabelListModel.ReMenLabelModel> labellist;
    private List<ReMenLabelListModel.ReMenLabelModel> searchList;

    public List<ReMenLabelListModel.ReMenLabelModel> getLabellist() {
        return labellist;
    }

    public void setLabellist(List<ReMenLabelListModel.ReMenLabelModel> labellist) {
        this.labellist = labellist;
    }

    public List<ReMenLabelListModel.ReMenLabelModel> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<ReMenLabelListModel.ReMenLabelModel> searchList) {
        this.searchList = searchList;
    }

    /**
     * This class is serializable itself, so the lists can be serialized along with the outer
     * object.
     */
    public static class ReMenLabelModel implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
