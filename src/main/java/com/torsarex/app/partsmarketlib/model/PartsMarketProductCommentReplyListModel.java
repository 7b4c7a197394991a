/*
 * Wraps a list of product comment reply models under list, starting as an empty ArrayList that
 * setList replaces by reference.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProductCommentReplyListModel {

    private List<PartsMarketProductCommentReplyModel> list = new ArrayList<>();

    public List<PartsMarketProductCommentReplyModel> getList() {
        return list;
    }

    public void setList(List<PartsMarketProductCommentReplyModel> list) {
        this.list = list;
    }
}
