package com.torsarex.app.livestreamlib.model;

import java.util.List;

/**
 * One page of live courses as the list, preview, playback and ranking requests return it:
 * liveList (or list, for the filtered list page) holds the courses, amount the total count and
 * pageCount the number of pages. tabList
 * carries the ranking tabs (day limits) that come with the top list.
 */
public class LiveCourseListModel {

    private int amount;
    private int pageCount;
    private List<LiveListBean> list;
    private List<LiveListBean> liveList;
    private List<TabListBean> tabList;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The courses of a filtered list page (the paged list request answers under "list").
     */
    public List<LiveListBean> getList() {
        return list;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public List<TabListBean> getTabList() {
        return tabList;
    }

    /**
     * One live course. status: 0 not started, 1 and 2 live, 3 ended, 4 playback. isSubscription
     * is the string "true" or "false". A bean with an empty id is a filler row of the list; joke
     * marks a filler that keeps its space but shows nothing.
     */
    public static class LiveListBean implements java.io.Serializable {
        private String id;
        private String name;
        private String headImage;
        private String lecturer;
        private String liveStartTime;
        private String watchNum;
        private String redirectUrl;
        private String payType;
        private String isSubscription = "false";
        private int status = -1;
        private boolean joke;

        public LiveListBean() {
        }

        public LiveListBean(String id, boolean joke) {
            this.id = id;
            this.joke = joke;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getPayType() {
            return payType;
        }

        public String getIsSubscription() {
            return isSubscription;
        }

        public void setIsSubscription(String isSubscription) {
            this.isSubscription = isSubscription;
        }

        public int getStatus() {
            return status;
        }

        public boolean isJoke() {
            return joke;
        }
    }

    /**
     * One ranking tab: its label and the day limit sent with the top-list request; select marks
     * the tab the list was built for.
     */
    public static class TabListBean {
        private String name;
        private String topLimitDay;
        private boolean select;

        public String getName() {
            return name;
        }

        public String getTopLimitDay() {
            return topLimitDay;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
