/*
 * Holds one paged reply of video-training entries: a total count, a page count and a list of
 * entries, each with an id, image and name. Every field is private with no setter, so values
 * arrive only through code that writes fields directly, such as Java deserialization.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class VideoTrainModel implements java.io.Serializable {
    private int amount;
    private int pageCount;
    private List<com.torsarex.app.classroomlib.model.VideoTrainModel.VideoTrainBean> videoTraniedList;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.classroomlib.model.VideoTrainModel.VideoTrainBean> getVideoTraniedList() {
        return videoTraniedList;
    }

    /**
     * Each list entry adds three String fields to what BaseModel supplies; any of them is null
     * when never filled.
     */
    public static class VideoTrainBean extends com.torsarex.app.frameworklib.model.BaseModel {
        private String id;
        private String image;
        private String name;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
