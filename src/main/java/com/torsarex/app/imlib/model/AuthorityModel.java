/*
 * Holds an integer isOk and a message string, with a getter and setter for each; isOk reads 0
 * until set.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class AuthorityModel extends BaseModel implements Serializable {

    private int isOk;
    private String msg;

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
