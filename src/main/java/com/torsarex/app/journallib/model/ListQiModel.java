/*
 * Holds a list of strings named qiarray, stored and returned as given.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListQiModel {
	private List<String> qiarray;

	public List<String> getQiarray() {
		return qiarray;
	}

	public void setQiarray(List<String> qiarray) {
		this.qiarray = qiarray;
	}	
}
