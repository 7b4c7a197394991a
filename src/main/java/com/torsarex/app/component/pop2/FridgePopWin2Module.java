/*
 * A Serializable holder for the classification pop-up's data, with two nested types for the group
 * entries and the leaf entries. The same leaf type fills both the interest list and each other
 * group's smallTypeList.
 */
package com.torsarex.app.component.pop2;

import java.io.Serializable;
import java.util.List;

/** The classification pop-up's data: the user's interests and the other classes with their children. */
public class FridgePopWin2Module implements Serializable {

    private String kingClassifyCode;
    /**
     * The sum is kept as a String, not as a number.
     */
    private String myInterestClassifySum;
    private List<SmallTypeListDTO> myInterestClassifyList;
    /**
     * Both lists stay null until filled, since nothing here sets or defaults them.
     */
    private List<OtherClassifyList> otherClassifyList;

    public String getKingClassifyCode() {
        return kingClassifyCode;
    }

    public String getMyInterestClassifySum() {
        return myInterestClassifySum;
    }

    public List<SmallTypeListDTO> getMyInterestClassifyList() {
        return myInterestClassifyList;
    }

    public List<OtherClassifyList> getOtherClassifyList() {
        return otherClassifyList;
    }

    /**
     * A static nested class, so it can be serialized without an outer instance.
     */
    public static class OtherClassifyList implements Serializable {
        private int id;
        private String name;
        private String num;
        private String uuKey;
        private int isTop;
        /**
         * The leaf entries of this group use the same type as myInterestClassifyList.
         */
        private List<SmallTypeListDTO> smallTypeList;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getNum() { return num; }
        public String getUuKey() { return uuKey; }
        public int getIsTop() { return isTop; }
        public List<SmallTypeListDTO> getSmallTypeList() { return smallTypeList; }
    }

    /**
     * Here id is a String while parentId is an int, so comparing a leaf's parentId with a group's
     * int id needs no conversion.
     */
    public static class SmallTypeListDTO implements Serializable {
        private String id;
        private int parentId;
        private String name;
        private String image;
        private String num;
        private String unit;
        private String uuKey;
        private String level;
        private int isInterest;
        private int isTop;
        /**
         * line, parentId, name, num, unit and uuKey have setters, so only these can be changed
         * after the data is filled, and the other fields are read-only here.
         */
        private boolean line;

        public String getId() { return id; }
        public int getParentId() { return parentId; }
        public void setParentId(int parentId) { this.parentId = parentId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
        public String getUuKey() { return uuKey; }
        public void setUuKey(String uuKey) { this.uuKey = uuKey; }
        public String getLevel() { return level; }
        public int getIsInterest() { return isInterest; }
        public int getIsTop() { return isTop; }
        public boolean isLine() { return line; }
        public void setLine(boolean line) { this.line = line; }
    }
}
