/*
 * Holds one row of a device list as twelve text fields, each with a plain getter and setter and no
 * other logic.
 */
package com.torsarex.app.devicelib.model;

public class ProductDeviceSimpleDetailBeanV2Model {

    /**
     * Every field starts as the empty string, so a row built without some value reads back ""
     * rather than null, and display code can skip null checks as long as no setter was given null.
     */
    private String ybh = "";
    private String rq ="";
    private String tmh = "";
    private String je = "";
    private String ztbh = "";
    private String ks = "";
    private String zt = "";
    private String gg = "";
    private String name = "";
    private String xlh = "";
    private String pp = "";
    private String sccj = "";

    public String getYbh() {
        return ybh;
    }

    /**
     * Setters store the argument as given, with no trim or check, so passing null replaces the ""
     * default and that getter then returns null.
     */
    public void setYbh(String ybh) {
        this.ybh = ybh;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getTmh() {
        return tmh;
    }

    public void setTmh(String tmh) {
        this.tmh = tmh;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public String getKs() {
        return ks;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getSccj() {
        return sccj;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }
}
