/*
 * Groups a store's cart products under its shop name and sid, with a store-level select flag.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketCartStoreModel extends BaseModel {
    private List<PartsMarketCartProductModel> list;
    private String shopName;
    private String sid;
    /**
     * select is stored on its own: setting it does not mark the products in list, and the
     * products' selected flags do not update it.
     */
    private boolean select;

    public List<PartsMarketCartProductModel> getList() {
        return list;
    }

    public void setList(List<PartsMarketCartProductModel> list) {
        this.list = list;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
