/*
 * Holds a total and a list of types, each with id, name, num and stick as strings; total and num
 * arrive as text, and a missing one reads as null, not zero.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class IndustryRightModel implements Serializable {
    private String total;
    private List<TypeListBean> typeList;

    public String getTotal() {
        return total;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public static class TypeListBean implements Serializable {
        private String id;
        private String name;
        private String num;
        private String stick;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getStick() {
            return stick;
        }

        /**
         * stick is the only type field with a setter, so callers can change it in place on a held
         * entry.
         */
        public void setStick(String stick) {
            this.stick = stick;
        }
    }
}
