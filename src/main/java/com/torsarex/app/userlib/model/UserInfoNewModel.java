/*
 * Groups a user's profile response into parts: base holds the UserInformation profile, subscribe,
 * wallet and workbench hold their own small DTOs, and two lists hold MedalBean entries. Each part
 * is a static nested class that extends BaseModel and implements Serializable. Each getter returns
 * the stored object itself, so edits made through it change this model.
 * UserInformation.getIndentitys is the only method that computes anything: it hands the raw
 * indentity string to a fresh UserInfoModel and returns that class's enum reading. Any part left
 * unset stays null, so callers must check each part before reading into it.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoNewModel extends BaseModel implements Serializable {

    /**
     * Null until setBase is called; every profile field is reached through it, so check it for
     * null before calling its getters.
     */
    private UserInformation base;
    /**
     * myMedalList and medal are two separate lists of the same MedalBean type; setting one leaves
     * the other unchanged.
     */
    private List<com.torsarex.app.userlib.model.MedalBean> myMedalList;
    private SubscribeDTO subscribe;
    /**
     * wallet and workbench are independent parts; either can be null while the others are set.
     */
    private WalletDTO wallet;
    private WorkbenchDTO workbench;
    private List<com.torsarex.app.userlib.model.MedalBean> medal;

    public UserInformation getBase() {
        return base;
    }

    /**
     * Replaces the whole profile object; its fields are not merged with those of the previous one.
     */
    public void setBase(UserInformation base) {
        this.base = base;
    }

    /**
     * Returns this same list; it is null until setMyMedalList is called.
     */
    public List<com.torsarex.app.userlib.model.MedalBean> getMyMedalList() {
        return myMedalList;
    }

    public void setMyMedalList(List<com.torsarex.app.userlib.model.MedalBean> myMedalList) {
        this.myMedalList = myMedalList;
    }

    /**
     * Returns the medal list as stored, or null if the field was never filled.
     */
    public List<com.torsarex.app.userlib.model.MedalBean> getMedal() {
        return medal;
    }

    public SubscribeDTO getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(SubscribeDTO subscribe) {
        this.subscribe = subscribe;
    }

    public WalletDTO getWallet() {
        return wallet;
    }

    public void setWallet(WalletDTO wallet) {
        this.wallet = wallet;
    }

    public WorkbenchDTO getWorkbench() {
        return workbench;
    }

    public void setWorkbench(WorkbenchDTO workbench) {
        this.workbench = workbench;
    }

    /**
     * Subscription state for the user: an id, a status, an active status, and the entry flag held
     * twice, once as the String isShowSubscribeEnter and once as the boolean
     * isShowSubscribeEnters.
     */
    public static class SubscribeDTO extends BaseModel implements Serializable {

        /**
         * The String form of the entry flag. Nothing keeps it in step with isShowSubscribeEnters,
         * so setting one leaves the other as it was.
         */
        private String isShowSubscribeEnter;
        /**
         * Defaults to false when never set; getIsShowSubscribeEnters returns a primitive, so it is
         * never null.
         */
        private boolean isShowSubscribeEnters;
        /**
         * subscribeActiveStatus and subscribeStatus are separate String codes; neither is parsed
         * or compared here.
         */
        private String subscribeActiveStatus;
        private String subscribeId;
        private String subscribeStatus;

        public String getIsShowSubscribeEnter() {
            return isShowSubscribeEnter;
        }

        public void setIsShowSubscribeEnter(String isShowSubscribeEnter) {
            this.isShowSubscribeEnter = isShowSubscribeEnter;
        }

        public boolean getIsShowSubscribeEnters() {
            return isShowSubscribeEnters;
        }

        public void setIsShowSubscribeEnters(boolean isShowSubscribeEnters) {
            this.isShowSubscribeEnters = isShowSubscribeEnters;
        }

        public String getSubscribeActiveStatus() {
            return subscribeActiveStatus;
        }

        public void setSubscribeActiveStatus(String subscribeActiveStatus) {
            this.subscribeActiveStatus = subscribeActiveStatus;
        }

        public String getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(String subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }
    }

    /**
     * The profile itself: account, contact, location, hospital, department, post and title,
     * identity codes and WeChat fields, as a plain bean. The numeric codes age, gender,
     * authenticationType, isActive and userIdentity are ints and read 0 when absent, while all
     * other fields read null.
     */
    public static class UserInformation extends BaseModel implements Serializable {

        private String accountNo;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The
         * getter returns this same list, so additions made through it show here.
         */
        private ArrayList<String> activeImg;
        private String address;
        /**
         * An int field like this one cannot tell an absent value from a real 0.
         */
        private int age;
        private int authenticationType;
        private String birthDate;
        /**
         * cityCode and cityName are set independently, as are provinceCode and provinceName;
         * nothing here keeps a code in step with its name.
         */
        private String cityCode;
        private String cityName;
        private String content;
        private String deptId;
        private String deptName;
        private String email;
        private int gender;
        private String hospitalId;
        private String hospitalLicenseImg;
        private String hospitalName;
        private String hospitalSpec;
        private String id;
        /**
         * identity, identityCode, identityName and indentity are four separate fields; only
         * indentity feeds getIndentitys.
         */
        private String identity;
        private String identityCode;
        private String identityName;
        private String imageUrl;
        /**
         * The raw string that getIndentitys passes to UserInfoModel; changing it changes that
         * method's result on the next call.
         */
        private String indentity;
        private String introduce;
        /**
         * isActive is an int while isAssistant is a String, so the two flags must be tested in
         * different ways.
         */
        private int isActive;
        private String isAssistant;
        private String masterId;
        private String masterName;
        private String memberGrade;
        private String postId;
        private String postName;
        private String provinceCode;
        private String provinceName;
        private String tel;
        private String titleId;
        private String titleName;
        private String type;
        private String unitSpec;
        /**
         * An int, separate from the String identity fields above, that reads 0 when absent.
         */
        private int userIdentity;
        private String userName;
        /**
         * weChatNo and wechatUnique are two separate Strings whose names differ in case.
         */
        private String weChatNo;
        private String wechatUnique;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public ArrayList<String> getActiveImg() {
            return activeImg;
        }

        public void setActiveImg(ArrayList<String> activeImg) {
            this.activeImg = activeImg;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAuthenticationType() {
            return authenticationType;
        }

        public void setAuthenticationType(int authenticationType) {
            this.authenticationType = authenticationType;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalLicenseImg() {
            return hospitalLicenseImg;
        }

        public void setHospitalLicenseImg(String hospitalLicenseImg) {
            this.hospitalLicenseImg = hospitalLicenseImg;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalSpec() {
            return hospitalSpec;
        }

        public void setHospitalSpec(String hospitalSpec) {
            this.hospitalSpec = hospitalSpec;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdentityCode() {
            return identityCode;
        }

        public void setIdentityCode(String identityCode) {
            this.identityCode = identityCode;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIndentity() {
            return indentity;
        }

        public void setIndentity(String indentity) {
            this.indentity = indentity;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public String getIsAssistant() {
            return isAssistant;
        }

        public void setIsAssistant(String isAssistant) {
            this.isAssistant = isAssistant;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getMemberGrade() {
            return memberGrade;
        }

        public void setMemberGrade(String memberGrade) {
            this.memberGrade = memberGrade;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnitSpec() {
            return unitSpec;
        }

        public void setUnitSpec(String unitSpec) {
            this.unitSpec = unitSpec;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWeChatNo() {
            return weChatNo;
        }

        public void setWeChatNo(String weChatNo) {
            this.weChatNo = weChatNo;
        }

        public String getWechatUnique() {
            return wechatUnique;
        }

        public void setWechatUnique(String wechatUnique) {
            this.wechatUnique = wechatUnique;
        }

        /** The researcher level of the indentity code ("0" to "3"), as UserInfoModel reads it. */
        public UserInfoModel.UserIndentityEnum getIndentitys() {
            // Builds a new UserInfoModel on every call, so nothing is cached here. The
            // string-to-enum mapping is whatever UserInfoModel.getIndentity does, so this result
            // follows any change to that mapping.
            UserInfoModel model = new UserInfoModel();
            // The value passes through unchanged, null included; UserInfoModel decides how null
            // maps.
            model.setIndentity(indentity);
            // Returns the enum value that UserInfoModel produces for the string; the temporary
            // model is then dropped.
            return model.getIndentity();
        }
    }

    /**
     * Wallet figures for the user: aiyiBalance, couponNum and totalDiamond as Strings, plus pay as
     * an int.
     */
    public static class WalletDTO extends BaseModel implements Serializable {

        /**
         * These amounts are Strings, shown as received, so they must be parsed before any
         * arithmetic; null means the value was never set.
         */
        private String aiyiBalance;
        private String couponNum;
        /**
         * The only int in the wallet, so it reads 0 when never set.
         */
        private int pay;
        private String totalDiamond;

        public String getAiyiBalance() {
            return aiyiBalance;
        }

        public void setAiyiBalance(String aiyiBalance) {
            this.aiyiBalance = aiyiBalance;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getTotalDiamond() {
            return totalDiamond;
        }

        public void setTotalDiamond(String totalDiamond) {
            this.totalDiamond = totalDiamond;
        }
    }

    /**
     * Holds two String fields, isJtoa and jtoaUserId, with plain accessors. isJtoa is a String,
     * not a boolean, so callers must compare its exact text.
     */
    public static class WorkbenchDTO extends BaseModel implements Serializable {

        private String isJtoa;
        private String jtoaUserId;

        public String getIsJtoa() {
            return isJtoa;
        }

        public void setIsJtoa(String isJtoa) {
            this.isJtoa = isJtoa;
        }

        public String getJtoaUserId() {
            return jtoaUserId;
        }

        public void setJtoaUserId(String jtoaUserId) {
            this.jtoaUserId = jtoaUserId;
        }
    }
}
