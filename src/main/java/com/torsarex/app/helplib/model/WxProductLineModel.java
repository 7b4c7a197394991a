/*
 * Carries a reply's list of product lines, each an id, a name and a count held as strings. There
 * are no setters, so the values are only what filled the fields, and the list reads null if it was
 * never set.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class WxProductLineModel implements Serializable {
    private List<ProductLineModel> productLineList;

    public List<ProductLineModel> getProductLineList() {
        return productLineList;
    }

    /**
     * count is a string, so a caller must parse it before doing arithmetic.
     */
    public static class ProductLineModel implements Serializable {
        private String count;
        private String productLineId;
        private String productLineName;

        public String getCount() {
            return count;
        }

        public String getProductLineId() {
            return productLineId;
        }

        public String getProductLineName() {
            return productLineName;
        }
    }
}
