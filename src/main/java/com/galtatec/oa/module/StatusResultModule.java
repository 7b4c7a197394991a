/*
 * Holds fee or expense status data: many scalar values typed as Object, several parameter lists,
 * and, for many of those lists, a pair of Interest and Other lists. The Object fields are public
 * and mostly have no accessors, so readers access them directly and cast them. Parameter lists use
 * two element types, the nested CostCenterParamListDTO and FridgePopWinItemModule. The Interest
 * and Other lists start as empty ArrayLists while the plain lists start null, and nothing in this
 * class fills the pairs from the plain lists.
 */
package com.galtatec.oa.module;

import android.text.TextUtils;

import com.torsarex.app.component.pop1.FridgePopWinItemModule;

import java.util.ArrayList;
import java.util.List;

public class StatusResultModule {

    /**
     * Typed as Object so any kind of value can be stored. No accessor exists, so code reads the
     * field directly and must cast it.
     */
    public Object applyTime;
    public Object deductFee;
    public Object expenseFee;
    public Object code;
    public Object count;
    public Object rejectItemList;
    public Object rejectReason;
    public Object type;
    public Object typeName;
    public Object expenseRejectCount;
    /**
     * classTypeParamList, result, smallFeeParam, commonFeeParamList and projectParamList hold
     * CostCenterParamListDTO rows. costCenterParamList and the other param lists hold
     * FridgePopWinItemModule items, so the two groups are not interchangeable.
     */
    public List<CostCenterParamListDTO> classTypeParamList;
    public Object expenseUserId;
    public Object expenseUserName;
    public Object projectId;
    public Object parentProjectId;
    public Object projectInfo;
    public Object costCenterId;
    public Object costCenterName;
    public List<CostCenterParamListDTO> result;
    public List<CostCenterParamListDTO> smallFeeParam;
    public List<CostCenterParamListDTO> commonFeeParamList;
    /**
     * Each fee value has a matching Text field. Both are Object and independent, so nothing here
     * keeps the text in step with the number.
     */
    public Object monthFinishExpenseFee;
    public Object monthFinishExpenseFeeText;
    public Object yearFinishExpenseFee;
    public Object yearFinishExpenseFeeText;
    public Object projectFinishExpenseFee;
    public Object projectFinishExpenseFeeText;
    /**
     * Uses FridgePopWinItemModule elements, unlike result and projectParamList, and starts null
     * like them.
     */
    public List<FridgePopWinItemModule> costCenterParamList;
    public Object status;
    public Object statusName;
    public Object finishTime;
    public Object createdAt;
    public Object updatedAt;
    public Object realExpenseFee;
    public Object realExpenseFeeText;
    /**
     * This object's own id is an Object, separate from the String id in each
     * CostCenterParamListDTO row.
     */
    public Object id;
    public Object expenseFeeText;
    public List<CostCenterParamListDTO> projectParamList;
    public Object deductFeeText;
    public Object topFeeTypeId;
    public Object topFeeTypeName;
    public Object expenseItemGroup;
    public Object expenseItemList;
    public Object dangerItemCount;
    public Object totalItemCount;
    public Object auditUserList;
    public Object dangerItemList;
    public Object auditUserIds;
    public List<FridgePopWinItemModule> companyParamList;//支出-公司参数列表


    /**
     * The Interest and Other lists below start as empty ArrayLists, so their getters return an
     * empty list rather than null unless a setter was given null. The matching plain lists have no
     * initializer and start null.
     */
    private List<FridgePopWinItemModule> incomeCompanyParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> incomeCompanyParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> incomeCostCenterParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> incomeCostCenterParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> projectParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> projectParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> commonFeeParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> commonFeeParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> costCenterParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> costCenterParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> statusParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> statusParamOtherList = new ArrayList<>();
    private List<FridgePopWinItemModule> payCompanyParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> payCompanyParamOtherList = new ArrayList<>();
    /**
     * companyParamInterestList and companyParamOtherList pair with companyParamList, but this
     * class never copies or splits items between them.
     */
    private List<FridgePopWinItemModule> companyParamInterestList = new ArrayList<>();
    private List<FridgePopWinItemModule> companyParamOtherList = new ArrayList<>();

    /**
     * Returns the stored list as is. It is null until setResult is called or the public field is
     * assigned directly.
     */
    public List<CostCenterParamListDTO> getResult() {
        return result;
    }

    public void setResult(List<CostCenterParamListDTO> result) {
        this.result = result;
    }

    public List<CostCenterParamListDTO> getSmallFeeParam() {
        return smallFeeParam;
    }

    public void setSmallFeeParam(List<CostCenterParamListDTO> smallFeeParam) {
        this.smallFeeParam = smallFeeParam;
    }

    public List<FridgePopWinItemModule> getCompanyParamList() {
        return companyParamList;
    }

    public void setCompanyParamList(List<FridgePopWinItemModule> companyParamList) {
        this.companyParamList = companyParamList;
    }


    /**
     * Reads statusParamList, which is declared further down. Java resolves fields regardless of
     * declaration order, so the placement does not matter.
     */
    public List<FridgePopWinItemModule> getStatusParamList() {
        return statusParamList;
    }

    public void setStatusParamList(List<FridgePopWinItemModule> statusParamList) {
        this.statusParamList = statusParamList;
    }

    public List<FridgePopWinItemModule> getCostCenterParamList() {
        return costCenterParamList;
    }

    public void setCostCenterParamList(List<FridgePopWinItemModule> costCenterParamList) {
        this.costCenterParamList = costCenterParamList;
    }

    /**
     * Public as well as having accessors, so it can be changed without going through
     * setStatusParamList.
     */
    public List<FridgePopWinItemModule> statusParamList;//费用状态列表

    public List<FridgePopWinItemModule> payCompanyParamList;//支付公司参数

    /**
     * Returns the public payCompanyParamList, which starts null. Its Interest and Other companions
     * start empty.
     */
    public List<FridgePopWinItemModule> getPayCompanyParamList() {
        return payCompanyParamList;
    }

    public void setPayCompanyParamList(List<FridgePopWinItemModule> payCompanyParamList) {
        this.payCompanyParamList = payCompanyParamList;
    }

    public List<CostCenterParamListDTO> getProjectParamList() {
        return projectParamList;
    }

    public void setProjectParamList(List<CostCenterParamListDTO> projectParamList) {
        this.projectParamList = projectParamList;
    }

    /**
     * The setter for this field is declared further down, after the income list accessors.
     */
    public List<CostCenterParamListDTO> getCommonFeeParamList() {
        return commonFeeParamList;
    }

    public List<CostCenterParamListDTO> getClassTypeParamList() {
        return classTypeParamList;
    }

    public void setClassTypeParamList(List<CostCenterParamListDTO> classTypeParamList) {
        this.classTypeParamList = classTypeParamList;
    }

    /**
     * One parameter row. It is static, so instances exist without a StatusResultModule. Only top
     * is private; every other field is public and can be read or set directly, bypassing the
     * getters.
     */
    public static class CostCenterParamListDTO {
        public String code;
        public String type;
        public String name;
        public String value;
        /**
         * A primitive int, so it is 0 when never set, not null.
         */
        public int count;
        public String userName;
        public String userId;
        public String id;
        /**
         * Private, unlike its siblings, so it is reachable only through getTop and setTop. It
         * defaults to 0.
         */
        private int top;
        public String topBusinessType;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Turns a missing id into an empty string. TextUtils.isEmpty is true for null and for "",
         * so id null returns "", id "" returns "" and id "A1" returns "A1". Reading the public
         * field id directly skips this check and can still yield null.
         */
        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        /**
         * A plain getter, so unlike getId it returns null when code is unset.
         */
        public String getCode() {
            return code;
        }

        public String getTopBusinessType() {
            return topBusinessType;
        }

        public void setTopBusinessType(String topBusinessType) {
            this.topBusinessType = topBusinessType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }

    //收入-公司参数列表
    public List<FridgePopWinItemModule> incomeCompanyParamList;


    /**
     * The income company list is public and starts null, unlike incomeCompanyParamInterestList and
     * incomeCompanyParamOtherList, which start empty.
     */
    public List<FridgePopWinItemModule> getIncomeCompanyParamList() {
        return incomeCompanyParamList;
    }

    public void setIncomeCompanyParamList(List<FridgePopWinItemModule> incomeCompanyParamList) {
        this.incomeCompanyParamList = incomeCompanyParamList;
    }

    /**
     * Returns incomeCostCenterParamList, which is declared after this accessor pair and starts
     * null.
     */
    public List<FridgePopWinItemModule> getIncomeCostCenterParamList() {
        return incomeCostCenterParamList;
    }

    public void setIncomeCostCenterParamList(List<FridgePopWinItemModule> incomeCostCenterParamList) {
        this.incomeCostCenterParamList = incomeCostCenterParamList;
    }

    //收入-责任中心参数列表
    public List<FridgePopWinItemModule> incomeCostCenterParamList;


    /**
     * Pairs with getCommonFeeParamList far above. It takes CostCenterParamListDTO rows, not
     * FridgePopWinItemModule items like commonFeeParamInterestList.
     */
    public void setCommonFeeParamList(List<CostCenterParamListDTO> commonFeeParamList) {
        this.commonFeeParamList = commonFeeParamList;
    }

    /**
     * Each Interest/Other setter replaces the whole list reference. Passing null undoes the
     * empty-list default and makes the getter return null.
     */
    public List<FridgePopWinItemModule> getIncomeCompanyParamInterestList() {
        return incomeCompanyParamInterestList;
    }

    public void setIncomeCompanyParamInterestList(List<FridgePopWinItemModule> incomeCompanyParamInterestList) {
        this.incomeCompanyParamInterestList = incomeCompanyParamInterestList;
    }

    public List<FridgePopWinItemModule> getIncomeCompanyParamOtherList() {
        return incomeCompanyParamOtherList;
    }

    public void setIncomeCompanyParamOtherList(List<FridgePopWinItemModule> incomeCompanyParamOtherList) {
        this.incomeCompanyParamOtherList = incomeCompanyParamOtherList;
    }

    public List<FridgePopWinItemModule> getIncomeCostCenterParamInterestList() {
        return incomeCostCenterParamInterestList;
    }

    public void setIncomeCostCenterParamInterestList(List<FridgePopWinItemModule> incomeCostCenterParamInterestList) {
        this.incomeCostCenterParamInterestList = incomeCostCenterParamInterestList;
    }

    public List<FridgePopWinItemModule> getIncomeCostCenterParamOtherList() {
        return incomeCostCenterParamOtherList;
    }

    public void setIncomeCostCenterParamOtherList(List<FridgePopWinItemModule> incomeCostCenterParamOtherList) {
        this.incomeCostCenterParamOtherList = incomeCostCenterParamOtherList;
    }

    public List<FridgePopWinItemModule> getProjectParamInterestList() {
        return projectParamInterestList;
    }

    public void setProjectParamInterestList(List<FridgePopWinItemModule> projectParamInterestList) {
        this.projectParamInterestList = projectParamInterestList;
    }

    public List<FridgePopWinItemModule> getProjectParamOtherList() {
        return projectParamOtherList;
    }

    public void setProjectParamOtherList(List<FridgePopWinItemModule> projectParamOtherList) {
        this.projectParamOtherList = projectParamOtherList;
    }

    public List<FridgePopWinItemModule> getCommonFeeParamInterestList() {
        return commonFeeParamInterestList;
    }

    public void setCommonFeeParamInterestList(List<FridgePopWinItemModule> commonFeeParamInterestList) {
        this.commonFeeParamInterestList = commonFeeParamInterestList;
    }

    public List<FridgePopWinItemModule> getCommonFeeParamOtherList() {
        return commonFeeParamOtherList;
    }

    public void setCommonFeeParamOtherList(List<FridgePopWinItemModule> commonFeeParamOtherList) {
        this.commonFeeParamOtherList = commonFeeParamOtherList;
    }

    public List<FridgePopWinItemModule> getCostCenterParamInterestList() {
        return costCenterParamInterestList;
    }

    public void setCostCenterParamInterestList(List<FridgePopWinItemModule> costCenterParamInterestList) {
        this.costCenterParamInterestList = costCenterParamInterestList;
    }

    public List<FridgePopWinItemModule> getCostCenterParamOtherList() {
        return costCenterParamOtherList;
    }

    public void setCostCenterParamOtherList(List<FridgePopWinItemModule> costCenterParamOtherList) {
        this.costCenterParamOtherList = costCenterParamOtherList;
    }

    /**
     * statusParamInterestList and statusParamOtherList pair with statusParamList; filling them is
     * left to callers.
     */
    public List<FridgePopWinItemModule> getStatusParamInterestList() {
        return statusParamInterestList;
    }

    public void setStatusParamInterestList(List<FridgePopWinItemModule> statusParamInterestList) {
        this.statusParamInterestList = statusParamInterestList;
    }

    public List<FridgePopWinItemModule> getStatusParamOtherList() {
        return statusParamOtherList;
    }

    public void setStatusParamOtherList(List<FridgePopWinItemModule> statusParamOtherList) {
        this.statusParamOtherList = statusParamOtherList;
    }

    public List<FridgePopWinItemModule> getPayCompanyParamInterestList() {
        return payCompanyParamInterestList;
    }

    public void setPayCompanyParamInterestList(List<FridgePopWinItemModule> payCompanyParamInterestList) {
        this.payCompanyParamInterestList = payCompanyParamInterestList;
    }

    public List<FridgePopWinItemModule> getPayCompanyParamOtherList() {
        return payCompanyParamOtherList;
    }

    public void setPayCompanyParamOtherList(List<FridgePopWinItemModule> payCompanyParamOtherList) {
        this.payCompanyParamOtherList = payCompanyParamOtherList;
    }

    public List<FridgePopWinItemModule> getCompanyParamInterestList() {
        return companyParamInterestList;
    }

    public void setCompanyParamInterestList(List<FridgePopWinItemModule> companyParamInterestList) {
        this.companyParamInterestList = companyParamInterestList;
    }

    public List<FridgePopWinItemModule> getCompanyParamOtherList() {
        return companyParamOtherList;
    }

    public void setCompanyParamOtherList(List<FridgePopWinItemModule> companyParamOtherList) {
        this.companyParamOtherList = companyParamOtherList;
    }
}
