/*
 * Extends BaseModel with a public list of CoinPageModel items, which stays null until assigned.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;

public class CoinPageModelList extends BaseModel {
    public ArrayList<CoinPageModel> list;

    public ArrayList<CoinPageModel> getList() {
        return list;
    }


}
