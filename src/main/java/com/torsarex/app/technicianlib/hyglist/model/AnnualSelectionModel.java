/*
 * Describes one annual selection entry with three nested Serializable types: UserInFo for the
 * people in users, PrizeNum for the counts in prizeNums and Prizes for the awards in prizes. Every
 * field is a plain property with no checks, so strings and lists are null and ints 0 until set.
 * AnnualSelectionSearchModel reuses UserInFo, so its fields serve both types. Names such as name,
 * image, workUnit, position, subscribeId and groupName appear both here and on the nested classes
 * as separate fields with no link between them.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.util.List;
import java.io.Serializable;

public class AnnualSelectionModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * An int here and in UserInFo, while the other ids in this file (id, asrId) are strings, so
     * comparing them needs an explicit conversion.
     */
    private int subscribeId;

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    private String workUnit;

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * activityBaseImg and activityImg are two separate image strings; nothing here derives one
     * from the other.
     */
    private String activityBaseImg;

    public String getActivityBaseImg() {
        return activityBaseImg;
    }

    public void setActivityBaseImg(String activityBaseImg) {
        this.activityBaseImg = activityBaseImg;
    }
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    /**
     * Null until set; callers have to tell a null list apart from an empty one.
     */
    private List<UserInFo> users;

    public List<UserInFo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInFo> users) {
        this.users = users;
    }
    /**
     * prizeNum and prizeType are single strings, while prizeNums holds a list of PrizeNum entries;
     * each is stored on its own and nothing keeps them in step.
     */
    private String prizeNum;

    public String getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(String prizeNum) {
        this.prizeNum = prizeNum;
    }
    private String prizeType;

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
    private List<PrizeNum> prizeNums;

    public List<PrizeNum> getPrizeNums() {
        return prizeNums;
    }

    public void setPrizeNums(List<PrizeNum> prizeNums) {
        this.prizeNums = prizeNums;
    }
    private String activityYear;

    public String getActivityYear() {
        return activityYear;
    }

    public void setActivityYear(String activityYear) {
        this.activityYear = activityYear;
    }
    /**
     * activityYear and activityPeriods are text, so sorting them needs parsing: as text, "10"
     * sorts before "9".
     */
    private String activityPeriods;

    public String getActivityPeriods() {
        return activityPeriods;
    }

    public void setActivityPeriods(String activityPeriods) {
        this.activityPeriods = activityPeriods;
    }
    /**
     * An int flag that reads 0 when never set.
     */
    private int needRedirect;

    public int getNeedRedirect() {
        return needRedirect;
    }

    public void setNeedRedirect(int needRedirect) {
        this.needRedirect = needRedirect;
    }
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    /**
     * Each Prizes entry carries its own groupName and activityPeriods, separate from the outer
     * fields of the same names.
     */
    private List<Prizes> prizes;

    public List<Prizes> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Prizes> prizes) {
        this.prizes = prizes;
    }


    /**
     * Also the element type of AnnualSelectionSearchModel's list, so a field added here appears in
     * both types.
     */
    public static class UserInFo implements Serializable {
        private String prizeName;

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String workUnit;

        public String getWorkUnit() {
            return workUnit;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
        private String position;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        /**
         * An int like the outer subscribeId, while asrId below is a string.
         */
        private int subscribeId;

        public int getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(int subscribeId) {
            this.subscribeId = subscribeId;
        }
        private String asrId;

        public String getAsrId() {
            return asrId;
        }

        public void setAsrId(String asrId) {
            this.asrId = asrId;
        }

    }

    /**
     * Four strings for each award, each one null until set.
     */
    public static class Prizes implements Serializable {
        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        private String prizeName;

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }
        private String activityPeriods;

        public String getActivityPeriods() {
            return activityPeriods;
        }

        public void setActivityPeriods(String activityPeriods) {
            this.activityPeriods = activityPeriods;
        }

        private String activityName;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

    }

    /**
     * num is a string, so it must be parsed before any arithmetic; a blank or non-digit value
     * makes Integer.parseInt throw.
     */
    public static class PrizeNum implements Serializable {
        private String name;
        private String num;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
