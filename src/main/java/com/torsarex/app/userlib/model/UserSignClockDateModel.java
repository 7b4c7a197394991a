/*
 * Groups UserSignClockModel entries under one clockTime string. The constructor starts clock as an
 * empty list, so getClock stays non-null until setClock is given null.
 */
package com.torsarex.app.userlib.model;

import java.util.ArrayList;
import java.util.List;

public class UserSignClockDateModel {
	private String clockTime;
	private List<UserSignClockModel> clock;

	public UserSignClockDateModel() {
		clock = new ArrayList<UserSignClockModel>();
	}

	public String getClockTime() {
		return clockTime;
	}

	public void setClockTime(String clockTime) {
		this.clockTime = clockTime;
	}

	public List<UserSignClockModel> getClock() {
		return clock;
	}

	public void setClock(List<UserSignClockModel> clock) {
		this.clock = clock;
	}
}
