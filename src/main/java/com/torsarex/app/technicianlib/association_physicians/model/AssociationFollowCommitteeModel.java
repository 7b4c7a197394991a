/*
 * Wraps a list of committee entries under result. Each entry is a Serializable bean holding an id,
 * an image, a name, an associationId and two flags. AssociationSearchAllModel reuses the nested
 * bean for its own list, so a change to the bean's fields affects both types.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import java.util.List;
import java.io.Serializable;

public class AssociationFollowCommitteeModel implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<AssociationFollowCommitteeBean> result;

    public List<AssociationFollowCommitteeBean> getResult() {
        return result;
    }

    public void setResult(List<AssociationFollowCommitteeBean> result) {
        this.result = result;
    }


    /**
     * Static, so it can be created and serialized without an outer instance.
     */
    public static class AssociationFollowCommitteeBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String associationId;

        public String getAssociationId() {
            return associationId;
        }

        public void setAssociationId(String associationId) {
            this.associationId = associationId;
        }
        /**
         * isChecked is an int while isTop is a String, so the two flags are tested differently. An
         * unset isChecked reads 0 and an unset isTop reads null.
         */
        private int isChecked;

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }
        private String isTop;

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

    }
}
