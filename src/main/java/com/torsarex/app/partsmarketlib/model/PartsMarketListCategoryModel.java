/*
 * Wraps a list of category group models under result, starting as an empty ArrayList that
 * setResult replaces by reference.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketListCategoryModel {
    private List<PartsMarketCategoryGroupModel> result = new ArrayList<>();

    public List<PartsMarketCategoryGroupModel> getResult() {
        return result;
    }

    public void setResult(List<PartsMarketCategoryGroupModel> result) {
        this.result = result;
    }
}
