/*
 * Bundles a carousel picture list and a merchant list on top of BasePageModel, so one object
 * carries both lists. Each list stays null until its own setter is called.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListHomePicture extends BasePageModel {

	private List<CarouselPicture> carouselPictureList;
    private List<MerChantModel> merchantList;

    public List<MerChantModel> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerChantModel> merchantList) {
        this.merchantList = merchantList;
    }

    public List<CarouselPicture> getCarouselPictureList() {
		return carouselPictureList;
	}

	public void setCarouselPictureList(List<CarouselPicture> carouselPictureList) {
		this.carouselPictureList = carouselPictureList;
	}
}
