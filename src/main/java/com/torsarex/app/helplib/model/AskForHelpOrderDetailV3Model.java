/*
 * Serves as one serializable data holder for a help request. Its fields cover the submitted form
 * (device, fault text and voice, images, location, budget, rewards) and the stored order (number,
 * status, engineer, hospital). Each field is read and written through its own getter and setter,
 * and imageList is also public. No method reads one field to fill another, so any fallback between
 * look-alike fields such as productLine and productlinename must be done by the caller.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field changes it and stops data written with the old shape from
 * being read back.
 */
public class AskForHelpOrderDetailV3Model implements Serializable{
	private String otherProductLineId;//其他产品线id
	private String otherProductLineName;//其他产品线名称
	private String brand;//品牌
	private String otherBrandId;//其他品牌id
	private String otherBrandName;//其他品牌名称
	/**
	 * trouble and troubleAMR sit side by side, so a request may carry text, voice, both or
	 * neither; nothing here requires either one.
	 */
	private String trouble;//故障描述(text类型)
	private String troubleAMR;//故障描述(语音类型)
	private String trouble_img_url;//图片数组
	private String narrow;//窄带图片
	/**
	 * width and height are primitives, so an unset value is 0, not null, and a caller cannot tell
	 * an unset size from a real zero.
	 */
	private int width;//窄带图片的宽度
	private int height;//窄带图片的高度
	/**
	 * longitude and latitude are strings, so turning them into coordinates needs parsing by the
	 * caller, including handling of null.
	 */
	private String longitude;//经度
	private String latitude;//纬度
	/**
	 * This and the next three location fields are separate fields. Setting one leaves the others
	 * unchanged, so code must read the same field the data was written to.
	 */
	private String device_address;//设备所在地
	private String devicelocation;//设备所在地
	private String deviceaddress;//设备所在地
	private String device_location;//设备在哪儿
	private String engineer;//主维修工程师id
	/**
	 * diamond, reward, budget and handBudget are held as strings, so any arithmetic needs a parse
	 * that copes with null and non-numeric text.
	 */
	private String diamond;//砖石(钻石)数
	private String reward;//奖励(金币)数
	/**
	 * diamondSource is free text; nothing here checks that it is manual or system.
	 */
	private String diamondSource;//砖石来源(manual/system),manual为人工录入,system为系统录入
	private String provinceName;//省名
	private String cityName;//城市名
	private String budget;//预算
	private String handBudget;//手工录入预算
	/**
	 * flag keeps the int default 0 until set, which is outside the 1 and 2 listed in its comment.
	 */
	private int flag;//1表示人工预约发布,2表示呼叫快速事件生成
	/**
	 * imageList is public and starts as an empty ArrayList, so callers can add to it directly.
	 * getImageList returns this same list, not a copy.
	 */
	public List<String> imageList = new ArrayList<String>();
	/**
	 * loacalVoicePath holds a local file path as a plain string; nothing here checks that the file
	 * exists.
	 */
	private String loacalVoicePath;//声音本地路径
	/**
	 * second is an int that stays 0 when no voice length is set.
	 */
	private int second;//秒
	
	private String labels;//标签
	
	private String raid;
	private String title;//标题
    private String number;//提单编号
    private String product_line;//产品线
    /**
     * productLine, productLineName, product_line and productlinename are four independent fields;
     * none is derived from another.
     */
    private String productLine;//产品线
    private String productLineName;//产品线
    private String brandName;//品牌名称（产品名称）
    private String brandmodel;//品牌型号(非必填参数)
    private String submitdate;//提单日期
    /**
     * status is a primitive that is 0 before it is set.
     */
    private int status;//状态
    private String zhiwu;//科室
    /**
     * brandname differs from brandName only in case; Java treats them as two fields with separate
     * accessors.
     */
    private String brandname;
    private String mobile;
    
    private String imgurl;//医院logo
    private String hospitalname;//医院名称（非必填参数）
    private String engineerName;//主维工程师姓名
    private String engineerImg;//主维工程师头像
    private String username;
    
    private String solutionid;
    /**
     * troubleImgurl is a separate field from trouble_img_url, and neither is filled from
     * imageList.
     */
    private String troubleImgurl;
    private String productlinename;
    
    private String userid;
    //运营系统添加的品牌型号id和name
    private String brandModelId;
    /**
     * brandModelName and brandModelId are set independently, so nothing keeps the name matching
     * the id. The same holds for the other-brand pair below.
     */
    private String brandModelName;
    //运营系统添加的其他品牌型号id和name
    private String otherBrandModelId;
    private String otherBrandModelName;

	public String getDeviceaddress() {
		return deviceaddress;
	}

	public void setDeviceaddress(String deviceaddress) {
		this.deviceaddress = deviceaddress;
	}

	public String getDevicelocation() {
		return devicelocation;
	}

	public void setDevicelocation(String devicelocation) {
		this.devicelocation = devicelocation;
	}

	public String getProduct_line() {
		return product_line;
	}

	public void setProduct_line(String product_line) {
		this.product_line = product_line;
	}

	public String getOtherProductLineId() {
		return otherProductLineId;
	}

	public void setOtherProductLineId(String otherProductLineId) {
		this.otherProductLineId = otherProductLineId;
	}

	public String getOtherProductLineName() {
		return otherProductLineName;
	}

	public void setOtherProductLineName(String otherProductLineName) {
		this.otherProductLineName = otherProductLineName;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getOtherBrandId() {
		return otherBrandId;
	}

	public void setOtherBrandId(String otherBrandId) {
		this.otherBrandId = otherBrandId;
	}

	public String getOtherBrandName() {
		return otherBrandName;
	}

	public void setOtherBrandName(String otherBrandName) {
		this.otherBrandName = otherBrandName;
	}

	public String getTrouble() {
		return trouble;
	}

	public void setTrouble(String trouble) {
		this.trouble = trouble;
	}

	public String getTroubleAMR() {
		return troubleAMR;
	}

	public void setTroubleAMR(String troubleAMR) {
		this.troubleAMR = troubleAMR;
	}

	public String getTrouble_img_url() {
		return trouble_img_url;
	}

	public void setTrouble_img_url(String trouble_img_url) {
		this.trouble_img_url = trouble_img_url;
	}

	public String getNarrow() {
		return narrow;
	}

	public void setNarrow(String narrow) {
		this.narrow = narrow;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getDevice_address() {
		return device_address;
	}

	public void setDevice_address(String device_address) {
		this.device_address = device_address;
	}

	public String getDevice_location() {
		return device_location;
	}

	public void setDevice_location(String device_location) {
		this.device_location = device_location;
	}

	public String getEngineer() {
		return engineer;
	}

	public void setEngineer(String engineer) {
		this.engineer = engineer;
	}

	public String getDiamond() {
		return diamond;
	}

	public void setDiamond(String diamond) {
		this.diamond = diamond;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getDiamondSource() {
		return diamondSource;
	}

	public void setDiamondSource(String diamondSource) {
		this.diamondSource = diamondSource;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBudget() {
		return budget;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public String getHandBudget() {
		return handBudget;
	}

	public void setHandBudget(String handBudget) {
		this.handBudget = handBudget;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * setFlag accepts any int; no range check limits it to 1 or 2.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Hands out the live list, so adding to or clearing the returned list changes this model's
	 * state.
	 */
	public List<String> getImageList() {
		return imageList;
	}

	/**
	 * Stores the given reference. Passing null replaces the empty default, after which
	 * getImageList returns null.
	 */
	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public String getLoacalVoicePath() {
		return loacalVoicePath;
	}

	public void setLoacalVoicePath(String loacalVoicePath) {
		this.loacalVoicePath = loacalVoicePath;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public String getRaid() {
		return raid;
	}

	public void setRaid(String raid) {
		this.raid = raid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandmodel() {
		return brandmodel;
	}

	public void setBrandmodel(String brandmodel) {
		this.brandmodel = brandmodel;
	}

	public String getSubmitdate() {
		return submitdate;
	}

	public void setSubmitdate(String submitdate) {
		this.submitdate = submitdate;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * setStatus stores any int without a check.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getZhiwu() {
		return zhiwu;
	}

	public void setZhiwu(String zhiwu) {
		this.zhiwu = zhiwu;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getEngineerName() {
		return engineerName;
	}

	public void setEngineerName(String engineerName) {
		this.engineerName = engineerName;
	}

	public String getEngineerImg() {
		return engineerImg;
	}

	public void setEngineerImg(String engineerImg) {
		this.engineerImg = engineerImg;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public String getSolutionid() {
		return solutionid;
	}

	public void setSolutionid(String solutionid) {
		this.solutionid = solutionid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTroubleImgurl() {
		return troubleImgurl;
	}

	public void setTroubleImgurl(String troubleImgurl) {
		this.troubleImgurl = troubleImgurl;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public String getProductlinename() {
		return productlinename;
	}

	public void setProductlinename(String productlinename) {
		this.productlinename = productlinename;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBrandModelId() {
		return brandModelId;
	}

	public void setBrandModelId(String brandModelId) {
		this.brandModelId = brandModelId;
	}

	public String getBrandModelName() {
		return brandModelName;
	}

	public void setBrandModelName(String brandModelName) {
		this.brandModelName = brandModelName;
	}

	public String getOtherBrandModelId() {
		return otherBrandModelId;
	}

	public void setOtherBrandModelId(String otherBrandModelId) {
		this.otherBrandModelId = otherBrandModelId;
	}

	public String getOtherBrandModelName() {
		return otherBrandModelName;
	}

	public void setOtherBrandModelName(String otherBrandModelName) {
		this.otherBrandModelName = otherBrandModelName;
	}
}
