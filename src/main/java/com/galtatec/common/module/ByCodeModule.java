/*
 * Holds one record with plain getters and setters: an int versionValue alongside a versionName
 * string, a package file, an introduction, an int policy, an attribute value, an id, an image URL
 * and remmondStatus. Nothing here compares versions or validates any field.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class ByCodeModule implements Serializable {
    /**
     * An int that stays 0 when never set, unlike the string fields, which stay null.
     */
    private int versionValue;
    private String packageFile;
    private String versionName;
    private String introduce;
    /**
     * An int code; this class gives its values no meaning.
     */
    private int policy;
    private String attrValue;
    private String id;
    private String imageUrl;
    /**
     * Held as a String, unlike the int policy, so no numeric check applies.
     */
    private String remmondStatus;

    public int getVersionValue() {
        return versionValue;
    }

    public void setVersionValue(int versionValue) {
        this.versionValue = versionValue;
    }

    public String getPackageFile() {
        return packageFile;
    }

    public void setPackageFile(String packageFile) {
        this.packageFile = packageFile;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemmondStatus() {
        return remmondStatus;
    }

    public void setRemmondStatus(String remmondStatus) {
        this.remmondStatus = remmondStatus;
    }
}
