/*
 * Holds a list of Result entries, each with an id and two image strings, imageUrl and bannerImage,
 * that are set and read independently.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class BringForthNewIdeasModel implements Serializable {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }


    /**
     * Serializable on its own so that the result list, and with it the outer model, can be
     * serialized.
     */
    public static class Result implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        private String bannerImage;

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
