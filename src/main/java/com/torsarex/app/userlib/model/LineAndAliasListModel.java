/*
 * Carries two lists, aliasList and lineList, that share the nested LineAndAliasModel type of id
 * and name. Both setters store the caller's list reference, and each list is null until its setter
 * runs.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class LineAndAliasListModel extends BaseModel implements Serializable {

    private List<LineAndAliasModel> aliasList;
    private List<LineAndAliasModel> lineList;

    public List<LineAndAliasModel> getAliasList() {
        return aliasList;
    }

    public void setAliasList(List<LineAndAliasModel> aliasList) {
        this.aliasList = aliasList;
    }

    public List<LineAndAliasModel> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineAndAliasModel> lineList) {
        this.lineList = lineList;
    }

    /**
     * One id-and-name entry used by both lists; the type alone doesn't tell which list an entry
     * came from.
     */
    public static class LineAndAliasModel extends BaseModel implements Serializable {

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
