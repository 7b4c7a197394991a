/*
 * Extends BaseModel with a private name and a boolean state that defaults to false.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class ScreenModel extends BaseModel{
	private String name;
	private boolean state;
}
