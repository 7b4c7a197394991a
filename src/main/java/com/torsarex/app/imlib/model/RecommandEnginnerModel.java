package com.torsarex.app.imlib.model;

import java.io.Serializable;

/** A recommended engineer: id, name, avatar, repair fee per visit (text of a whole number) and introduction. */
public class RecommandEnginnerModel implements Serializable {

    private String id;
    private String userName;
    private String imageUrl;
    private String maintenanceCost;
    private String maintenanceIntroduce;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaintenanceCost() {
        return maintenanceCost;
    }

    public String getMaintenanceIntroduce() {
        return maintenanceIntroduce;
    }
}
