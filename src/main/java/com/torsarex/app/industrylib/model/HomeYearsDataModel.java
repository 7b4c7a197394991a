/*
 * Home page data: a list of per-year report counts, a banner, two survey blocks (afterSales and
 * thirdParty) and two text fields, project and report. Every class here has getters only, so its
 * values can be read but not changed through them.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HomeYearsDataModel implements Serializable {
    private List<ReportListBean> reportList;
    private BannerBean banner;
    /**
     * Both survey blocks share the SurveyBean type and so have the same five fields.
     */
    private SurveyBean afterSales;
    private SurveyBean thirdParty;
    private String project;
    private String report;

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public SurveyBean getAfterSales() {
        return afterSales;
    }

    public SurveyBean getThirdParty() {
        return thirdParty;
    }

    public String getProject() {
        return project;
    }

    public String getReport() {
        return report;
    }

    /**
     * One year entry. year and num are both text, so a caller must parse num before counting with
     * it.
     */
    public static class ReportListBean implements Serializable {
        private String year;
        private String num;

        public String getYear() {
            return year;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * Banner texts: header, title and subhead, each null when absent.
     */
    public static class BannerBean implements Serializable {
        private String header;
        private String title;
        private String subhead;

        public String getHeader() {
            return header;
        }

        public String getTitle() {
            return title;
        }

        public String getSubhead() {
            return subhead;
        }
    }

    /**
     * A survey block: title, image, user, questionnaire and bottom image, all held as text.
     */
    public static class SurveyBean implements Serializable {
        private String title;
        private String image;
        private String user;
        private String questionnaire;
        private String imageBottom;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUser() {
            return user;
        }

        public String getQuestionnaire() {
            return questionnaire;
        }

        public String getImageBottom() {
            return imageBottom;
        }
    }
}
