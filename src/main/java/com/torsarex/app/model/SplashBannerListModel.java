/*
 * Wraps a single list of BannerModel entries. The list is null until set, and the getter returns
 * it uncopied.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;

public class SplashBannerListModel implements Serializable {

    private List<BannerModel> bannerList;

    public List<BannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }
}
