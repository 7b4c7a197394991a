/*
 * Holds a user's profile as private strings: account and identity data, location, payment and
 * activation fields, and professional details such as post, department, title and hospital. The
 * class declares no methods or constructors, so only the default constructor exists.
 */
package com.torsarex.app.coinmarketlib.model;

public class UserModel {
	private String id;
	private String accountNo;
	private String type;
	private String userName;
	private String gender;
	private String indentity;
	private String age;
	// 頭像圖片路徑
	private String imageUrl;
	// 经度
	private String longitude;
	// 緯度
	private String latitude;
	// 地址
	private String address;
	private String pay;
	private String isActive;
	private String activeImg;
	// 二維碼
	private String erweima;
	private String createdOn;
	// 職稱
	private String postName;
	private String deptName;
	// 級別
	private String titleName;
	// 單位規模
	private String unitSpec;
	// 醫院等級
	private String hospitalLevel;
	// 醫院專科
	private String hospitalSpec;
	// 醫院名稱
	private String hospitalName;
	// 擅长病症
	private String expert;
	// 個人介紹
	private String introduce;
	// 师傅姓名
	private String masterName;
	// 其他职称
	private String otherpostName;
	// 级别
	private String level;

}
