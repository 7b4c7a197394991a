/*
 * Carries one page of home content: a list of ListBean entries, with recommendCount and pageCount
 * beside it. Each ListBean is a wide record whose many optional fields sit side by side; which of
 * them are filled for a given entry depends entirely on what was set. An entry can also hold its
 * own list of UserBean people and a list of image addresses. All three classes are plain getter
 * and setter holders with no checks or derived values. All implement Serializable, so a whole
 * page, nested lists included, can be serialized in one piece.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class TechHomeModel implements Serializable {
    /**
     * The getter returns the stored list itself, not a copy, so changes made through it alter this
     * page; it is null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * recommendCount and pageCount are primitive ints, so an absent value reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int recommendCount;

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * One entry of the page. Its fields are independent: no setter clears or checks another, so an
     * entry can hold, for example, both a lecturer and a bookName at once.
     */
    public static class ListBean implements Serializable {
        private String moduleType;

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }
        /**
         * imageList and user are separate lists on the same entry; neither is sized or ordered to
         * match the other, and either may be null.
         */
        private List<String> imageList;

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
        private List<UserBean> user;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }
        /**
         * status and payType are ints, so like every int field here they read 0 until set.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        private String module;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }
        private String author;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
        /**
         * watchNum, videoNum and dianzanNum are counts held as text, so any sum or comparison
         * needs parsing and must handle null.
         */
        private String watchNum;

        public String getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(String watchNum) {
            this.watchNum = watchNum;
        }
        /**
         * time, meetingTime and liveStartTime are plain strings with no parsing here, so their
         * format is whatever the setter was given.
         */
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
        /**
         * top is a primitive boolean and reads false until set.
         */
        private boolean top;

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        private String videoNum;

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }
        private String dianzanNum;

        public String getDianzanNum() {
            return dianzanNum;
        }

        public void setDianzanNum(String dianzanNum) {
            this.dianzanNum = dianzanNum;
        }
        private String packageSale;

        public String getPackageSale() {
            return packageSale;
        }

        public void setPackageSale(String packageSale) {
            this.packageSale = packageSale;
        }
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
        private String meetingTime;

        public String getMeetingTime() {
            return meetingTime;
        }

        public void setMeetingTime(String meetingTime) {
            this.meetingTime = meetingTime;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        /**
         * redirectUrl is stored exactly as given; nothing here checks that it holds a usable
         * address.
         */
        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
        private String liveStartTime;

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }
        private String lecturer;

        public String getLecturer() {
            return lecturer;
        }

        public void setLecturer(String lecturer) {
            this.lecturer = lecturer;
        }
        /**
         * With the getter named isIsSubscription, JavaBeans naming gives this property the name
         * isSubscription; renaming either accessor changes that name for any bean-based tool
         * reading it.
         */
        private boolean isSubscription;

        public boolean isIsSubscription() {
            return isSubscription;
        }

        public void setIsSubscription(boolean isSubscription) {
            this.isSubscription = isSubscription;
        }
        private int payType;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
        private String bookName;

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }
        private String periods;

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }



        /**
         * One person attached to an entry: picture, name, authentication text, subscription flag
         * and id. authentication is a String here, while BrandList in this package holds a field
         * of the same name as an int, so values do not pass between them without conversion.
         */
        public static class UserBean implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
            private String authentication;

            public String getAuthentication() {
                return authentication;
            }

            public void setAuthentication(String authentication) {
                this.authentication = authentication;
            }
            /**
             * Same accessor naming as in ListBean: isIsSubscription and setIsSubscription give the
             * bean property isSubscription.
             */
            private boolean isSubscription;

            public boolean isIsSubscription() {
                return isSubscription;
            }

            public void setIsSubscription(boolean isSubscription) {
                this.isSubscription = isSubscription;
            }
            /**
             * id is text, so equality checks must use equals rather than ==.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }
    }
}
