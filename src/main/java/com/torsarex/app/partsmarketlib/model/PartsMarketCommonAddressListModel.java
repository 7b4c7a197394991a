/*
 * Wraps a list of CommonAddressModel under the capitalised field UserAddressList, which starts
 * empty. The setter assigns its parameter straight to that field.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketCommonAddressListModel {

    private List<CommonAddressModel> UserAddressList = new ArrayList<>();

    public List<CommonAddressModel> getUserAddressList() {
        return UserAddressList;
    }

    public void setUserAddressList(List<CommonAddressModel> userAddressList) {
        UserAddressList = userAddressList;
    }
}
