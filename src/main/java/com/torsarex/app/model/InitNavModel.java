/*
 * Carries the parameters that open or configure a web page as one flat set of optional fields,
 * plus a list of title-bar Actions, and turns itself into JSON through Gson in toString. Only url,
 * title, isShowShare and isShowNav can be set through the constructor; every other field starts
 * null or 0 and is filled by setters. Because toString serialises whatever the instance holds at
 * call time, set all fields before producing the string; a later setter call does not change a
 * string already made. Actions has getters but no setters or constructor, so its fields can only
 * be filled by reflection, such as Gson parsing JSON.
 */
package com.torsarex.app.model;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;
import com.google.gson.Gson;

public class InitNavModel implements Serializable {

    /**
     * Each field is written by Gson under its own field name. By Gson's default, String and list
     * fields that are null are left out, while int fields are written even when 0.
     */
    private String url;
    private String title;
    /**
     * String flag, unlike isShowNav and isShowGoBack, which are ints; compare each with the
     * matching type.
     */
    private String isShowShare;
    private int isShowNav;
    /**
     * Int that reads 0 until set, and it is still written into the JSON as 0.
     */
    private int isShowGoBack;
    /**
     * String flag, unlike isShowGoBack; it is null until set and then left out of the JSON.
     */
    private String isShowTitleView;
    private String newTitle;
    private String id;
    private String type;
    private String index;
    private String year;
    private String num;
    private String qi;
    private String status;
    private String accept;
    /**
     * Null until setActions runs; the list is stored and returned by reference and serialised as a
     * nested JSON array.
     */
    private List<Actions> actions;
    private String activityId;
    private String activityType;
    private String activityYear;
    private String address;
    private String associationId;
    private String automatically;
    /**
     * callBackFuncName and callback are separate fields and separate JSON keys; setting one leaves
     * the other untouched.
     */
    private String callBackFuncName;
    private String callback;
    private String cardType;
    private String cityName;
    private String copyStr;
    private String createdOn;
    /**
     * currentItem is kept as text; parsing it into an index is up to the reader.
     */
    private String currentItem;
    private String dianzanNum;
    private String fansNum;
    private String imageType;
    private String imageUrl;
    private String isInterest;
    private String keyWord;
    /**
     * latitude and longitude are Strings, so no numeric range is checked here.
     */
    private String latitude;
    private String longitude;
    private String linkModuleCode;
    /**
     * Spelled massage; since Gson uses field names as JSON keys, renaming the field would change
     * the key in the produced JSON.
     */
    private String massage;
    private String medalTypeId;
    private String medalUserId;
    private String modelId;
    private String moduleActionCode;
    private String moduleId;
    private String needLogin;
    private String objectId;
    private String orderId;
    /**
     * The only field typed as ArrayList; its getter and setter use ArrayList rather than List, so
     * callers must supply that concrete type.
     */
    private ArrayList<String> orderItemIds;
    private String paramString;
    private String productNum;
    private String promoteUserId;
    private String provinceCode;
    private String score;
    private String specCode;
    private String subscribeId;
    /**
     * Int, so it appears as 0 in the JSON when never set.
     */
    private int subscribeType;
    private String titleStr;
    private String uploadType;
    private String videoUrl;

    /**
     * The parameters of a web page: its url and title, whether the share button shows ("1")
     * and whether the page keeps the native title bar (1).
     */
    public InitNavModel(String url, String title, String isShowShare, int isShowNav) {
        // Fields not named in the parameters stay null or 0; isShowGoBack in particular reads 0
        // until setIsShowGoBack runs.
        this.url = url;
        this.title = title;
        this.isShowShare = isShowShare;
        this.isShowNav = isShowNav;
    }

    /** The model as JSON, the form in which pages pass it on ("local_params"). */
    @Override
    public String toString() {
        // Builds a new Gson on each call and serialises the current field values. For example, new
        // InitNavModel("u", "t", null, 1) gives url "u", title "t", isShowNav 1, isShowGoBack 0
        // and subscribeType 0, with isShowShare left out. Any logging or string concatenation of
        // the object also goes through here, so it yields JSON rather than a class name.
        return new Gson().toJson(this);
    }

    /** One button of the page's title bar; buttonType "share" with showButton "1" is the share button. */
    public static class Actions implements Serializable {
        /**
         * buttonType and showButton are both text; apart from the share case in the doc above,
         * their values are only stored.
         */
        private String buttonType;
        private String showButton;
        /**
         * The only int field of Actions; it reads 0 when the parsed JSON lacks it.
         */
        private int type;
        /**
         * needLoginType is text; how it gates login is decided by whoever reads it.
         */
        private String needLoginType;
        private String title;
        private String content;
        private String url;
        private String imageUrl;
        private String modelType;
        private String businessId;
        private String templateType;
        private String linkUrl;
        /**
         * canSaveImg is a String flag, not a boolean.
         */
        private String canSaveImg;
        private String shareId;
        private String recordType;
        /**
         * imgUrl and imageUrl are distinct fields and distinct JSON keys, each read through its
         * own getter.
         */
        private String imgUrl;
        private String toastStr;
        /**
         * shareUrl, linkUrl and url are kept apart; nothing here falls back from one to another.
         */
        private String shareUrl;
        private String callback;
        private String status;

        /**
         * Each getter returns the stored value as is, which is null for any key absent from the
         * parsed JSON.
         */
        public String getButtonType() { return buttonType; }
        public String getShowButton() { return showButton; }
        public int getType() { return type; }
        public String getNeedLoginType() { return needLoginType; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getUrl() { return url; }
        public String getImageUrl() { return imageUrl; }
        public String getModelType() { return modelType; }
        public String getBusinessId() { return businessId; }
        public String getTemplateType() { return templateType; }
        public String getLinkUrl() { return linkUrl; }
        public String getCanSaveImg() { return canSaveImg; }
        public String getShareId() { return shareId; }
        public String getRecordType() { return recordType; }
        public String getImgUrl() { return imgUrl; }
        public String getToastStr() { return toastStr; }
        public String getShareUrl() { return shareUrl; }
        public String getCallback() { return callback; }
        public String getStatus() { return status; }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsShowShare() {
        return isShowShare;
    }

    public void setIsShowShare(String isShowShare) {
        this.isShowShare = isShowShare;
    }

    public int getIsShowNav() {
        return isShowNav;
    }

    /**
     * Accepts any int with no check.
     */
    public void setIsShowNav(int isShowNav) {
        this.isShowNav = isShowNav;
    }

    public int getIsShowGoBack() {
        return isShowGoBack;
    }

    /**
     * Accepts any int; the value is written into the JSON as a number.
     */
    public void setIsShowGoBack(int isShowGoBack) {
        this.isShowGoBack = isShowGoBack;
    }

    public String getIsShowTitleView() {
        return isShowTitleView;
    }

    public void setIsShowTitleView(String isShowTitleView) {
        this.isShowTitleView = isShowTitleView;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    /**
     * Returns the stored list itself, or null when none was set, so check for null before
     * iterating.
     */
    public List<Actions> getActions() {
        return actions;
    }

    public void setActions(List<Actions> actions) {
        this.actions = actions;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityYear() {
        return activityYear;
    }

    public void setActivityYear(String activityYear) {
        this.activityYear = activityYear;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public String getAutomatically() {
        return automatically;
    }

    public void setAutomatically(String automatically) {
        this.automatically = automatically;
    }

    public String getCallBackFuncName() {
        return callBackFuncName;
    }

    public void setCallBackFuncName(String callBackFuncName) {
        this.callBackFuncName = callBackFuncName;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCopyStr() {
        return copyStr;
    }

    public void setCopyStr(String copyStr) {
        this.copyStr = copyStr;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsInterest() {
        return isInterest;
    }

    public void setIsInterest(String isInterest) {
        this.isInterest = isInterest;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLinkModuleCode() {
        return linkModuleCode;
    }

    public void setLinkModuleCode(String linkModuleCode) {
        this.linkModuleCode = linkModuleCode;
    }

    /**
     * The getter and setter keep the massage spelling of the field.
     */
    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public String getMedalTypeId() {
        return medalTypeId;
    }

    public void setMedalTypeId(String medalTypeId) {
        this.medalTypeId = medalTypeId;
    }

    public String getMedalUserId() {
        return medalUserId;
    }

    public void setMedalUserId(String medalUserId) {
        this.medalUserId = medalUserId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModuleActionCode() {
        return moduleActionCode;
    }

    public void setModuleActionCode(String moduleActionCode) {
        this.moduleActionCode = moduleActionCode;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the same ArrayList instance, so adding to it changes what toString later writes.
     */
    public ArrayList<String> getOrderItemIds() {
        return orderItemIds;
    }

    /**
     * Stores the reference without copying; later changes to the caller's list show up in this
     * model and its JSON.
     */
    public void setOrderItemIds(ArrayList<String> orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public String getParamString() {
        return paramString;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getPromoteUserId() {
        return promoteUserId;
    }

    public void setPromoteUserId(String promoteUserId) {
        this.promoteUserId = promoteUserId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    /**
     * Accepts any int; the value is written into the JSON as a number.
     */
    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
