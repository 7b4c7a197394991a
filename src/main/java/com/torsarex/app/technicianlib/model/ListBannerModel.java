package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class ListBannerModel implements Serializable {
    private List<String> bannerList;

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

}
