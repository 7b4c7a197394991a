/*
 * Wraps a list of CollectionModuleModel items, the nested type declared below, each carrying a
 * name, a count and an int type. The outer setter keeps the given list reference, so later edits
 * to that list show through getBasedataList.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class CollectionModuleListModel extends BaseModel implements Serializable {

    private List<com.torsarex.app.userlib.model.CollectionModuleListModel.CollectionModuleModel> basedataList;

    public List<com.torsarex.app.userlib.model.CollectionModuleListModel.CollectionModuleModel> getBasedataList() {
        return basedataList;
    }

    public void setBasedataList(List<com.torsarex.app.userlib.model.CollectionModuleListModel.CollectionModuleModel> basedataList) {
        this.basedataList = basedataList;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class CollectionModuleModel extends BaseModel implements Serializable {

        /**
         * A String rather than a number, so callers parse it before any arithmetic.
         */
        private String count;
        private String name;
        private int type;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
