/*
 * Wraps one address id; deleteUserAddressList serializes a list of these with Gson, so the field
 * name userAddressId becomes the JSON key.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class UserAddressId extends BaseModel {
    private String userAddressId;

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

}
