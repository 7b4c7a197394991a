package com.torsarex.app.livestreamlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The series studio section of the live tab: the series shown (each with its own live courses)
 * and the total number of series.
 */
public class SeriesRoomHomeModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One series, passed to its page fragment in the arguments (hence Serializable).
     */
    public static class ListBean implements Serializable {
        private String id;
        private String image;
        private String packageSale;
        private List<LiveListBean> liveList;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPackageSale() {
            return packageSale;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        /**
         * One live course of the series: its id and cover.
         */
        public static class LiveListBean implements Serializable {
            private String id;
            private String headImage;

            public String getId() {
                return id;
            }

            public String getHeadImage() {
                return headImage;
            }
        }
    }
}
