/*
 * Holds one record of report, order and media data as mutable fields: almost all are Strings, plus
 * an int state and two lists. Every field has a plain getter and setter that store or return the
 * value exactly as given, with no validation, parsing, copying or cross-field updates. The class
 * declares no constructor, so it has an implicit no-argument one. It leaves equals, hashCode and
 * toString to Object, so two models holding identical values are not equal. Field declarations are
 * scattered between the accessors, so search the whole file for a name before assuming it is free.
 */
package com.torsarex.app.industrylib.model;

import com.galtatec.common.coupon.module.CouponModule;

import java.util.List;

/**
 * Prices, counts and amounts are held as Strings here, so callers must parse them and handle null
 * or non-numeric text themselves.
 */
public class PurchaseReportListModel {

    /**
     * Its accessors sit far below, next to those of isDiscount.
     */
    private String authorityType;

    private String applyNum;

    private String paymentTime;

    /**
     * actuallyPaid is independent of totalPrice and discountAmount. For example,
     * setTotalPrice("10") followed by setDiscountAmount("2") still leaves getActuallyPaid()
     * returning null.
     */
    private String actuallyPaid;

    private String payMethod;

    private String totalPrice;

    /**
     * The list reference is kept, not copied, and stays null until set. Changes a caller makes to
     * the list passed to setAvailableCoupons, or to the list getAvailableCoupons returns, show up
     * in this model.
     */
    private List<CouponModule> availableCoupons;

    private String discountAmount;

    /**
     * The only primitive field. It defaults to 0, so a model whose state was never set reads the
     * same as one explicitly set to 0.
     */
    private int state;

    /**
     * showType is free text, and nothing limits it to particular values.
     */
    private String showType;

    private String introduce;

    /**
     * orderId, tradeType, payMethod and payType are separate strings, and no accessor maps one to
     * another.
     */
    private String orderId;

    /**
     * Starts as "0" rather than null, unlike isZan, isFavorite and isDiscount. On a fresh model
     * getIsDianzan().equals("1") is false, while getIsZan().equals("1") throws
     * NullPointerException.
     */
    private String isDianzan = "0";

    private String redirectUrl;

    private String module;

    private String dianzanNum;

    private String liveStartTime;

    private String choicenessId;

    private String title;

    /**
     * Also defaults to "0", so a fresh model reports a non-null value here.
     */
    private String isSubscription = "0";

    private String time;

    /**
     * Reads imageHead, a field declared just below. It is separate from headImage, image, img,
     * imageUrl and myListImage, and setting one leaves the others unchanged.
     */
    public String getImageHead() {
        return imageHead;
    }

    public void setImageHead(String imageHead) {
        this.imageHead = imageHead;
    }

    private String imageHead;

    /**
     * Same aliasing as availableCoupons: getCover returns the stored list itself, and returns null
     * until setCover is called.
     */
    private List<String> cover;

    private String id;

    private String imageUrl;

    private String subscribeNickname;

    private String watchNum;

    private String subscribeImage;

    private String isZan;

    /**
     * discountsTips and discountTips below are two separate fields, each with its own accessor
     * pair, so setting one does not touch the other.
     */
    private String discountsTips;

    private String isDiscount;

    private String payInCode;

    private String payInCash;

    private String tradeType;

    /**
     * zanNum, zanAmount, dianzanNum, watchNum, watchAmount and totalWatch are each independent
     * values, and no accessor derives one from another.
     */
    private String zanNum;

    private String status;

    private String fileUrl;

    private String videoNum;

    private String zanAmount;

    private String packageSale;

    private String watchAmount;

    private String amount;

    private String originalPrice;

    private String subscribeTypeName;

    private String hits;

    private String isFavorite;

    private String subscribeName;

    private String payType;

    private String subscriptionNum;

    private String discountTips;

    private String cornerMark;

    /**
     * androidPay and iosPay are stored side by side, and the model never picks between them by
     * platform.
     */
    private String androidPay;

    private String iosPay;

    private String online;

    private String subscribeId;

    private String author;

    private String htmlWenjian;

    private String lecturer;

    private String payAmount;
    private String payDiamond;
    private String pay;
    private String buyCode;
    /**
     * nian and qi are stored apart from nianQi. setNian and setQi never update nianQi, and
     * setNianQi never splits its value into them. Setting nian to "a" and qi to "b" leaves
     * getNianQi() returning null.
     */
    private String nian;
    private String qi;

    /**
     * Returns the int as set. Nothing maps state to status, which is a separate String field.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * pdfWenjian is declared after these accessors, beside htmlWenjian's getter and setter, and
     * the two are independent.
     */
    public String getPdfWenjian() {
        return pdfWenjian;
    }

    public void setPdfWenjian(String pdfWenjian) {
        this.pdfWenjian = pdfWenjian;
    }

    public String getHtmlWenjian() {
        return htmlWenjian;
    }

    public void setHtmlWenjian(String htmlWenjian) {
        this.htmlWenjian = htmlWenjian;
    }

    private String pdfWenjian;

    public String getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChoicenessId() {
        return choicenessId;
    }

    public void setChoicenessId(String choicenessId) {
        this.choicenessId = choicenessId;
    }

    /**
     * Returns the stored list, or null if setAvailableCoupons was never called. The setter sits
     * further down, after the orderId pair.
     */
    public List<CouponModule> getAvailableCoupons() {
        return availableCoupons;
    }

    /**
     * description and myListImage are declared near the end of the class, after the cover
     * accessors.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMyListImage() {
        return myListImage;
    }

    public void setMyListImage(String myListImage) {
        this.myListImage = myListImage;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getActuallyPaid() {
        return actuallyPaid;
    }

    public void setActuallyPaid(String actuallyPaid) {
        this.actuallyPaid = actuallyPaid;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Stores the text only, and no other price field is recalculated.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;

    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list reference. Passing null clears the coupons, after which
     * getAvailableCoupons returns null.
     */
    public void setAvailableCoupons(List<CouponModule> availableCoupons) {
        this.availableCoupons = availableCoupons;
    }


    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /**
     * id is a String, so compare it with equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Returns whatever text was set, and nothing in the class interprets it as a flag.
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    private String deleted;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getSubscribeTypeName() {
        return subscribeTypeName;
    }

    public void setSubscribeTypeName(String subscribeTypeName) {
        this.subscribeTypeName = subscribeTypeName;
    }

    public String getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(String isDianzan) {
        this.isDianzan = isDianzan;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMeetTime() {
        return meetTime;
    }

    public void setMeetTime(String meetTime) {
        this.meetTime = meetTime;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * image, titleName, cityName and meetTime are declared here, after their accessors. titleName
     * is independent of both title and name.
     */
    private String image;
    private String titleName;
    private String cityName;
    private String meetTime;


    /**
     * costText is declared after this pair and the subscribeImage pair, and it is not derived from
     * any price field.
     */
    public String getCostText() {
        return costText;
    }

    public void setCostText(String costText) {
        this.costText = costText;
    }

    public String getSubscribeImage() {
        return subscribeImage;
    }

    public void setSubscribeImage(String subscribeImage) {
        this.subscribeImage = subscribeImage;
    }

    private String costText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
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

    public String getZanAmount() {
        return zanAmount;
    }

    public void setZanAmount(String zanAmount) {
        this.zanAmount = zanAmount;
    }

    public String getPackageSale() {
        return packageSale;
    }

    public void setPackageSale(String packageSale) {
        this.packageSale = packageSale;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getAndroidPay() {
        return androidPay;
    }

    public void setAndroidPay(String androidPay) {
        this.androidPay = androidPay;
    }

    public String getIosPay() {
        return iosPay;
    }

    public void setIosPay(String iosPay) {
        this.iosPay = iosPay;
    }

    public String getDiscountTips() {
        return discountTips;
    }

    public void setDiscountTips(String discountTips) {
        this.discountTips = discountTips;
    }

    public String getWatchAmount() {
        return watchAmount;
    }

    public void setWatchAmount(String watchAmount) {
        this.watchAmount = watchAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * The bookName field is declared near the end with the name, img and topic group. It is
     * independent of title, titleName and name.
     */
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeaderette() {
        return leaderette;
    }

    public void setLeaderette(String leaderette) {
        this.leaderette = leaderette;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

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

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSubscriptionNum() {
        return subscriptionNum;
    }

    public void setSubscriptionNum(String subscriptionNum) {
        this.subscriptionNum = subscriptionNum;
    }

    public String getDiscountsTips() {
        return discountsTips;
    }

    public void setDiscountsTips(String discountsTips) {
        this.discountsTips = discountsTips;
    }

    /**
     * isDiscount starts null. Its setter is separated from this getter by the authorityType
     * accessors.
     */
    public String getIsDiscount() {
        return isDiscount;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getPayInCode() {
        return payInCode;
    }

    public void setPayInCode(String payInCode) {
        this.payInCode = payInCode;
    }

    public String getPayInCash() {
        return payInCash;
    }

    public void setPayInCash(String payInCash) {
        this.payInCash = payInCash;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    /**
     * bookName through myListImage form the last block of fields, and every one of them starts
     * null.
     */
    private String bookName;

    private String name;
    private String leaderette;
    private String img;
    private String favoriteNum;

    private String headImage;
    private String totalWatch;
    private String topic;
    private String nianQi;

    private String description;

    private String myListImage;

    /**
     * fileUrl is stored as given, and nothing checks that it is a valid address.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * payAmount, payDiamond and pay are three separate strings, and none is computed from amount,
     * totalPrice or actuallyPaid.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(String payDiamond) {
        this.payDiamond = payDiamond;
    }

    /**
     * Returns null until setNianQi is called, whatever nian and qi hold.
     */
    public String getNianQi() {
        return nianQi;
    }

    /**
     * Stores the combined value as given, while getNian and getQi keep returning whatever was set
     * on them.
     */
    public void setNianQi(String nianQi) {
        this.nianQi = nianQi;
    }
}
