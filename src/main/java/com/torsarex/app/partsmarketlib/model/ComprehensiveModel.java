/*
 * Holds one composite result made of four item lists (maintenance, video, article and bid entries)
 * and three count values kept as strings. All four lists share the inner item type. That type
 * carries the union of every field any entry can have, and nothing in it ties a field to one list.
 * Most members are plain accessors. The maintenance, video and article list getters create an
 * empty list on first read, and the item's failure-phenomenon getter URL-decodes and strips markup
 * from its stored text on every call.
 */
package com.torsarex.app.partsmarketlib.model;

import android.text.Html;
import android.text.TextUtils;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * No code here calls into BaseModel. The outer object only holds the four lists and three count
 * strings, and all of them start as null until a setter assigns them or, for three of the lists, a
 * getter does.
 */
public class ComprehensiveModel extends BaseModel {
    /**
     * Kept as a String rather than a number, so a caller that needs arithmetic must parse it and
     * handle null, since nothing here assigns a default.
     */
    private String totalCount;
    /**
     * The maintenance, video and article lists never come back null from their getters, because
     * each getter stores a new empty ArrayList when the field is null.
     */
    private ArrayList<ComprehensiveItemModel> maintenancelist;
    private ArrayList<ComprehensiveItemModel> videolist;
    private ArrayList<ComprehensiveItemModel> articlelist;

    /**
     * videoNum and maintenanceNum, like totalCount, have no default and no link to the sizes of
     * the matching lists. Setting a list does not update them, so a count and a list size can
     * differ.
     */
    private String videoNum;
    private String maintenanceNum;

    /**
     * Unlike the other three lists, bidInfolist is never created lazily, so its getter returns
     * null until setBidInfoList is called.
     */
    private ArrayList<ComprehensiveItemModel> bidInfolist;

    /**
     * Callers must null-check the result: on a fresh model this returns null, while getVideolist
     * on the same model returns an empty list.
     */
    public ArrayList<ComprehensiveItemModel> getBidInfoList() {
        return bidInfolist;
    }

    /**
     * Stores the given reference as is, including null. The list is not copied, so later changes
     * the caller makes to it show through this model.
     */
    public void setBidInfoList(ArrayList<ComprehensiveItemModel> bidInfolist) {
        this.bidInfolist = bidInfolist;
    }

    public String getMaintenanceNum() {
        return maintenanceNum;
    }

    public void setMaintenanceNum(String maintenanceNum) {
        this.maintenanceNum = maintenanceNum;
    }

    /**
     * The new list is stored back into the field, so items added to the returned list stay in the
     * model. For example, getMaintenancelist().add(item) on a fresh model leaves a one-element
     * list in place.
     */
    public ArrayList<ComprehensiveItemModel> getMaintenancelist() {
        if (maintenancelist == null) {
            maintenancelist = new ArrayList<>();
        }
        return maintenancelist;
    }

    /**
     * Passing null is allowed; the next getMaintenancelist call replaces it with a new empty list,
     * so the null is never handed out.
     */
    public void setMaintenancelist(ArrayList<ComprehensiveItemModel> maintenancelist) {
        this.maintenancelist = maintenancelist;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Same lazy pattern as getMaintenancelist: returns the stored list, or stores and returns a
     * new empty one when the field is null.
     */
    public ArrayList<ComprehensiveItemModel> getVideolist() {
        if (videolist == null) {
            videolist = new ArrayList<>();
        }
        return videolist;
    }

    /**
     * A null set here is turned into a new empty list by the next getVideolist call.
     */
    public void setVideolist(ArrayList<ComprehensiveItemModel> videolist) {
        this.videolist = videolist;
    }

    /**
     * Repeated calls on a fresh model return the same list object, not a new one each time,
     * because the first call stores what it creates.
     */
    public ArrayList<ComprehensiveItemModel> getArticlelist() {
        if (articlelist == null) {
            articlelist = new ArrayList<>();
        }
        return articlelist;
    }

    public void setArticlelist(ArrayList<ComprehensiveItemModel> articlelist) {
        this.articlelist = articlelist;
    }

    /**
     * Returns null until set; there is no empty-string or zero default.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Declared as a non-static inner class, so each item instance is bound to an enclosing
     * ComprehensiveModel and cannot be created with a plain new outside one. Fields without an
     * initializer start as null for strings and 0 for ints. failurePhenomenon and introduce start
     * as empty strings, and videoSubList starts as an empty list.
     */
    public class ComprehensiveItemModel extends BaseModel {
        private String cover1;
        private String cover2;
        private String userId;
        private int tradeType;
        private String brandId;
        private String classifyId;
        private String classifyName;
        private String origin;
        private String buyCode;
        /**
         * These int flags default to 0, so an unset flag reads the same as one explicitly set to
         * 0, and no setter restricts them to 0 or 1.
         */
        private int ispay;
        private int isDianZan;
        private int isFavorite;
        private int isRecommend;
        private int isAudit;
        private String detailImg;
        private String videoType;
        private int videoType1;
        private String speaker;
        private String videoUserId;
        private String videoUserIntroduce;
        /**
         * id is a String, whereas parentId further down is an int, so code that matches the two
         * must convert one of them.
         */
        private String id;
        private String title;
        private String image;
        private String dataUrl;
        private String topic;
        private int bigNum;
        private int parentId;
        private String parentName;
        private String time;
        private String originId;
        private String author;
        private String countyId;
        private String cover0;
        private String updatedOn;
        private String seoContent;
        private String seoKeywords;
        private String seoTopic;
        /**
         * amount is an int, while avgAmount, watchAmount and payAmount are Strings, so combining
         * them needs parsing first.
         */
        private int amount;
        private String brandName;
        private String userImageUrl;
        /**
         * Defaults to an empty string rather than null. Its getter also maps null or empty to an
         * empty string, so readers always get a non-null String.
         */
        private String failurePhenomenon = "";
        private String modelId;
        private String modelName;
        private int moduleType;
        private int type;
        private String dataSize;
        private int pay;
        private int count;
        /**
         * Also starts as an empty string, but unlike failurePhenomenon its getter does no check,
         * so setIntroduce(null) makes getIntroduce return null.
         */
        private String introduce = "";
        private String videoUserName;
        private String startTime;
        private String endTime;
        private String longTime;
        private String totalTime;
        private String createdOn;
        private String watchAmount;
        private int isactive;
        private int alreadyPay;
        private int userPay;
        private String pdfsize;
        /**
         * userid is a separate field from userId above. Each has its own getter and setter, and
         * setting one leaves the other unchanged.
         */
        private String userid;

        /**
         * Counters held as ints default to 0, and their setters neither bound them nor reject
         * negatives.
         */
        private int rewardNum;
        private int dataNum;
        private int favoriteNum;
        private int shareNum;
        private int commentNum;
        private int hits;


        private String name;
        private String year;
        private String style;
        private String bider;
        private String dcount;
        private String cost;
        private String bidContent;//竞价信息内容
        private String hospitalName;
        private String pCode;
        private String provinceName;
        private String avgAmount;
        private String bidDate;

        /**
         * payAmount is a String, separate from the int fields pay, ispay, userPay and alreadyPay
         * and from alearyPay just below; no setter touches another of them.
         */
        private String payAmount;
        private String alearyPay;//付款金额
        private String alearyApply;//要货数量

        private String level;
        private String pdfurl;
        private String review;
        /**
         * The accessors are named getIsFollw and setIsFollw, matching the field name as spelled.
         */
        private int isFollw;
        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getBidContent() {
            return bidContent;
        }

        public void setBidContent(String bidContent) {
            this.bidContent = bidContent;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        /**
         * Named getpCode with a lower-case p, matching the field pCode as spelled.
         */
        public String getpCode() {
            return pCode;
        }

        public void setpCode(String pCode) {
            this.pCode = pCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getBider() {
            return bider;
        }

        public void setBider(String bider) {
            this.bider = bider;
        }

        public String getAvgAmount() {
            return avgAmount;
        }

        public void setAvgAmount(String avgAmount) {
            this.avgAmount = avgAmount;
        }

        public String getBidDate() {
            return bidDate;
        }

        public void setBidDate(String bidDate) {
            this.bidDate = bidDate;
        }


        /**
         * These three fields sit between accessor groups; their position has no effect, and they
         * behave like the other fields.
         */
        private String productName;
        private String productline;
        private String productlineId;
        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductline() {
            return productline;
        }

        public void setProductline(String productline) {
            this.productline = productline;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getAlearyPay() {
            return alearyPay;
        }

        public void setAlearyPay(String alearyPay) {
            this.alearyPay = alearyPay;
        }

        public String getAlearyApply() {
            return alearyApply;
        }

        public void setAlearyApply(String alearyApply) {
            this.alearyApply = alearyApply;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public String getProductlineId() {
            return productlineId;
        }

        public void setProductlineId(String productlineId) {
            this.productlineId = productlineId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getPdfsize() {
            return pdfsize;
        }

        public void setPdfsize(String pdfsize) {
            this.pdfsize = pdfsize;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDcount() {
            return dcount;
        }

        public void setDcount(String dcount) {
            this.dcount = dcount;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public void setUserImageUrl(String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        /**
         * Builds a display string in three steps. Null or empty gives an empty string; otherwise
         * the value is URL-decoded as UTF-8, then parsed as HTML and flattened to plain text. For
         * example, a stored a%3Cb%3Ebc%3C%2Fb%3E+d decodes to a<b>bc</b> d and comes back as abc
         * d.
         */
        public String getFailurePhenomenon() {
            // TextUtils.isEmpty covers both null and a zero-length string, so the decoder and the
            // HTML parser are never handed null.
            if (TextUtils.isEmpty(failurePhenomenon))
                return "";
            // Starts as the raw value so that, if decoding fails, the HTML step still runs on the
            // undecoded text.
            String text = failurePhenomenon;
            // URLDecoder turns each plus sign into a space and each %XX escape into bytes read as
            // UTF-8. A literal plus in the stored text therefore becomes a space even if the text
            // was never URL-encoded.
            try {
                // The decoded text is kept in a local, so the raw value passed to the
                // setter is kept.
                text = URLDecoder.decode(failurePhenomenon, "UTF-8");
            } catch (Exception e) {
                // A malformed escape, such as a percent sign not followed by two hex digits, makes
                // decode throw IllegalArgumentException. It lands here and is only printed, so
                // text keeps the raw value.
                e.printStackTrace();
            }
            // Html.fromHtml parses tags and entities, so markup is dropped and an entity such as
            // &amp; becomes its character. Nothing is cached, so the work is redone on every call.
            return Html.fromHtml(text).toString();
        }

        /**
         * Stores the value unchanged, since decoding happens only on read. A value that is read
         * and then set back is therefore decoded again on the next read, so a plus sign or an
         * escape in it changes once more.
         */
        public void setFailurePhenomenon(String failurePhenomenon) {
            this.failurePhenomenon = failurePhenomenon;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getIsFollw() {
            return isFollw;
        }

        public void setIsFollw(int isFollw) {
            this.isFollw = isFollw;
        }

        /**
         * Returns the list reference itself. It is an empty list by default but becomes null after
         * setVideoSubList(null), and unlike the outer list getters nothing recreates it.
         */
        public List<CourseDetailModel.CourseCatalogModel> getVideoSubList() {
            return videoSubList;
        }

        public void setVideoSubList(List<CourseDetailModel.CourseCatalogModel> videoSubList) {
            this.videoSubList = videoSubList;
        }

        /**
         * Initialized to an empty list when the item is constructed, even though it is declared
         * after its accessors; where a field sits relative to methods does not affect when its
         * initializer runs.
         */
        private List<CourseDetailModel.CourseCatalogModel> videoSubList = new ArrayList<>();


        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public String getDetailImg() {
            return detailImg;
        }

        public void setDetailImg(String detailImg) {
            this.detailImg = detailImg;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public String getDataSize() {
            return dataSize;
        }

        public void setDataSize(String dataSize) {
            this.dataSize = dataSize;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored value as is, with none of the decoding or HTML stripping that
         * getFailurePhenomenon applies.
         */
        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getVideoUserName() {
            return videoUserName;
        }

        public void setVideoUserName(String videoUserName) {
            this.videoUserName = videoUserName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }


        public int getIsactive() {
            return isactive;
        }

        public void setIsactive(int isactive) {
            this.isactive = isactive;
        }

        public int getUserPay() {
            return userPay;
        }

        public void setUserPay(int userPay) {
            this.userPay = userPay;
        }

        /**
         * Returns userid only; filling userId through setUserId leaves this at null.
         */
        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * videoType1 is an int stored apart from the String videoType, and setting either leaves
         * the other unchanged.
         */
        public int getVideoType1() {
            return videoType1;
        }

        public void setVideoType1(int videoType1) {
            this.videoType1 = videoType1;
        }

        /**
         * alreadyPay is an int, while the similarly named alearyPay read by getAlearyPay is a
         * String; they are distinct fields.
         */
        public int getAlreadyPay() {
            return alreadyPay;
        }

        public void setAlreadyPay(int alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public String getVideoUserIntroduce() {
            return videoUserIntroduce;
        }

        public void setVideoUserIntroduce(String videoUserIntroduce) {
            this.videoUserIntroduce = videoUserIntroduce;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getLongTime() {
            return longTime;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getVideoUserId() {
            return videoUserId;
        }

        public void setVideoUserId(String videoUserId) {
            this.videoUserId = videoUserId;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getBigNum() {
            return bigNum;
        }

        public void setBigNum(int bigNum) {
            this.bigNum = bigNum;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public int getDataNum() {
            return dataNum;
        }

        public void setDataNum(int dataNum) {
            this.dataNum = dataNum;
        }

        public String getWatchAmount() {
            return watchAmount;
        }

        public void setWatchAmount(String watchAmount) {
            this.watchAmount = watchAmount;
        }

        public int getIsDianZan() {
            return isDianZan;
        }

        public void setIsDianZan(int isDianZan) {
            this.isDianZan = isDianZan;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSeoKeywords() {
            return seoKeywords;
        }

        public void setSeoKeywords(String seoKeywords) {
            this.seoKeywords = seoKeywords;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public String getCover0() {
            return cover0;
        }

        public void setCover0(String cover0) {
            this.cover0 = cover0;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getSeoTopic() {
            return seoTopic;
        }

        public void setSeoTopic(String seoTopic) {
            this.seoTopic = seoTopic;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getSeoContent() {
            return seoContent;
        }

        public void setSeoContent(String seoContent) {
            this.seoContent = seoContent;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        public String getCover2() {
            return cover2;
        }

        public void setCover2(String cover2) {
            this.cover2 = cover2;
        }

        public String getCover1() {
            return cover1;
        }

        public void setCover1(String cover1) {
            this.cover1 = cover1;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        /**
         * 0文章 ，1维修视频，2培训视频，3维修图文
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * Returns null until setLabelList is called, because labelList has no initializer, unlike
         * videoSubList.
         */
        public List<HomeHotLabelModel> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<HomeHotLabelModel> labelList) {
            this.labelList = labelList;
        }

        /**
         * Holds the reference passed to setLabelList without copying it, so later changes to the
         * caller's list show through this item.
         */
        private List<HomeHotLabelModel> labelList;
    }
}
