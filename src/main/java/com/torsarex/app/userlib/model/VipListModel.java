/*
 * Carries a list of membership grades, each a VipModel with an id, two image addresses, a rights
 * text and an upgrading-conditions text, all plain strings. The outer model only wraps the
 * ArrayList, and a grade's values are reached through the nested bean's getters.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;

public class VipListModel extends BaseModel implements Serializable {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; the setter
     * stores the reference without copying, and an unset list reads as null.
     */
    private ArrayList<com.torsarex.app.userlib.model.VipListModel.VipModel> memberShipGradeList;

    public ArrayList<com.torsarex.app.userlib.model.VipListModel.VipModel> getMemberShipGradeList() {
        return memberShipGradeList;
    }

    public void setMemberShipGradeList(ArrayList<com.torsarex.app.userlib.model.VipListModel.VipModel> memberShipGradeList) {
        this.memberShipGradeList = memberShipGradeList;
    }

    /**
     * Static nested, so a grade can be built on its own without an enclosing VipListModel
     * instance.
     */
    public static class VipModel extends BaseModel implements Serializable {

        private String id;
        private String imageUrl;
        /**
         * A second image address held apart from imageUrl; the bean sets no rule about which one
         * is used.
         */
        private String imageUrl1;
        private String rightsInterests;
        private String upgradingConditions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public void setImageUrl1(String imageUrl1) {
            this.imageUrl1 = imageUrl1;
        }

        public String getRightsInterests() {
            return rightsInterests;
        }

        public void setRightsInterests(String rightsInterests) {
            this.rightsInterests = rightsInterests;
        }

        public String getUpgradingConditions() {
            return upgradingConditions;
        }

        public void setUpgradingConditions(String upgradingConditions) {
            this.upgradingConditions = upgradingConditions;
        }
    }
}
