/*
 * Holds a result list of ListTypeModel entries; unlike the BasePageModel wrappers here, it extends
 * nothing.
 */
package com.torsarex.app.userlib.model;

import java.util.List;

public class ListIdentityTypeModel {
    private List<ListTypeModel> result;

    public List<ListTypeModel> getResult() {
        return result;
    }

    public void setResult(List<ListTypeModel> result) {
        this.result = result;
    }
}
