/*
 * Wraps a list of images, each with an image url, a narrow value, and a width and height as ints,
 * all read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpListImageModel implements Serializable {
    private List<HelpListImageBean> imageList;

    public List<HelpListImageBean> getImageList() {
        return imageList;
    }

    public static class HelpListImageBean implements Serializable {
        private String imageurl;
        private String narrow;
        /**
         * Width and height read as 0 when unset, so a caller computing an aspect ratio must guard
         * against dividing by zero.
         */
        private int width;
        private int height;

        public String getImageurl() {
            return imageurl;
        }

        public String getNarrow() {
            return narrow;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
