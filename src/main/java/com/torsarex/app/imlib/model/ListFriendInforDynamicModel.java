/*
 * Extends BasePageModel with a list of FriendInforDynamicModel entries, which is null until set.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

/**
 * !师傅朋友动态
 *
 */
public class ListFriendInforDynamicModel extends BasePageModel {
    //朋友动态列表信息
    private List<FriendInforDynamicModel> personDynamicList;

    public List<FriendInforDynamicModel> getPersonDynamicList() {
        return personDynamicList;
    }

    public void setPersonDynamicList(List<FriendInforDynamicModel> personDynamicList) {
        this.personDynamicList = personDynamicList;
    }
}
