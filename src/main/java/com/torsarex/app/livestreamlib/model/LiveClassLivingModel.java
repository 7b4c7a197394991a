package com.torsarex.app.livestreamlib.model;

import java.util.List;

/**
 * The courses that are live now (the living section of the live tab).
 */
public class LiveClassLivingModel {

    private List<LiveListBean> liveList;

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    /**
     * One live course; watchNum is the viewer count as the server writes it, empty when unknown.
     */
    public static class LiveListBean {
        private String id;
        private String name;
        private String headImage;
        private String lecturer;
        private String watchNum;
        private String redirectUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
