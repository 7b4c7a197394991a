/*
 * Holds one page of brands with the page count. Each brand carries an id, a name, a count and a
 * marketRate, all as strings and read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class WxBrandListModel implements Serializable {
    private List<WxBrandModel> brandList;
    /**
     * pageCount is an int and reads as 0 when unset. The brand list stays null until filled, since
     * nothing in this class assigns it.
     */
    private int pageCount;

    public List<WxBrandModel> getBrandList() {
        return brandList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class WxBrandModel implements Serializable {
        private String brandId;
        private String brandName;
        private String count;
        private String marketRate;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCount() {
            return count;
        }

        public String getMarketRate() {
            return marketRate;
        }
    }
}
