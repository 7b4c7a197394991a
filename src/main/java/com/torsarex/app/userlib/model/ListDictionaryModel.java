/*
 * Groups four independent lists of DictionaryModel entries in one paged model. Each list is null
 * until its setter runs, and the setters keep the caller's list, so later changes to that list
 * show through the getters.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListDictionaryModel extends BasePageModel {
	private List<DictionaryModel> masterList;
	private List<DictionaryModel> postList;
	private List<DictionaryModel> titleList;
	private List<DictionaryModel> hisLevelList; //医院级别

	public List<DictionaryModel> getMasterList() {
		return masterList;
	}

	public void setMasterList(List<DictionaryModel> masterList) {
		this.masterList = masterList;
	}

	public List<DictionaryModel> getPostList() {
		return postList;
	}

	public void setPostList(List<DictionaryModel> postList) {
		this.postList = postList;
	}

	public List<DictionaryModel> getTitleList() {
		return titleList;
	}

	public void setTitleList(List<DictionaryModel> titleList) {
		this.titleList = titleList;
	}

	public List<DictionaryModel> getHisLevelList() {
		return hisLevelList;
	}

	public void setHisLevelList(List<DictionaryModel> hisLevelList) {
		this.hisLevelList = hisLevelList;
	}
}
