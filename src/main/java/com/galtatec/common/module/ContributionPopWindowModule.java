/*
 * Holds a two-level list. The outer result list has one ResultDTO per named group with its own
 * count, and each ResultDTO owns a list of MontListDTO rows holding month, count and date strings.
 * Every level stores and returns list references as given, with no sorting, totals or parsing. A
 * group's num is therefore not checked against its rows.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class ContributionPopWindowModule implements Serializable {
    private List<ContributionPopWindowModule.ResultDTO> result;

    public List<ContributionPopWindowModule.ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ContributionPopWindowModule.ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO implements Serializable {
        private String name;
        private String num;
        /**
         * Null on a new instance, so callers that iterate it need to check it first.
         */
        private List<ResultDTO.MontListDTO> montList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<ResultDTO.MontListDTO> getMontList() {
            return montList;
        }

        public void setMontList(List<ResultDTO.MontListDTO> montList) {
            this.montList = montList;
        }

        public static class MontListDTO implements Serializable {
            private String month;
            private String num;
            /**
             * Date and month are separate strings, and nothing here keeps them consistent with
             * each other.
             */
            private String date;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
