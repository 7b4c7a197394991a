/*
 * A user's activity summary: a list of PersonalDynamicTypeModel entries and a total count.
 * totalCount is text, so a caller must parse it before using it as a number.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class PersonalDynamicListModel extends BaseModel implements Serializable {

    private List<PersonalDynamicTypeModel> pDTypeList;
    private String totalCount;

    public List<PersonalDynamicTypeModel> getpDTypeList() {
        return pDTypeList;
    }

    public void setPDTypeList(List<PersonalDynamicTypeModel> pDTypeList) {
        this.pDTypeList = pDTypeList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
