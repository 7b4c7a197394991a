/*
 * Holds one page of NotesListBean items, each with a cover image address, a topic, an int type, an
 * update time and its own list of BusinessNewsHotLabelModel labels, so the data is two lists deep.
 * Paging fields come from BasePageModel.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class BusinessNewsModel extends BasePageModel implements Serializable {

    private List<NotesListBean> notesList;

    public List<NotesListBean> getNotesList() {
        return notesList;
    }

    public void setNotesList(List<NotesListBean> notesList) {
        this.notesList = notesList;
    }

    public static class NotesListBean extends BaseModel implements Serializable {

        private String cover;
        /**
         * The item's labels; null when the item was built without any, so callers cannot count on
         * an empty list.
         */
        private List<BusinessNewsHotLabelModel> labelList;
        private String topic;
        /**
         * An int, so an item whose type was never set reads as 0 rather than null.
         */
        private int type;
        private String updatedOn;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<BusinessNewsHotLabelModel> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<BusinessNewsHotLabelModel> labelList) {
            this.labelList = labelList;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }
    }
}
