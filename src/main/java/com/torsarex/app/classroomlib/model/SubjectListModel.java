/*
 * Holds a SubjectModel list that starts empty, not null, though setRemmondList may replace it with
 * null.
 */
package com.torsarex.app.classroomlib.model;

import java.util.ArrayList;
import java.util.List;

public class SubjectListModel {
	private List<SubjectModel> remmondList = new ArrayList<SubjectModel>();

	public List<SubjectModel> getRemmondList() {
		return remmondList;
	}

	public void setRemmondList(List<SubjectModel> remmondList) {
		this.remmondList = remmondList;
	}

}
