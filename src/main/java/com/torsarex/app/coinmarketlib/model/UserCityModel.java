/*
 * A city extends UserProvinceModel, so it has its own name and id, and it holds its parent
 * province in a separate field.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class UserCityModel extends UserProvinceModel {
    private UserProvinceModel province;

    public UserProvinceModel getProvince() {
        return province;
    }

    public void setProvince(UserProvinceModel province) {
        this.province = province;
    }

}
