/*
 * Holds a list of SolutionBean entries, each describing one proposed solution. A bean carries the
 * solution text, ids, engineer contact and image, like and comment counters, and a reply list.
 * SolutionBean is a non-static inner class, so each bean is tied to an enclosing
 * SolutionListModel. The outer list starts empty, and every bean accessor passes values through
 * except getTrouble, which URL-decodes its stored text on each read.
 */
package com.torsarex.app.helplib.model;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class SolutionListModel {
    /**
     * Starts as an empty ArrayList, so reading it before setSolutionList yields an empty list, not
     * null; the setter stores the given list by reference, null included.
     */
    private List<SolutionBean> solutionList = new ArrayList<>();

    /**
     * Declared without static, so creating one directly needs an outer instance, as in outer.new
     * SolutionBean(); all its fields are null or zero until set.
     */
    public class SolutionBean {
        private String response;    // 方案内容
        private String trouble;
        private String best;        // 零件最优化方案描述
        private String choose;      // 补充说明文字
        private String responseid;
        private String rasid;
        private String raid;
        private String responseremark;
        private String mobile;   // 师兄电话
        private String engineerImg;  // 师兄图片
        /**
         * The int counters default to 0 until set, and nothing here ties amount or commentNum to
         * isDianzan or to the size of replyList.
         */
        private int isDianzan;       // 点赞标志
        private int amount;        // 点赞数
        private int commentNum;    // 评论数

        /**
         * Null until setReplyList runs; the getter returns this same list, so edits made by
         * callers change the bean.
         */
        private List<HelpCommentBean> replyList;


        private String hospitalname;
        private String engineerid;
        private String engineername;
        private String submitdatestr;
        private String zhichen;

        public String getRaid() {
            return raid;
        }

        public void setRaid(String raid) {
            this.raid = raid;
        }

        public String getResponseremark() {
            return responseremark;
        }

        public void setResponseremark(String responseremark) {
            this.responseremark = responseremark;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getEngineerid() {
            return engineerid;
        }

        public void setEngineerid(String engineerid) {
            this.engineerid = engineerid;
        }

        public String getEngineername() {
            return engineername;
        }

        public void setEngineername(String engineername) {
            this.engineername = engineername;
        }

        public String getSubmitdatestr() {
            return submitdatestr;
        }

        public void setSubmitdatestr(String submitdatestr) {
            this.submitdatestr = submitdatestr;
        }

        public String getZhichen() {
            return zhichen;
        }

        public void setZhichen(String zhichen) {
            this.zhichen = zhichen;
        }

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        /**
         * Decodes the stored text as URL-encoded UTF-8 on each read, turning percent escapes into
         * characters and plus signs into spaces, and leaves the field unchanged. If decoding
         * throws, as with a malformed escape, the stack trace is printed and the raw value is
         * returned.
         */
        public String getTrouble() {
            try {
                return URLDecoder.decode(trouble, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return trouble;
        }

        /**
         * Stores the text unchanged; a value with a literal percent or plus sign is altered or
         * fails to decode when getTrouble reads it.
         */
        public void setTrouble(String trouble) {
            this.trouble = trouble;
        }

        public String getBest() {
            return best;
        }

        public void setBest(String best) {
            this.best = best;
        }

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        public String getResponseid() {
            return responseid;
        }

        public void setResponseid(String responseid) {
            this.responseid = responseid;
        }

        public String getRasid() {
            return rasid;
        }

        public void setRasid(String rasid) {
            this.rasid = rasid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEngineerImg() {
            return engineerImg;
        }

        public void setEngineerImg(String engineerImg) {
            this.engineerImg = engineerImg;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public void setIsDianzan(int isDianzan) {
            this.isDianzan = isDianzan;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public List<HelpCommentBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<HelpCommentBean> replyList) {
            this.replyList = replyList;
        }
    }

    public List<SolutionBean> getSolutionList() {
        return solutionList;
    }

    public void setSolutionList(List<SolutionBean> solutionList) {
        this.solutionList = solutionList;
    }
}
