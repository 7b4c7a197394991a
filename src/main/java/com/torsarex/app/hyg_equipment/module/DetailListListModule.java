/*
 * Plain data holder with two int fields, no and noL, and one DetailListModule stored as list, each
 * read and written through a getter and setter with no checks.
 */
package com.torsarex.app.hyg_equipment.module;

public class DetailListListModule {
    private int no;
    private DetailListModule list;


    public int getNoL() {
        return noL;
    }

    public void setNoL(int noL) {
        this.noL = noL;
    }

    private int noL;
    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public DetailListModule getList() {
        return list;
    }

    public void setList(DetailListModule list) {
        this.list = list;
    }
}
