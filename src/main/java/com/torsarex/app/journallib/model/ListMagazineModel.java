/*
 * Carries a MagazineModel list through a plain getter and setter, on top of the state it inherits
 * from BasePageModel.
 */
package com.torsarex.app.journallib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListMagazineModel extends BasePageModel{
   private List<MagazineModel> bookList;

  

public List<MagazineModel> getBookList() {
	return bookList;
}

public void setBookList(List<MagazineModel> bookList) {
	this.bookList = bookList;
}
   
   
}
