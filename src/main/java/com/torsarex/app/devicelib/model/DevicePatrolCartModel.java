/*
 * Holds one patrol cart entry as text fields plus three display flags, all exposed through plain
 * getters and setters that store and return values unchanged.
 */
package com.torsarex.app.devicelib.model;

public class DevicePatrolCartModel {

	private String	id; //巡检车id
	private String	name; //巡检车名字
	private String	createdOn; // 创建时间
	/**
	 * The counts are kept as strings, so nothing here computes totals or checks them; a caller
	 * that needs numbers must parse them itself and handle null or non-numeric text.
	 */
	private String	pimCount;
	private String	pfiCount;
	private String	normalCount; // 正常项
	private String	adjustCount; //调整项
	private String	abnormalCount; // 非正常项
	private String	problemCount; // 问题项

	/**
	 * Starts true here, while DevicePatrolCartIndicatorModel starts its isShowMore at false, so a
	 * new cart entry reports isShowMore() as true until setShowMore(false) is called.
	 */
	private boolean isShowMore	= true; // 是否是显示更多
	private boolean isShowBox	= false; //是否显示复选框
	private boolean select	= false; //是否选中

	public String getProblemCount() {
		return problemCount;
	}

	public void setProblemCount(String problemCount) {
		this.problemCount = problemCount;
	}

	public String getName() {
		return name;
	}
	public void setName( String name ) {
		this.name = name;
	}

	public String getNormalCount() {
		return normalCount;
	}

	public void setNormalCount( String normalCount ) {
		this.normalCount = normalCount;
	}

	public String getAdjustCount() {
		return adjustCount;
	}

	public void setAdjustCount( String adjustCount ) {
		this.adjustCount = adjustCount;
	}

	public String getId() {
		return id;
	}

	public void setId( String id ) {
		this.id = id;
	}

	public String getPfiCount() {
		return pfiCount;
	}

	public void setPfiCount( String pfiCount ) {
		this.pfiCount = pfiCount;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * The parameter is spelled createOn but fills createdOn, which getCreatedOn returns.
	 */
	public void setCreatedOn( String createOn ) {
		this.createdOn = createOn;
	}

	public String getPimCount() {
		return pimCount;
	}

	public void setPimCount( String pimCount ) {
		this.pimCount = pimCount;
	}

	public String getAbnormalCount() {
		return abnormalCount;
	}

	public void setAbnormalCount( String abnormalCount ) {
		this.abnormalCount = abnormalCount;
	}

	public boolean isShowMore() {
		return isShowMore;
	}

	public void setShowMore( boolean isShowMore ) {
		this.isShowMore = isShowMore;
	}

	public boolean isShowBox() {
		return isShowBox;
	}

	public void setShowBox( boolean isShowBox ) {
		this.isShowBox = isShowBox;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect( boolean select ) {
		this.select = select;
	}

}
