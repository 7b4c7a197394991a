/*
 * Holds one goods line within an order: brand and model names, goods id and name, a list picture
 * URL plus further image strings, quantity, retail price, free text content, and comment-name
 * entries typed as CommentNameListModel.GoodsCommentNameModel. OrderModel holds a list of these.
 * Accessor names keep the fields' underscores, as in getBrand_name.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OrderGoodsModel extends BaseModel {
    private String brand_model_name;
    private String brand_name;
    /**
     * Reuses the nested type from CommentNameListModel rather than declaring its own; null until
     * set.
     */
    private List<CommentNameListModel.GoodsCommentNameModel> commentNameList;
    private String content;
    private String goods_id;
    private String goods_name;
    /**
     * Separate from list_pic_url, which holds a single picture string while this holds a list;
     * nothing here keeps them in sync.
     */
    private List<String> imageList;
    private String list_pic_url;
    /**
     * number and retail_price are both strings, unlike the int quantities in the cart and offer
     * models, so convert them before arithmetic.
     */
    private String number;
    private String retail_price;

    public String getBrand_model_name() {
        return brand_model_name;
    }

    public void setBrand_model_name(String brand_model_name) {
        this.brand_model_name = brand_model_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<CommentNameListModel.GoodsCommentNameModel> getCommentNameList() {
        return commentNameList;
    }

    public void setCommentNameList(List<CommentNameListModel.GoodsCommentNameModel> commentNameList) {
        this.commentNameList = commentNameList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getList_pic_url() {
        return list_pic_url;
    }

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

}
