/*
 * Holds a list of HomeChannelModel entries for the discover view. The list starts empty rather
 * than null, and setDiscoverlist replaces the reference, null included.
 */
package com.torsarex.app.model;

import java.util.ArrayList;
import java.util.List;

public class ListDiscoverHomeChannelModel {

    private List<HomeChannelModel> discoverlist = new ArrayList<>();                //导览列表

    public List<HomeChannelModel> getDiscoverlist() {
        return discoverlist;
    }

    public void setDiscoverlist(List<HomeChannelModel> discoverlist) {
        this.discoverlist = discoverlist;
    }


}
