/*
 * Groups the nested types that make up an honor record; the outer class has no fields and only
 * names them. A Result holds the honor's texts and images, string lists of certs and documents,
 * product lines and awards. Each ProductLine lists coursewares and QuestionnairesDTO entries, and
 * each Awards lists RegistrationInfoList name and value pairs, so a Result is a two-branch tree
 * three levels deep. Every nested type is static and Serializable, so a Result serializes along
 * with everything below it.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class HonorListModel implements Serializable {

    /**
     * No field of HonorListModel refers to Result, so a Result is used on its own rather than
     * through an outer instance.
     */
    public static class Result implements Serializable {
        private String honorBackgroundImage;

        public String getHonorBackgroundImage() {
            return honorBackgroundImage;
        }

        public void setHonorBackgroundImage(String honorBackgroundImage) {
            this.honorBackgroundImage = honorBackgroundImage;
        }
        private String activityName;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
        private String activityTitle;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }
        private String activitySubtitle;

        public String getActivitySubtitle() {
            return activitySubtitle;
        }

        public void setActivitySubtitle(String activitySubtitle) {
            this.activitySubtitle = activitySubtitle;
        }
        /**
         * An int defaulting to 0; the values it can take are not defined in this class.
         */
        private int honorType;

        public int getHonorType() {
            return honorType;
        }

        public void setHonorType(int honorType) {
            this.honorType = honorType;
        }
        private String honorName;

        public String getHonorName() {
            return honorName;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
        }
        private String applyDocumentPublic;

        public String getApplyDocumentPublic() {
            return applyDocumentPublic;
        }

        public void setApplyDocumentPublic(String applyDocumentPublic) {
            this.applyDocumentPublic = applyDocumentPublic;
        }
        private String honorImage;

        public String getHonorImage() {
            return honorImage;
        }

        public void setHonorImage(String honorImage) {
            this.honorImage = honorImage;
        }
        /**
         * The field here is a list of ProductLine objects, while ProductLine's own productLine
         * field is a single String; getProductLine returns a List on Result and a String on
         * ProductLine.
         */
        private List<ProductLine> productLine;

        public List<ProductLine> getProductLine() {
            return productLine;
        }

        public void setProductLine(List<ProductLine> productLine) {
            this.productLine = productLine;
        }
        /**
         * certs and documents are plain string lists, kept by reference like every list here.
         */
        private List<String> certs;

        public List<String> getCerts() {
            return certs;
        }

        public void setCerts(List<String> certs) {
            this.certs = certs;
        }
        private List<String> documents;

        public List<String> getDocuments() {
            return documents;
        }

        public void setDocuments(List<String> documents) {
            this.documents = documents;
        }
        /**
         * Each Awards entry carries its own registration info list, so the awards branch nests one
         * level below Result.
         */
        private List<Awards> awards;

        public List<Awards> getAwards() {
            return awards;
        }

        public void setAwards(List<Awards> awards) {
            this.awards = awards;
        }
        /**
         * A String, not a boolean, so it starts null, and any check on it must compare string
         * content and handle null.
         */
        private String showHygChart;

        public String getShowHygChart() {
            return showHygChart;
        }

        public void setShowHygChart(String showHygChart) {
            this.showHygChart = showHygChart;
        }

    }

    /**
     * Serializable itself because Result serializes its productLine list element by element.
     */
    public static class ProductLine implements Serializable {
        private String productLine;

        public String getProductLine() {
            return productLine;
        }

        public void setProductLine(String productLine) {
            this.productLine = productLine;
        }

        private List<String> coursewares;

        public List<String> getCoursewares() {
            return coursewares;
        }

        public void setCoursewares(List<String> coursewares) {
            this.coursewares = coursewares;
        }
        /**
         * Holds QuestionnairesDTO entries, the third level of the product line branch.
         */
        private List<QuestionnairesDTO> questionnaires;

        public List<QuestionnairesDTO> getQuestionnaires() {
            return questionnaires;
        }

        public void setQuestionnaires(List<QuestionnairesDTO> questionnaires) {
            this.questionnaires = questionnaires;
        }

    }

    public static class QuestionnairesDTO implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * id and examWjid are separate strings; neither is filled from the other.
         */
        private String examWjid;

        public String getExamWjid() {
            return examWjid;
        }

        public void setExamWjid(String examWjid) {
            this.examWjid = examWjid;
        }

    }

    /**
     * Despite its plural name, each instance is one name and value pair, the element type of
     * Awards.registrationInfoList.
     */
    public static class RegistrationInfoList implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
        /**
         * Starts false and changes only through setOpen; name and value are unaffected by it.
         */
        private boolean open;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

    }

    /**
     * Holds one award's name, two image strings and its registration info; it must stay
     * Serializable for a Result holding it to serialize.
     */
    public static class Awards implements Serializable {
        private String showAwardsImage;

        public String getShowAwardsImage() {
            return showAwardsImage;
        }

        public void setShowAwardsImage(String showAwardsImage) {
            this.showAwardsImage = showAwardsImage;
        }
        private String awardsName;

        public String getAwardsName() {
            return awardsName;
        }

        public void setAwardsName(String awardsName) {
            this.awardsName = awardsName;
        }
        /**
         * awardsImage and showAwardsImage are independent strings; neither is derived from the
         * other.
         */
        private String awardsImage;

        public String getAwardsImage() {
            return awardsImage;
        }

        public void setAwardsImage(String awardsImage) {
            this.awardsImage = awardsImage;
        }
        /**
         * Null until set, so reading an award's registration info needs a null check.
         */
        private List<RegistrationInfoList> registrationInfoList;

        public List<RegistrationInfoList> getRegistrationInfoList() {
            return registrationInfoList;
        }

        public void setRegistrationInfoList(List<RegistrationInfoList> registrationInfoList) {
            this.registrationInfoList = registrationInfoList;
        }

    }
}
