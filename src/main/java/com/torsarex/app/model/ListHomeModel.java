/*
 * Combines one home-page result on top of BasePageModel's paging fields. It holds two item counts
 * as text and four lists of maintenance, video, article and magazine entries. Only maintenancelist
 * starts as an empty list; the other three stay null until set.
 */
package com.torsarex.app.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页点 频道-----首页 model
 */
public class ListHomeModel extends BasePageModel{
    // totalCount is BasePageModel's (a second field of that JSON name stops Gson)

    private String  maintenanceNum;  //说明： 0 无  其它显示
    private String  videoNum;  //说明： 0 无  其它显示
    /**
     * Created empty, so it is non-null unless setMaintenancelist passes null.
     */
    private List<MaintenanceModelV1> maintenancelist = new ArrayList<>();  //数据列表

    /**
     * Unlike maintenancelist, these three lists are null when never set, so callers check them
     * before iterating.
     */
    private List<VideoModel> videolist;       //视频列表
    private List<ArticlelModel> articlelist;   //文章列表
    private List<BookModel> booklist; // 杂志列表

    public String getMaintenanceNum() {
        return maintenanceNum;
    }

    public void setMaintenanceNum(String maintenanceNum) {
        this.maintenanceNum = maintenanceNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public List<MaintenanceModelV1> getMaintenancelist() {
        return maintenancelist;
    }

    public void setMaintenancelist(List<MaintenanceModelV1> maintenancelist) {
        this.maintenancelist = maintenancelist;
    }

    public List<VideoModel> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoModel> videolist) {
        this.videolist = videolist;
    }

    public List<ArticlelModel> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<ArticlelModel> articlelist) {
        this.articlelist = articlelist;
    }

    public List<BookModel> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<BookModel> booklist) {
        this.booklist = booklist;
    }
}
