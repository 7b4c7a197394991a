/*
 * Holds a list of YearList entries, each with a selection flag and three string fields. The list
 * is stored and returned by reference with no copying or ordering. Nothing here keeps the flags
 * exclusive, so any number of entries can be selected at once.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class CommonTabSelectFilletModule implements Serializable {
    private List<CommonTabSelectFilletModule.YearList> yearList;

    public List<CommonTabSelectFilletModule.YearList> getYearList() {
        return yearList;
    }

    public void setYearList(List<CommonTabSelectFilletModule.YearList> yearList) {
        this.yearList = yearList;
    }

    public static class YearList implements Serializable {
        private boolean select;
        private String name;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller, and parsing fails on
         * null or non-numeric text.
         */
        private String num;
        private String nian;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }
    }
}
