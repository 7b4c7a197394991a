/*
 * Holds the result of one combined search as a serializable data holder: two int totals, a String
 * amount (and for some areas a title) per content area, one list of SuperOveralDatalModel items
 * per area, and a list of SortModel entries pairing an int type with a String count. There is no
 * logic beyond accessors; each method reads or replaces a single field. Lists start as empty
 * ArrayLists while amounts and titles start as null. A list setter stores the reference it is
 * given, so the model and the caller share that list afterwards.
 */
package com.torsarex.app.commonlib.ui.widgets.overallsearch.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索  Model
 */
public class OverallModel implements Serializable {
    /**
     * The two totals are ints, so an unset total reads as 0; the per-area amounts below are
     * Strings and read as null until set.
     */
    private int resultNum; //搜索结果总数
    /**
     * Read through getPageCount at the end of the class and written through setPageCount; nothing
     * here checks it against resultNum.
     */
    private int pageCount; //数据总页数

    /**
     * Area amounts are kept as text, so any caller that compares or adds them has to parse them
     * first, and must also handle null when the value was never filled in.
     */
    private String dataAmount; //数据专区   查询到数据  总数
    private String videoTraniedAmount; //培训专区总数
    private String bookAmount; //图书专区总数
    private String productAmount; //产品专区总数
    private String videoAmount; //设备使用视频总数
    private String maintenanceAmount; //维修信息总数
    private String comAmount; //维修单位
    private String liaoVideoAmount; //疗效视频总数
    private String gaoVideoAmount; //高值耗材视频
    /**
     * learnAmount and videoTraniedAmount carry the same label but are separate fields with
     * separate accessors, so setting one never changes the other.
     */
    private String learnAmount; //培训专区总数
    /**
     * Pairs with bidInfoList; like the other amounts it is stored as given and not recounted from
     * the list size.
     */
    private String bidInfoAmount ; //招投标专区
    private String repairApplyAmount; //院内自修总数
    private String journalAmount; //期刊杂志总数
    private String bookSubjectAmount; //专题书本总数
    private String modelAmount; //模型总数
    /**
     * Only five areas have a title next to their amount: live, shopwindow, subscribe, live serial
     * and article; the remaining areas have an amount only.
     */
    private String liveTitle; //视频直播标题
    private String liveAmount; //视频直播总数
    private String subscribeShopwindowTitle; //视频橱窗标题
    private String subscribeShopwindowAmount; //视频橱窗总数
    private String subscribeTitle; //橱窗标题
    private String subscribeAmount; //橱窗总数
    private String liveSerialTitle; //系列课标题
    private String liveSerialAmount; //系列课总数
    private String articleTitle; //资料文章标题
    private String articleAmount; //资料文章数量

    /**
     * Every list starts as an empty ArrayList, so a newly built model returns non-null, empty
     * lists; a getter returns null only if null is later stored, for example through a setter.
     */
    private List<SuperOveralDatalModel> dataList=new ArrayList<>();//数据专区
    private List<SuperOveralDatalModel> videoTraniedList=new ArrayList<>();//培训视频专区
    private List<SuperOveralDatalModel> bookList=new ArrayList<>();//图书专区
    /**
     * learnList and videoTraniedList share a label but are distinct lists, each with its own
     * getter and setter.
     */
    private List<SuperOveralDatalModel> learnList=new ArrayList<>();//培训视频专区
    private List<SuperOveralDatalModel> productList=new ArrayList<>();//产品专区
    private List<SuperOveralDatalModel> videoList=new ArrayList<>();//设备使用视频
    private List<SuperOveralDatalModel> maintenanceList=new ArrayList<>();//维修信息
    private List<SuperOveralDatalModel> comList=new ArrayList<>();//维修单位
    private List<SuperOveralDatalModel> bidInfoList=new ArrayList<>(); // 招投标区域
    /**
     * Has no label of its own; it is read and replaced only through getEachrList and setEachrList,
     * and starts empty like the other lists.
     */
    private List<SuperOveralDatalModel> eachrList=new ArrayList<>();
    private List<SuperOveralDatalModel> liaoVideoList=new ArrayList<>(); //疗效视频专区
    private List<SuperOveralDatalModel> gaoVideoList=new ArrayList<>(); //高值耗材视频专区
    private List<SuperOveralDatalModel> repairApplyList=new ArrayList<>(); //院内自修
    private List<SuperOveralDatalModel> journalList=new ArrayList<>(); //期刊杂志列表
    private List<SuperOveralDatalModel> bookSubjectList=new ArrayList<>(); //专题图书列表
    private List<SuperOveralDatalModel> modelList=new ArrayList<>();  //模型数据

   /**
    * Each entry pairs a type code with a count string; this class never sorts the list, so it
    * keeps whatever order the caller stores or adds.
    */
   private  List<SortModel> sortList=new ArrayList<>(); //多品类数据排序
    private List<SuperOveralDatalModel> liveList=new ArrayList<>(); //视频直播列表
    private List<SuperOveralDatalModel> liveSerialList=new ArrayList<>(); //直播系列课列表
    private List<SuperOveralDatalModel> subscribeShopwindowList=new ArrayList<>(); //视频橱窗列表
    /**
     * articleList and subscribeList pair with articleAmount and subscribeAmount, and with
     * articleTitle and subscribeTitle.
     */
    private List<SuperOveralDatalModel> articleList=new ArrayList<>();
    private  List<SuperOveralDatalModel> subscribeList=new ArrayList<>();

    /**
     * A non-static inner class, so each SortModel holds a hidden reference to the OverallModel
     * that created it and can only be built through an outer instance (outer.new SortModel());
     * Java serialization of a SortModel therefore also writes that enclosing model, which works
     * here because OverallModel is Serializable too.
     */
    public class SortModel implements Serializable {
        /**
         * num is a String while type is an int, so an unset num reads as null and an unset type as
         * 0.
         */
        private String num;
        private  int type;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }



    /**
     * Returns 0 until setResultNum is called.
     */
    public int getResultNum() {
        return resultNum;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public String getLiveSerialTitle() {
        return liveSerialTitle;
    }

    public void setLiveSerialTitle(String liveSerialTitle) {
        this.liveSerialTitle = liveSerialTitle;
    }

    public String getLiveSerialAmount() {
        return liveSerialAmount;
    }

    public void setLiveSerialAmount(String liveSerialAmount) {
        this.liveSerialAmount = liveSerialAmount;
    }

    public List<SuperOveralDatalModel> getLiveSerialList() {
        return liveSerialList;
    }

    /**
     * Stores the caller's list itself, not a copy: later adds or removes on that list show through
     * getLiveSerialList, and passing null replaces the empty default with null.
     */
    public void setLiveSerialList(List<SuperOveralDatalModel> liveSerialList) {
        this.liveSerialList = liveSerialList;
    }

    public String getArticleAmount() {
        return articleAmount;
    }

    public void setArticleAmount(String articleAmount) {
        this.articleAmount = articleAmount;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * Returns the live list object, so adding to the result changes this model directly.
     */
    public List<SuperOveralDatalModel> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<SuperOveralDatalModel> articleList) {
        this.articleList = articleList;
    }

    public String getSubscribeAmount() {
        return subscribeAmount;
    }

    public void setSubscribeAmount(String subscribeAmount) {
        this.subscribeAmount = subscribeAmount;
    }

    public String getSubscribeTitle() {
        return subscribeTitle;
    }

    public void setSubscribeTitle(String subscribeTitle) {
        this.subscribeTitle = subscribeTitle;
    }

    public List<SuperOveralDatalModel> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SuperOveralDatalModel> subscribeList) {
        this.subscribeList = subscribeList;
    }

    public String getSubscribeShopwindowAmount() {
        return subscribeShopwindowAmount;
    }

    public void setSubscribeShopwindowAmount(String subscribeShopwindowAmount) {
        this.subscribeShopwindowAmount = subscribeShopwindowAmount;
    }

    public String getSubscribeShopwindowTitle() {
        return subscribeShopwindowTitle;
    }

    public void setSubscribeShopwindowTitle(String subscribeShopwindowTitle) {
        this.subscribeShopwindowTitle = subscribeShopwindowTitle;
    }

    public List<SuperOveralDatalModel> getSubscribeShopwindowList() {
        return subscribeShopwindowList;
    }

    public void setSubscribeShopwindowList(List<SuperOveralDatalModel> subscribeShopwindowList) {
        this.subscribeShopwindowList = subscribeShopwindowList;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveAmount() {
        return liveAmount;
    }

    public void setLiveAmount(String liveAmount) {
        this.liveAmount = liveAmount;
    }

    public List<SuperOveralDatalModel> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<SuperOveralDatalModel> liveList) {
        this.liveList = liveList;
    }

    public List<SuperOveralDatalModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<SuperOveralDatalModel> modelList) {
        this.modelList = modelList;
    }

    public String getModelAmount() {
        return modelAmount;
    }

    public void setModelAmount(String modelAmount) {
        this.modelAmount = modelAmount;
    }

    /**
     * Returns the stored list, not a copy; a caller that sorts or filters the result in place
     * changes the order every later reader of this model sees.
     */
    public List<SortModel> getSortList() {
        return sortList;
    }

    /**
     * Replaces the whole sort list; entries already in the old list are not merged into the new
     * one.
     */
    public void setSortList(List<SortModel> sortList) {
        this.sortList = sortList;
    }

    public List<SuperOveralDatalModel> getJournalList() {
        return journalList;
    }

    public void setJournalList(List<SuperOveralDatalModel> journalList) {
        this.journalList = journalList;
    }

    public String getJournalAmount() {
        return journalAmount;
    }

    public void setJournalAmount(String journalAmount) {
        this.journalAmount = journalAmount;
    }

    public List<SuperOveralDatalModel> getBookSubjectList() {
        return bookSubjectList;
    }

    public void setBookSubjectList(List<SuperOveralDatalModel> bookSubjectList) {
        this.bookSubjectList = bookSubjectList;
    }

    public String getBookSubjectAmount() {
        return bookSubjectAmount;
    }

    public void setBookSubjectAmount(String bookSubjectAmount) {
        this.bookSubjectAmount = bookSubjectAmount;
    }

    public String getRepairApplyAmount() {
        return repairApplyAmount;
    }

    public void setRepairApplyAmount(String repairApplyAmount) {
        this.repairApplyAmount = repairApplyAmount;
    }

    public List<SuperOveralDatalModel> getRepairApplyList() {
        return repairApplyList;
    }

    public void setRepairApplyList(List<SuperOveralDatalModel> repairApplyList) {
        this.repairApplyList = repairApplyList;
    }

    public String getGaoVideoAmount() {
        return gaoVideoAmount;
    }

    public void setGaoVideoAmount(String gaoVideoAmount) {
        this.gaoVideoAmount = gaoVideoAmount;
    }

    public List<SuperOveralDatalModel> getGaoVideoList() {
        return gaoVideoList;
    }

    public void setGaoVideoList(List<SuperOveralDatalModel> gaoVideoList) {
        this.gaoVideoList = gaoVideoList;
    }

    /**
     * getLiaoVideoList and setLiaoVideoList sit apart in the class but read and write the same
     * single field.
     */
    public List<SuperOveralDatalModel> getLiaoVideoList() {
        return liaoVideoList;
    }

    public List<SuperOveralDatalModel> getLearnList() {
        return learnList;
    }

    public String getLearnAmount() {
        return learnAmount;
    }

    public void setLearnList(List<SuperOveralDatalModel> learnList) {
        this.learnList = learnList;
    }

    public void setLearnAmount(String learnAmount) {
        this.learnAmount = learnAmount;
    }

    public void setLiaoVideoList(List<SuperOveralDatalModel> liaoVideoList) {
        this.liaoVideoList = liaoVideoList;
    }

    /**
     * Declared among the accessors rather than with the other fields; unlike the per-area amounts
     * it carries no area prefix and is used only through getAmount and setAmount.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Same sharing rule as the other list getters: the returned list is the stored one.
     */
    public List<SuperOveralDatalModel> getEachrList() {
        return eachrList;
    }

    public void setEachrList(List<SuperOveralDatalModel> eachrList) {
        this.eachrList = eachrList;
    }

    /**
     * Takes the value as given, with no check that it is positive or fits resultNum.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<SuperOveralDatalModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<SuperOveralDatalModel> dataList) {
        this.dataList = dataList;
    }

    public String getDataAmount() {
        return dataAmount;
    }

    public void setDataAmount(String dataAmount) {
        this.dataAmount = dataAmount;
    }

    /**
     * Returns the stored list, which is distinct from the one returned by getLearnList even though
     * both share a label.
     */
    public List<SuperOveralDatalModel> getVideoTraniedList() {
        return videoTraniedList;
    }

    public String getLiaoVideoAmount() {
        return liaoVideoAmount;
    }

    public void setLiaoVideoAmount(String liaoVideoAmount) {
        this.liaoVideoAmount = liaoVideoAmount;
    }

    /**
     * Like the other list setters, this keeps the caller's reference, so the caller and this model
     * see the same elements afterwards.
     */
    public void setVideoTraniedList(List<SuperOveralDatalModel> videoTraniedList) {
        this.videoTraniedList = videoTraniedList;
    }

    public String getVideoTraniedAmount() {
        return videoTraniedAmount;
    }

    public void setVideoTraniedAmount(String videoTraniedAmount) {
        this.videoTraniedAmount = videoTraniedAmount;
    }

    public List<SuperOveralDatalModel> getBookList() {
        return bookList;
    }

    public void setBookList(List<SuperOveralDatalModel> bookList) {
        this.bookList = bookList;
    }

    public String getBookAmount() {
        return bookAmount;
    }

    public void setBookAmount(String bookAmount) {
        this.bookAmount = bookAmount;
    }

    public List<SuperOveralDatalModel> getProductList() {
        return productList;
    }

    public void setProductList(List<SuperOveralDatalModel> productList) {
        this.productList = productList;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public List<SuperOveralDatalModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<SuperOveralDatalModel> videoList) {
        this.videoList = videoList;
    }

    public String getVideoAmount() {
        return videoAmount;
    }

    public void setVideoAmount(String videoAmount) {
        this.videoAmount = videoAmount;
    }

    public List<SuperOveralDatalModel> getMaintenanceList() {
        return maintenanceList;
    }

    public void setMaintenanceList(List<SuperOveralDatalModel> maintenanceList) {
        this.maintenanceList = maintenanceList;
    }

    public String getMaintenanceAmount() {
        return maintenanceAmount;
    }

    public void setMaintenanceAmount(String maintenanceAmount) {
        this.maintenanceAmount = maintenanceAmount;
    }

    public List<SuperOveralDatalModel> getComList() {
        return comList;
    }

    public void setComList(List<SuperOveralDatalModel> comList) {
        this.comList = comList;
    }

    public String getComAmount() {
        return comAmount;
    }

    public void setComAmount(String comAmount) {
        this.comAmount = comAmount;
    }

    /**
     * Returns the stored bid list; a null here can only come from a null passed to setBidInfoList
     * or written into the field later.
     */
    public List<SuperOveralDatalModel> getBidInfoList() {
        return bidInfoList;
    }

    public void setBidInfoList(List<SuperOveralDatalModel> bidInfoList) {
        this.bidInfoList = bidInfoList;
    }

    public String getBidInfoAmount() {
        return bidInfoAmount;
    }

    public void setBidInfoAmount(String bidInfoAmount) {
        this.bidInfoAmount = bidInfoAmount;
    }

    /**
     * Returns 0 until setPageCount stores a value, since an int field defaults to zero.
     */
    public int getPageCount() {
        return pageCount;
    }
}
