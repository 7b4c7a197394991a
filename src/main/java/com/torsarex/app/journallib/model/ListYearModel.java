/*
 * Holds a list of strings named nianarray, stored and returned as given.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListYearModel {
    private List<String> nianarray;

	public List<String> getNianarray() {
		return nianarray;
	}

	public void setNianarray(List<String> nianarray) {
		this.nianarray = nianarray;
	}
    
}
