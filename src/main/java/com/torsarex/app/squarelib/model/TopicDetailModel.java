/*
 * Holds one post of the square as a plain bean, with two behaviours beyond storage: getContent
 * URL-decodes the stored text on every read, and containsLabel scans labelList for an id. A
 * forwarded post nests its source in originalDynamic, itself a TopicDetailModel, so a chain of
 * posts is reached through that field. The class is Serializable, so every nested type it holds,
 * SquareHotLabelModel and TopicDetailModel alike, must stay serializable for an instance to be
 * written whole.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.List;

public class TopicDetailModel extends BaseModel implements Serializable {

    private int comment;
    private String content;
    private String createdOn;
    private int dianzan;
    private String forward;
    private String forwardImage;
    private String forwardTitle;
    /**
     * height and width are ints that read 0 when never set, so a caller that divides one by the
     * other, for an aspect ratio for example, has to guard the 0.
     */
    private int height;
    private String id;
    private List<String> images;
    /**
     * The int flags isFollw, isReply, isdianzan, status and top all read 0 when unset, so a
     * missing value cannot be told apart from a 0 that was set.
     */
    private int isFollw;
    private int isReply;
    private int isdianzan;
    private List<SquareHotLabelModel> labelList;
    private String linkedId;
    private String linkedModule;
    private List<String> narrow;
    /**
     * A post of the same type held inside this one; serializing a post writes this nested post
     * too, and so on for each level that is set.
     */
    private TopicDetailModel originalDynamic;
    private int status;
    private int top;
    private String userId;
    private String userImageUrl;
    private String username;
    private int width;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    /** The text as typed: it is sent URL-encoded (TopicPublishActivity) and read back so, as the feed's SquareTopicModel reads it. */
    public String getContent() {
        // The field keeps the encoded form and is decoded again on each read, so "a+b%20c" reads
        // back as "a b c". A null content makes decode throw NullPointerException, and a stray "%"
        // throws IllegalArgumentException; the catch returns the raw stored text in both cases, so
        // null reads back as null. Plain text set through setContent that holds "+" or "%" comes
        // back changed.
        try {
            return URLDecoder.decode(content, "UTF-8");
        } catch (Exception e) {
            return content;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getIsFollw() {
        return isFollw;
    }

    public void setIsFollw(int isFollw) {
        this.isFollw = isFollw;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public int getIsdianzan() {
        return isdianzan;
    }

    public void setIsdianzan(int isdianzan) {
        this.isdianzan = isdianzan;
    }

    public List<SquareHotLabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<SquareHotLabelModel> labelList) {
        this.labelList = labelList;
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

    public List<String> getNarrow() {
        return narrow;
    }

    public void setNarrow(List<String> narrow) {
        this.narrow = narrow;
    }

    public TopicDetailModel getOriginalDynamic() {
        return originalDynamic;
    }

    public void setOriginalDynamic(TopicDetailModel originalDynamic) {
        this.originalDynamic = originalDynamic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Whether the post carries the label of this id. */
    public boolean containsLabel(String labelId) {
        // A null list or a null id gives false rather than throwing.
        if (labelList == null || labelId == null) {
            return false;
        }
        // A linear scan in list order that stops at the first match. Because the call is
        // labelId.equals(label.getId()), a label whose id is null simply does not match, but a
        // null element in the list throws on getId.
        for (SquareHotLabelModel label : labelList) {
            if (labelId.equals(label.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inside this file the simple name ArrayList means this nested class, not java.util.ArrayList,
     * so code added here that needs the library list must write java.util.ArrayList in full.
     */
    public static class ArrayList extends BaseModel implements Serializable {

    }
}
