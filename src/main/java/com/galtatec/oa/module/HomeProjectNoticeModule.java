/*
 * Holds one page of home-screen entries, used for both notices and to-do items, together with a
 * total across all pages. Each entry carries an id, a title, a time and a read flag. To-do entries
 * also carry a submitter name and a module name.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页集团公告、待办事项（分页）
 */
public class HomeProjectNoticeModule implements Serializable {
    //总数
    private int total;
    private List<ListBean> list = new ArrayList<>();

    /**
     * Counts every entry, not only this page: with 45 entries and pages of 20, the last page holds
     * 5 items while total stays 45.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        //公告标题
        private String title;
        //发布时间
        private String upTime;
        //已读
        private boolean read;
        //待办：提交人
        private String submitUserName;
        //待办：模块名称
        private String moduleName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The time is stored as text; no parsing or format check happens here.
         */
        public String getUpTime() {
            return upTime;
        }

        public void setUpTime(String upTime) {
            this.upTime = upTime;
        }

        /**
         * False until set, so an entry with no read value counts as unread.
         */
        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }
}
