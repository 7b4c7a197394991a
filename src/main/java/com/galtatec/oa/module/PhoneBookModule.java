/*
 * Describes a phone book three levels deep: a company ListBean holds departments, each
 * UserInfoBookDepResponse holds people, and each userinfoAddressBookResponse is one person. The
 * outer class declares no fields and only groups these types. A company keeps its departments in
 * three lists (all, collected and other) together with interestCount, otherCount and totalNumber,
 * which are stored values that nothing here derives from the list sizes. Companies and departments
 * each carry an item of type FridgePopWinItemCodeModule, and every list starts empty rather than
 * null.
 */
package com.galtatec.oa.module;

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class PhoneBookModule implements Serializable {

    /**
     * 公司
     */
    public static class ListBean implements Serializable {
        //公司
        private String companyId;
        private String companyName;
        //人数
        private String totalNumber;
        //收藏、置顶状态
        private FridgePopWinItemCodeModule item;
        /**
         * Written only by setInterestCount and never taken from
         * interestuserInfoBookDepResponse.size(), so the number and the list drift apart if only
         * one of them is changed.
         */
        private int interestCount;
        /**
         * The same rule holds for otherCount and otheruserInfoBookDepResponse.
         */
        private int otherCount;
        //部门
        private List<UserInfoBookDepResponse> userInfoBookDepResponse = new ArrayList<>();
        //收藏的部门
        private List<UserInfoBookDepResponse> interestuserInfoBookDepResponse = new ArrayList<>();
        //其他部门
        private List<UserInfoBookDepResponse> otheruserInfoBookDepResponse = new ArrayList<>();

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public FridgePopWinItemCodeModule getItem() {
            return item;
        }

        public void setItem(FridgePopWinItemCodeModule item) {
            this.item = item;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getOtherCount() {
            return otherCount;
        }

        public void setOtherCount(int otherCount) {
            this.otherCount = otherCount;
        }

        public List<UserInfoBookDepResponse> getUserInfoBookDepResponse() {
            return userInfoBookDepResponse;
        }

        /**
         * Stores the caller's list itself, not a copy, so later edits through either reference are
         * shared; the same holds for every list setter here.
         */
        public void setUserInfoBookDepResponse(List<UserInfoBookDepResponse> userInfoBookDepResponse) {
            this.userInfoBookDepResponse = userInfoBookDepResponse;
        }

        public List<UserInfoBookDepResponse> getInterestuserInfoBookDepResponse() {
            return interestuserInfoBookDepResponse;
        }

        public void setInterestuserInfoBookDepResponse(List<UserInfoBookDepResponse> interestuserInfoBookDepResponse) {
            this.interestuserInfoBookDepResponse = interestuserInfoBookDepResponse;
        }

        public List<UserInfoBookDepResponse> getOtheruserInfoBookDepResponse() {
            return otheruserInfoBookDepResponse;
        }

        public void setOtheruserInfoBookDepResponse(List<UserInfoBookDepResponse> otheruserInfoBookDepResponse) {
            this.otheruserInfoBookDepResponse = otheruserInfoBookDepResponse;
        }


    }

    /**
     * 部门
     */
    public static class UserInfoBookDepResponse implements Serializable {
        //部门
        private String depId;
        private String depName;
        //收藏、置顶状态
        private FridgePopWinItemCodeModule item;
        //人员
        private List<userinfoAddressBookResponse> userinfoAddressBookResponse = new ArrayList<>();

        public String getDepId() {
            return depId;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public FridgePopWinItemCodeModule getItem() {
            return item;
        }

        public void setItem(FridgePopWinItemCodeModule item) {
            this.item = item;
        }

        public List<userinfoAddressBookResponse> getUserinfoAddressBookResponse() {
            return userinfoAddressBookResponse;
        }

        public void setUserinfoAddressBookResponse(List<userinfoAddressBookResponse> userinfoAddressBookResponse) {
            this.userinfoAddressBookResponse = userinfoAddressBookResponse;
        }


    }

    /**
     * 人员
     */
    public static class userinfoAddressBookResponse implements Serializable {
        /**
         * PhoneBookTopModule declares a class with the same name and fields, but it is a distinct
         * type, so a person from one cannot be passed where the other is expected without copying
         * field by field.
         */
        private String id;
        //人员id
        private String userinfoId;
        //姓名
        private String fullName;
        //手机号
        private String mobile;
        /**
         * Copies of the company and department names on the person itself; they are not kept in
         * step with the enclosing ListBean or UserInfoBookDepResponse.
         */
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
}
