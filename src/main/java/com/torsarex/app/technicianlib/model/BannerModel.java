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
    private String classifyList;

    public String getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(String classifyList) {
        this.classifyList = classifyList;
    }
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }


    public static class ModuleListBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        private List<String> name;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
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

    }
}
