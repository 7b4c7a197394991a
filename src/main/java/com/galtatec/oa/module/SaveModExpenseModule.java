/*
 * Models one expense claim. The outer class holds the claim header and three item lists,
 * ExpenseItemList is one line item, and ExpenseItemCostList is one share of an item's fee across
 * cost centres. Amounts, counts, days and times are mostly strings, often a raw value next to a
 * separately set display text, and no code here computes, sums or checks them. Items mix data with
 * screen state such as select and the show flags. getInputInvoiceIdList is the only method with
 * logic: on each call it rebuilds the invoice id list from inputInvoices and stores it in a field.
 */
package com.galtatec.oa.module;

import com.galtatec.common.module.UserInfoListProjectModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单（保存、编辑、详情）
 */
public class SaveModExpenseModule implements Serializable {
    private String id;
    //报销明细
    private List<ExpenseItemList> expenseItemList = new ArrayList<>();
    //重点监管的报销项数
    private String dangerItemCount;

    public String getDangerItemCount() {
        return dangerItemCount;
    }

    public void setDangerItemCount(String dangerItemCount) {
        this.dangerItemCount = dangerItemCount;
    }
    //单号
    private String code;
    /**
     * Set independently of projectInfo; changing one leaves the other as it was.
     */
    private String projectId;
    //所属项目
    private ProjectFilingChild2Module projectInfo;
    //报销类型：1 项目报销，2 部门报销
    private String type;
    private String typeName;
    //成本中心
    private String costCenterId;
    private String costCenterName;
    //付款公司
    private String payCompanyId;
    private String payCompanyName;
    //报销人
    private String expenseUserId;
    private String expenseUserName;
    //报销金额
    private String expenseFee;
    private String expenseFeeText;
    //扣减金额
    private String deductFeeText;
    //实报金额
    private String realExpenseFeeText;
    //申请时间
    private String applyTime;
    //完成时间
    private String finishTime;
    //状态
    private String status;
    private String statusName;
    //超期天数
    private String overDay;
    //是否超期提交
    private boolean submitOverTimeStatus;
    //1：重点监管
    private int watchFire;
    //报销项数
    private String totalItemCount;
    //重点监管的报销项
    private List<ExpenseItemList> dangerItemList = new ArrayList<>();
    //今年被拒绝的报销项次数
    private int expenseRejectCount;
    //驳回原因
    private String rejectReason;
    //被驳回的报销项
    private List<ExpenseItemList> rejectItemList = new ArrayList<>();
    //审批人
    private List<UserInfoListProjectModule.ListBean> auditUserList = new ArrayList<>();
    //列表中展开
    private boolean open;
    private boolean openView;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public ProjectFilingChild2Module getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getPayCompanyId() {
        return payCompanyId;
    }

    public void setPayCompanyId(String payCompanyId) {
        this.payCompanyId = payCompanyId;
    }

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    public String getExpenseUserId() {
        return expenseUserId;
    }

    public void setExpenseUserId(String expenseUserId) {
        this.expenseUserId = expenseUserId;
    }

    public String getExpenseUserName() {
        return expenseUserName;
    }

    public void setExpenseUserName(String expenseUserName) {
        this.expenseUserName = expenseUserName;
    }

    public String getExpenseFee() {
        return expenseFee;
    }

    public void setExpenseFee(String expenseFee) {
        this.expenseFee = expenseFee;
    }

    public String getExpenseFeeText() {
        return expenseFeeText;
    }

    public void setExpenseFeeText(String expenseFeeText) {
        this.expenseFeeText = expenseFeeText;
    }

    public String getDeductFeeText() {
        return deductFeeText;
    }

    public void setDeductFeeText(String deductFeeText) {
        this.deductFeeText = deductFeeText;
    }

    public String getRealExpenseFeeText() {
        return realExpenseFeeText;
    }

    public void setRealExpenseFeeText(String realExpenseFeeText) {
        this.realExpenseFeeText = realExpenseFeeText;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOverDay() {
        return overDay;
    }

    public void setOverDay(String overDay) {
        this.overDay = overDay;
    }

    public boolean isSubmitOverTimeStatus() {
        return submitOverTimeStatus;
    }

    public void setSubmitOverTimeStatus(boolean submitOverTimeStatus) {
        this.submitOverTimeStatus = submitOverTimeStatus;
    }

    public int getWatchFire() {
        return watchFire;
    }

    public void setWatchFire(int watchFire) {
        this.watchFire = watchFire;
    }

    public String getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(String totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public List<ExpenseItemList> getDangerItemList() {
        return dangerItemList;
    }

    public void setDangerItemList(List<ExpenseItemList> dangerItemList) {
        this.dangerItemList = dangerItemList;
    }

    public int getExpenseRejectCount() {
        return expenseRejectCount;
    }

    public void setExpenseRejectCount(int expenseRejectCount) {
        this.expenseRejectCount = expenseRejectCount;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<ExpenseItemList> getRejectItemList() {
        return rejectItemList;
    }

    public void setRejectItemList(List<ExpenseItemList> rejectItemList) {
        this.rejectItemList = rejectItemList;
    }

    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpenView() {
        return openView;
    }

    public void setOpenView(boolean openView) {
        this.openView = openView;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the live list, not a copy, so adding to the result adds to the claim.
     */
    public List<ExpenseItemList> getExpenseItemList() {
        return expenseItemList;
    }

    /**
     * Replaces the list by reference; item objects that the old list shared with dangerItemList or
     * rejectItemList stay in those lists.
     */
    public void setExpenseItemList(List<ExpenseItemList> expenseItemList) {
        this.expenseItemList = expenseItemList;
    }

    /**
     * 报销明细
     */
    public static class ExpenseItemList implements Serializable {
        /**
         * In this class id, name and fee have getters, but only fee has a setter, so id and name
         * can only be filled from outside, for example by reflection.
         */
        private String id;
        //明细名称
        private String name;
        //金额
        private String fee;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFee() {
            return fee;
        }

        /**
         * String overload; setFee(boolean) further down writes showFee instead, so the argument
         * type decides which field changes.
         */
        public void setFee(String fee) {
            this.fee = fee;
        }
        //添加顺序
        private long createNo;
        /**
         * Display text for fee, set on its own; changing fee does not refresh it.
         */
        private String feeText;
        //费用日期
        private String feeTime;
        /**
         * Screen flag for feeTime, defaulting to false.
         */
        private boolean feeTimeShow;
        //一级费用类型
        private String topFeeTypeId;
        private String topFeeTypeName;
        //二级费用类型
        private String secFeeTypeId;
        private String secFeeTypeName;
        //费用说明
        private String feeDesc;
        //监管类型
        private String dangerType;
        //替票
        private String tp;
        /**
         * These fields repeat the type id-and-name pairs, the description and the danger type as a
         * second set, each with its own getter and setter.
         */
        private String tpTopFeeTypeId;
        private String tpTopFeeTypeName;
        private String tpSecFeeTypeId;
        private String tpSecFeeTypeName;
        private String tpDesc;
        private String tpDangerType;
        //出发地
        private String beginLocation;
        //目的地
        private String endLocation;
        //城市类别
        private String locateCityType;
        private String locateCityTypeName;
        //餐别
        private String mealTimeType;
        private String mealTimeTypeName;
        //用餐人
        private List<String> mealUserIdList = new ArrayList<>();
        private List<UserInfoListProjectModule.ListBean> mealUserList = new ArrayList<>();
        //住宿
        private String stayBeginTime;
        private String stayEndTime;
        private String stayDays;
        private String stayRoom;
        private String stayPrice;
        private String stayOtherFee;
        /**
         * Separate from stayOtherFee; the two are set and read through different accessors.
         */
        private String otherFee;
        //招待
        private String treatType;
        private String treatCompanyName;
        private String treatUserName;
        private String treatUserPost;
        //乘车人
        private String ticketUserName;
        //凭证类型：1 普票，2 专票
        private int certType;
        //专票税额
        private String certTax;
        //个人所得税
        private String personTax;
        //会议类型
        private int meetingType;
        //1：打包
        private int packStatus;
        //1：多成本中心分摊
        private int multiCostCenter;
        //1：重点监管
        private int watchFire;
        /**
         * One string despite the plural name; nothing here splits or joins it.
         */
        private String ids;
        /**
         * Buyer, seller and claim user names are plain strings kept beside inputInvoices; nothing
         * here fills them from the invoices.
         */
        private String inputInvoiceBuyerCompanyName;
        private String inputInvoiceSellerCompanyName;
        private String inputInvoiceClaimUserName;
        //进项发票
        private ArrayList<InvoiceGetListModule> inputInvoices = new ArrayList<>();
        //附件
        private AttachmentParent attachment;
        //成本中心分摊
        private List<ExpenseItemCostList> expenseItemCostList = new ArrayList<>();
        /**
         * Each document category keeps its own URL list; all start empty, and each setter replaces
         * a whole list by reference.
         */
        private List<String> feeCertUrlsList = new ArrayList<>();
        private List<String> remitCertUrlsList = new ArrayList<>();
        private List<String> meetingNoticeUrlsList = new ArrayList<>();
        private List<String> meetingPosterUrlsList = new ArrayList<>();
        private List<String> meetingPicUrlsList = new ArrayList<>();
        private List<String> meetingScheduleUrlsList = new ArrayList<>();
        private List<String> meetingExpertSignUrlsList = new ArrayList<>();
        private List<String> meetingExpertFeesUrlsList = new ArrayList<>();
        private List<String> treatFeeCertInvoiceUrlsList = new ArrayList<>();
        private List<String> treatFeeCertPayUrlsList = new ArrayList<>();
        private List<String> treatFeeCertWaterUrlsList = new ArrayList<>();
        //界面状态：选中
        private boolean select;
        //界面状态：以下各项是否显示
        private boolean contract;
        /**
         * Its accessors are isFCerType and setFCerType, with the f capitalised.
         */
        private boolean fCerType;
        private boolean feeCert;
        private boolean seeCheckTime;
        private boolean seeCityType;
        private boolean seeFeeDesc;
        private boolean seeLocation;
        private boolean seeMeal;
        private boolean seeMeet;
        private boolean seeSinge;
        private boolean seeTp;

        public long getCreateNo() {
            return createNo;
        }

        public void setCreateNo(long createNo) {
            this.createNo = createNo;
        }

        public String getFeeText() {
            return feeText;
        }

        public void setFeeText(String feeText) {
            this.feeText = feeText;
        }

        public String getFeeTime() {
            return feeTime;
        }

        public void setFeeTime(String feeTime) {
            this.feeTime = feeTime;
        }

        public boolean isFeeTimeShow() {
            return feeTimeShow;
        }

        public void setFeeTimeShow(boolean feeTimeShow) {
            this.feeTimeShow = feeTimeShow;
        }

        public String getTopFeeTypeId() {
            return topFeeTypeId;
        }

        public void setTopFeeTypeId(String topFeeTypeId) {
            this.topFeeTypeId = topFeeTypeId;
        }

        public String getTopFeeTypeName() {
            return topFeeTypeName;
        }

        public void setTopFeeTypeName(String topFeeTypeName) {
            this.topFeeTypeName = topFeeTypeName;
        }

        public String getSecFeeTypeId() {
            return secFeeTypeId;
        }

        public void setSecFeeTypeId(String secFeeTypeId) {
            this.secFeeTypeId = secFeeTypeId;
        }

        public String getSecFeeTypeName() {
            return secFeeTypeName;
        }

        public void setSecFeeTypeName(String secFeeTypeName) {
            this.secFeeTypeName = secFeeTypeName;
        }

        public String getFeeDesc() {
            return feeDesc;
        }

        public void setFeeDesc(String feeDesc) {
            this.feeDesc = feeDesc;
        }

        public String getDangerType() {
            return dangerType;
        }

        public void setDangerType(String dangerType) {
            this.dangerType = dangerType;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getTpTopFeeTypeId() {
            return tpTopFeeTypeId;
        }

        public void setTpTopFeeTypeId(String tpTopFeeTypeId) {
            this.tpTopFeeTypeId = tpTopFeeTypeId;
        }

        public String getTpTopFeeTypeName() {
            return tpTopFeeTypeName;
        }

        public void setTpTopFeeTypeName(String tpTopFeeTypeName) {
            this.tpTopFeeTypeName = tpTopFeeTypeName;
        }

        public String getTpSecFeeTypeId() {
            return tpSecFeeTypeId;
        }

        public void setTpSecFeeTypeId(String tpSecFeeTypeId) {
            this.tpSecFeeTypeId = tpSecFeeTypeId;
        }

        public String getTpSecFeeTypeName() {
            return tpSecFeeTypeName;
        }

        public void setTpSecFeeTypeName(String tpSecFeeTypeName) {
            this.tpSecFeeTypeName = tpSecFeeTypeName;
        }

        public String getTpDesc() {
            return tpDesc;
        }

        public void setTpDesc(String tpDesc) {
            this.tpDesc = tpDesc;
        }

        public String getTpDangerType() {
            return tpDangerType;
        }

        public void setTpDangerType(String tpDangerType) {
            this.tpDangerType = tpDangerType;
        }

        public String getBeginLocation() {
            return beginLocation;
        }

        public void setBeginLocation(String beginLocation) {
            this.beginLocation = beginLocation;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public String getLocateCityType() {
            return locateCityType;
        }

        public void setLocateCityType(String locateCityType) {
            this.locateCityType = locateCityType;
        }

        public String getLocateCityTypeName() {
            return locateCityTypeName;
        }

        public void setLocateCityTypeName(String locateCityTypeName) {
            this.locateCityTypeName = locateCityTypeName;
        }

        public String getMealTimeType() {
            return mealTimeType;
        }

        public void setMealTimeType(String mealTimeType) {
            this.mealTimeType = mealTimeType;
        }

        public String getMealTimeTypeName() {
            return mealTimeTypeName;
        }

        public void setMealTimeTypeName(String mealTimeTypeName) {
            this.mealTimeTypeName = mealTimeTypeName;
        }

        public List<String> getMealUserIdList() {
            return mealUserIdList;
        }

        /**
         * Replaces only the id list; mealUserList keeps its old entries.
         */
        public void setMealUserIdList(List<String> mealUserIdList) {
            this.mealUserIdList = mealUserIdList;
        }

        public List<UserInfoListProjectModule.ListBean> getMealUserList() {
            return mealUserList;
        }

        /**
         * Replaces only the user objects; mealUserIdList is left unchanged.
         */
        public void setMealUserList(List<UserInfoListProjectModule.ListBean> mealUserList) {
            this.mealUserList = mealUserList;
        }

        public String getStayBeginTime() {
            return stayBeginTime;
        }

        public void setStayBeginTime(String stayBeginTime) {
            this.stayBeginTime = stayBeginTime;
        }

        public String getStayEndTime() {
            return stayEndTime;
        }

        public void setStayEndTime(String stayEndTime) {
            this.stayEndTime = stayEndTime;
        }

        public String getStayDays() {
            return stayDays;
        }

        /**
         * Stores the text as given; it is not checked against stayBeginTime and stayEndTime.
         */
        public void setStayDays(String stayDays) {
            this.stayDays = stayDays;
        }

        public String getStayRoom() {
            return stayRoom;
        }

        public void setStayRoom(String stayRoom) {
            this.stayRoom = stayRoom;
        }

        public String getStayPrice() {
            return stayPrice;
        }

        public void setStayPrice(String stayPrice) {
            this.stayPrice = stayPrice;
        }

        public String getStayOtherFee() {
            return stayOtherFee;
        }

        public void setStayOtherFee(String stayOtherFee) {
            this.stayOtherFee = stayOtherFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public String getTreatType() {
            return treatType;
        }

        public void setTreatType(String treatType) {
            this.treatType = treatType;
        }

        public String getTreatCompanyName() {
            return treatCompanyName;
        }

        public void setTreatCompanyName(String treatCompanyName) {
            this.treatCompanyName = treatCompanyName;
        }

        public String getTreatUserName() {
            return treatUserName;
        }

        public void setTreatUserName(String treatUserName) {
            this.treatUserName = treatUserName;
        }

        public String getTreatUserPost() {
            return treatUserPost;
        }

        public void setTreatUserPost(String treatUserPost) {
            this.treatUserPost = treatUserPost;
        }

        public String getTicketUserName() {
            return ticketUserName;
        }

        public void setTicketUserName(String ticketUserName) {
            this.ticketUserName = ticketUserName;
        }

        public int getCertType() {
            return certType;
        }

        /**
         * Accepts any int; values other than the listed ones are stored as given.
         */
        public void setCertType(int certType) {
            this.certType = certType;
        }

        public String getCertTax() {
            return certTax;
        }

        public void setCertTax(String certTax) {
            this.certTax = certTax;
        }

        public String getPersonTax() {
            return personTax;
        }

        /**
         * String overload for the tax amount; setPersonTax(true) or setPersonTax(false) goes to
         * showPersonTax instead.
         */
        public void setPersonTax(String personTax) {
            this.personTax = personTax;
        }

        public int getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(int meetingType) {
            this.meetingType = meetingType;
        }

        public int getPackStatus() {
            return packStatus;
        }

        public void setPackStatus(int packStatus) {
            this.packStatus = packStatus;
        }

        public int getMultiCostCenter() {
            return multiCostCenter;
        }

        /**
         * int overload for the stored flag; a boolean argument selects setMultiCostCenter(boolean)
         * and changes showMultiCostCenter instead.
         */
        public void setMultiCostCenter(int multiCostCenter) {
            this.multiCostCenter = multiCostCenter;
        }

        public int getWatchFire() {
            return watchFire;
        }

        public void setWatchFire(int watchFire) {
            this.watchFire = watchFire;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getInputInvoiceBuyerCompanyName() {
            return inputInvoiceBuyerCompanyName;
        }

        public void setInputInvoiceBuyerCompanyName(String inputInvoiceBuyerCompanyName) {
            this.inputInvoiceBuyerCompanyName = inputInvoiceBuyerCompanyName;
        }

        public String getInputInvoiceSellerCompanyName() {
            return inputInvoiceSellerCompanyName;
        }

        public void setInputInvoiceSellerCompanyName(String inputInvoiceSellerCompanyName) {
            this.inputInvoiceSellerCompanyName = inputInvoiceSellerCompanyName;
        }

        public String getInputInvoiceClaimUserName() {
            return inputInvoiceClaimUserName;
        }

        public void setInputInvoiceClaimUserName(String inputInvoiceClaimUserName) {
            this.inputInvoiceClaimUserName = inputInvoiceClaimUserName;
        }

        /**
         * Returns the live list; adding invoices here changes the next id list built from it.
         */
        public ArrayList<InvoiceGetListModule> getInputInvoices() {
            return inputInvoices;
        }

        /**
         * Changes what the next getInputInvoiceIdList call returns; an id list that was already
         * handed out is not updated.
         */
        public void setInputInvoices(ArrayList<InvoiceGetListModule> inputInvoices) {
            this.inputInvoices = inputInvoices;
        }

        public AttachmentParent getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentParent attachment) {
            this.attachment = attachment;
        }

        public List<ExpenseItemCostList> getExpenseItemCostList() {
            return expenseItemCostList;
        }

        public void setExpenseItemCostList(List<ExpenseItemCostList> expenseItemCostList) {
            this.expenseItemCostList = expenseItemCostList;
        }

        /**
         * Returns the live list, so URLs can be added in place; the same holds for every URL list
         * getter below.
         */
        public List<String> getFeeCertUrlsList() {
            return feeCertUrlsList;
        }

        public void setFeeCertUrlsList(List<String> feeCertUrlsList) {
            this.feeCertUrlsList = feeCertUrlsList;
        }

        public List<String> getRemitCertUrlsList() {
            return remitCertUrlsList;
        }

        public void setRemitCertUrlsList(List<String> remitCertUrlsList) {
            this.remitCertUrlsList = remitCertUrlsList;
        }

        public List<String> getMeetingNoticeUrlsList() {
            return meetingNoticeUrlsList;
        }

        public void setMeetingNoticeUrlsList(List<String> meetingNoticeUrlsList) {
            this.meetingNoticeUrlsList = meetingNoticeUrlsList;
        }

        public List<String> getMeetingPosterUrlsList() {
            return meetingPosterUrlsList;
        }

        public void setMeetingPosterUrlsList(List<String> meetingPosterUrlsList) {
            this.meetingPosterUrlsList = meetingPosterUrlsList;
        }

        public List<String> getMeetingPicUrlsList() {
            return meetingPicUrlsList;
        }

        public void setMeetingPicUrlsList(List<String> meetingPicUrlsList) {
            this.meetingPicUrlsList = meetingPicUrlsList;
        }

        public List<String> getMeetingScheduleUrlsList() {
            return meetingScheduleUrlsList;
        }

        public void setMeetingScheduleUrlsList(List<String> meetingScheduleUrlsList) {
            this.meetingScheduleUrlsList = meetingScheduleUrlsList;
        }

        public List<String> getMeetingExpertSignUrlsList() {
            return meetingExpertSignUrlsList;
        }

        public void setMeetingExpertSignUrlsList(List<String> meetingExpertSignUrlsList) {
            this.meetingExpertSignUrlsList = meetingExpertSignUrlsList;
        }

        public List<String> getMeetingExpertFeesUrlsList() {
            return meetingExpertFeesUrlsList;
        }

        public void setMeetingExpertFeesUrlsList(List<String> meetingExpertFeesUrlsList) {
            this.meetingExpertFeesUrlsList = meetingExpertFeesUrlsList;
        }

        public List<String> getTreatFeeCertInvoiceUrlsList() {
            return treatFeeCertInvoiceUrlsList;
        }

        public void setTreatFeeCertInvoiceUrlsList(List<String> treatFeeCertInvoiceUrlsList) {
            this.treatFeeCertInvoiceUrlsList = treatFeeCertInvoiceUrlsList;
        }

        public List<String> getTreatFeeCertPayUrlsList() {
            return treatFeeCertPayUrlsList;
        }

        public void setTreatFeeCertPayUrlsList(List<String> treatFeeCertPayUrlsList) {
            this.treatFeeCertPayUrlsList = treatFeeCertPayUrlsList;
        }

        public List<String> getTreatFeeCertWaterUrlsList() {
            return treatFeeCertWaterUrlsList;
        }

        public void setTreatFeeCertWaterUrlsList(List<String> treatFeeCertWaterUrlsList) {
            this.treatFeeCertWaterUrlsList = treatFeeCertWaterUrlsList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isContract() {
            return contract;
        }

        public void setContract(boolean contract) {
            this.contract = contract;
        }

        public boolean isFCerType() {
            return fCerType;
        }

        public void setFCerType(boolean fCerType) {
            this.fCerType = fCerType;
        }

        public boolean isFeeCert() {
            return feeCert;
        }

        public void setFeeCert(boolean feeCert) {
            this.feeCert = feeCert;
        }

        public boolean isSeeCheckTime() {
            return seeCheckTime;
        }

        public void setSeeCheckTime(boolean seeCheckTime) {
            this.seeCheckTime = seeCheckTime;
        }

        public boolean isSeeCityType() {
            return seeCityType;
        }

        public void setSeeCityType(boolean seeCityType) {
            this.seeCityType = seeCityType;
        }

        public boolean isSeeFeeDesc() {
            return seeFeeDesc;
        }

        public void setSeeFeeDesc(boolean seeFeeDesc) {
            this.seeFeeDesc = seeFeeDesc;
        }

        public boolean isSeeLocation() {
            return seeLocation;
        }

        public void setSeeLocation(boolean seeLocation) {
            this.seeLocation = seeLocation;
        }

        public boolean isSeeMeal() {
            return seeMeal;
        }

        public void setSeeMeal(boolean seeMeal) {
            this.seeMeal = seeMeal;
        }

        public boolean isSeeMeet() {
            return seeMeet;
        }

        public void setSeeMeet(boolean seeMeet) {
            this.seeMeet = seeMeet;
        }

        public boolean isSeeSinge() {
            return seeSinge;
        }

        public void setSeeSinge(boolean seeSinge) {
            this.seeSinge = seeSinge;
        }

        public boolean isSeeTp() {
            return seeTp;
        }

        public void setSeeTp(boolean seeTp) {
            this.seeTp = seeTp;
        }


        //界面状态：是否显示费用金额、成本中心分摊、个人所得税
        private boolean showFee;
        private boolean showMultiCostCenter;
        private boolean showPersonTax;
        //提交时由进项发票得出
        private List<String> inputInvoiceIdList;

        /**
         * Reads showFee, not whether fee has a value: an item with fee "100" still returns false
         * until setFee(true) is called.
         */
        public boolean isFee() {
            return showFee;
        }

        /**
         * The overload is chosen at compile time by argument type: setFee(true) sets showFee, and
         * setFee("100") sets fee.
         */
        public void setFee(boolean showFee) {
            this.showFee = showFee;
        }

        /**
         * Reads showMultiCostCenter, so an item can have getMultiCostCenter() == 1 while this
         * returns false.
         */
        public boolean isMultiCostCenter() {
            return showMultiCostCenter;
        }

        /**
         * Writes showMultiCostCenter only; multiCostCenter keeps its int value.
         */
        public void setMultiCostCenter(boolean showMultiCostCenter) {
            this.showMultiCostCenter = showMultiCostCenter;
        }

        /**
         * Reads showPersonTax, not the personTax amount.
         */
        public boolean isPersonTax() {
            return showPersonTax;
        }

        /**
         * Writes showPersonTax only; the personTax string is untouched.
         */
        public void setPersonTax(boolean showPersonTax) {
            this.showPersonTax = showPersonTax;
        }

        /**
         * 进项发票的id列表（由inputInvoices得出并记下，随报销项一起提交）
         */
        public List<String> getInputInvoiceIdList() {
            // Builds a fresh list on each call, so the result reflects inputInvoices at call time,
            // and any edits made to an earlier returned list are dropped from the field.
            inputInvoiceIdList = new ArrayList<>();
            // A null inputInvoices gives an empty list rather than null.
            if (inputInvoices != null) {
                // Ids go in list order with duplicates kept: invoices with ids "7", "9", "7" give
                // ["7", "9", "7"]. Every entry must be non-null, since getId is called on each
                // one.
                for (InvoiceGetListModule invoice : inputInvoices) {
                    inputInvoiceIdList.add(invoice.getId());
                }
            }
            // Returns the object the field now holds, so any changes the caller makes to it show
            // in the field until the next call.
            return inputInvoiceIdList;
        }

    }

    /**
     * 明细的成本中心分摊
     */
    public static class ExpenseItemCostList implements Serializable {
        /**
         * One share of an item's cost; every field is a string, including fee, and reason is free
         * text.
         */
        private String id;
        private String costCenterId;
        private String costCenterName;
        /**
         * A text amount; convert it before adding shares together, or "10" + "5" concatenates to
         * "105".
         */
        private String fee;
        private String reason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCostCenterId() {
            return costCenterId;
        }

        /**
         * Does not update costCenterName; set both when changing the cost centre.
         */
        public void setCostCenterId(String costCenterId) {
            this.costCenterId = costCenterId;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Stores the text as given; an empty or null reason is accepted.
         */
        public void setReason(String reason) {
            this.reason = reason;
        }


    }
}
