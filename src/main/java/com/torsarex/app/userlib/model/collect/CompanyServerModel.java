/*
 * Holds one page of CompanyListBean entries, and each entry holds its own list of ProductListBean
 * items, so a page nests companies over products. ProductListBean is nested in this model, not
 * inside CompanyListBean, so it can be used by itself. All fields are plain strings or lists with
 * unchecked getters and setters.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class CompanyServerModel extends BasePageModel implements Serializable {

    private List<CompanyListBean> companyList;

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyListBean> companyList) {
        this.companyList = companyList;
    }

    public static class CompanyListBean extends BaseModel implements Serializable {

        private String address;
        private String createdOn;
        private String img;
        private String name;
        /**
         * A company's products; the setter stores the given list as is, so null, empty and shared
         * lists all pass through unchanged.
         */
        private List<ProductListBean> productList;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }
    }

    public static class ProductListBean extends BaseModel implements Serializable {

        /**
         * The only field a product carries here: its image address as text.
         */
        private String productImage;

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }
    }
}
