/*
 * Carries a single face verification status as a string; nothing checks the value, so any text, or
 * null when unset, passes through.
 */
package com.torsarex.app.userlib.model;

public class FaceVerificationStatusModel {
    
    private String faceVerificationStatus;

    public String getFaceVerificationStatus() {
        return faceVerificationStatus;
    }

    public void setFaceVerificationStatus(String faceVerificationStatus) {
        this.faceVerificationStatus = faceVerificationStatus;
    }
}
