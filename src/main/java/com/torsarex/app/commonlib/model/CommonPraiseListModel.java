/*
 * Extends BasePageModel with a list of CommonPraiseModel items and a separate int total.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class CommonPraiseListModel extends BasePageModel {
    /**
     * Starts empty; amount is set on its own and is never taken from this list's size, so the two
     * can differ.
     */
    private List<CommonPraiseModel> list = new ArrayList<>();

    public List<CommonPraiseModel> getList() {
        return list;
    }

    public void setList(List<CommonPraiseModel> list) {
        this.list = list;
    }

    /**
     * 总条数（标题里显示）
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
