/*
 * Wraps a list of CommonAddressModel entries.
 */
package com.torsarex.app.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressListModel {
    /**
     * Starts as an empty list, so getUserAddressList is non-null until the setter is given null.
     */
    private List<CommonAddressModel> UserAddressList = new ArrayList<>();

    public List<CommonAddressModel> getUserAddressList() {
        return UserAddressList;
    }

    public void setUserAddressList(List<CommonAddressModel> userAddressList) {
        UserAddressList = userAddressList;
    }
}
