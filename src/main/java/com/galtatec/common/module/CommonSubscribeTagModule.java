/*
 * Holds a list of tags, each with an id, a name and a selection flag. The outer getter returns the
 * stored list itself, so a change made through it, such as flipping an entry's flag, is seen by
 * every holder of the same object.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class CommonSubscribeTagModule implements Serializable {
    private List<CommonSubscribeTagModule.ResultBean> result;

    public List<CommonSubscribeTagModule.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<CommonSubscribeTagModule.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String tagId;
        private String name;
        /**
         * False on a new entry, and only setSelect changes it.
         */
        private boolean select;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
