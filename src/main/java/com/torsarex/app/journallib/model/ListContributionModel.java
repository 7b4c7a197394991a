/*
 * Extends BasePageModel with manuList, a list of ContributionModel entries that is null until
 * setManuList stores one.
 */
package com.torsarex.app.journallib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListContributionModel extends BasePageModel {

    private List<ContributionModel> manuList;

    public List<ContributionModel> getManuList() {
        return manuList;
    }

    public void setManuList(List<ContributionModel> manuList) {
        this.manuList = manuList;
    }
}
