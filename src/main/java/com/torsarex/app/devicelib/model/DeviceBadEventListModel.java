/*
 * Holds a list of DeviceBadEventModel rows, starting empty, together with an unfinished count kept
 * as text and turned into an int only when read.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceBadEventListModel {
    private List<DeviceBadEventModel> badEventList = new ArrayList<>();

    public List<DeviceBadEventModel> getBadEventList() {
        return badEventList;
    }

    public void setBadEventList(List<DeviceBadEventModel> badEventList) {
        this.badEventList = badEventList;
    }

    /**
     * Returns 0 when StringUtils.isStringEmpty reports the text empty or when Integer.parseInt
     * rejects it, as with "abc" or "2.5"; "12" gives 12, so a malformed count never throws here.
     */
    public int getUnfinishCount() {
        int unfinishCount =0;
        if (!StringUtils.isStringEmpty(this.unfinishCount)){
            try {
                unfinishCount = Integer.parseInt(this.unfinishCount);
            }catch (Exception e){
                // not a number: count stays 0
            }
        }
        return unfinishCount;
    }

    public void setUnfinishCount(String unfinishCount) {
        this.unfinishCount = unfinishCount;
    }

    private String unfinishCount;
}
