/*
 * Wrapper for a list of ClassroomBannerModel entries; the list is null until set and is stored by
 * reference.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

public class ListClassroomBannerModel {

    private List<ClassroomBannerModel> bannerList;

    public List<ClassroomBannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ClassroomBannerModel> bannerList) {
        this.bannerList = bannerList;
    }
}
