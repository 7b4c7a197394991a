/*
 * Wraps a list of ImageModel entries, each holding one image address string. The list is stored by
 * reference, so callers can still tell a null list from an empty one.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceListImageModel extends BaseModel {
    private List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    /** One uploaded picture: its address on the file server. */
    public static class ImageModel extends BaseModel {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
