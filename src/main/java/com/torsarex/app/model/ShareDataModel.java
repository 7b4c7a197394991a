/*
 * Holds five text fields, title, desc, link, imgurl and funname, as a Serializable bean with a
 * getter and setter each. Setters store their argument unchanged, so nothing here checks that link
 * or imgurl is well formed or that any field is non-null.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class ShareDataModel implements Serializable {

    private String title;
    private String desc;
    private String link;
    private String imgurl;
    private String funname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getFunname() {
        return funname;
    }

    public void setFunname(String funname) {
        this.funname = funname;
    }
}
