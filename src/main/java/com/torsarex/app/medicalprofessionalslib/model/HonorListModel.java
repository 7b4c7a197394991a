/*
 * Wraps a list of yearly honor groups. Each group carries its period, year name, numeric year id
 * and the honors of that year, typed with UserExpertHygDetailModel.HonorBean. MedicalAwardActivity
 * appends honorList to its own list after a successful load.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.util.List;

public class HonorListModel {

    /**
     * Null until setHonorList runs.
     */
    private List<HonorListBean> honorList;

    public List<HonorListBean> getHonorList() {
        return honorList;
    }

    public void setHonorList(List<HonorListBean> honorList) {
        this.honorList = honorList;
    }

    public static class HonorListBean {
        /**
         * period : 2019~2020
         * yearName : 2020年件数总奖
         * yearId : 3
         * honor : [{"levelName":"年度件数增长先进社区","area":"","createTime":"2020-05-23 16:18:08","honorId":592,"sort":0,"awardId":34}]
         */

        private String period;
        private String yearName;
        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        private int yearId;
        /**
         * Reuses the honor element type of the expert detail model, so any change to that nested
         * class also changes the shape of this list.
         */
        private List<UserExpertHygDetailModel.HonorBean> honor;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getYearName() {
            return yearName;
        }

        public void setYearName(String yearName) {
            this.yearName = yearName;
        }

        public int getYearId() {
            return yearId;
        }

        public void setYearId(int yearId) {
            this.yearId = yearId;
        }

        public List<UserExpertHygDetailModel.HonorBean> getHonor() {
            return honor;
        }

        public void setHonor(List<UserExpertHygDetailModel.HonorBean> honor) {
            this.honor = honor;
        }
    }


}
