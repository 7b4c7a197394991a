/*
 * Holds only an integer page count, read and written through its accessors and 0 until set.
 */
package com.torsarex.app.devicelib.model.base;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class BasePageV2Model extends BaseModel {
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
