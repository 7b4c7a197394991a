/*
 * Holds one gold record: its creation time, a module action name and a gold amount. All three are
 * strings with plain accessors and no checks.
 */
package com.torsarex.app.coinmarketlib.model;

public class GoldRecordModel {
	private String createTime;
	private String moduleActionName;
	private String goldNum;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getModuleActionName() {
		return moduleActionName;
	}
	public void setModuleActionName(String moduleActionName) {
		this.moduleActionName = moduleActionName;
	}
	public String getGoldNum() {
		return goldNum;
	}
	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}
	
	
}
