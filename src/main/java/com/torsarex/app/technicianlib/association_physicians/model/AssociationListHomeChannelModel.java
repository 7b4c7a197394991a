/*
 * Holds three separate lists of home menu channels, named notmytoplist, toplist and mytoplist.
 * Each field has a getter and setter and no default, so any list may be null.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import java.util.List;

public class AssociationListHomeChannelModel {
    List<HomeMenuChannelModel> notmytoplist;

    public List<HomeMenuChannelModel> getNotmytoplist() {
        return notmytoplist;
    }

    public void setNotmytoplist(List<HomeMenuChannelModel> notmytoplist) {
        this.notmytoplist = notmytoplist;
    }

    public List<HomeMenuChannelModel> getToplist() {
        return toplist;
    }

    public void setToplist(List<HomeMenuChannelModel> toplist) {
        this.toplist = toplist;
    }

    public List<HomeMenuChannelModel> getMytoplist() {
        return mytoplist;
    }

    public void setMytoplist(List<HomeMenuChannelModel> mytoplist) {
        this.mytoplist = mytoplist;
    }

    /**
     * These two fields are declared after their accessors and, like notmytoplist, have
     * package-private access.
     */
    List<HomeMenuChannelModel> toplist;
    List<HomeMenuChannelModel> mytoplist;
}
