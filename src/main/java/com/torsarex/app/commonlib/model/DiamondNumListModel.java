/*
 * Carries two int diamond counts named for Android and iOS and a list of reward entries, each with
 * a reward amount, a creation time string and an id.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DiamondNumListModel extends BaseModel {

    /**
     * Both counts are separate ints that read 0 until set; nothing here combines them into a
     * total.
     */
    private int androidDiamond;
    private int iosDiamond;

    /**
     * Public and also reachable through a getter and setter, so code can replace it either way; it
     * starts as an empty list.
     */
    public List<DiamondNumModel> diamondRewardList = new ArrayList<>();

    public int getAndroidDiamond() {
        return androidDiamond;
    }

    public void setAndroidDiamond(int androidDiamond) {
        this.androidDiamond = androidDiamond;
    }

    public int getIosDiamond() {
        return iosDiamond;
    }

    public void setIosDiamond(int iosDiamond) {
        this.iosDiamond = iosDiamond;
    }

    public List<DiamondNumModel> getDiamondRewardList() {
        return diamondRewardList;
    }

    public void setDiamondRewardList(List<DiamondNumModel> diamondRewardList) {
        this.diamondRewardList = diamondRewardList;
    }

    /**
     * A non-static inner class, so each entry keeps a reference to an enclosing
     * DiamondNumListModel and must be created through one, as in outer.new DiamondNumModel().
     */
    public class DiamondNumModel extends BaseModel {
        private int diamondRewardNum;
        private String createdOn;
        private String id;

        public int getDiamondRewardNum() {
            return diamondRewardNum;
        }

        public void setDiamondRewardNum(int diamondRewardNum) {
            this.diamondRewardNum = diamondRewardNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }
    }
}
