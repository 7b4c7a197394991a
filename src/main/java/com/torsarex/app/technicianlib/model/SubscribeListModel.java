/*
 * Holds one page of subscription entries and a count, extending the paging model BasePageModel
 * with several lists of SubscribeInfoModel. Every list accessor is a plain field read or write
 * except getList, which never returns null, and setList, which writes the same field as
 * setSubscribeList. SubscribeInfoModel stores its values as given and normalises two of its
 * strings only when they are read. ResultBean groups the two "new" lists in an object of its own.
 */
package com.torsarex.app.technicianlib.model;

import android.text.TextUtils;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListModel extends BasePageModel {
    /**
     * Plain int with no validation, so it reads as 0 until setAmount is called.
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


    /**
     * Backing field for both getSubscribeList/setSubscribeList and getList/setList, so a write
     * through either setter is visible through both getters.
     */
    private List<SubscribeInfoModel> subscribeList;
    private List<SubscribeInfoModel> result;
    private List<SubscribeInfoModel> newSubscribeList;
    private List<SubscribeInfoModel> newProdTimeSubscribeList;

    public List<SubscribeInfoModel> getNewProdTimeSubscribeList() {
        return newProdTimeSubscribeList;
    }

    public void setNewProdTimeSubscribeList(List<SubscribeInfoModel> newProdTimeSubscribeList) {
        this.newProdTimeSubscribeList = newProdTimeSubscribeList;
    }

    public List<SubscribeInfoModel> getNewSubscribeList() {
        return newSubscribeList;
    }

    public void setNewSubscribeList(List<SubscribeInfoModel> newSubscribeList) {
        this.newSubscribeList = newSubscribeList;
    }

    public List<SubscribeInfoModel> getResult() {
        return result;
    }

    public void setResult(List<SubscribeInfoModel> result) {
        this.result = result;
    }

    public List<SubscribeInfoModel> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SubscribeInfoModel> subscribeList) {
        this.subscribeList = subscribeList;
    }

    /**
     * Separate from subscribeList: setList does not write this field, and getNewList returns it
     * directly, so it can be null.
     */
    private List<SubscribeInfoModel> list;

    public List<SubscribeInfoModel> getNewList() {
        return list;
    }

    /**
     * Unlike getSubscribeList, this never returns null. When subscribeList is unset it builds a
     * new empty ArrayList on each call, so items added to that returned list are not kept in the
     * model.
     */
    public List<SubscribeInfoModel> getList() {
        return subscribeList == null ? new ArrayList<SubscribeInfoModel>() : subscribeList;
    }

    /**
     * Writes subscribeList, not the field list, so getNewList is unaffected by this call.
     */
    public void setList(List<SubscribeInfoModel> list) {
        this.subscribeList = list;
    }

    /**
     * Declared as an inner, non-static class, so each instance holds a reference to an enclosing
     * SubscribeListModel and cannot be created without one.
     */
    public class SubscribeInfoModel extends BaseModel {
        private String subscribeName;
        private String subscribeNickname;
        private String subscribeTypeName;
        private String id;
        private String imageUrl;
        private String introduce;
        private String isSubscription;
        private String headsPendant;
        private String headsPendantGif;
        private String status;
        private String isActive;
        private int isView = 0;

        public String getHeadsPendant() {
            return headsPendant;
        }

        public void setHeadsPendant(String headsPendant) {
            this.headsPendant = headsPendant;
        }

        private String inActivities;

        /**
         * Both null and "" come back as "", so callers can compare the result without a null
         * check; the other String getters here return null when unset.
         */
        public String getInActivities() {
            if (TextUtils.isEmpty(inActivities)) return "";

            return inActivities;
        }

        public void setInActivities(String inActivities) {
            this.inActivities = inActivities;
        }

        public String getHeadsPendantGif() {
            return headsPendantGif;
        }

        public void setHeadsPendantGif(String headsPendantGif) {
            this.headsPendantGif = headsPendantGif;
        }

        public int getIsView() {
            return isView;
        }

        public void setIsView(int isView) {
            this.isView = isView;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Maps the stored text to a flag string: "false" gives "0" and "true" gives "1". Any other
         * value is returned unchanged, so "1" stays "1", null stays null, and the check is
         * case-sensitive, meaning "TRUE" is passed through as is. The setter stores the raw value,
         * so this can differ from what was set.
         */
        public String getSubscription() {
            if ("false".equals(isSubscription)) {
                return "0";
            } else if ("true".equals(isSubscription)) {
                return "1";
            } else {
                return isSubscription;
            }
        }

        public void setSubscription(String subscription) {
            this.isSubscription = subscription;
        }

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

        public String getSubscribeTypeName() {
            return subscribeTypeName;
        }

        public void setSubscribeTypeName(String subscribeTypeName) {
            this.subscribeTypeName = subscribeTypeName;
        }

        public String getSubscribeNickname() {
            return subscribeNickname;
        }

        public void setSubscribeNickname(String subscribeNickname) {
            this.subscribeNickname = subscribeNickname;
        }

        public String getSubscribeName() {
            return subscribeName;
        }

        public void setSubscribeName(String subscribeName) {
            this.subscribeName = subscribeName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * Also an inner class, so it needs an enclosing instance. It holds its own two lists with the
     * same names as the outer fields; nothing in this class copies values between them.
     */
    public class ResultBean extends BaseModel {
        private List<SubscribeInfoModel> newProdTimeSubscribeList;
        private List<SubscribeInfoModel> newSubscribeList;

        public List<SubscribeInfoModel> getNewProdTimeSubscribeList() {
            return newProdTimeSubscribeList;
        }

        public void setNewProdTimeSubscribeList(List<SubscribeInfoModel> newProdTimeSubscribeList) {
            this.newProdTimeSubscribeList = newProdTimeSubscribeList;
        }

        public List<SubscribeInfoModel> getNewSubscribeList() {
            return newSubscribeList;
        }

        public void setNewSubscribeList(List<SubscribeInfoModel> newSubscribeList) {
            this.newSubscribeList = newSubscribeList;
        }
    }
}
