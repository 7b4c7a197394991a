/*
 * A serializable label whose getName returns labelname; labelId has no accessor.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class Squarelabe extends BaseModel implements Serializable {
    private String labelname ;
    private int labelId ;

    public String getName() {
        return labelname;
    }
}
