/*
 * Holds a name and a number, both as Strings, with plain getters and setters; the number is never
 * parsed or checked here.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ServerStateModel extends BaseModel implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
