/*
 * Empty serializable class with no fields and only a no-argument constructor.
 */
package com.torsarex.app.devicelib.model.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public BaseModel() {
    }
}
