/*
 * Pairs a total experience value, kept as a string, with the list of JingyanListModel records, on
 * top of the inherited paging fields.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class ListJingYanModel extends BasePageModel implements Serializable {
    //总经验
    String expert;

    List<JingyanListModel> expRecordList;

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public List<JingyanListModel> getExpRecordList() {
        return expRecordList;
    }

    public void setExpRecordList(List<JingyanListModel> expRecordList) {
        this.expRecordList = expRecordList;
    }

    /**
     * Prints expert in quotes and the list through its own toString; for standard collections,
     * that prints each record with JingyanListModel.toString.
     */
    @Override
    public String toString() {
        return "ListJingYanModel{" + "expert='" + expert + '\'' + ", expRecordList=" + expRecordList + '}';
    }
}
