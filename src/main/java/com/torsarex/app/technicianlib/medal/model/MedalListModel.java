/*
 * Holds one user's medal summary: display strings, that user's own medals, and every medal grouped
 * by type in UserWallMedalsAllModel, plus a local selection flag. Values that look numeric, such
 * as exceedRate and medalNum, are kept as Strings, so callers parse them themselves.
 */
package com.torsarex.app.technicianlib.medal.model;

import java.util.List;

public class MedalListModel {
    private String name;
    private String exceedRate;
    private String imageUrl;
    private String medalNum;
    private String userName;
    /**
     * myMedals is a flat list of UserWallMedalsModel, while allMedals nests the same entry type
     * one level deeper, under each type group's userWallMedals.
     */
    private List<UserWallMedalsModel> myMedals;
    private List<UserWallMedalsAllModel> allMedals;
    /**
     * Starts false and changes only through setSelect; the accessor pair isSelect/setSelect forms
     * a boolean bean property named select, not isSelect.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExceedRate() {
        return exceedRate;
    }

    public void setExceedRate(String exceedRate) {
        this.exceedRate = exceedRate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(String medalNum) {
        this.medalNum = medalNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<UserWallMedalsModel> getMyMedals() {
        return myMedals;
    }

    public void setMyMedals(List<UserWallMedalsModel> myMedals) {
        this.myMedals = myMedals;
    }

    public List<UserWallMedalsAllModel> getAllMedals() {
        return allMedals;
    }

    public void setAllMedals(List<UserWallMedalsAllModel> allMedals) {
        this.allMedals = allMedals;
    }

    /**
     * One medal type group: the type's code, name and icon plus the medals in it. Being a static
     * nested class, it can be built without an enclosing MedalListModel.
     */
    public static class UserWallMedalsAllModel {
        private String medalTypeCode;
        private String medalTypeName;
        private String medalTypeIcon;
        private List<UserWallMedalsModel> userWallMedals;

        public String getMedalTypeCode() {
            return medalTypeCode;
        }

        public void setMedalTypeCode(String medalTypeCode) {
            this.medalTypeCode = medalTypeCode;
        }

        public String getMedalTypeName() {
            return medalTypeName;
        }

        public void setMedalTypeName(String medalTypeName) {
            this.medalTypeName = medalTypeName;
        }

        public String getMedalTypeIcon() {
            return medalTypeIcon;
        }

        public void setMedalTypeIcon(String medalTypeIcon) {
            this.medalTypeIcon = medalTypeIcon;
        }

        public List<UserWallMedalsModel> getUserWallMedals() {
            return userWallMedals;
        }

        public void setUserWallMedals(List<UserWallMedalsModel> userWallMedals) {
            this.userWallMedals = userWallMedals;
        }
    }
}
