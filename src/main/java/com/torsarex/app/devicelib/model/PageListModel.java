package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PageListModel extends BaseModel {
    private String pageCount;
    private String repairCartList;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getRepairCartList() {
        return repairCartList;
    }

    public void setRepairCartList(String repairCartList) {
        this.repairCartList = repairCartList;
    }


    public static class ActionModel extends BaseModel {
        private String action;
        private String name;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class MaintenanceRecordModel extends BaseModel {
        private String createdOn;
        private String id;
        private String opeRecordList;
        private String title;

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpeRecordList() {
            return opeRecordList;
        }

        public void setOpeRecordList(String opeRecordList) {
            this.opeRecordList = opeRecordList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
