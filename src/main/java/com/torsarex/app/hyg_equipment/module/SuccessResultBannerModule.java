/*
 * Holds the banners for one screen: a top banner, a bottom banner and a list of side banners, each
 * a CommonBannerModel.listModel. The fields are package-private and also exposed through plain
 * accessors; the class is not Serializable.
 */
package com.torsarex.app.hyg_equipment.module;

import com.torsarex.app.commonlib.model.CommonBannerModel;

import java.util.List;

public class SuccessResultBannerModule {
    /**
     * Package-private, so classes in this package can write it directly without the setter.
     */
    CommonBannerModel.listModel upperBanner;//第一个banner  顶部正方形的banner
    CommonBannerModel.listModel lowerBanner;//第二个banner 底部长方形banner
    /**
     * The comment expects two banners, but nothing here checks the list size; null until set.
     */
    List<CommonBannerModel.listModel> leftBannerList;// 左侧的 两个banner

    public CommonBannerModel.listModel getUpperBanner() {
        return upperBanner;
    }

    public void setUpperBanner(CommonBannerModel.listModel upperBanner) {
        this.upperBanner = upperBanner;
    }

    public CommonBannerModel.listModel getLowerBanner() {
        return lowerBanner;
    }

    public void setLowerBanner(CommonBannerModel.listModel lowerBanner) {
        this.lowerBanner = lowerBanner;
    }

    /**
     * Returns the stored list itself, so changes through it affect this object.
     */
    public List<CommonBannerModel.listModel> getLeftBannerList() {
        return leftBannerList;
    }

    public void setLeftBannerList(List<CommonBannerModel.listModel> leftBannerList) {
        this.leftBannerList = leftBannerList;
    }
}
