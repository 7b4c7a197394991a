/*
 * Holds one list of UserWallMedalsModel entries under result; the list stays null until setResult
 * is called.
 */
package com.torsarex.app.technicianlib.medal.model;

import java.util.List;

public class MedalDetailsModel {
    private List<UserWallMedalsModel> result;

    public List<UserWallMedalsModel> getResult() {
        return result;
    }

    public void setResult(List<UserWallMedalsModel> result) {
        this.result = result;
    }
}
