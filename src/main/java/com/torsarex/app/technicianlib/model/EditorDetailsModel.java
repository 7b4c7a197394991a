/*
 * Carries one editor draft as plain strings for its identity, text and kind, plus four string
 * lists of classify ids, tag ids, cover images and identities. Every field is independent and
 * starts null, so an instance whose lists were never set returns null from those getters, not an
 * empty list.
 */
package com.torsarex.app.technicianlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A draft of an article or shop-window post as the editor loads and saves it.
 */
public class EditorDetailsModel implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * type and workType are two separate String fields; neither is checked against the other or
     * against any fixed set of values.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String workType;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    private String shopwindowUrl;

    public String getShopwindowUrl() {
        return shopwindowUrl;
    }

    public void setShopwindowUrl(String shopwindowUrl) {
        this.shopwindowUrl = shopwindowUrl;
    }

    /**
     * The list is kept by reference: the getter returns the same object the setter received, so
     * adding to it afterwards changes this draft too. The same holds for tagIds, coverImgs and
     * identities.
     */
    private List<String> classifyIds;

    public List<String> getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    private List<String> tagIds;

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    private List<String> coverImgs;

    public List<String> getCoverImgs() {
        return coverImgs;
    }

    public void setCoverImgs(List<String> coverImgs) {
        this.coverImgs = coverImgs;
    }

    private List<String> identities;

    public List<String> getIdentities() {
        return identities;
    }

    public void setIdentities(List<String> identities) {
        this.identities = identities;
    }
}
