/*
 * Extends BasePageModel with a list of CommonDiscuzzReplyModel items.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class CommonDiscuzzReplyListModel extends BasePageModel {
    /**
     * Begins empty, so callers can iterate it without a null check unless setList stores null.
     */
    private List<CommonDiscuzzReplyModel> list = new ArrayList<>();

    public List<CommonDiscuzzReplyModel> getList() {
        return list;
    }

    public void setList(List<CommonDiscuzzReplyModel> list) {
        this.list = list;
    }
}
