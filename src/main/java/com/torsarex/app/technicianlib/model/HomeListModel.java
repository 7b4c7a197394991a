/*
 * Holds a home page response. result lists modules, and each module has an id, a name, an identity
 * string and a list of ListBean items carrying text, image, price, payment, share and counter
 * fields. The nested class named List hides java.util.List inside this file, so every collection
 * type here is written fully qualified. Values move only through getters and setters. Apart from
 * getInActivities, which turns null or empty into "", each getter returns exactly what was set, or
 * the field's default.
 */
package com.torsarex.app.technicianlib.model;

import android.text.TextUtils;

public class HomeListModel {

    /**
     * Each element is the nested module class List, not a java.util.List; the outer list is null
     * until setResult is called.
     */
    private java.util.List<List> result;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public java.util.List<List> getResult() {
        return result;
    }

    public void setResult(java.util.List<List> result) {
        this.result = result;
    }

    /**
     * One module of the page. Its name shadows java.util.List, so List written unqualified
     * anywhere in this file means this class.
     */
    public static class List {
        private String moduleId;
        private String moduleName;
        /**
         * Items of this module in the order the list holds them; null until setDataList is called.
         */
        private java.util.List<ListBean> dataList;
        /**
         * A plain String with no default, so getIdentity returns null when the source never
         * supplied it.
         */
        private String identity;
        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }
        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public java.util.List<ListBean> getDataList() {
            return dataList;
        }

        public void setDataList(java.util.List<ListBean> dataList) {
            this.dataList = dataList;
        }


    }

    /**
     * One item within a module's dataList. Nearly every field is a String, including counts,
     * prices and times such as price, hits and liveStartTime, so callers parse numbers themselves
     * and must handle null. The int activityType defaults to 0 and author defaults to "".
     */
    public static class ListBean {
        /**
         * amount, payAmount, payOldamount, originalPrice and price are separate String fields; no
         * getter derives one from another, so each must be set on its own.
         */
        private String amount;
        private String androidPay;
        private String authorityType;
        private String buyCode;
        private String cornerMark;
        private String cover;
        private String discountTips;
        private String favoriteNum;
        private String headImage;
        private String headsPendantGifV2;
        private String headsPendantGif;
        private String headsPendantV2;
        private String hits;
        private String id;
        private String image;
        private String imageHead;
        private String imageUrl;
        private String inActivities;
        private String introduce;
        private String iosPay;
        private String isActive;
        private String isDiscount;
        private String isSubscription;
        private String isTarget;
        private String isZan;
        private String lecturer;
        private String liveStartTime;
        private String matDay;
        private String meetTime;
        private String name;
        private String online;
        private String originalPrice;
        private String packageSale;
        private String pay;
        private String payAmount;
        private String payCode;
        private String payInCash;
        private String payInCode;
        private String payOldamount;
        private String payType;
        private String platformRule;
        private String price;
        private String publishTime;
        private String purchaseNotes;
        private String shareImage;
        private String shareSubhead;
        private String shareTitle;
        private String sort;
        private String status;
        private String style;
        private String subscribeName;
        private String subscribeNickname;
        private String targetUrl;
        private String time;
        private String title;
        private String titleName;
        private String topic;
        private String totalWatch;
        private String tradeType;
        private String type;
        private String usertype;
        private String watchAmount;
        private String videoNum;
        private String watchNum;
        private String zanAmount;
        private String userId;
        /**
         * Initialised to "", so getAuthor returns "" for items whose source omits it; only an
         * explicit setAuthor(null) makes it null.
         */
        private String author = "";



        /**
         * Pendant fields come in plain, gif, V2 and V3 variants, each with its own getter. None
         * falls back to another, so an unset variant returns null even when another variant is
         * filled.
         */
        private String headsPendantGifV3;
        private String headsPendantV3;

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
         * 活动标识
         */
        private int activityType;

        /**
         * Returns 0 when never set, because activityType is an int with Java's default value.
         */
        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getHeadsPendantV2() {
            return headsPendantV2;
        }

        public void setHeadsPendantV2(String headsPendantV2) {
            this.headsPendantV2 = headsPendantV2;
        }

        public String getHeadsPendantGifV2() {
            return headsPendantGifV2;
        }

        public void setHeadsPendantGifV2(String headsPendantGifV2) {
            this.headsPendantGifV2 = headsPendantGifV2;
        }

        public String getHeadsPendant() {
            return headsPendant;
        }

        public void setHeadsPendant(String headsPendant) {
            this.headsPendant = headsPendant;
        }

        /**
         * Declared here between methods, but it is an ordinary instance field like the rest.
         */
        private String headsPendant;
        /**
         * TextUtils.isEmpty is true for both null and "", so this getter never returns null: a
         * field that was never set gives "", and "1" gives "1".
         */
        public String getInActivities() {
            if (TextUtils.isEmpty(inActivities )){
                return "";
            }
            return inActivities;
        }

        /**
         * Stores the value as given, including null; the swap to an empty string happens only when
         * getInActivities reads it.
         */
        public void setInActivities(String inActivities) {
            this.inActivities = inActivities;
        }

        public String getHeadsPendantGif() {
            return headsPendantGif;
        }

        public void setHeadsPendantGif(String headsPendantGif) {
            this.headsPendantGif = headsPendantGif;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * redirectUrl and targetUrl are separate link fields; no getter chooses between them.
         */
        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        /**
         * Unlike most getters here, this one returns "" rather than null for a new item, because
         * of the field's initial value.
         */
        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getImageHead() {
            return imageHead;
        }

        public void setImageHead(String imageHead) {
            this.imageHead = imageHead;
        }

        public String getMeetTime() {
            return meetTime;
        }

        public void setMeetTime(String meetTime) {
            this.meetTime = meetTime;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        /**
         * Free text; nothing in this class limits it to a fixed set of values.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getIsTarget() {
            return isTarget;
        }

        public void setIsTarget(String isTarget) {
            this.isTarget = isTarget;
        }

        public String getMatDay() {
            return matDay;
        }

        public void setMatDay(String matDay) {
            this.matDay = matDay;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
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
         * isSubscription, isZan, isDiscount and isActive are Strings rather than booleans, so
         * checks compare text, and null means the value was never set.
         */
        public String getIsSubscription() {
            return isSubscription;
        }

        public void setIsSubscription(String isSubscription) {
            this.isSubscription = isSubscription;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getZanAmount() {
            return zanAmount;
        }

        public void setZanAmount(String zanAmount) {
            this.zanAmount = zanAmount;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public String getTotalWatch() {
            return totalWatch;
        }

        public void setTotalWatch(String totalWatch) {
            this.totalWatch = totalWatch;
        }

        /**
         * Returned as stored text with no parsing or formatting, so "12.50" stays "12.50" and a
         * missing value stays null.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAndroidPay() {
            return androidPay;
        }

        public void setAndroidPay(String androidPay) {
            this.androidPay = androidPay;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public String getDiscountTips() {
            return discountTips;
        }

        public void setDiscountTips(String discountTips) {
            this.discountTips = discountTips;
        }

        public String getIosPay() {
            return iosPay;
        }

        public void setIosPay(String iosPay) {
            this.iosPay = iosPay;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }

        public String getIsZan() {
            return isZan;
        }

        public void setIsZan(String isZan) {
            this.isZan = isZan;
        }

        public String getLecturer() {
            return lecturer;
        }

        public void setLecturer(String lecturer) {
            this.lecturer = lecturer;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPayOldamount() {
            return payOldamount;
        }

        public void setPayOldamount(String payOldamount) {
            this.payOldamount = payOldamount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getWatchAmount() {
            return watchAmount;
        }

        public void setWatchAmount(String watchAmount) {
            this.watchAmount = watchAmount;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * sort is a String here, unlike the int sort in UserWallMedalsModel, so comparing it as
         * text puts "10" before "9".
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * watchNum, watchAmount and totalWatch are three separate String fields; none is computed
         * from another.
         */
        public String getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(String watchNum) {
            this.watchNum = watchNum;
        }

        public String getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(String favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getPackageSale() {
            return packageSale;
        }

        public void setPackageSale(String packageSale) {
            this.packageSale = packageSale;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        /**
         * payInCash and payInCode are stored independently; setting one leaves the other
         * unchanged.
         */
        public String getPayInCash() {
            return payInCash;
        }

        public void setPayInCash(String payInCash) {
            this.payInCash = payInCash;
        }

        public String getPayInCode() {
            return payInCode;
        }

        public void setPayInCode(String payInCode) {
            this.payInCode = payInCode;
        }

        public String getPlatformRule() {
            return platformRule;
        }

        public void setPlatformRule(String platformRule) {
            this.platformRule = platformRule;
        }

        public String getPurchaseNotes() {
            return purchaseNotes;
        }

        public void setPurchaseNotes(String purchaseNotes) {
            this.purchaseNotes = purchaseNotes;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getShareSubhead() {
            return shareSubhead;
        }

        public void setShareSubhead(String shareSubhead) {
            this.shareSubhead = shareSubhead;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getStyle() {
            return style;
        }

        /**
         * Like every setter in ListBean, it stores the value as given, with no validation or
         * trimming.
         */
        public void setStyle(String style) {
            this.style = style;
        }
    }
}
