package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class GoodsListListModel extends BaseModel {
    private List<HomePageGoodsModel> list;

    public List<HomePageGoodsModel> getList() {
        return list;
    }

    public void setList(List<HomePageGoodsModel> list) {
        this.list = list;
    }


    public static class HomePageGoodsModel extends BaseModel {
        private String goodsList;
        private String name;

        public String getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(String goodsList) {
            this.goodsList = goodsList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
