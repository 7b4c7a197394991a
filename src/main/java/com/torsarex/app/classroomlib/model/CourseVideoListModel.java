/*
 * Serializable holder for a list of course videos. Each video carries descriptive text fields plus
 * two nested lists: people attached to the video, and sub-items that have their own URLs. All
 * scalar fields are Strings, including counts, money and times, and no member parses, validates or
 * derives anything; every accessor just stores or returns the field. The toString methods chain
 * down through the nested lists, so printing the top-level model dumps every video, user and
 * sub-item.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;
import java.util.List;

public class CourseVideoListModel implements Serializable {
    /**
     * Null until setVideoList is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getVideoList.
     */
    private List<CourseVideoListBean> videoList;

    public List<CourseVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CourseVideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * List.toString calls each CourseVideoListBean.toString in turn, so the output grows with
     * every video and its nested lists.
     */
    @Override
    public String toString() {
        return "CourseVideoListModel{" +
                "videoList=" + videoList +
                '}';
    }

    /**
     * Static nested, unlike the beans in CategoryListModel, so it can be created without an
     * enclosing CourseVideoListModel. Because it is Serializable, its two lists must use
     * Serializable list implementations for Java serialization to succeed.
     */
    public static class CourseVideoListBean implements Serializable {
        /**
         * id : id
         * title : 视频标题
         * videotype : 视频类型
         * videouser : 视频专家
         * startime : 视频开始时间
         * endtime : 视频结束时间
         * longtime : 视频时长
         * bignum : 关注量
         * alreadypay : 已支付 0 未支付，1已报名，该值只在列表页面有效
         * idpay : idpay
         * image : 视频封面地址
         * detialimage : 视频封面地址
         * pay : 金额
         * introduce : 视频描述
         * adminuser : 认证专家
         * time : 视频有效期(训练营)
         * count : 视频关联数量(训练营)
         * amount : 报名人数(训练营)
         * videoUserList : [{"userimg":"用户头像","username":"用户姓名","userintroduce":"用户简介","userhospital":"用户医院信息","userspecial":"用户专业信息"}]
         * videoSubList : [{"id":"ID","title":"标题","longtime":"时长","substarttime":"时间","size":"大小","url":"视频地址"}]
         */

        private String id;
        private String title;
        private String videotype;
        private String videouser;
        /**
         * startime, endtime and longtime are unparsed text; their format is whatever the setter
         * received, and nothing here checks that the end follows the start.
         */
        private String startime;
        private String endtime;
        private String longtime;
        /**
         * bignum and amount are counts held as text; compare them only after parsing, since string
         * order puts "10" before "9".
         */
        private String bignum;
        /**
         * Raw text; the field notes limit its meaning to list pages, so treat it as valid only for
         * list data.
         */
        private String alreadypay;
        private String idpay;
        private String image;
        private String detialimage;
        /**
         * Money kept as text; any arithmetic needs explicit parsing, and null or empty values
         * reach callers unchanged.
         */
        private String pay;
        private String introduce;
        private String adminuser;
        /**
         * time, count and amount are the training-camp fields from the notes; like every field
         * here they stay null unless set.
         */
        private String time;
        private String count;
        private String amount;
        /**
         * Both lists are null until set and are stored by reference; an empty list and a missing
         * one are different states for callers to handle.
         */
        private List<VideoUserBean> videoUserList;
        private List<VideoSubBean> videoSubList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideotype() {
            return videotype;
        }

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public String getVideouser() {
            return videouser;
        }

        public void setVideouser(String videouser) {
            this.videouser = videouser;
        }

        public String getStartime() {
            return startime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getLongtime() {
            return longtime;
        }

        public void setLongtime(String longtime) {
            this.longtime = longtime;
        }

        public String getBignum() {
            return bignum;
        }

        public void setBignum(String bignum) {
            this.bignum = bignum;
        }

        public String getAlreadypay() {
            return alreadypay;
        }

        public void setAlreadypay(String alreadypay) {
            this.alreadypay = alreadypay;
        }

        public String getIdpay() {
            return idpay;
        }

        public void setIdpay(String idpay) {
            this.idpay = idpay;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns detialimage, a cover field kept separate from image.
         */
        public String getDetialimage() {
            return detialimage;
        }

        public void setDetialimage(String detialimage) {
            this.detialimage = detialimage;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAdminuser() {
            return adminuser;
        }

        public void setAdminuser(String adminuser) {
            this.adminuser = adminuser;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<VideoUserBean> getVideoUserList() {
            return videoUserList;
        }

        public void setVideoUserList(List<VideoUserBean> videoUserList) {
            this.videoUserList = videoUserList;
        }

        public List<VideoSubBean> getVideoSubList() {
            return videoSubList;
        }

        public void setVideoSubList(List<VideoSubBean> videoSubList) {
            this.videoSubList = videoSubList;
        }

        /**
         * Includes every field, so a long introduce text or large nested lists make a long line;
         * the nested lists print through their own toString methods.
         */
        @Override
        public String toString() {
            return "CourseVideoListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", videotype='" + videotype + '\'' +
                    ", videouser='" + videouser + '\'' +
                    ", startime='" + startime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", longtime='" + longtime + '\'' +
                    ", bignum='" + bignum + '\'' +
                    ", alreadypay='" + alreadypay + '\'' +
                    ", idpay='" + idpay + '\'' +
                    ", image='" + image + '\'' +
                    ", detialimage='" + detialimage + '\'' +
                    ", pay='" + pay + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", adminuser='" + adminuser + '\'' +
                    ", time='" + time + '\'' +
                    ", count='" + count + '\'' +
                    ", amount='" + amount + '\'' +
                    ", videoUserList=" + videoUserList +
                    ", videoSubList=" + videoSubList +
                    '}';
        }

        /**
         * Static and Serializable, so it can be built and serialized on its own; all five fields
         * are plain text.
         */
        public static class VideoUserBean implements Serializable {
            /**
             * userimg : 用户头像
             * username : 用户姓名
             * userintroduce : 用户简介
             * userhospital : 用户医院信息
             * userspecial : 用户专业信息
             */

            private String userimg;
            private String username;
            private String userintroduce;
            private String userhospital;
            private String userspecial;

            public String getUserimg() {
                return userimg;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserintroduce() {
                return userintroduce;
            }

            public void setUserintroduce(String userintroduce) {
                this.userintroduce = userintroduce;
            }

            public String getUserhospital() {
                return userhospital;
            }

            public void setUserhospital(String userhospital) {
                this.userhospital = userhospital;
            }

            public String getUserspecial() {
                return userspecial;
            }

            public void setUserspecial(String userspecial) {
                this.userspecial = userspecial;
            }

            /**
             * Prints all five fields in declaration order.
             */
            @Override
            public String toString() {
                return "VideoUserBean{" +
                        "userimg='" + userimg + '\'' +
                        ", username='" + username + '\'' +
                        ", userintroduce='" + userintroduce + '\'' +
                        ", userhospital='" + userhospital + '\'' +
                        ", userspecial='" + userspecial + '\'' +
                        '}';
            }
        }

        /**
         * Also static and Serializable. Each entry has its own id, title, timing, size and url,
         * separate from the parent bean's fields of the same names.
         */
        public static class VideoSubBean implements Serializable {
            /**
             * id : ID
             * title : 标题
             * longtime : 时长
             * substarttime : 时间
             * size : 大小
             * url : 视频地址
             */

            private String id;
            private String title;
            private String longtime;
            private String substarttime;
            /**
             * size is text, so any unit or formatting comes from whoever set it.
             */
            private String size;
            /**
             * Returned exactly as stored; nothing here checks that it is a usable address.
             */
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLongtime() {
                return longtime;
            }

            public void setLongtime(String longtime) {
                this.longtime = longtime;
            }

            public String getSubstarttime() {
                return substarttime;
            }

            public void setSubstarttime(String substarttime) {
                this.substarttime = substarttime;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Prints every field, url included.
             */
            @Override
            public String toString() {
                return "VideoSubBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", longtime='" + longtime + '\'' +
                        ", substarttime='" + substarttime + '\'' +
                        ", size='" + size + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
