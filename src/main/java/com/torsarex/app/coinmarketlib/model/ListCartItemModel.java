/*
 * A page of cart items: it extends BasePageModel rather than BaseModel and adds the items as a
 * list of CartItemModel.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;
import com.torsarex.app.frameworklib.model.BasePageModel;

public class ListCartItemModel extends BasePageModel {
    private List<CartItemModel> list;

    public List<CartItemModel> getList() {
        return list;
    }

    public void setList(List<CartItemModel> list) {
        this.list = list;
    }

}
