/*
 * Holds just a list of video rows, reusing MicroClassHomeHeaderModel's ListBean type; the getter
 * returns the stored list or null.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassHomeGuessModel implements java.io.Serializable {
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    public List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> getVideoList() {
        return videoList;
    }
}
