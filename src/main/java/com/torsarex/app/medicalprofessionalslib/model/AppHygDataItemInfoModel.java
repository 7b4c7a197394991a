/*
 * Serializable data holder for three lists of counted items: areas, awards and groups. Each item
 * is a plain bean with getters and setters. Every count is held as the string num rather than as a
 * number, so turning it into a number is left to whoever reads it. AllBean has the same
 * getter-and-setter shape, with a name, an int id, num and a stick string.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.util.List;
import java.io.Serializable;

public class AppHygDataItemInfoModel implements Serializable {
    /**
     * Null until setArea is called or the object is filled some other way. Nothing here
     * substitutes an empty list, so a reader checks for null before iterating.
     */
    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    /**
     * Stores the reference it is passed, so later changes to that list show through here.
     */
    public void setArea(List<AreaBean> area) {
        this.area = area;
    }
    private List<AwardBean> award;

    public List<AwardBean> getAward() {
        return award;
    }

    public void setAward(List<AwardBean> award) {
        this.award = award;
    }
    private List<GroupBean> group;

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }


    /**
     * An item with an int id, a name, a count held as the string num, and a stick string.
     */
    public static class AllBean implements Serializable {
        private String stick;

        public String getStick() {
            return stick;
        }

        public void setStick(String stick) {
            this.stick = stick;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    /**
     * An area keyed by the string areaId, unlike the int ids of awards and groups. It holds the
     * area's name, its count as the string num, and the szm string.
     */
    public static class AreaBean implements Serializable {
        private String szm;

        public String getSzm() {
            return szm;
        }

        public void setSzm(String szm) {
            this.szm = szm;
        }
        private String areaId;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

    /**
     * An award with an int awardId, its name and a count in the string num. A caller that parses
     * num deals with a null or non-numeric value itself.
     */
    public static class AwardBean implements Serializable {
        private int awardId;

        public int getAwardId() {
            return awardId;
        }

        public void setAwardId(int awardId) {
            this.awardId = awardId;
        }
        private String awardName;

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

    /**
     * A group with an int groupId, its name, a stick string and a count in the string num. It has
     * the same shape as the area and award items apart from the type of its id.
     */
    public static class GroupBean implements Serializable {
        private int groupId;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        private String stick;

        public String getStick() {
            return stick;
        }

        public void setStick(String stick) {
            this.stick = stick;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }
}
