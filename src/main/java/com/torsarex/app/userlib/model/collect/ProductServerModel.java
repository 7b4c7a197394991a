/*
 * Holds one page of PageProductListBean items with paging fields from BasePageModel; each item
 * names a product with its brand, model, product line name, image address, creation time and a
 * price range. Every field is text, so an unset field reads as null and no value is checked or
 * converted.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class ProductServerModel extends BasePageModel implements Serializable {

    /**
     * Null until set; the stored list is the caller's own reference.
     */
    private List<PageProductListBean> pageProductList;

    public List<PageProductListBean> getPageProductList() {
        return pageProductList;
    }

    public void setPageProductList(List<PageProductListBean> pageProductList) {
        this.pageProductList = pageProductList;
    }

    public static class PageProductListBean extends BaseModel implements Serializable {

        private String brandName;
        private String createdOn;
        private String img;
        private String model;
        private String name;
        /**
         * priceMax and priceMin are separate strings and neither is checked to be numeric or
         * ordered, so a caller comparing them must parse both first: as text, "120" sorts before
         * "80".
         */
        private String priceMax;
        private String priceMin;
        private String productLineName;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public String getProductLineName() {
            return productLineName;
        }

        public void setProductLineName(String productLineName) {
            this.productLineName = productLineName;
        }
    }
}
