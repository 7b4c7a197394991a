/*
 * Holds a list of ResultDTO menu items, each with an id, a select flag and two icon addresses,
 * selectIconUrl and iconUrl. Nothing here ties select to either icon; the caller decides which to
 * show.
 */
package com.torsarex.app.technicianlib.researcher.data;

import java.util.List;
import java.io.Serializable;

public class ResercherMenuBean implements Serializable {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }


    public static class ResultDTO implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * select is false on a new item and changes only through setSelect.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String selectIconUrl;

        public String getSelectIconUrl() {
            return selectIconUrl;
        }

        public void setSelectIconUrl(String selectIconUrl) {
            this.selectIconUrl = selectIconUrl;
        }
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }
}
