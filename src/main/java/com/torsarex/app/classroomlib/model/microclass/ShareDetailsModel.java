/*
 * Gathers what a share needs: a title, subtitle, image, page url, poster url and QR code string,
 * plus a nested shareData block and a list of thumbnail entries. Every field is read-only once
 * filled.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ShareDetailsModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.ShareDetailsModel.ListBean> list;
    private String posterUrl;
    private String qRCode;
    /**
     * shareData holds its own title, subTitle and img apart from shareTitle, shareSubhead and
     * shareImage at the top; this class keeps both sets and does not sync them.
     */
    private ShareDataBean shareData;
    private String shareImage;
    private String shareSubhead;
    private String shareTitle;
    private String url;

    public List<com.torsarex.app.classroomlib.model.microclass.ShareDetailsModel.ListBean> getList() {
        return list;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public ShareDataBean getShareData() {
        return shareData;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareSubhead() {
        return shareSubhead;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The getter name keeps the field's lower-case first letter, qRCode, so code that looks up the
     * getter by name must use getqRCode.
     */
    public String getqRCode() {
        return qRCode;
    }

    public static class ShareDataBean implements java.io.Serializable {
        private String title;
        private String subTitle;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImg() {
            return img;
        }
    }

    public static class ListBean implements java.io.Serializable {
        private String id;
        private String thumbnailUrl;

        public String getId() {
            return id;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
