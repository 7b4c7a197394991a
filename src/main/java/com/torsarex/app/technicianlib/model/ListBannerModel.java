/*
 * Wraps a single list of BannerAdModel entries; the list starts null and is stored and returned by
 * reference.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class ListBannerModel implements Serializable {
    private List<BannerAdModel> bannerList;

    public List<BannerAdModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerAdModel> bannerList) {
        this.bannerList = bannerList;
    }

}
