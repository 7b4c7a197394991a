/*
 * Holds one engineer a user can pick: id, name, image url, score, count, a text of other
 * specialities and a list of product-line specialities. It also has a selected flag, the only
 * value with a setter.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpUserEngineerModel implements Serializable {
    /**
     * count and score are strings rather than numbers, so sorting or comparing them needs parsing
     * first.
     */
    private String count;
    private String id;
    private String imageUrl;
    /**
     * otherSpecialityList is a single String, while userSpecialityList holds nested entries that
     * each carry only a product-line name.
     */
    private String otherSpecialityList;
    private String score;
    private String userName;
    private List<HelpUserProductLineBean> userSpecialityList;
    private boolean selected;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOtherSpecialityList() {
        return otherSpecialityList;
    }

    public String getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public List<HelpUserProductLineBean> getUserSpecialityList() {
        return userSpecialityList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class HelpUserProductLineBean implements Serializable {
        private String productLineName;

        public String getProductLineName() {
            return productLineName;
        }
    }
}
