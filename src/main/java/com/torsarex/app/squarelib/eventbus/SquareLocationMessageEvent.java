package com.torsarex.app.squarelib.eventbus;

/**
 * Event 9006: the city that the nearby feed is to show; location is true when it comes from
 * locating the phone, false when the user picked it.
 */
public class SquareLocationMessageEvent {
    private String city;
    private boolean location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
