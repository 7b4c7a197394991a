package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalSearchModel implements java.io.Serializable {
    private List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> result;

    public List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> getResult() {
        return result;
    }

    public static class ListBean implements java.io.Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ResultBean implements java.io.Serializable {
        private String amount;
        private List<Object> list;
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> type;
        private String typeName;

        public String getAmount() {
            return amount;
        }

        public List<Object> getList() {
            return list;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
