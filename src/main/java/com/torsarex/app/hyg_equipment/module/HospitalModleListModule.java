/*
 * Carries a reply list of models. Each has an id, a size name and a public isSelect flag that
 * defaults to false.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HospitalModleListModule implements Serializable {
    private List<XinghaoModule> result;

    public List<XinghaoModule> getResult() {
        return result;
    }

    public static class XinghaoModule implements Serializable {
        private String id;
        private String sizeName;
        /**
         * isSelect is public and also has a setter, so either path changes it. id and sizeName
         * have no setters.
         */
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getSizeName() {
            return sizeName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
