/*
 * Describes one home-page channel: its sort position, enabled flag, fixed flag, module, new-item
 * marker and optional external link. The constructor sets only id, sortNo, name, isOk and fixed;
 * the other fields keep their initial values until set. ListHomeChannelModel and
 * ListDiscoverHomeChannelModel hold lists of this type.
 */
package com.torsarex.app.model;

import java.io.Serializable;

/**
 * 首页频道 Model
 */
public class HomeChannelModel implements Serializable{

    private String id;                  //id
    /**
     * Kept as text, like id and isOk, so any numeric ordering has to parse it first.
     */
    private String sortNo;              //排序
    private String name;                //名称
    private String image_url;           //图片url
    /**
     * Starts as "1", but the only constructor always overwrites it with its argument, null
     * included.
     */
    private String isOk = "1";             //是否可用   0否  1是
    private int fixed;                 //是否固定  1是
    /**
     * Starts as an empty string rather than null, so reading it before setCode gives "".
     */
    private String code = "";
    /**
     * Capitalised field name; setModule assigns it without this. because the parameter differs
     * only in case.
     */
    private String Module;
    private int isNew;            //是否新上线
    private String linkedUrl;    // 跳转第三方网址

    public HomeChannelModel(String id, String sortNo, String name, String isOk, int fixed) {
        this.id = id;
        this.sortNo = sortNo;
        this.name = name;
        this.isOk = isOk;
        this.fixed = fixed;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getFixed() {
        return fixed;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static and not final: one shared "-1" value for the whole class that any code may reassign.
     */
    public static String MORE_ID = "-1";

    /**
     * Leaves out code, Module and isNew.
     */
    @Override
    public String toString() {
        return "HomeChannelModel{" +
                "id='" + id + '\'' +
                ", sortNo='" + sortNo + '\'' +
                ", name='" + name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", isOk='" + isOk + '\'' +
                ", fixed=" + fixed +
                ", linkedUrl='" + linkedUrl + '\'' +
                '}';
    }
}
