/*
 * Describes a home screen's banner images, two lists of module entries and a user role string.
 * moduleList and classifyList share the ModuleListBean type, which can be filled through its
 * setters or, for five of its fields, through one constructor. Every field starts null or 0 and is
 * stored by reference, so a list passed to a setter is the same list the getter later returns.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class BannerModel implements Serializable {
    private List<BannerImageListBean> bannerImageList;

    public List<BannerImageListBean> getBannerImageList() {
        return bannerImageList;
    }

    public void setBannerImageList(List<BannerImageListBean> bannerImageList) {
        this.bannerImageList = bannerImageList;
    }
    private List<ModuleListBean> moduleList;

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }
    /**
     * Uses the same element type as moduleList, so entries can be moved or compared between the
     * two lists without conversion.
     */
    private List<ModuleListBean> classifyList;

    public List<ModuleListBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ModuleListBean> classifyList) {
        this.classifyList = classifyList;
    }
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }


    /**
     * Static and Serializable on its own: a nested class does not inherit Serializable from
     * BannerModel, and every element of the two lists above must be serializable for a BannerModel
     * to serialize.
     */
    public static class ModuleListBean implements Serializable {

        /**
         * Needed explicitly because declaring the five-argument constructor removes Java's
         * implicit no-argument one; deleting it would break any code that creates an empty
         * instance.
         */
        public ModuleListBean() {
        }

        /**
         * Sets only image, name, code, ids and module; id, sortNo, image_url and isOk stay null,
         * and fixed and isNew stay 0.
         */
        public ModuleListBean(String image, String name, String code, String ids, String module) {
            this.image = image;
            this.name = name;
            this.code = code;
            this.ids = ids;
            this.module = module;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String sortNo;

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        private String isOk;

        public String getIsOk() {
            return isOk;
        }

        public void setIsOk(String isOk) {
            this.isOk = isOk;
        }

        private int fixed;

        public int getFixed() {
            return fixed;
        }

        public void setFixed(int fixed) {
            this.fixed = fixed;
        }

        private int isNew;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        /**
         * Separate from image_url; the five-argument constructor fills this field, not image_url.
         */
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
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
        private String ids;

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }
        private String module;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

    }

    public static class BannerImageListBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }
}
