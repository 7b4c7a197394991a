/*
 * Carries a paged reply made of a flat list of ListBean entries, a page count, and data groups
 * (DataBean), each with a type, name, image and its own ListBean list. ListBean serves both the
 * top-level list and each group's list, so one entry shape covers both places. Only list,
 * pageCount, a group's list and an entry's portal_image have setters; every other value stays as
 * the object was filled.
 */
package com.torsarex.app.industrylib.model;

import java.util.List;
import java.io.Serializable;

/**
 * Both nested classes implement Serializable too; a nested bean that did not would make
 * serializing this model fail with NotSerializableException. No serialVersionUID is declared, so
 * the runtime derives one from the class shape, and adding or removing a field breaks reading
 * previously serialized copies.
 */
public class IndustryDataHomePageModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * An int, so a reply without it reads as 0 rather than null.
     */
    private int pageCount;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * The int fields choicenessId, showStaticCenter, sourceType and stick default to 0 when
     * absent; every other field here is a String defaulting to null.
     */
    public static class ListBean implements Serializable {
        private String buttonColor;
        private int choicenessId;
        private String createdOn;
        private String dataPageUrl;
        private String date;
        private String description;
        private String id;
        private String kind;
        private String kindName;
        private String kindType;
        private String list_image;
        private String my_list_image;
        private String name;
        private String over;
        private String portal_image;
        private int showStaticCenter;
        private int sourceType;
        private String staticCenterPageUrl;
        private int stick;
        private String systemType;
        private String title;
        private String unit;
        private String url;

        public String getButtonColor() {
            return buttonColor;
        }

        public int getChoicenessId() {
            return choicenessId;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getDataPageUrl() {
            return dataPageUrl;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getKindName() {
            return kindName;
        }

        public String getKindType() {
            return kindType;
        }

        public String getList_image() {
            return list_image;
        }

        public String getMy_list_image() {
            return my_list_image;
        }

        public String getName() {
            return name;
        }

        public String getOver() {
            return over;
        }

        public String getPortal_image() {
            return portal_image;
        }

        /**
         * The only setter on an entry, so portal_image is the one field callers can replace after
         * the entry is built.
         */
        public void setPortal_image(String portal_image) {
            this.portal_image = portal_image;
        }

        public int getShowStaticCenter() {
            return showStaticCenter;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getStaticCenterPageUrl() {
            return staticCenterPageUrl;
        }

        public int getStick() {
            return stick;
        }

        public String getSystemType() {
            return systemType;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean implements Serializable {
        private String type;
        private String name;
        private String image;
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the group's whole list reference rather than adding to the existing list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
