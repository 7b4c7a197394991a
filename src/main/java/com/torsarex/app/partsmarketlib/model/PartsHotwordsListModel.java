/*
 * Holds a list of hot-word models and can flatten it into a list of their keywords.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PartsHotwordsListModel extends BaseModel {
    private List<PartsHotwordsModel> list;

    public List<PartsHotwordsModel> getList() {
        return list;
    }

    public void setList(List<PartsHotwordsModel> list) {
        this.list = list;
    }
    /**
     * Builds a new list on each call, in source order, so editing the result leaves the model
     * untouched. A null or empty list gives an empty result.
     */
    public ArrayList<String> getStringList(){
        ArrayList<String> mList=new ArrayList<>();
        if(list!=null && !list.isEmpty()) {
            for (PartsHotwordsModel model : list) {
                mList.add(model.getKeyword());
            }
        }
        return mList;
    }
}
