/*
 * Wraps a list of DictionariesModel entries, each a plain id and name pair. Nothing here indexes
 * the list, so finding a name by id means scanning it, and duplicate ids are not prevented.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ListCodeModel extends BaseModel {
    private List<DictionariesModel> list;

    public List<DictionariesModel> getList() {
        return list;
    }

    public void setList(List<DictionariesModel> list) {
        this.list = list;
    }


    public static class DictionariesModel extends BaseModel {
        private String id;
        private String name;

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

    }
}
