/*
 * Bundles a product detail: the product info, its specification entries, a list of comments and a
 * String collection flag. Each is exposed through a plain getter and setter.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.List;

/**
 * @description :商品详情
 */
public class PartsMarketProductDetailWrapModel {
    private PartsMarketProductDetailModel productInfo;
    /**
     * Unlike the list wrappers, neither list here is initialised. getSpecificationInfo and
     * getComment return null until set, so callers need a null check before iterating.
     */
    private List<PartsMarketProductDetailSpecificationInfoModel> specificationInfo;
    private List<PartsMarketProductCommentBeanModel> comment;
    private String isCollection;


    public PartsMarketProductDetailModel getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(PartsMarketProductDetailModel productInfo) {
        this.productInfo = productInfo;
    }

    public List<PartsMarketProductDetailSpecificationInfoModel> getSpecificationInfo() {
        return specificationInfo;
    }

    public List<PartsMarketProductCommentBeanModel> getComment() {
        return comment;
    }

    public void setComment(List<PartsMarketProductCommentBeanModel> comment) {
        this.comment = comment;
    }

    public void setSpecificationInfo(List<PartsMarketProductDetailSpecificationInfoModel> specificationInfo) {
        this.specificationInfo = specificationInfo;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }
}
