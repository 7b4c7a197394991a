/*
 * Carries the frequent-contact list in result. The nested setUserinfoAddressBookResponse is the
 * body for saving that list: a caller sets userId and userBookCollectList, and because the class
 * has setters only, its values cannot be read back here. The person type repeats
 * PhoneBookModule.userinfoAddressBookResponse field for field but is a separate class, so moving
 * people between the two needs a field-by-field copy.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录常用联系人
 */
public class PhoneBookTopModule implements Serializable {
    /**
     * Starts as an empty list; only setResult can replace it, and it can also store null.
     */
    private List<userinfoAddressBookResponse> result = new ArrayList<>();

    public List<userinfoAddressBookResponse> getResult() {
        return result;
    }

    public void setResult(List<userinfoAddressBookResponse> result) {
        this.result = result;
    }

    /**
     * 人员
     */
    public static class userinfoAddressBookResponse implements Serializable {
        private String id;
        //人员id
        private String userinfoId;
        //姓名
        private String fullName;
        //手机号
        private String mobile;
        private String companyName;
        private String depName;
        //职位
        private String positionName;
        //0：常用联系人，1：非常用
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserinfoId() {
            return userinfoId;
        }

        public void setUserinfoId(String userinfoId) {
            this.userinfoId = userinfoId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


    }

    /**
     * 保存常用联系人的请求体
     */
    public static class setUserinfoAddressBookResponse implements Serializable {
        private String userId;
        /**
         * Holds the same person type as result, so entries from result can be added here as they
         * are; setUserBookCollectList replaces the list by reference.
         */
        private List<userinfoAddressBookResponse> userBookCollectList = new ArrayList<>();

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserBookCollectList(List<userinfoAddressBookResponse> userBookCollectList) {
            this.userBookCollectList = userBookCollectList;
        }

    }
}
