/*
 * Models a three-level list. The outer list holds HomePageGoodsModel groups, each group has a name
 * and a list of GoodsModel items, and each item holds six strings. All three classes extend
 * BaseModel, and every list is stored and returned by reference without copying. The nested
 * classes are static, so each level can be built on its own.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class GoodsListListModel extends BaseModel {
    /**
     * Null until setList is called; unlike a field with an initializer, readers must check it
     * before iterating.
     */
    private List<HomePageGoodsModel> list;

    public List<HomePageGoodsModel> getList() {
        return list;
    }

    public void setList(List<HomePageGoodsModel> list) {
        this.list = list;
    }


    public static class HomePageGoodsModel extends BaseModel {
        /**
         * Each group holds its own list, which is null until set and may also be set empty.
         */
        private List<GoodsModel> goodsList;
        private String name;

        public List<GoodsModel> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsModel> goodsList) {
            this.goodsList = goodsList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        /**
         * 首页推荐里的一件商品
         */
        public static class GoodsModel extends BaseModel {
            private String brand_model_name;
            private String brand_name;
            private String id;
            private String name;
            private String primary_pic_url;
            /**
             * A string, so a value such as 99.00 passes through untouched, and any numeric use
             * needs parsing first.
             */
            private String show_price;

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

            public String getPrimary_pic_url() {
                return primary_pic_url;
            }

            public void setPrimary_pic_url(String primary_pic_url) {
                this.primary_pic_url = primary_pic_url;
            }

            public String getShow_price() {
                return show_price;
            }

            public void setShow_price(String show_price) {
                this.show_price = show_price;
            }
        }

    }
}
