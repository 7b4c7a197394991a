/*
 * Holds one record of list or search data as mutable fields, nearly all of them text, each reached
 * through a getter and setter that read and write it directly. No accessor calls another and none
 * depends on call order; all state lives in the instance's own fields. A few getters reshape what
 * they return: several turn null or zero-length text into "", and the subscription getter maps
 * "true" and "false" to "1" and "0". Three fields start with a value rather than null, so reading
 * them before any setter yields "0", "0" and "" instead of null.
 */
package com.torsarex.app.technicianlib.model;

import android.text.TextUtils;

import com.galtatec.common.coupon.module.CouponModule;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and every field starts at
 * its initializer or its type's default: null for references, 0 for ints. equals and hashCode are
 * not overridden, so two instances with identical field values still compare unequal and count as
 * distinct keys; any collection of these beans deduplicates by object identity only.
 */
public class SearchDatasListBeanModel {
    /**
     * Starts as "0" rather than null, so getIsSubscription returns "0" for a bean whose setter was
     * never called; a later setIsSubscription(null) replaces this default, and the getter then
     * returns null.
     */
    private String isSubscription = "0";
    private String id;
    private String nianQi;
    private String pay;
    private String payDiamond;
    private String payAmount;
    private String buyCode;
    private String nian;
    private String qi;
    /**
     * Like isSubscription this starts as "0", but getIsDianzan hands back the raw value with no
     * mapping, so a stored "true" is returned as "true" and a stored null as null.
     */
    private String isDianzan = "0";
    private String isDiscount;
    private String payInCash;
    private String payInCode;
    /**
     * Kept apart from discountTips further down; each has its own getter and setter and writing
     * one leaves the other untouched, so a caller must read through the same name it filled.
     */
    private String discountsTips;
    /**
     * Stored as text alongside amount and payAmount; none of the three is derived from another, so
     * updating one does not refresh the others.
     */
    private String amountStr;
    private String hits;
    private String subscribeId;
    private String dianzanNum;
    private String fileUrl;
    private String name;
    /**
     * One of many independent image fields (image, imageHead, imageUrl, img, myListImage,
     * headImage, userImage, productImg, defaultImg, subscribeImage); no getter falls back from one
     * to another, so an unset field reads as null even when a sibling holds a value.
     */
    private String image;
    private String imageHead;
    private String imageUrl;
    private String img;
    private String time;
    private String bookName;
    private String subscribeNickname;
    private String subscribeName;
    private String subscribeTypeName;
    private String module;
    private String myListImage;
    private String deleted;
    private String videoNum;
    private String totalWatch;
    private String leaderette;
    private String watchNum;
    private String zanAmount;
    private String packageSale;
    private String cornerMark;
    private String lecturer;
    private String androidPay;
    private String iosPay;
    /**
     * Money and count fields are held as String; nothing in this class parses or validates them,
     * so turning one into a number, and deciding what null or blank means, is left to the caller.
     */
    private String amount;
    private String discountTips;
    private String watchAmount;
    private String payType;
    /**
     * Independent of price, productPrice and totalPrice; the class computes no discount or total
     * from them, so any relation between these values holds only if the code calling the setters
     * keeps it.
     */
    private String originalPrice;
    private String subscribeImage;
    private String introduce;
    private String zanNum;
    private String authorityType;
    private String isFavorite;
    private String favoriteNum;
    private String isZan;
    private String liveStartTime;
    /**
     * An int, so it reads 0 both before any setter and after setState(0); a caller cannot tell
     * "never set" from an explicit 0. The same holds for singUpStatus, attendeeNum, activityType,
     * paymentMethod and paymentStatus.
     */
    private int state;
    private String actuallyPaid;
    private String discountAmount;
    private String orderId;
    private String totalPrice;
    private String payMethod;
    private String paymentTime;
    private String choicenessId;
    private String description;
    private String headImage;
    private String content;
    private String publishTime;

    /**
     * Null until setAvailableCoupons is called; the getter returns this same list object, so a
     * caller that adds or removes coupons through it changes the bean's contents too.
     */
    private List<CouponModule> availableCoupons;
    private String commonOrderId;
    private String productId;
    private String productName;
    private String productNum;
    private String productImg;
    private String productAttributes;
    private String payment;
    private String productPrice;
    private String shopwindowUrl;
    private String price;
    private String auditStatus;
    private String auditRemark;
    private String isActive;
    private String isUsed;
    private String choiceness;
    private int singUpStatus;
    private int attendeeNum;
    private String applyNum;
    private String classifyName;
    private int activityType;


    /**
     * Null until set, not an empty list, so code iterating it must check for null first;
     * getImageList returns this stored reference itself.
     */
    private List<String> imageList;
    private String defaultImg;

    private String type;
    /**
     * Starts as "", and getStatus also maps null and zero-length text to "", so getStatus never
     * returns null whatever was set.
     */
    private String status = "";
    private String subscriptionNum;
    private String title;
    private String titleName;
    private String topic;
    /**
     * Typed Object, so it holds whatever the setter was given; a reader has to check its runtime
     * type before casting, since a wrong cast throws ClassCastException in the caller.
     */
    private Object cover;
    private String tradeType;
    private String author;

    private String redirectUrl;
    private String meetingId;
    private String meetAddr;
    private String userName;
    private String userImage;
    private String amountDetail;
    private String cityName;
    private String meetTime;
    private String budget;
    private String costText;
    private String online;
    private String meetStatus;
    /**
     * The fields prefixed ra are plain text with pass-through accessors; raLatitude and
     * raLongitude are strings too, so any numeric or map use must parse them first and handle
     * null.
     */
    private String raId;
    private String raDeviceAddress;
    private String raBrandModel;
    private String raTrouble;
    private String raProductLineName;
    private String raBudgetId;
    private String raBudget;
    private String raSubmitDate;
    private String raStatus;
    private String raReward;
    private String raDiamond;
    private String raUserid;
    private String raNumber;
    private String raLatitude;
    private String raLongitude;
    private String raDeviceLocation;
    private String raBrandName;
    /**
     * Time values here (createdOn, time, meetTime, publishTime, paymentTime, liveStartTime,
     * raSubmitDate) are all kept as text with no format imposed; comparing or sorting them as
     * dates needs parsing by the caller.
     */
    private String createdOn;
    private String seedUserOrder;
    private String seedUserDiscount;
    private String seedUserDiscountAmount;
    private String accountNo;
    private String showType;

    /**
     * Six pendant fields, a plain and a Gif variant at each of three levels (unsuffixed, V2, V3),
     * each with its own accessors; none falls back to another, so choosing which one to use is
     * left to the caller.
     */
    private String headsPendant;
    private String headsPendantGif;
    private String headsPendantV2;
    private String headsPendantGifV2;
    private String headsPendantV3;
    private String headsPendantGifV3;
    /**
     * Its getter returns "" for null or empty values, so callers may call equals on the result
     * without a null check.
     */
    private String inActivities;
    private String card;
    private String cardName;
    private String cardPrice;
    private String cardDiscount;

    /**
     * associationId, associationName and associationIcon are set separately; nothing ties them
     * together, so a bean can hold an id with a null name or icon.
     */
    private String associationId;
    private String associationName;
    private String associationIcon;

    /**
     * Returns the raw field, possibly null; there is no fallback to the V2 or unsuffixed pendant.
     */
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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    /**
     * Returns 0 when never set, the same as an explicit 0.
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

    public String getCardDiscount() {
        return cardDiscount;
    }

    public void setCardDiscount(String cardDiscount) {
        this.cardDiscount = cardDiscount;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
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

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getHeadsPendant() {
        return headsPendant;
    }

    public void setHeadsPendant(String headsPendant) {
        this.headsPendant = headsPendant;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as ""; a
     * string of only spaces is not empty and is returned unchanged.
     */
    public String getInActivities() {
        if (TextUtils.isEmpty(inActivities)) {
            return "";
        }
        return inActivities;
    }

    /**
     * Stores the value as given, null included; normalization happens only on read, so the field
     * itself can still be null.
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

    public String getSeedUserOrder() {
        return seedUserOrder;
    }

    public void setSeedUserOrder(String seedUserOrder) {
        this.seedUserOrder = seedUserOrder;
    }

    public String getSeedUserDiscount() {
        return seedUserDiscount;
    }

    public void setSeedUserDiscount(String seedUserDiscount) {
        this.seedUserDiscount = seedUserDiscount;
    }

    public String getSeedUserDiscountAmount() {
        return seedUserDiscountAmount;
    }

    public void setSeedUserDiscountAmount(String seedUserDiscountAmount) {
        this.seedUserDiscountAmount = seedUserDiscountAmount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCommonOrderId() {
        return commonOrderId;
    }

    public void setCommonOrderId(String commonOrderId) {
        this.commonOrderId = commonOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getProductAttributes() {
        return productAttributes;
    }

    public void setProductAttributes(String productAttributes) {
        this.productAttributes = productAttributes;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same null-to-"" rule as getInActivities; getDescription and getIntroduce have no such guard
     * and can return null.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns "" for null or zero-length text, as getAuditStatus does, so the pair can be read
     * without null checks.
     */
    public String getAuditRemark() {
        if (TextUtils.isEmpty(auditRemark)) {
            return "";
        }
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * Returns "" when unset or empty, so callers can call equals on the result directly; getIsUsed
     * follows the same rule.
     */
    public String getIsActive() {
        if (TextUtils.isEmpty(isActive)) {
            return "";
        }
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * An unset URL reads as ""; code about to load it should test for "" because this getter never
     * signals absence with null.
     */
    public String getShopwindowUrl() {
        if (TextUtils.isEmpty(shopwindowUrl)) {
            return "";
        }
        return shopwindowUrl;
    }

    public void setShopwindowUrl(String shopwindowUrl) {
        this.shopwindowUrl = shopwindowUrl;
    }

    /**
     * Returns the stored list reference or null; no copy is made, so changes made through it are
     * visible to every holder of this bean.
     */
    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to that list show up
     * here too.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Null and "" both come back as "", so "" means absent rather than a status value from the
     * data.
     */
    public String getAuditStatus() {
        if (TextUtils.isEmpty(auditStatus)) {
            return "";
        }
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Same rule as getIsActive: null or zero-length becomes "", any other text is returned as
     * stored.
     */
    public String getIsUsed() {
        if (TextUtils.isEmpty(isUsed)) {
            return "";
        }
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Returns "" when unset, while the other time getters such as getCreatedOn and getTime return
     * null in that case.
     */
    public String getPublishTime() {
        if (TextUtils.isEmpty(publishTime)) {
            return "";
        }
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Independent of choicenessId; nothing keeps the two consistent.
     */
    public String getChoiceness() {
        return choiceness;
    }

    public void setChoiceness(String choiceness) {
        this.choiceness = choiceness;
    }

    public String getMeetStatus() {
        return meetStatus;
    }

    public void setMeetStatus(String meetStatus) {
        this.meetStatus = meetStatus;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * An int starting at 0, while applyNum, which sits near it, is text and starts as null.
     */
    public int getAttendeeNum() {
        return attendeeNum;
    }

    public void setAttendeeNum(int attendeeNum) {
        this.attendeeNum = attendeeNum;
    }

    public int getSingUpStatus() {
        return singUpStatus;
    }

    public void setSingUpStatus(int singUpStatus) {
        this.singUpStatus = singUpStatus;
    }

    /**
     * Declared among the methods rather than with the other fields; an instance field is a member
     * wherever it sits in the class body, so it still starts at 0. It is separate from payMethod
     * and payType, which are text.
     */
    private int paymentMethod;

    /**
     * Also an int starting at 0, independent of status and of the "" rule in getStatus.
     */
    private int paymentStatus;

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getMeetAddr() {
        return meetAddr;
    }

    /**
     * Returns the raw value, which can be null, unlike getStatus.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMeetAddr(String meetAddr) {
        this.meetAddr = meetAddr;
    }

    public String getAmountDetail() {
        return amountDetail;
    }

    public void setAmountDetail(String amountDetail) {
        this.amountDetail = amountDetail;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getRaBrandModel() {
        return raBrandModel;
    }

    public void setRaBrandModel(String raBrandModel) {
        this.raBrandModel = raBrandModel;
    }

    public String getRaBrandName() {
        return raBrandName;
    }

    public void setRaBrandName(String raBrandName) {
        this.raBrandName = raBrandName;
    }

    public String getRaBudget() {
        return raBudget;
    }

    public void setRaBudget(String raBudget) {
        this.raBudget = raBudget;
    }

    public String getRaBudgetId() {
        return raBudgetId;
    }

    public void setRaBudgetId(String raBudgetId) {
        this.raBudgetId = raBudgetId;
    }

    public String getRaDeviceAddress() {
        return raDeviceAddress;
    }

    public void setRaDeviceAddress(String raDeviceAddress) {
        this.raDeviceAddress = raDeviceAddress;
    }

    public String getRaDeviceLocation() {
        return raDeviceLocation;
    }

    public void setRaDeviceLocation(String raDeviceLocation) {
        this.raDeviceLocation = raDeviceLocation;
    }

    public String getRaDiamond() {
        return raDiamond;
    }

    public void setRaDiamond(String raDiamond) {
        this.raDiamond = raDiamond;
    }

    public String getRaId() {
        return raId;
    }

    public void setRaId(String raId) {
        this.raId = raId;
    }

    public String getRaLatitude() {
        return raLatitude;
    }

    public void setRaLatitude(String raLatitude) {
        this.raLatitude = raLatitude;
    }

    public String getRaLongitude() {
        return raLongitude;
    }

    public void setRaLongitude(String raLongitude) {
        this.raLongitude = raLongitude;
    }

    public String getRaNumber() {
        return raNumber;
    }

    public void setRaNumber(String raNumber) {
        this.raNumber = raNumber;
    }

    public String getRaProductLineName() {
        return raProductLineName;
    }

    public void setRaProductLineName(String raProductLineName) {
        this.raProductLineName = raProductLineName;
    }

    public String getRaReward() {
        return raReward;
    }

    public void setRaReward(String raReward) {
        this.raReward = raReward;
    }

    public String getRaStatus() {
        return raStatus;
    }

    public void setRaStatus(String raStatus) {
        this.raStatus = raStatus;
    }

    public String getRaSubmitDate() {
        return raSubmitDate;
    }

    public void setRaSubmitDate(String raSubmitDate) {
        this.raSubmitDate = raSubmitDate;
    }

    public String getRaTrouble() {
        return raTrouble;
    }

    public void setRaTrouble(String raTrouble) {
        this.raTrouble = raTrouble;
    }

    public String getRaUserid() {
        return raUserid;
    }

    public void setRaUserid(String raUserid) {
        this.raUserid = raUserid;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getChoicenessId() {
        return choicenessId;
    }

    public void setChoicenessId(String choicenessId) {
        this.choicenessId = choicenessId;
    }

    /**
     * Returns the stored list or null with no copy, so the caller and the bean see the same
     * coupons.
     */
    public List<CouponModule> getAvailableCoupons() {
        return availableCoupons;
    }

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
     * Stores the reference it is given, so the bean and the caller share that list afterwards.
     */
    public void setAvailableCoupons(List<CouponModule> availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    /**
     * Returns 0 if never set, indistinguishable from an explicit 0.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /**
     * Id fields (id, orderId, commonOrderId, productId, meetingId, subscribeId, raId and others)
     * are independent text; no getter derives one from another.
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

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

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

    /**
     * Returns the raw value; the field starts as "0" but, unlike getIsSubscription, no true/false
     * mapping is done here.
     */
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

    public String getImageHead() {
        return imageHead;
    }

    public void setImageHead(String imageHead) {
        this.imageHead = imageHead;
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

    /**
     * Reads discountTips, not the separate discountsTips field.
     */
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

    /**
     * Returns the raw value, null until set; it is a separate field from isDianzan.
     */
    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    /**
     * Null until set; favoriteNum is not adjusted when this flag changes.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Two guards overlap: the field starts as "" and this check turns a later null back into "".
     * Example: after setStatus(null) this getter still returns "".
     */
    public String getStatus() {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        return status;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {

        this.tradeType = tradeType;
    }

    /**
     * Accepts null; only the read path replaces it with "".
     */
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
    /**
     * Reads discountsTips, not discountTips.
     */
    public String getDiscountsTips() {
        return discountsTips;
    }
    public void setDiscountsTips(String discountsTips) {
        this.discountsTips = discountsTips;
    }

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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Returns exactly what setCover stored, which may be of any type or null.
     */
    public Object getCover() {
        return cover;
    }

    public void setCover(Object cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Maps only the exact lowercase strings: "true" becomes "1" and "false" becomes "0". Anything
     * else passes through unchanged, so "TRUE" stays "TRUE", "1" stays "1", and null stays null
     * because "true".equals(null) is false. Comparing with the literal first keeps a null field
     * from throwing.
     */
    public String getIsSubscription() {
        if ("true".equals(isSubscription)) {
            return "1";
        } else if ("false".equals(isSubscription)) {
            return "0";
        }
        return isSubscription;
    }

    /**
     * Stores the raw text; after setIsSubscription("true") the field holds "true" while
     * getIsSubscription reports "1", so reading and writing back the value changes what is stored.
     */
    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Reads a field declared below the accessors; null until set.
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

    /**
     * Declared after its accessors; the order of instance fields does not affect their use, and
     * both pdfWenjian and htmlWenjian start null.
     */
    private String pdfWenjian;
    private String htmlWenjian;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * Returns the raw value, null until setFileUrl is called.
     */
    public String getFileUrl() {
        return fileUrl;
    }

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

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Stored on its own; setting nianQi does not change nian or qi, and setting those does not
     * rebuild nianQi.
     */
    public String getNianQi() {
        return nianQi;
    }

    public void setNianQi(String nianQi) {
        this.nianQi = nianQi;
    }

    /**
     * Held as text next to pay, payAmount and payInCash; no conversion runs between them.
     */
    public String getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(String payDiamond) {
        this.payDiamond = payDiamond;
    }
}
