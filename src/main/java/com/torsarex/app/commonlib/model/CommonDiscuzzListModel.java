/*
 * Extends BasePageModel with a list of CommonDiscuzzBean replies plus a separate int total.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class CommonDiscuzzListModel extends BasePageModel implements Serializable {

    /**
     * Not initialised, so getReplyList returns null until setReplyList is called; amount is stored
     * on its own and never taken from this list's size.
     */
    private List<CommonDiscuzzBean> replyList;

    public List<CommonDiscuzzBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommonDiscuzzBean> replyList) {
        this.replyList = replyList;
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
