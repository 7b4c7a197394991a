/*
 * Holds five lists of SubscribeDynamicModel items: a general list plus lists for documents,
 * shopwindow entries, tags and videos, added to what TechBasePgeModel provides. Every list starts
 * as an empty ArrayList, so a getter returns a non-null list unless its setter was given null.
 * Setters store the given reference without copying it.
 */
package com.torsarex.app.technicianlib.model;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDynamicListModel extends TechBasePgeModel {
    /**
     * Items keep the order in which they were added, and nothing here sorts or deduplicates them.
     */
    private List<SubscribeDynamicModel> list = new ArrayList<>();
    private List<SubscribeDynamicModel> subscribeDocumentList  = new ArrayList<>();
    private List<SubscribeDynamicModel> subscribeShopwindowList  = new ArrayList<>();
    /**
     * Tag entries use the same item type as the other lists, so one SubscribeDynamicModel class
     * must carry the fields for every kind of list.
     */
    private List<SubscribeDynamicModel> tagList  = new ArrayList<>();
    private List<SubscribeDynamicModel> videoList  = new ArrayList<>();

    public List<SubscribeDynamicModel> getList() {
        return list;
    }

    public void setList(List<SubscribeDynamicModel> list) {
        this.list = list;
    }

    public List<SubscribeDynamicModel> getSubscribeDocumentList() {
        return subscribeDocumentList;
    }

    public void setSubscribeDocumentList(List<SubscribeDynamicModel> subscribeDocumentList) {
        this.subscribeDocumentList = subscribeDocumentList;
    }

    public List<SubscribeDynamicModel> getSubscribeShopwindowList() {
        return subscribeShopwindowList;
    }

    public void setSubscribeShopwindowList(List<SubscribeDynamicModel> subscribeShopwindowList) {
        this.subscribeShopwindowList = subscribeShopwindowList;
    }

    public List<SubscribeDynamicModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<SubscribeDynamicModel> videoList) {
        this.videoList = videoList;
    }

    public List<SubscribeDynamicModel> getTagList() {
        return tagList;
    }

    public void setTagList(List<SubscribeDynamicModel> tagList) {
        this.tagList = tagList;
    }
}
