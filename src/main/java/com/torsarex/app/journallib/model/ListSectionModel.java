/*
 * Wraps a list of SectionModel entries under the name typearray, stored and returned exactly as
 * given.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListSectionModel {
   private List<SectionModel> typearray;

public List<SectionModel> getTypearray() {
	return typearray;
}

public void setTypearray(List<SectionModel> typearray) {
	this.typearray = typearray;
}
   
}
