/*
 * Carries four unread counters on top of BaseModel, each a plain int that defaults to 0 until set.
 * The getters and setters pass values through with no checks, so negative or very large numbers
 * are stored as given.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class UnReadedCountModel extends BaseModel {
    private int fjCount;   // 附近师兄未读数

    private int dmCount;   // 点赞的动态

    private int wdCount;  // 我的报修动态

    private int qzCount;  // 我的求帮的提问

    public int getFjCount() {
        return fjCount;
    }

    public void setFjCount(int fjCount) {
        this.fjCount = fjCount;
    }

    public int getDmCount() {
        return dmCount;
    }

    public void setDmCount(int dmCount) {
        this.dmCount = dmCount;
    }

    public int getWdCount() {
        return wdCount;
    }

    public void setWdCount(int wdCount) {
        this.wdCount = wdCount;
    }

    public int getQzCount() {
        return qzCount;
    }

    public void setQzCount(int qzCount) {
        this.qzCount = qzCount;
    }
}
