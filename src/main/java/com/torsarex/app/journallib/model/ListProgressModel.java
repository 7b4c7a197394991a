/*
 * Wraps a list of ProgressModel entries under the name phaseList, stored and returned exactly as
 * given.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListProgressModel {
    private List<ProgressModel> phaseList;

	public List<ProgressModel> getPhaseList() {
		return phaseList;
	}

	public void setPhaseList(List<ProgressModel> phaseList) {
		this.phaseList = phaseList;
	}
    
    
}
