/*
 * Groups project filings by year: result holds YearList entries, each pairing a year string with
 * its ProjectFilingChild2Module list.
 */
package com.galtatec.oa.module;

import java.util.List;

public class StrategicConferenceModule {


    private List<YearList> result;


    public List<YearList> getResult() {
        return result;
    }

    public void setResult(List<YearList> result) {
        this.result = result;
    }


    /**
     * Static, so entries exist on their own. year is a string and is not parsed or used to sort
     * projectPages.
     */
    public static class YearList{

        private String year;

        private List<ProjectFilingChild2Module> projectPages;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<ProjectFilingChild2Module> getProjectPages() {
            return projectPages;
        }

        public void setProjectPages(List<ProjectFilingChild2Module> projectPages) {
            this.projectPages = projectPages;
        }
    }
}
