/*
 * One manufacturer entry. It holds id, name, logo, attention status, located status and engineer
 * count as strings, its phone entries as CommonTelsModule, its engineers with image URLs, and a
 * public isSelect flag. Only name, attentionStatus and isSelect have setters, so these are the
 * fields that can change after the object is filled.
 */
package com.torsarex.app.hyg_equipment.module;

import com.galtatec.common.module.CommonTelsModule;
import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HospitalHomeManufacturerModule implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String attentionStatus;
    private String locatedStatus;
    /**
     * engineerNum is a string and is kept apart from the engineers list, so the two need not agree
     * in size.
     */
    private String engineerNum;
    private List<CommonTelsModule> tels;
    private List<Engineers> engineers;
    /**
     * Defaults to false and can be changed directly or through setSelect.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getLocatedStatus() {
        return locatedStatus;
    }

    public String getEngineerNum() {
        return engineerNum;
    }

    public List<CommonTelsModule> getTels() {
        return tels;
    }

    public List<Engineers> getEngineers() {
        return engineers;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Only each engineer's image URL is kept.
     */
    public static class Engineers implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
