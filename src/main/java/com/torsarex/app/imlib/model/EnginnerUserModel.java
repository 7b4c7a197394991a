package com.torsarex.app.imlib.model;

import java.io.Serializable;

/** An engineer of the user's own list (engineer list request): IM id, name, avatar, hospital. */
public class EnginnerUserModel implements Serializable {

    private String engineer_id;
    private String engineer_name;
    private String imageUrl;
    private String hospitalName;

    public String getEngineer_id() {
        return engineer_id;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
