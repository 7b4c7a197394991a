/*
 * Groups AttachmentChild entries into image, file and other lists plus an all list. The four lists
 * are stored independently: adding to one, or replacing it through its setter, leaves all
 * unchanged, and nothing here keeps them consistent. Each child holds file details with setters
 * and a group of upload fields with getters only.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件组：图片、文件、其它文件三个列表；每一项（AttachmentChild）既是上传后的文件，
 * 也是上传前服务器发来的临时上传凭证（host、accessId、accessSecret、signature、bucket、dir、name）。
 */
public class Attachment implements Serializable {
    //图片
    private List<AttachmentChild> imageList = new ArrayList<>();
    //文件
    private List<AttachmentChild> fileList = new ArrayList<>();
    //其它
    private List<AttachmentChild> otherList = new ArrayList<>();
    //全部
    private List<AttachmentChild> all = new ArrayList<>();

    public Attachment() {
    }

    /**
     * Stores the four lists exactly as given, with no copying and no null check. Passing null for
     * one replaces its empty default with null.
     */
    public Attachment(List<AttachmentChild> imageList, List<AttachmentChild> fileList, List<AttachmentChild> otherList, List<AttachmentChild> all) {
        this.imageList = imageList;
        this.fileList = fileList;
        this.otherList = otherList;
        this.all = all;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * Attachment.
     */
    public List<AttachmentChild> getAll() {
        return all;
    }

    public void setAll(List<AttachmentChild> all) {
        this.all = all;
    }

    public List<AttachmentChild> getImageList() {
        return imageList;
    }

    public void setImageList(List<AttachmentChild> imageList) {
        this.imageList = imageList;
    }

    public List<AttachmentChild> getFileList() {
        return fileList;
    }

    public void setFileList(List<AttachmentChild> fileList) {
        this.fileList = fileList;
    }

    public List<AttachmentChild> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<AttachmentChild> otherList) {
        this.otherList = otherList;
    }

    /**
     * The upload fields, host through dir, have getters only, so once filled they can't be changed
     * through this class. The file fields all have setters.
     */
    public static class AttachmentChild implements Serializable {
        private String id;
        //访问地址
        private String url;
        /**
         * Kept separately from url; neither value is derived from the other.
         */
        private String fileUrl;
        //上传后的文件名
        private String name;
        //原文件名
        private String realName;
        //后缀
        private String suffix;
        //大小（字节）
        private String size;
        private String type;
        //上传凭证
        private String host;
        private String accessId;
        private String accessSecret;
        private String signature;
        private String bucket;
        private String dir;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * realName and name are distinct fields, so use realName wherever the user's own file name
         * is wanted.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Size in bytes, kept as text, so it must be parsed before summing or comparing. Compared
         * as strings, "2048" sorts below "512".
         */
        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHost() {
            return host;
        }

        public String getAccessId() {
            return accessId;
        }

        public String getAccessSecret() {
            return accessSecret;
        }

        public String getSignature() {
            return signature;
        }

        public String getBucket() {
            return bucket;
        }

        public String getDir() {
            return dir;
        }
    }
}
