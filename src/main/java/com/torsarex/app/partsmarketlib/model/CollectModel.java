/*
 * Describes one collected entry; its fields fall into a goods group and a shop group, and type,
 * empty by default, marks which kind the entry is. Apart from getSalesAddress, the class only
 * stores and returns values. getSalesAddress ignores the stored salesAddress and rebuilds the text
 * from defaultProvinceData each time it is called.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.Iterator;
import java.util.List;

/**
 * 明细
 */
public class CollectModel extends BaseModel {

	/**
	 * 标识 商品 gs 店铺 spsc
	 */
	private String type = "";

	/**
	 * 图片地址
	 */
	private String image = "";

	/**
	 * 商品id
	 */
	private String sid;

	/**
	 * 品牌
	 */
	private String brand_name;

	/**
	 * 品牌型号信息
	 */
	private String brand_model_name;

	/**
	 * app icon
	 */
	private String appIcon = "";

	/***************************** 商品 **********************************/

	/**
	 * 商品ID
	 */
	private String id;

	/**
	 * 商品名称
	 */
	private String name;

	/**
	 * 商品主图片
	 */
	private String primary_pic_url;

	/**
	 * 标准售价
	 */
	private String show_price;

	/******************************** 店铺 ******************************/

	/**
	 * 店铺图片
	 */
	private String imageurl;

	/**
	 * 商品总数
	 */
	private String salenum;

	/**
	 * 店铺名称
	 */
	private String shopName;

	/**
	 * 服务地区
	 */
	private String salesAddress;

	/**
	 * 送达时间
	 */
	private String accessNum;

	/**
	 * 好评率
	 */
	private String highPraiseNum;

	/**
	 * 咨询数
	 */
	private String consultNum;
	
	/**
	 * The regions whose names getSalesAddress joins together; the list is null until set, and
	 * getSalesAddress tolerates that.
	 */
	private List<HomestoreModel.RegionModel> defaultProvinceData;

	public List<HomestoreModel.RegionModel> getDefaultProvinceData() {
		return defaultProvinceData;
	}

	public void setDefaultProvinceData(List<HomestoreModel.RegionModel> defaultProvinceData) {
		this.defaultProvinceData = defaultProvinceData;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrimary_pic_url() {
		return primary_pic_url;
	}

	public void setPrimary_pic_url(String primary_pic_url) {
		this.primary_pic_url = primary_pic_url;
	}

	public String getShow_price() {
		return show_price;
	}

	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}

	/**
	 * @return the brand_name
	 */
	public String getBrand_name() {
		return brand_name;
	}

	/**
	 * 品牌型号信息
	 */
	public String getBrand_model_name() {
		return brand_model_name;
	}

	/**
	 * 品牌型号信息
	 */
	public void setBrand_model_name(String brand_model_name) {
		this.brand_model_name = brand_model_name;
	}

	/**
	 * @param brand_name
	 *            the brand_name to set
	 */
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getSalenum() {
		return salenum;
	}

	public void setSalenum(String salenum) {
		this.salenum = salenum;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * 由服务省份列表拼接出服务地区
	 */
	public String getSalesAddress() {
		// Starts as an empty string, so a missing or empty region list gives "" and not null.
		String address = "";
		// If getDefaultProvinceData() returns null, the NullPointerException is caught below, like
		// any other exception thrown inside the loop. The method then returns whatever text it had
		// built up to that point.
		try {
			Iterator<HomestoreModel.RegionModel> iterator = getDefaultProvinceData().iterator();
			while (iterator.hasNext()) {
				// Each value is appended through string conversion with no separator, so values
				// "A" and "B" give "AB", and a null value adds the text "null".
				address += iterator.next().getProvinceNameList();
			}
		} catch (Exception e) {
		}
		return address;
	}

	/**
	 * The value stored here is never read by getSalesAddress, which always rebuilds its text from
	 * defaultProvinceData.
	 */
	public void setSalesAddress(String salesAddress) {
		this.salesAddress = salesAddress;
	}

	public String getAccessNum() {
		return accessNum;
	}

	public void setAccessNum(String accessNum) {
		this.accessNum = accessNum;
	}

	public String getHighPraiseNum() {
		return highPraiseNum;
	}

	public void setHighPraiseNum(String highPraiseNum) {
		this.highPraiseNum = highPraiseNum;
	}

	public String getConsultNum() {
		return consultNum;
	}

	public void setConsultNum(String consultNum) {
		this.consultNum = consultNum;
	}

}
