/*
 * Describes one feed item, whether an article, document, video or columnist product, together with
 * author, counts, timestamps, images and avatar pendant URLs in several versions. The public
 * static strings name the module kinds and document formats. Most getters return the field exactly
 * as stored. getInActivities turns null or empty into an empty string. isSubscription has two
 * getter and setter pairs that read and write the same boolean.
 */
package com.torsarex.app.technicianlib.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDynamicModel {
    /**
     * These constants are static but not final, so a value assigned at runtime replaces the
     * literal for every reader of the class.
     */
    public static String SUBSCRIBE_DYNAMIC_MODULE_ARTICLE_TYPE = "article";
    public static String SUBSCRIBE_DYNAMIC_MODULE_DOCUMENT_TYPE = "document";
    public static String SUBSCRIBE_DYNAMIC_MODULE_VIDEO_TYPE = "video";//视频
    /**
     * Each format appears twice with different letter case (WORD/word, EXCEL/excel, PDF/pdf,
     * PPT/ppt), so a plain equals against "PDF" does not match "pdf".
     */
    public static String DOCUMENT_TYPE_WORD = "WORD";
    public static String DOCUMENT_TYPE_excel = "excel";
    public static String DOCUMENT_TYPE_pdf = "pdf";
    public static String DOCUMENT_TYPE_ppt = "ppt";
    public static String DOCUMENT_TYPE_EXCEL = "EXCEL";
    public static String DOCUMENT_TYPE_PDF = "PDF";
    public static String DOCUMENT_TYPE_PPT = "PPT";
    public static String DOCUMENT_TYPE_word = "word";
    public static String SUBSCRIBE_DYNAMIC_MODULE_COLUMOIST_PRODUCT_TYPE = "columnistProduct";
    /**
     * 模块
     */
    private String module;

    /**
     * 创建时间
     */
    private String created_on;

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
     * headsPendant, its V2 and V3 forms and the gif variants are six independent fields with no
     * fallback between them; a null V3 value stays null rather than taking the V2 value.
     */
    private String headsPendantV2;//v2版本图片

    private String headsPendantGifV2;//v2版本gif图片

    private String headsPendantV3;//v3版本图片

    private String headsPendantGifV3;//v3版本gif图片
    /**
     * Because this is a primitive int, it reads 0 when never set.
     */
    private int  activityType;//活动类型

    /**
     * 用户是否点赞
     */
    private int isDianzan = 0;

    /**
     * moduleType, documentType, title, origin and the fields after them start as non-null strings,
     * so their getters return non-null values unless a setter passes null.
     */
    private String moduleType = "";

    private String documentType = "";

    /**
     * 标题
     */
    private String title = "";

    /**
     * The amount is held as text defaulting to "0" rather than as a number, so callers must parse
     * it before doing arithmetic.
     */
    private String amount = "0";

    private String origin = "";

    /**
     * Reads "1" on an object whose setter was never called.
     */
    private String workType = "1";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 标识
     */
    private String contentType = "";

    /**
     * 标题
     */
    private String topic = "";

    /**
     * 描述
     */
    private String comment = "";

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Starts as an empty list, so getImageList returns non-null unless setImageList(null) was
     * called.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * 是否已经订阅
     */
    private boolean isSubscription;


    /**
     * A text value defaulting to "0"; compare it as a string, not as an int.
     */
    private String type = "0";

    private int isActive;

    /**
     * watchNum, hits and the other plain fields below have no initializer, so they are null until
     * set; the int tagId reads 0.
     */
    private String watchNum;

    private String outTime;

    private String documentUrl;

    private String content;

    private String subscribeNickname;

    private String tagName;

    private String author;

    private String hits;

    private String id;

    private String description;

    private String selected;

    private String updatedOn;

    /**
     * This is a separate field from created_on; each is filled on its own, so reading one tells
     * nothing about the other.
     */
    private String createdOn;

    private String image;

    /**
     * 栏目封面
     */
    private List<String> coverImgs = new ArrayList<>();

    private String subscribeImage;

    private String time;

    private String subscribeId;

    /**
     * Primitive int, so an item with no tag reads 0 rather than null.
     */
    private int tagId;

    private String subscribeName;

    /**
     * 内容点赞量
     */
    private String dianzanNum;

    private String shopwindowUrl;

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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Reads the created_on field, not createdOn; the two getters can return different values for
     * the same item.
     */
    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }


    public String getHeadsPendant() {
        return headsPendant;
    }

    public void setHeadsPendant(String headsPendant) {
        this.headsPendant = headsPendant;
    }

    public String getInActivities() {
        // TextUtils.isEmpty covers both null and "", so a missing value comes back as "" and
        // callers can call equals on the result without a null check.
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

    public int getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(int isDianzan) {
        this.isDianzan = isDianzan;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubscribeImage() {
        return subscribeImage;
    }

    public void setSubscribeImage(String subscribeImage) {
        this.subscribeImage = subscribeImage;
    }

    /**
     * Returns the same boolean as isSubscription(), and setIsSubscription and setSubscription both
     * write it, so the two names always agree.
     */
    public boolean getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public String getSubscribeNickname() {
        return subscribeNickname;
    }

    public void setSubscribeNickname(String subscribeNickname) {
        this.subscribeNickname = subscribeNickname;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     * Same field as getIsSubscription.
     */
    public boolean isSubscription() {
        return isSubscription;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getShopwindowUrl() {
        return shopwindowUrl;
    }

    public void setShopwindowUrl(String shopwindowUrl) {
        this.shopwindowUrl = shopwindowUrl;
    }

    public List<String> getCoverImgs() {
        return coverImgs;
    }

    public void setCoverImgs(List<String> coverImgs) {
        this.coverImgs = coverImgs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
