/*
 * Carries one text string on top of BaseModel, with a plain getter and setter.
 */
package com.torsarex.app.classroomlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class SearchHistoryModel extends BaseModel {
	String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
