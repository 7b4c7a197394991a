/*
 * Carries one page of repair entries: pageCount and repairCartList, a list of
 * MaintenanceRecordModel items. Each record holds an id, a title, a createdOn string and
 * opeRecordList, a list of ActionModel items that pair a name with an action string. The nesting
 * runs from page to record to actions, and every list is stored by reference and may be null.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PageListModel extends BaseModel {
    /**
     * An int, so it reads 0 until set; nothing compares it to the size of repairCartList.
     */
    private int pageCount;
    private List<MaintenanceRecordModel> repairCartList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<MaintenanceRecordModel> getRepairCartList() {
        return repairCartList;
    }

    public void setRepairCartList(List<MaintenanceRecordModel> repairCartList) {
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
        /**
         * Kept as text; no date format is parsed or checked here.
         */
        private String createdOn;
        private String id;
        private List<ActionModel> opeRecordList;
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

        public List<ActionModel> getOpeRecordList() {
            return opeRecordList;
        }

        public void setOpeRecordList(List<ActionModel> opeRecordList) {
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
