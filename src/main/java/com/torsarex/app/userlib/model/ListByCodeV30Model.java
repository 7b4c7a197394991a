/*
 * Wraps a list of ListByCodeModel items, the nested type below, each holding just one image URL
 * string. The outer list is null until setList runs and is stored by reference.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class ListByCodeV30Model extends BaseModel implements Serializable {

    private List<com.torsarex.app.userlib.model.ListByCodeV30Model.ListByCodeModel> list;

    public List<com.torsarex.app.userlib.model.ListByCodeV30Model.ListByCodeModel> getList() {
        return list;
    }

    public void setList(List<com.torsarex.app.userlib.model.ListByCodeV30Model.ListByCodeModel> list) {
        this.list = list;
    }

    /**
     * Its single field imageUrl is null on a new instance.
     */
    public static class ListByCodeModel extends BaseModel implements Serializable {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
