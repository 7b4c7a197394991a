/*
 * Carries an unread count as a string, so callers must parse it before any arithmetic. It stays
 * null until set.
 */
package com.torsarex.app.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class UnReadedCountModel extends BaseModel {

    private String unReadCount;

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }
}
