/*
 * Holds a total and a list of areas, each with id, name, num and szm, all kept as strings, so
 * callers must parse total or num before any arithmetic.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class IndustryLeftCityModel implements Serializable {
    private String total;
    private List<AreaListBean> areaList;

    public String getTotal() {
        return total;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean implements Serializable {
        private String id;
        private String name;
        private String num;
        private String szm;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getSzm() {
            return szm;
        }

        /**
         * szm is the one area field with a setter, so callers may replace it after the area is
         * built.
         */
        public void setSzm(String szm) {
            this.szm = szm;
        }
    }
}
