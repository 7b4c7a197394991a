/*
 * Holds one text flag that a bridge back request carries.
 */
package com.torsarex.app.model.bridge;

public class BridgeBackModel {

    private String isNativeBack;

    public String getIsNativeBack() {
        return isNativeBack;
    }

    public void setIsNativeBack(String isNativeBack) {
        this.isNativeBack = isNativeBack;
    }

    /**
     * Quotes the flag, so an unset value prints as isNativeBack='null'.
     */
    @Override
    public String toString() {
        return "BridgeBackModel{" +
                "isNativeBack='" + isNativeBack + '\'' +
                '}';
    }
}
