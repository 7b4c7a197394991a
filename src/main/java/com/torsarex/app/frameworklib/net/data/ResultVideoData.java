package com.torsarex.app.frameworklib.net.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a video upload: the stored file addresses and cover pictures.
 */
public class ResultVideoData implements Serializable {

    private List<String> videoUrls;
    private List<String> imageUrls;

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
