/*
 * Holds a list of ClientList entries and an int pages count, each read and written through plain
 * accessors. A ClientList entry holds one client's name, id, code, bank and bank number, address,
 * telephone and note, all as strings, plus a select flag. Both classes implement Serializable, and
 * none of their fields is transient, so Java serialization writes every one, select included.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class ClientModule implements Serializable {
    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<ClientModule.ClientList> list;
    /**
     * 0 when never set.
     */
    private int pages;

    public List<ClientModule.ClientList> getList() {
        return list;
    }

    public void setList(List<ClientModule.ClientList> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Each string field is null until set; nothing here checks the format of the code, bank number
     * or telephone.
     */
    public static class ClientList implements Serializable {
        private String clientName;
        private String id;
        private String code;
        private String bank;
        private String bankSn;
        private String address;
        private String tel;
        private String note;
        /**
         * Defaults to false and is the only non-string field; it is stored and serialised with the
         * rest.
         */
        private boolean select;

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankSn() {
            return bankSn;
        }

        public void setBankSn(String bankSn) {
            this.bankSn = bankSn;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ListBean implements Serializable {
    }
}
