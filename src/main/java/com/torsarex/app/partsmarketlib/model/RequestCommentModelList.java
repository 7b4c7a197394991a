/*
 * Groups a list of RequestCommentModel entries with the orderId they belong to. The setter keeps
 * the list reference it receives, so later changes to that list show through getCommentList; the
 * list stays null until set.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class RequestCommentModelList extends BaseModel {
    private List<com.torsarex.app.partsmarketlib.model.RequestCommentModel> commentList;
    private String orderId;

    public List<com.torsarex.app.partsmarketlib.model.RequestCommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<com.torsarex.app.partsmarketlib.model.RequestCommentModel> commentList) {
        this.commentList = commentList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
