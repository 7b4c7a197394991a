/*
 * Holds yearList, a list of entries each with name, nian and num stored as strings.
 */
package com.torsarex.app.journallib.model;

import java.io.Serializable;
import java.util.List;

public class JournalSubjectTabodel {

    private List<SubjectArrayBean> yearList;

    public List<SubjectArrayBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<SubjectArrayBean> yearList) {
        this.yearList = yearList;
    }

    /**
     * Static and Serializable, so one entry can go into a Bundle or Intent extra on its own, while
     * the outer class does not declare Serializable.
     */
    public static class SubjectArrayBean implements Serializable {

        private String name;
        private String nian;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
