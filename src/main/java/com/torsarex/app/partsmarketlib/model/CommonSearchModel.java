/*
 * Holds the result of a combined search: three grouped lists, each with a title and an amount
 * string, plus a fourth list and int fields for paging. The lists start as empty ArrayLists, and
 * if a setter stored null their getters return a fresh empty list, so callers can iterate without
 * null checks. Each item is a CommonSearchBeanModel, which can carry ProductImageModel entries for
 * a shop's recommended products.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles and amounts are Strings that start as null, while the paging fields are ints, so a
 * value that was never set reads as 0.
 */
public class CommonSearchModel extends BaseModel {
    /**
     * 标题
     */
    private String modelTitle;

    /**
     * 数量
     */
    private String modelAmount;

    /**
     * 标题
     */
    private String comTitle;

    /**
     * 数量
     */
    private String comAmount;

    /**
     * 标题
     */
    private String productTitle;

    /**
     * 数量
     */
    private String productAmount;

    /**
     * 搜索结果总数量
     */
    private String resultNum;

    /**
     * Initialised to empty lists, so a model built without setters still iterates safely. Each
     * getter returns this same list object, so adding to the returned list changes the model.
     */
    private List<CommonSearchBeanModel> modelList = new ArrayList<CommonSearchBeanModel>();

    private List<CommonSearchBeanModel> comList = new ArrayList<CommonSearchBeanModel>();

    private List<CommonSearchBeanModel> productList = new ArrayList<CommonSearchBeanModel>();

    /**
     * eachList is kept separately from the three grouped lists; nothing in this class fills it
     * from them or keeps them in step.
     */
    private List<CommonSearchBeanModel> eachList = new ArrayList<CommonSearchBeanModel>();

    /**
     * 一页显示多少条
     */
    private int countPerPage;

    /**
     * 当前页
     */
    private int currentPage;

    /**
     * 总条数
     */
    private int amount;

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * @return countPerPage
     */
    public int getCountPerPage() {
        return countPerPage;
    }

    /**
     * @param countPerPage要设置的countPerPage
     */
    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    /**
     * @return currentPage
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * @param currentPage要设置的currentPage
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @return amount
     */
    public int getAmount() {
        return amount;
    }

    /**
     * @param amount要设置的amount
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * @return pageCount
     */
    public int getPageCount() {
        // currentPage, pageCount, amount and countPerPage are stored exactly as given. Nothing
        // checks that currentPage stays within the page range or that pageCount fits the other
        // two. For example, an amount of 45 with countPerPage 20 needs a pageCount of 3 (45/20
        // rounded up), and the caller must supply that.
        return pageCount;
    }

    /**
     * @param pageCount要设置的pageCount
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * @return eachList
     */
    public List<CommonSearchBeanModel> getEachList() {
        // When eachList has been set to null, each call returns a new empty list that is not
        // stored, so elements added to it are lost; to keep them, pass a real list to setEachList.
        if (eachList == null) {
            return new ArrayList<>();
        }
        // Otherwise the stored list itself is returned, not a copy.
        return eachList;
    }

    /**
     * @param eachList 要设置的eachList
     */
    public void setEachList(List<CommonSearchBeanModel> eachList) {
        // Passing null is allowed; the getter then falls back to an empty list.
        this.eachList = eachList;
    }

    /**
     * @return productTitle
     */
    public String getProductTitle() {
        return productTitle;
    }

    /**
     * @param productTitle 要设置的productTitle
     */
    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * @return productAmount
     */
    public String getProductAmount() {
        return productAmount;
    }

    /**
     * @param productAmount 要设置的productAmount
     */
    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * @return resultNum
     */
    public String getResultNum() {
        // resultNum is a String kept apart from the int amount field, and nothing here relates the
        // two.
        return resultNum;
    }

    /**
     * @param resultNum 要设置的resultNum
     */
    public void setResultNum(String resultNum) {
        this.resultNum = resultNum;
    }

    /**
     * @return modelTitle
     */
    public String getModelTitle() {
        return modelTitle;
    }

    /**
     * @param modelTitle 要设置的modelTitle
     */
    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    /**
     * @return modelAmount
     */
    public String getModelAmount() {
        return modelAmount;
    }

    /**
     * @param modelAmount 要设置的modelAmount
     */
    public void setModelAmount(String modelAmount) {
        this.modelAmount = modelAmount;
    }

    /**
     * @return comAmount
     */
    public String getComAmount() {
        return comAmount;
    }

    /**
     * @param comAmount 要设置的comAmount
     */
    public void setComAmount(String comAmount) {
        this.comAmount = comAmount;
    }

    /**
     * @return comTitle
     */
    public String getComTitle() {
        return comTitle;
    }

    /**
     * @param comTitle 要设置的comTitle
     */
    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

    /**
     * @return modelList
     */
    public List<CommonSearchBeanModel> getModelList() {
        // This uses the same null fallback as getEachList: a fresh empty list on every call, never
        // stored.
        if (modelList == null) {
            return new ArrayList<>();
        }
        return modelList;
    }

    /**
     * @param modelList 要设置的modelList
     */
    public void setModelList(List<CommonSearchBeanModel> modelList) {
        this.modelList = modelList;
    }

    /**
     * @return comList
     */
    public List<CommonSearchBeanModel> getComList() {
        if (comList == null) {
            return new ArrayList<>();
        }
        return comList;
    }

    /**
     * @param comList 要设置的comList
     */
    public void setComList(List<CommonSearchBeanModel> comList) {
        this.comList = comList;
    }

    /**
     * @return productList
     */
    public List<CommonSearchBeanModel> getProductList() {
        // A null productList likewise gives a new, unattached empty list each time.
        if (productList == null) {
            return new ArrayList<>();
        }
        return productList;
    }

    /**
     * @param productList 要设置的productList
     */
    public void setProductList(List<CommonSearchBeanModel> productList) {
        this.productList = productList;
    }

    /**
     * app图片model
     */
    public class ProductImageModel extends BaseModel {

        // 商品图片
        private String productImage;

        // 商品id
        private String productId;

        /**
         * ProductImageModel and CommonSearchBeanModel are non-static inner classes, so each
         * instance needs an enclosing CommonSearchModel. Their fields start as null.
         */
        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * 搜索结果项model
     */
    public class CommonSearchBeanModel extends BaseModel {

        // id
        private String id;
        // 名称
        private String name;
        // 图片
        private String img;
        // 店铺品牌
        private String brand;

        // 店铺推荐商品图片
        private List<ProductImageModel> shopRecommendProductList;

        /**
         * Each getter in this item returns its field unchanged, with no default value.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * Unlike the outer model's lists, this list has no initial value and no empty-list
         * fallback, so it is null until set, and callers must check for null before iterating.
         */
        public List<ProductImageModel> getShopRecommendProductList() {
            return shopRecommendProductList;
        }

        public void setShopRecommendProductList(List<ProductImageModel> shopRecommendProductList) {
            this.shopRecommendProductList = shopRecommendProductList;
        }
    }
}
