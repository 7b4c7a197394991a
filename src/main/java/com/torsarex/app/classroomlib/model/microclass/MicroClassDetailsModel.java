/*
 * Describes one micro-class in detail: top-level counters and flags, a nested course record with
 * pricing, labels, lecturers, documents and related training entries, and the ordered list of
 * sub-videos. amount, favoriteNum, isDianzan and isFavorite have setters, so a caller can change
 * them on the held object; the other top-level fields are read-only once filled. Each sub-video
 * also carries a client-side selection flag and a writable watchTime, so a catalog view can mark
 * the current row and update watch time on the same objects it displays.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassDetailsModel implements java.io.Serializable {
    /**
     * int counters default to 0 when absent from the filled data, so a 0 can't be told apart from
     * a missing value.
     */
    private int amount;
    private com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean course;
    private int favoriteNum;
    private String id;
    private String image;
    /**
     * isDianzan and isFavorite are plain ints with setters; this class puts no range on them, so
     * any int a caller writes is kept as is.
     */
    private int isDianzan;
    private int isFavorite;
    /**
     * limitLogin is a String, not a flag type, so callers compare its text, and a null value
     * matches no text.
     */
    private String limitLogin;
    private int rewardNum;
    private int shareNum;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.VideoSubListBean> videoSubList;

    public int getAmount() {
        return amount;
    }

    public com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean getCourse() {
        return course;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsDianzan() {
        return isDianzan;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public String getLimitLogin() {
        return limitLogin;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.VideoSubListBean> getVideoSubList() {
        return videoSubList;
    }

    /**
     * The four setters write straight to the field with no check, so a caller updating favoriteNum
     * after a change must compute the new number itself, e.g. 5 becomes 6 only if the caller
     * passes 6.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setIsDianzan(int isDianzan) {
        this.isDianzan = isDianzan;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Course record nested in the details; every field is read-only. Counts, prices and times such
     * as num, originalPrice, payAmount, totalTime and watchAmount are held as Strings, so callers
     * must parse them and cope with null or non-numeric text; only associationId, ispay and
     * tradeType are ints.
     */
    public static class CourseBean implements java.io.Serializable {
        private String associationIcon;
        private int associationId;
        private String associationName;
        private String authorityType;
        private String buyCode;
        private String discountsTips;
        /**
         * Each list getter in this class returns the stored list itself, which is null if the data
         * had no such list.
         */
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.DocumentListBean> documentList;
        private String id;
        private String image;
        private String introduce;
        private String isDiscount;
        private String isMyIssue;
        private int ispay;
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.LabelListBean> labelList;
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.LecturerListBean> lecturerList;
        private String name;
        private String num;
        private String originalPrice;
        private String pay;
        private String payAmount;
        /**
         * payMethod is kept beside payDiamond, payInCash and payInCode with no link between them
         * in this class, so callers choose which price applies.
         */
        private String payDiamond;
        private String payInCash;
        private String payInCode;
        private String payMethod;
        private String title;
        private String totalTime;
        private int tradeType;
        /**
         * traniedList entries hold only an id and a name.
         */
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.traniedListBean> traniedList;
        private String traniedPrice;
        private String traniedTip;
        private String watchAmount;

        public String getAssociationIcon() {
            return associationIcon;
        }

        public int getAssociationId() {
            return associationId;
        }

        public String getAssociationName() {
            return associationName;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public String getDiscountsTips() {
            return discountsTips;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.DocumentListBean> getDocumentList() {
            return documentList;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public String getIsMyIssue() {
            return isMyIssue;
        }

        public int getIspay() {
            return ispay;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.LabelListBean> getLabelList() {
            return labelList;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.LecturerListBean> getLecturerList() {
            return lecturerList;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPay() {
            return pay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayDiamond() {
            return payDiamond;
        }

        public String getPayInCash() {
            return payInCash;
        }

        public String getPayInCode() {
            return payInCode;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public int getTradeType() {
            return tradeType;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel.CourseBean.traniedListBean> getTraniedList() {
            return traniedList;
        }

        public String getTraniedPrice() {
            return traniedPrice;
        }

        public String getTraniedTip() {
            return traniedTip;
        }

        public String getWatchAmount() {
            return watchAmount;
        }

        public static class LabelListBean implements java.io.Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Attached document: a display name and a link string, both returned as stored with no
         * check on the link's form.
         */
        public static class DocumentListBean implements java.io.Serializable {
            private String documentName;
            private String documentUrl;
            private String id;

            public String getDocumentName() {
                return documentName;
            }

            public String getDocumentUrl() {
                return documentUrl;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Lecturer entry; subscribeId sits beside id, so a lecturer entry carries two separate
         * String identifiers.
         */
        public static class LecturerListBean implements java.io.Serializable {
            private String company;
            private String id;
            private String image;
            private String name;
            private String post;
            private String subscribeId;

            public String getCompany() {
                return company;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPost() {
                return post;
            }

            public String getSubscribeId() {
                return subscribeId;
            }
        }

        /**
         * This lower-case type name appears in getTraniedList's signature, so renaming it means
         * changing that signature too.
         */
        public static class traniedListBean implements java.io.Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One playable part of the course, in the order the list holds; id and watchTime are ints,
     * while trySee and url are Strings.
     */
    public static class VideoSubListBean implements java.io.Serializable {
        private int id;
        private String title;
        private String trySee;
        private String url;
        private int watchTime;
        /** Whether the row is the chosen one in the catalog (kept on the client only). */
        private boolean selected;

        /**
         * selected is false unless something sets it; nothing here keeps just one row selected, so
         * a view that marks a new row must clear the old one itself.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTrySee() {
            return trySee;
        }

        public String getUrl() {
            return url;
        }

        public int getWatchTime() {
            return watchTime;
        }

        /**
         * watchTime is the only field here besides selected with a setter, so a caller can store a
         * new value on the same object; no range is checked, so a negative value is kept.
         */
        public void setWatchTime(int watchTime) {
            this.watchTime = watchTime;
        }
    }
}
