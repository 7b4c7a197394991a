package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class VideoTrainModel implements java.io.Serializable {
    private int amount;
    private List pageCount;
    private String videoTraniedList;

    public int getAmount() {
        return amount;
    }

    public List getPageCount() {
        return pageCount;
    }

    public String getVideoTraniedList() {
        return videoTraniedList;
    }

    public static class VideoTrainBean implements java.io.Serializable {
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
