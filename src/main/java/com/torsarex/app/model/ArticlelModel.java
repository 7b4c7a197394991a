/*
 * Stores one article's fields as its setters receive them: id, topic, cover, hit count and update
 * time as text, an int type, and a list of HomeHotLabelModel labels from the parts market library.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;

public class ArticlelModel implements Serializable {

    private String id;
    private String topic;
    private String cover;
    /**
     * hits is a String, so counts are not compared or added here.
     */
    private String hits;
    private String updatedOn;
    /**
     * Reads 0 until setType runs.
     */
    private int type;
    /**
     * Null until set; the getter returns the stored list by reference, not a copy.
     */
    private List<HomeHotLabelModel> labelList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HomeHotLabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<HomeHotLabelModel> labelList) {
        this.labelList = labelList;
    }
}
