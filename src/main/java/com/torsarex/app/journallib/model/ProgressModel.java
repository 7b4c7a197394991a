/*
 * Plain data holder for one phase record: a phase name, two opinion fields and two date fields.
 * Each is a String with a matching getter and setter, and none is validated or converted.
 */
package com.torsarex.app.journallib.model;

public class ProgressModel {
  private String opinionFile;
  private String opinionToAuthor;
  /**
   * Both date fields are kept as text, and nothing here parses or checks their format, so callers
   * must do any date handling.
   */
  private String submitDateStr;
  private String actualDateStr;
  private String phaseName;
public String getOpinionFile() {
	return opinionFile;
}
public void setOpinionFile(String opinionFile) {
	this.opinionFile = opinionFile;
}
public String getOpinionToAuthor() {
	return opinionToAuthor;
}
public void setOpinionToAuthor(String opinionToAuthor) {
	this.opinionToAuthor = opinionToAuthor;
}
public String getSubmitDateStr() {
	return submitDateStr;
}
public void setSubmitDateStr(String submitDateStr) {
	this.submitDateStr = submitDateStr;
}
public String getActualDateStr() {
	return actualDateStr;
}
public void setActualDateStr(String actualDateStr) {
	this.actualDateStr = actualDateStr;
}
public String getPhaseName() {
	return phaseName;
}
public void setPhaseName(String phaseName) {
	this.phaseName = phaseName;
}
  
  
}
