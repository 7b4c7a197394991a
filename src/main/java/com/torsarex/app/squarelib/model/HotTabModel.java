/*
 * A tab record with one public name field, preset to "test".
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class HotTabModel extends BaseModel {
    public String tabname="test";
}
