/*
 * Wraps one page of reward ranking entries. The outer class extends BasePageModel for paging data
 * and keeps the entries in list, each a RewardRankMeModel with an id, a reward amount, a status
 * and the user's name and image.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class RewardRankToMeModel extends BasePageModel implements Serializable {

    /**
     * Null until setList is called; getList returns this same list, not a copy.
     */
    private List<RewardRankMeModel> list;

    public List<RewardRankMeModel> getList() {
        return list;
    }

    public void setList(List<RewardRankMeModel> list) {
        this.list = list;
    }

    public static class RewardRankMeModel extends BaseModel implements Serializable {

        private String id;
        /**
         * Held as a String, so amounts are not summed or compared as numbers here.
         */
        private String rewardNum;
        /**
         * The only int field here, so it reads 0 when the value was never set.
         */
        private int status;
        private String userImage;
        private String userName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
