/*
 * Carries a latitude, a longitude and a title as a Serializable bean. The setters accept any
 * double, so nothing stops out-of-range or NaN coordinates.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class NavigationDataModel implements Serializable {

    private double latitude;
    private double longitude;
    private String title;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
