package com.torsarex.app.livestreamlib.model;

import java.util.List;

/**
 * One page of series broadcast rooms: list, the total amount and the page count.
 */
public class SeriesBocastRoomModel {

    private int amount;
    private int pageCount;
    private List<ListBean> list;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One series room. packageSale "0" means the series cannot be bought as a package.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String image;
        private String packageSale;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPackageSale() {
            return packageSale;
        }
    }
}
