/*
 * Groups account figures as strings: diamond values kept apart for Android and iOS, diamond income
 * and spending, gold income and spending, and the gold balance. Each field has a plain getter and
 * setter and no total is derived here, so any sum, such as all diamond income, has to be worked
 * out by the caller after parsing the strings.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

  public class InComeAndExpendrModel extends BaseModel{
   private String androidDiamond;
   private String iosDiamond;
   private String expendDiamond;
   private String incomeGold;
   private String expendGold;
   private String incomeDiamond;
   private String goldBalance;
public String getAndroidDiamond() {
	return androidDiamond;
}
public void setAndroidDiamond(String androidDiamond) {
	this.androidDiamond = androidDiamond;
}
public String getIosDiamond() {
	return iosDiamond;
}
public void setIosDiamond(String iosDiamond) {
	this.iosDiamond = iosDiamond;
}
public String getExpendDiamond() {
	return expendDiamond;
}
public void setExpendDiamond(String expendDiamond) {
	this.expendDiamond = expendDiamond;
}
public String getIncomeGold() {
	return incomeGold;
}
public void setIncomeGold(String incomeGold) {
	this.incomeGold = incomeGold;
}
public String getExpendGold() {
	return expendGold;
}
public void setExpendGold(String expendGold) {
	this.expendGold = expendGold;
}
public String getIncomeDiamond() {
	return incomeDiamond;
}
public void setIncomeDiamond(String incomeDiamond) {
	this.incomeDiamond = incomeDiamond;
}
public String getGoldBalance() {
	return goldBalance;
}
public void setGoldBalance(String goldBalance) {
	this.goldBalance = goldBalance;
}
   
}
