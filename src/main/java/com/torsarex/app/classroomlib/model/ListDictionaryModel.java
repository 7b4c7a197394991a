/*
 * Holds four separate lists of DictionaryModel entries on top of what BasePageModel provides. Each
 * list is null until its setter runs and is kept by reference.
 */
package com.torsarex.app.classroomlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListDictionaryModel extends BasePageModel {

    /**
     * The four lists are independent; filling one leaves the others unchanged, so callers must
     * check each one for null.
     */
    private List<DictionaryModel> masterList;

    private List<DictionaryModel> postList;

    private List<DictionaryModel> titleList;

    private List<DictionaryModel> hisLevelList;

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
