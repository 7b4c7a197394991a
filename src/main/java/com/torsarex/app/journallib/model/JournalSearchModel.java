/*
 * Holds a search reply as a list of result groups, where each ResultBean carries a type, its
 * typeName, an amount and its own list of ListBean rows. No field has a setter, so the values are
 * filled when the reply is parsed and callers only read them through the getters. Every getter
 * returns the field as stored, so a list the reply lacks comes back as null, not empty.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalSearchModel implements java.io.Serializable {
    /**
     * Stays null unless the reply fills it, so check it before iterating.
     */
    private List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> result;

    public List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> getResult() {
        return result;
    }

    /**
     * One row within a result group. Every field except id is a string, so values such as pdfSize
     * or nian keep the text form the reply gives them.
     */
    public static class ListBean implements java.io.Serializable {
        private int id;
        private String title;
        private String name;
        private String showType;
        private String html_wenjian;
        private String pdfFile;
        private String pdfSize;
        private String qi;
        private String nian;
        private String image;
        private String type;
        private String author;
        private String typeName;
        private String isDianZan;
        private String isZan;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getShowType() {
            return showType;
        }

        public String getHtml_wenjian() {
            return html_wenjian;
        }

        public String getPdfFile() {
            return pdfFile;
        }

        public String getPdfSize() {
            return pdfSize;
        }

        public String getQi() {
            return qi;
        }

        public String getNian() {
            return nian;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getAuthor() {
            return author;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIsDianZan() {
            return isDianZan;
        }

        public String getIsZan() {
            return isZan;
        }
    }

    /**
     * One group of hits. amount is a string while type is an int, so any arithmetic on amount must
     * parse it first.
     */
    public static class ResultBean implements java.io.Serializable {
        private String amount;
        private List<ListBean> list;
        private int type;
        private String typeName;

        public String getAmount() {
            return amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
