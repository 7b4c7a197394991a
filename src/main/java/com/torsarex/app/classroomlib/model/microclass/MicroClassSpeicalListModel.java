/*
 * One page of list rows with a page count; list and videoTrainList are separate lists of the same
 * ListBean row type from MicroClassHomeHeaderModel, so a caller reads whichever the data filled,
 * and either may be null.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassSpeicalListModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> list;
    private int pageCount;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoTrainList;

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getVideoTrainList() {
        return videoTrainList;
    }
}
