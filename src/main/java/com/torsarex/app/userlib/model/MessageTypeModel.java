/*
 * Describes one message branch with an id, name, image, an int count, an int readed and an int
 * isCurrentItem. It can be built empty or from branch id, name and current-item value, with the
 * rest set later through setters.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class MessageTypeModel extends BaseModel implements Serializable {

    private String branchId;
    private String branchName;
    private int count;
    private String img;
    /**
     * An int, not a boolean, so callers compare it with numbers; the three-argument constructor
     * sets it directly.
     */
    private int isCurrentItem;
    private int readed;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsCurrentItem() {
        return isCurrentItem;
    }

    public void setIsCurrentItem(int isCurrentItem) {
        this.isCurrentItem = isCurrentItem;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public MessageTypeModel() {
    }

    /**
     * Sets three fields only; count and readed stay 0 and img stays null until their setters run.
     */
    public MessageTypeModel(String branchId, String branchName, int isCurrentItem) {
        this.branchId = branchId;
        this.branchName = branchName;
        this.isCurrentItem = isCurrentItem;
    }
}
