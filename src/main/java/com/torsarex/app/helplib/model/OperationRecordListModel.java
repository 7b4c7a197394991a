/*
 * Extends BasePageModel with a list of operation records for a repair application.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordListModel extends BasePageModel {
    /**
     * The list starts empty, so getRaOperationRecordList returns non-null unless the setter is
     * given null. The getter returns the live list, not a copy.
     */
    private List<OperationRecordModel> raOperationRecordList = new ArrayList<OperationRecordModel>();

    public List<OperationRecordModel> getRaOperationRecordList() {
        return raOperationRecordList;
    }

    public void setRaOperationRecordList(List<OperationRecordModel> raOperationRecordList) {
        this.raOperationRecordList = raOperationRecordList;
    }
}
