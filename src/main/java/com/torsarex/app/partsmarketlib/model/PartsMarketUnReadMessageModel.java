/*
 * Holds a single int, personal, which reads 0 until setPersonal is called.
 */
package com.torsarex.app.partsmarketlib.model;

/**
 * @description : 零部件商城获取UnReadMessageModel
 */
public class PartsMarketUnReadMessageModel {
    private int personal;

    public int getPersonal() {
        return personal;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }
}
