package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassVideoAuthorModel implements java.io.Serializable {
    private int amount;
    private String lecturer;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> list;
    private int pageCount;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    public int getAmount() {
        return amount;
    }

    public String getLecturer() {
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
}
