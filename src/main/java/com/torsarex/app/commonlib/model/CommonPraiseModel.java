/*
 * A serializable record holding a dianzanPersonId and dianzanPersonName, an image URL, and the
 * title, type, createdOn text, parentId and objId it refers to, plus an int isRead flag. All
 * members are plain fields behind getters and setters, with no checks or derived values.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonPraiseModel implements Serializable {
    /**
     * isRead starts at 0 and changes only through setIsRead.
     */
    private int isRead;
    private String id;
    /**
     * Spelled userimageUrl with a lowercase i, unlike userImageUrl in the sibling models, so the
     * accessors are getUserimageUrl and setUserimageUrl. Any name-based mapping therefore sees a
     * different property here than in those models.
     */
    private String userimageUrl;
    private String dianzanPersonId;
    private String dianzanPersonName;
    private String type;
    private String title;
    private String createdOn;
    private String parentId;
    private String objId;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserimageUrl() {
        return userimageUrl;
    }

    public void setUserimageUrl(String userimageUrl) {
        this.userimageUrl = userimageUrl;
    }

    public String getDianzanPersonId() {
        return dianzanPersonId;
    }

    public void setDianzanPersonId(String dianzanPersonId) {
        this.dianzanPersonId = dianzanPersonId;
    }

    public String getDianzanPersonName() {
        return dianzanPersonName;
    }

    public void setDianzanPersonName(String dianzanPersonName) {
        this.dianzanPersonName = dianzanPersonName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
