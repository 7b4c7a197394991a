/*
 * Serializable holder of a list of history entries. Each entry carries yearName, yearId, period,
 * individual, team, excellent and image, all as plain strings with getters and setters.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.util.List;
import java.io.Serializable;

public class HistoryListModel implements Serializable {
    /**
     * Null until setHistoryList is called or the object is filled some other way; nothing here
     * substitutes an empty list.
     */
    private List<HistoryListBean> historyList;

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    /**
     * Keeps the reference it is passed, so later changes to that list show through here.
     */
    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }


    /**
     * All seven fields are strings, including yearId and the individual, team and excellent
     * values. Any numeric reading, or any ordering by year, is left to the caller.
     */
    public static class HistoryListBean implements Serializable {
        private String yearName;

        public String getYearName() {
            return yearName;
        }

        public void setYearName(String yearName) {
            this.yearName = yearName;
        }
        private String period;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
        private String individual;

        public String getIndividual() {
            return individual;
        }

        public void setIndividual(String individual) {
            this.individual = individual;
        }
        private String team;

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }
        private String excellent;

        public String getExcellent() {
            return excellent;
        }

        public void setExcellent(String excellent) {
            this.excellent = excellent;
        }
        private String yearId;

        public String getYearId() {
            return yearId;
        }

        public void setYearId(String yearId) {
            this.yearId = yearId;
        }
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }
}
