/*
 * Holds two lists of product lines, productLineList and wzdProductLineList, built from the same
 * nested model, plus a total count. Entries allow their count and name to be changed after the
 * data arrives, while id and productLineId stay read-only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpProductLineListModelV2 implements Serializable {
    private List<ProductLineModelV2> productLineList;
    /**
     * totalCount is stored on its own and is not computed from the lists, so it need not equal the
     * sum of the entries' counts.
     */
    private int totalCount;
    private List<ProductLineModelV2> wzdProductLineList;

    public List<ProductLineModelV2> getProductLineList() {
        return productLineList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductLineModelV2> getWzdProductLineList() {
        return wzdProductLineList;
    }

    public static class ProductLineModelV2 implements Serializable {
        private int count;
        private String id;
        private String name;
        private String productLineId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductLineId() {
            return productLineId;
        }
    }
}
