/*
 * Holds one subscription account's profile, counters and flags as plain settable fields, plus a
 * list of nested ActivityBanners entries. Nothing is computed: each getter returns exactly what
 * its matching setter last stored. A new instance starts with null references, false for type and
 * 0 for activityType. Both the outer and the nested class implement Serializable, so the whole
 * object, banners included, can go through Java serialization together.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class SubscribeModel implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    private String subscribeNickname;

    public String getSubscribeNickname() {
        return subscribeNickname;
    }

    public void setSubscribeNickname(String subscribeNickname) {
        this.subscribeNickname = subscribeNickname;
    }
    private String subscribeName;

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    private String backgroundUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }
    /**
     * isSubscription is kept as a String, not a boolean, so callers compare its text themselves,
     * and an unset value is null.
     */
    private String isSubscription;

    public String getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }
    /**
     * type is a primitive boolean exposed as isType, so it separates only two cases and reads
     * false until set.
     */
    private boolean type;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
    /**
     * The getter hands back the stored list itself, so adding to or clearing the returned list
     * changes this model; it is null until a list is set.
     */
    private List<ActivityBanners> activityBanners;

    public List<ActivityBanners> getActivityBanners() {
        return activityBanners;
    }

    public void setActivityBanners(List<ActivityBanners> activityBanners) {
        this.activityBanners = activityBanners;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String subscribeTypeName;

    public String getSubscribeTypeName() {
        return subscribeTypeName;
    }

    public void setSubscribeTypeName(String subscribeTypeName) {
        this.subscribeTypeName = subscribeTypeName;
    }
    /**
     * releaseNu, fansNum, hitsNum and viewNum are counters held as text, so any arithmetic or
     * sorting on them needs parsing first and must cope with null or non-numeric values.
     */
    private String releaseNu;

    public String getReleaseNu() {
        return releaseNu;
    }

    public void setReleaseNu(String releaseNu) {
        this.releaseNu = releaseNu;
    }
    private String fansNum;

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }
    private String hitsNum;

    public String getHitsNum() {
        return hitsNum;
    }

    public void setHitsNum(String hitsNum) {
        this.hitsNum = hitsNum;
    }
    private String viewNum;

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
    /**
     * Unlike the counters above, activityType is a primitive int, so an unset value reads as 0
     * rather than null.
     */
    private int activityType;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    /**
     * The two pendant fields are independent strings; neither is derived from the other or filled
     * in when the other is set.
     */
    private String headsPendantGifV3;

    public String getHeadsPendantGifV3() {
        return headsPendantGifV3;
    }

    public void setHeadsPendantGifV3(String headsPendantGifV3) {
        this.headsPendantGifV3 = headsPendantGifV3;
    }
    private String headsPendantV3;

    public String getHeadsPendantV3() {
        return headsPendantV3;
    }

    public void setHeadsPendantV3(String headsPendantV3) {
        this.headsPendantV3 = headsPendantV3;
    }
    private String honor;

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }
    private String inActivities;

    public String getInActivities() {
        return inActivities;
    }

    public void setInActivities(String inActivities) {
        this.inActivities = inActivities;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * The setter keeps the caller's list reference rather than copying it, so later changes to
     * that list show through this model.
     */
    private List<String> classifyIdList;

    public List<String> getClassifyIdList() {
        return classifyIdList;
    }

    public void setClassifyIdList(List<String> classifyIdList) {
        this.classifyIdList = classifyIdList;
    }


    /**
     * Each banner holds a target address and an image in two separately set fields; nothing checks
     * that both are present.
     */
    public static class ActivityBanners implements Serializable {
        private String activitiesBannerUrl;

        public String getActivitiesBannerUrl() {
            return activitiesBannerUrl;
        }

        public void setActivitiesBannerUrl(String activitiesBannerUrl) {
            this.activitiesBannerUrl = activitiesBannerUrl;
        }
        private String activitiesBannerImage;

        public String getActivitiesBannerImage() {
            return activitiesBannerImage;
        }

        public void setActivitiesBannerImage(String activitiesBannerImage) {
            this.activitiesBannerImage = activitiesBannerImage;
        }

    }
}
