/*
 * Holds ten string values named for enquiry, quotation, collection and order states, with no
 * defaults and no logic beyond getters and setters.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

/**
 * All fields are Strings and start as null, so a value that is shown or compared as a number must
 * be parsed first, and a field that was never set stays null.
 */
public class CenterOdersNumModel extends BaseModel {
	private String enquiryQuoting;
	private String enquiryQuoted;
	private String collect;
	private String quotation;
	private String orderWaitConnect;
	private String orderWaitSend;
	private String orderWaitReceive;
	private String orderWaitEvaluate;
	private String enquiryClose;
	/**
	 * order sits next to the four orderWait fields, but nothing here derives order from them or
	 * checks that the values agree; each field is set on its own.
	 */
	private String order;

	public String getOrderWaitConnect() {
		return orderWaitConnect;
	}

	public void setOrderWaitConnect(String orderWaitConnect) {
		this.orderWaitConnect = orderWaitConnect;
	}

	public String getOrderWaitSend() {
		return orderWaitSend;
	}

	public void setOrderWaitSend(String orderWaitSend) {
		this.orderWaitSend = orderWaitSend;
	}

	public String getOrderWaitReceive() {
		return orderWaitReceive;
	}

	public void setOrderWaitReceive(String orderWaitReceive) {
		this.orderWaitReceive = orderWaitReceive;
	}

	public String getOrderWaitEvaluate() {
		return orderWaitEvaluate;
	}

	public void setOrderWaitEvaluate(String orderWaitEvaluate) {
		this.orderWaitEvaluate = orderWaitEvaluate;
	}

	public String getEnquiryQuoting() {
		return enquiryQuoting;
	}

	public void setEnquiryQuoting(String enquiryQuoting) {
		this.enquiryQuoting = enquiryQuoting;
	}

	public String getEnquiryQuoted() {
		return enquiryQuoted;
	}

	public void setEnquiryQuoted(String enquiryQuoted) {
		this.enquiryQuoted = enquiryQuoted;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getQuotation() {
		return quotation;
	}

	public void setQuotation(String quotation) {
		this.quotation = quotation;
	}

	public String getEnquiryClose() {
		return enquiryClose;
	}

	public void setEnquiryClose(String enquiryClose) {
		this.enquiryClose = enquiryClose;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
