/*
 * One page of home-page videos: a page count and rows of the ListBean type from
 * MicroClassHomeHeaderModel, so header and footer rows share one type.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassHomeFooterModel implements java.io.Serializable {
    private int pageCount;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getVideoList() {
        return videoList;
    }
}
