/*
 * Wraps a list of SignRecordModel entries; the list is null until setSignList assigns one.
 */
package com.torsarex.app.model;

import java.util.List;

/**
 * 签到记录
 */
public class ListSignRecordModel {


    private List<SignRecordModel> signList ; //签到记录


    public List<SignRecordModel> getSignList() {
        return signList;
    }

    public void setSignList(List<SignRecordModel> signList) {
        this.signList = signList;
    }
}
