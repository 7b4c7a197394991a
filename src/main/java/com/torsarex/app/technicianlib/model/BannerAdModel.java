package com.torsarex.app.technicianlib.model;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BannerAdModel {


	public static final String BANER_ACTION_LINK_INSIDE = "linkInside"; //内部跳转
	String id ;//轮播图ID
	String img ;//图片链接id
	String name ;
	String linkedId ;//关联ID
	String  linkedUrl  ;//链接跳转连接
	int linkedType ;// 关联后跳转类型
	private String picTitle; //图片标题
	private String timestamp;//时间戳
	private String videoUrl;//视频地址

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPicTitle() {
		return picTitle;
	}

	public void setPicTitle(String picTitle) {
		this.picTitle = picTitle;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLinkedType() {
		return linkedType;
	}

	public void setLinkedType(int linkedType) {
		this.linkedType = linkedType;
	}

	public String getLinkedId() {
		return linkedId;
	}

	public void setLinkedId(String linkedId) {
		this.linkedId = linkedId;
	}

	public String getLinkedUrl() {
		return linkedUrl;
	}

	public void setLinkedUrl(String linkedUrl) {
		this.linkedUrl = linkedUrl;
	}

	/**
	 * Splits the text after the first "?" into pairs at "&" and at the first "=" of each piece,
	 * then decodes each key and value as UTF-8. Returns an empty map when there is no "?" or no "=", and null if
	 * anything throws, such as for a null url.
	 */
	public Map<String,String> paramsLinkUrl(String url){

		Map<String,String> params = new HashMap<>();
		try {
			// Each key and value is decoded after splitting, so an encoded "&" or "=" stays inside it.

			// only URLs with a query part yield parameters
			if (url.indexOf("?") != -1) {
				url = url.substring(url.indexOf("?") + 1);
				if (url.length() > 0 && url.indexOf("=") != -1) {
					if (url.indexOf("&") != -1) {
						// Example: "p?a=1&b=x=y" gives {a=1, b=x=y}; a repeated key keeps its last
						// value.
						String[] list = url.split("&");
						for (String value : list) {
							// A piece without "=", as in "a=1&flag", makes this -1 and is skipped.
							int paramIndex = value.indexOf("=");
							if (paramIndex == -1) {
								continue;
							}
							String key = value.substring(0, paramIndex);
							String v = value.substring(paramIndex + 1);
							if (key != null && v != null) {
								params.put(URLDecoder.decode(key, "utf-8"), URLDecoder.decode(v, "utf-8"));
							}
						}
					} else {
						int paramIndex = url.indexOf("=");
						String key = url.substring(0, paramIndex);
						String v = url.substring(paramIndex + 1);
						if (key != null && v != null) {
							params.put(URLDecoder.decode(key, "utf-8"), URLDecoder.decode(v, "utf-8"));
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}


		return params;
	}





}
