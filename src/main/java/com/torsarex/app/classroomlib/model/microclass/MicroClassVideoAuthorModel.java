/*
 * Combines a lecturer profile with paged rows: an amount, a page count, and two lists, list and
 * videoList, both of MicroClassHomeHeaderModel's ListBean rows. Every field is read-only once
 * filled.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassVideoAuthorModel implements java.io.Serializable {
    private int amount;
    private LecturerBean lecturer;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> list;
    private int pageCount;
    /**
     * videoList and list share one row type but are filled independently, so either may be null
     * while the other holds rows.
     */
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    public int getAmount() {
        return amount;
    }

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getVideoList() {
        return videoList;
    }

    /**
     * Lecturer profile of five read-only Strings; unlike the lecturer entries in
     * MicroClassDetailsModel it has no id field.
     */
    public static class LecturerBean implements java.io.Serializable {
        private String name;
        private String image;
        private String company;
        private String post;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCompany() {
            return company;
        }

        public String getPost() {
            return post;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
