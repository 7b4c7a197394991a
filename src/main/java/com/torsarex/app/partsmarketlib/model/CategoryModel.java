/*
 * Describes one category with an id, a name and three picture strings, app_list_pic_url, icon_url
 * and new_pic_url, on top of BaseModel. All five are plain strings with a getter and setter each.
 * None is checked, and a picture that is never set reads as null rather than empty.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CategoryModel extends BaseModel {
    private String app_list_pic_url;
    private String icon_url;
    private String id;
    private String name;
    private String new_pic_url;

    public String getApp_list_pic_url() {
        return app_list_pic_url;
    }

    public void setApp_list_pic_url(String app_list_pic_url) {
        this.app_list_pic_url = app_list_pic_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNew_pic_url() {
        return new_pic_url;
    }

    public void setNew_pic_url(String new_pic_url) {
        this.new_pic_url = new_pic_url;
    }

}
