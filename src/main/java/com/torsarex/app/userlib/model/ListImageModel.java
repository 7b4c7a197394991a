package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class ListImageModel extends BaseModel implements Serializable {

    private List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    public static class ImageModel extends BaseModel implements Serializable {

        private String imageUrl;
        private String imageTailorUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** The address of the cropped copy of the picture. */
        public String getImageTailorUrl() {
            return imageTailorUrl;
        }

        /** The picture's address (the upload screens read it under this name). */
        public String getImageurl() {
            return imageUrl;
        }
    }
}
