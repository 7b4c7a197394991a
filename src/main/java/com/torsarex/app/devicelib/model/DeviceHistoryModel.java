/*
 * Wraps a list of history entries, each an id and a name held in the nested HistoryModel. The
 * setter keeps the list reference it is given, so the caller's later changes to that list show
 * through the getter.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceHistoryModel extends BaseModel {
    private List<HistoryModel> searchList;

    public List<HistoryModel> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<HistoryModel> searchList) {
        this.searchList = searchList;
    }


    /**
     * One entry of searchList: an id and a name, both unchecked strings.
     */
    public static class HistoryModel extends BaseModel {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
