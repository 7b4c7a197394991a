/*
 * Wraps a list of banner entries, typed by the nested model of BannerView.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.partsmarketlib.ui.widgets.BannerView;

import java.util.List;

public class BannerListModel extends BaseModel {

	/**
	 * Package-private rather than private, so classes in this package can read it directly; it
	 * stays null until set.
	 */
	List<BannerView.BannerModel> banner;

	public List<BannerView.BannerModel> getBanner() {
		return banner;
	}

	public void setBanner(List<BannerView.BannerModel> banner) {
		this.banner = banner;
	}
}
