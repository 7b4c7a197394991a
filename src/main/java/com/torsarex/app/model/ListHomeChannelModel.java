/*
 * Groups three HomeChannelModel lists in one object. None is initialised, so each getter returns
 * null until its own setter runs, and callers must check each list separately.
 */
package com.torsarex.app.model;

import java.util.List;

/**
 * 首页频道 Model
 */
public class ListHomeChannelModel {


    List<HomeChannelModel> mytoplist;             //我的频道列表

    List<HomeChannelModel> toplist;                //备选频道列表

    List<HomeChannelModel> notmytoplist;              //上新频道列表


    public List<HomeChannelModel> getNotmytoplist() {
        return notmytoplist;
    }

    public void setNotmytoplist(List<HomeChannelModel> notmytoplist) {
        this.notmytoplist = notmytoplist;
    }

    public List<HomeChannelModel> getToplist() {
        return toplist;
    }

    public void setToplist(List<HomeChannelModel> toplist) {
        this.toplist = toplist;
    }

    public List<HomeChannelModel> getMytoplist() {
        return mytoplist;
    }

    public void setMytoplist(List<HomeChannelModel> mytoplist) {
        this.mytoplist = mytoplist;
    }
}
