/*
 * Describes one subscription account or user entry: ids, names, avatar, pendant image URLs, counts
 * and flags. Counts such as hitsNum, fansNum, viewNum, releaseNum and dianzanNum are strings that
 * default to empty. userProDianzanRecords nests a list of this same type. Two getters normalize
 * missing values: getInActivities returns "" and getSubscribeId returns "0" for null or empty.
 * Java serialization writes every non-transient field, including the nested records, so the
 * runtime list class must itself be serializable.
 */
package com.torsarex.app.technicianlib.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SubscribeFansLikeModel implements Serializable {
    private String usertype;

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int activityType;

    public String getHeadsPendantV3() {
        return headsPendantV3;
    }

    public void setHeadsPendantV3(String headsPendantV3) {
        this.headsPendantV3 = headsPendantV3;
    }

    public String getHeadsPendantGifV3() {
        return headsPendantGifV3;
    }

    public void setHeadsPendantGifV3(String headsPendantGifV3) {
        this.headsPendantGifV3 = headsPendantGifV3;
    }

    /**
     * 当前订阅是否显示终端
     1-是|0-否
     */
    private int isView = 0;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * 下级订阅号数量
     */
    private int childRecordSize ;
    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }


    /**
     * 浏览数量
     */
    private String hitsNum = "";

    /**
     * 粉丝数量
     */
    private String fansNum = "";


    /**
     * 浏览数量
     */
    private String viewNum = "";

    /**
     * 发布数量
     */
    private String releaseNum = "";

    /**
     * 状态
     */
    private String status;

    /**
     * Nested entries of the same class. This is null until set, and serializing this object also
     * serializes each nested entry.
     */
    private List<SubscribeFansLikeModel> userProDianzanRecords;
    //头像：
    private String imageUrl;

    //是否活动：1-是|0-否
    private String isActive;

    //是否订阅0：未订阅号，1已订阅
    private String isSubscription = "0";

    //订阅号类型id：2普通专栏，3材料专栏，4行业专栏，
    private String subscribeId = "1";

    //訂閱號類型name
    private String subscribeName;

    //订阅号类型中文名称
    private String subscribeTypeName;

    //用户ID
    private String userId;

    //用户姓名
    private String userName;

    /**
     * Stored as text defaulting to "", not "0", so an unset count reads as empty.
     */
    private String dianzanNum= "";// 点赞人数

    /**
     * No initializer, so this is null until set.
     */
    private String dianzanTime;// 点赞时间

    /**
     * 订阅号昵称
     */
    private  String subscribeNickname;

    /**
     * 认证分类
     */
    private String authenticationType;

    /**
     * 挂件地址
     */
    private String headsPendant;


    /**
     * 是否参与活动
     */
    private String inActivities;

    /**
     * gif挂件地址
     */
    private String headsPendantGif;

    /**
     * The base, V2 and V3 pendant fields and their gif forms are independent, and no getter falls
     * back from one version to another.
     */
    private String headsPendantV2;//v2版本图片

    private String headsPendantGifV2;//v2版本gif图片

    private String headsPendantV3;//v3版本图片

    private String headsPendantGifV3;//v3版本gif图片

    public String getHitsNum() {
        return hitsNum;
    }

    public void setHitsNum(String hitsNum) {
        this.hitsNum = hitsNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getReleaseNum() {
        return releaseNum;
    }

    public void setReleaseNum(String releaseNum) {
        this.releaseNum = releaseNum;
    }

    /**
     * Because the field starts at 0, an entry whose flag was never set counts as not shown.
     */
    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public int getChildRecordSize() {
        return childRecordSize;
    }

    public void setChildRecordSize(int childRecordSize) {
        this.childRecordSize = childRecordSize;
    }

    public List<SubscribeFansLikeModel> getUserProDianzanRecords() {
        return userProDianzanRecords;
    }

    public void setUserProDianzanRecords(List<SubscribeFansLikeModel> userProDianzanRecords) {
        this.userProDianzanRecords = userProDianzanRecords;
    }

    public String getHeadsPendant() {
        return headsPendant;
    }

    public void setHeadsPendant(String headsPendant) {
        this.headsPendant = headsPendant;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the caller always gets a non-null string it
     * can compare directly.
     */
    public String getInActivities() {
        if (TextUtils.isEmpty(inActivities)){
            return "";
        }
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

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getDianzanTime() {
        return dianzanTime;
    }

    public void setDianzanTime(String dianzanTime) {
        this.dianzanTime = dianzanTime;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Here the flag is a string defaulting to "0", unlike the boolean in SubscribeDynamicModel, so
     * compare it as text rather than parsing it as a boolean.
     */
    public String getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The field starts as "1", but a null or empty value set later reads back as "0": after
     * setSubscribeId("") this returns "0", while an object never set returns "1".
     */
    public String getSubscribeId() {
        if (TextUtils.isEmpty(subscribeId)){
            return "0";
        }
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getSubscribeNickname() {
        return subscribeNickname;
    }

    public void setSubscribeNickname(String subscribeNickname) {
        this.subscribeNickname = subscribeNickname;
    }

    public String getSubscribeTypeName() {
        return subscribeTypeName;
    }

    public void setSubscribeTypeName(String subscribeTypeName) {
        this.subscribeTypeName = subscribeTypeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
