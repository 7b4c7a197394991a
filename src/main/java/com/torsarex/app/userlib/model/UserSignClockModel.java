/*
 * Records one sign-in clock entry: the clock time, a place, a note and a file URL, each a String
 * stored as given.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class UserSignClockModel extends BaseModel implements Serializable {

    private String clockTime;
    /**
     * Holds only a URL string; nothing here loads or checks the file, and the field is null until
     * it is set.
     */
    private String fileUrl;
    private String note;
    private String place;

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
