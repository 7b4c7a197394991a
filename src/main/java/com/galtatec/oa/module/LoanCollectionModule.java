/*
 * Holds the collection accounts found for a unit name. Each entry gives the payee, the bank, a
 * bank code, an account number, and the bank's province and city. Province and city each come as a
 * code and a name in separate fields with their own setters.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按单位名称查到的收款账号
 */
public class LoanCollectionModule implements Serializable {
    private List<ListBean> result = new ArrayList<>();

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    /**
     * Fields are declared both before and after some of the accessors; this order has no effect on
     * behaviour.
     */
    public static class ListBean implements Serializable {
        //开户行省份
        private String bankProvinceCode;
        //开户行城市
        private String bankCityCode;

        /**
         * The province code pairs with bankProvinceName. If a new code is set and the name is left
         * alone, the entry still shows the old province name.
         */
        public String getBankProvinceCode() {
            return bankProvinceCode;
        }

        public void setBankProvinceCode(String bankProvinceCode) {
            this.bankProvinceCode = bankProvinceCode;
        }

        public String getBankCityCode() {
            return bankCityCode;
        }

        public void setBankCityCode(String bankCityCode) {
            this.bankCityCode = bankCityCode;
        }
        //收款单位
        private String collectionName;
        //开户行
        private String collectionBank;
        //联行号
        private String collectionBankNo;
        //账号
        private String collectionBankSn;
        private String bankProvinceName;
        private String bankCityName;

        public String getCollectionName() {
            return collectionName;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public String getCollectionBank() {
            return collectionBank;
        }

        public void setCollectionBank(String collectionBank) {
            this.collectionBank = collectionBank;
        }

        /**
         * The bank code is held apart from the bank name, and the two are set separately.
         */
        public String getCollectionBankNo() {
            return collectionBankNo;
        }

        public void setCollectionBankNo(String collectionBankNo) {
            this.collectionBankNo = collectionBankNo;
        }

        /**
         * The account number is kept as a string, so leading zeros survive; parsing it as a number
         * would drop them.
         */
        public String getCollectionBankSn() {
            return collectionBankSn;
        }

        public void setCollectionBankSn(String collectionBankSn) {
            this.collectionBankSn = collectionBankSn;
        }

        public String getBankProvinceName() {
            return bankProvinceName;
        }

        public void setBankProvinceName(String bankProvinceName) {
            this.bankProvinceName = bankProvinceName;
        }

        public String getBankCityName() {
            return bankCityName;
        }

        public void setBankCityName(String bankCityName) {
            this.bankCityName = bankCityName;
        }
    }
}
