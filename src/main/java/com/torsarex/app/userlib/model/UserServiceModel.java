/*
 * Holds a service contact as an id, a name and a phone, all Strings with plain accessors.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class UserServiceModel extends BaseModel implements Serializable {

    private String id;
    private String name;
    /**
     * Stored exactly as given; no format or length check is applied.
     */
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
