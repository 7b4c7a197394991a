/*
 * Holds six String properties behind plain getters and setters, with no validation or defaults, so
 * each getter returns null until its setter has run.
 */
package com.torsarex.app.medicalprofessionalslib.model;

public class AppHygPortalInfoModel {

    /**
     * The share image and share title are kept as separate strings, and nothing in this class
     * pairs or checks them.
     */
    private String shareImg;
    private String shareTitle;
    private String image;
    /**
     * individual, excellent and team are all stored as String whatever their content, so callers
     * receive the raw text and must parse it themselves if they need another type.
     */
    private String individual;
    private String excellent;
    private String team;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIndividual() {
        return individual;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public String getExcellent() {
        return excellent;
    }

    public void setExcellent(String excellent) {
        this.excellent = excellent;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
