/*
 * Wraps one list of time entries. The list is null until setCodeList is called.
 */
package com.torsarex.app.helplib.model;

import java.util.List;

public class HelpTimeListModel {
    private List<HelpTimeModel> codeList;

    public List<HelpTimeModel> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<HelpTimeModel> codeList) {
        this.codeList = codeList;
    }
}
