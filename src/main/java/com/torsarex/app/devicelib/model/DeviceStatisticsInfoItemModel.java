/*
 * Pairs a name with a count string for one line of statistics. The count stays text, so any sum or
 * comparison needs parsing first.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceStatisticsInfoItemModel extends BaseModel {
    private String count;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
