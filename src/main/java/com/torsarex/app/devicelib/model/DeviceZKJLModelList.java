/*
 * Wraps a list of DeviceZKJLModel rows, which starts empty, together with an unfinished count that
 * is stored as a string and returned as an int.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 检量列表
 */

public class DeviceZKJLModelList {
    private List<DeviceZKJLModel> qcMeteringList = new ArrayList<>();
    private String unfinishCount;//未完成

    public List<DeviceZKJLModel> getQcMeteringList() {
        return qcMeteringList;
    }

    public void setQcMeteringList(List<DeviceZKJLModel> qcMeteringList) {
        this.qcMeteringList = qcMeteringList;
    }

    /**
     * Returns the parsed count, or 0 when StringUtils.isStringEmpty reports the string empty or
     * parseInt rejects it. For example, "12" gives 12 and "-1" gives -1, but " 5" and "2147483648"
     * both throw inside parseInt and fall through to 0.
     */
    public int getUnfinishCount() {
        if (!StringUtils.isStringEmpty(unfinishCount))
            try {
                return Integer.parseInt(unfinishCount);
            } catch (Exception e) {
                // not a number, count as 0
            }
        return 0;
    }

    public void setUnfinishCount(String unfinishCount) {
        this.unfinishCount = unfinishCount;
    }
}
