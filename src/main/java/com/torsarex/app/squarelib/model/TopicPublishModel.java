/*
 * Carries the fields of a post being published as plain getters and setters with no validation or
 * conversion. What TopicDetailModel holds as lists (images, narrow, labelList) are single strings
 * here (imageUrl, narrow, labels), so any list has to be turned into one string by the caller
 * before it is set.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class TopicPublishModel extends BaseModel implements Serializable {

    /**
     * Stored exactly as given, unlike TopicDetailModel, whose getter decodes it. Any encoding that
     * the reader of the post expects has to be applied before setContent is called.
     */
    private String content;
    private String dynamicId;
    private String forward;
    private String forwardImage;
    private String forwardTitle;
    /**
     * height, width and isReply are ints that read 0 when never set, so a 0 sent on purpose looks
     * the same as a value nobody filled in.
     */
    private int height;
    private String imageUrl;
    private int isReply;
    /**
     * One string where TopicDetailModel holds a List<SquareHotLabelModel>; how several labels are
     * joined into it is left to the caller.
     */
    private String labels;
    private String linkedId;
    private String linkedModule;
    private String narrow;
    private String originalId;
    private int width;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getForwardImage() {
        return forwardImage;
    }

    public void setForwardImage(String forwardImage) {
        this.forwardImage = forwardImage;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedModule() {
        return linkedModule;
    }

    public void setLinkedModule(String linkedModule) {
        this.linkedModule = linkedModule;
    }

    public String getNarrow() {
        return narrow;
    }

    public void setNarrow(String narrow) {
        this.narrow = narrow;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
