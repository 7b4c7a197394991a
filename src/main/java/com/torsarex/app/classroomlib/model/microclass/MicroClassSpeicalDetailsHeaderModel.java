/*
 * Mutable data holder for the header of a special-series micro-class details page, carrying
 * display, sharing, pricing, purchase text and association fields. It is a plain bean with paired
 * getters and setters and no validation or logic. Most amounts and counts are strings, while id,
 * isFav, buyType, totalWatch and associationId are ints that default to 0 when unset. Field
 * declarations are scattered among the accessors; in Java their position does not affect
 * behaviour.
 */
package com.torsarex.app.classroomlib.model.microclass;

public class MicroClassSpeicalDetailsHeaderModel {
    private int id;
    private String name;// '课程主标题',
    private String image;// '课程图片',
    /**
     * Favourite count as a string, unlike the int favourite counts used in other models here.
     */
    private String favNum;// '收藏数',
    /**
     * Int flag rather than boolean; the code does not define which values mean favourited.
     */
    private int isFav;// '是否收藏',
    private String zanAmount;
    private String videoNum;// '视频数',
    private String shareTitle; //分享标题 ,
    private String shareImage;//分享时图片
    private String shareSubhead; //分享副标题 ,
    /**
     * payCode, payAmount, payInCash, payInCode and payDiamond are separate string prices with no
     * conversion between them in this class.
     */
    private String payCode;
    private String payAmount;
    /**
     * Defaults to 0 when not set; no values are interpreted here.
     */
    private int buyType;
    private int totalWatch;// 系列课的课程观看人数总数
    private String introduce;//课程简介
    private String platformRule;//平台规则

    private String payInCash;

    private String buyTip;//购买提示
    private String purchaseNotes;//购买须知

    private String originalPrice;//原价

    /**
     * The association accessors come before their fields (declared further down), which Java
     * allows.
     */
    public int getAssociationId() {
        return associationId;
    }

    public void setAssociationId(int associationId) {
        this.associationId = associationId;
    }

    public String getAssociationName() {
        return associationName;
    }

    public void setAssociationName(String associationName) {
        this.associationName = associationName;
    }

    public String getAssociationIcon() {
        return associationIcon;
    }

    public void setAssociationIcon(String associationIcon) {
        this.associationIcon = associationIcon;
    }

    private int associationId;
    private String associationName;
    private String associationIcon;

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

    public String getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(String payDiamond) {
        this.payDiamond = payDiamond;
    }

    private String payInCode;

    private String payDiamond;

    /**
     * Same field as getHareSubhead/setHareSubhead; either pair reads or writes shareSubhead.
     */
    public String getShareSubhead() {
        return shareSubhead;
    }

    public String getBuyTip() {
        return buyTip;
    }

    public void setBuyTip(String buyTip) {
        this.buyTip = buyTip;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setShareSubhead(String shareSubhead) {
        this.shareSubhead = shareSubhead;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

    /**
     * Declared after its accessors; defaults to null when unset.
     */
    private String memberGrade ;

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public String getPlatformRule() {
        return platformRule;
    }

    public void setPlatformRule(String platformRule) {
        this.platformRule = platformRule;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Second accessor pair over shareSubhead, so a value set through setShareSubhead is returned
     * here and the reverse also holds.
     */
    public String getHareSubhead() {
        return shareSubhead;
    }

    public void setHareSubhead(String shareSubhead) {
        this.shareSubhead = shareSubhead;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getFavNum() {
        return favNum;
    }

    public void setFavNum(String favNum) {
        this.favNum = favNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Int unlike videoNum and favNum, so it reads 0 rather than null when absent.
     */
    public int getTotalWatch() {
        return totalWatch;
    }

    public void setTotalWatch(int totalWatch) {
        this.totalWatch = totalWatch;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getZanAmount() {
        return zanAmount;
    }

    public void setZanAmount(String zanAmount) {
        this.zanAmount = zanAmount;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
