/*
 * Holds one page of brand entries plus the number of that page. Each ListBean carries display data
 * (name, logo URL, website link, head phone) alongside subscription fields (subscribeId,
 * relationId, subscribeStatus). Nothing here computes or checks the page.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class BrandModle implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * An int, so it reads 0 until set; a reader cannot tell an unset page from a page numbered 0.
     */
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    /**
     * Implements Serializable itself because a BrandModle serializes its list element by element.
     */
    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String logoUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
        /**
         * Stored as an int defaulting to 0, whereas subscribeStatus is a String defaulting to
         * null, so the two flags need different checks.
         */
        private int authentication;

        public int getAuthentication() {
            return authentication;
        }

        public void setAuthentication(int authentication) {
            this.authentication = authentication;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private String websiteLink;

        public String getWebsiteLink() {
            return websiteLink;
        }

        public void setWebsiteLink(String websiteLink) {
            this.websiteLink = websiteLink;
        }
        /**
         * subscribeId and relationId are separate fields, and no link between them is enforced.
         */
        private String subscribeId;

        public String getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }
        private String headPhone;

        public String getHeadPhone() {
            return headPhone;
        }

        public void setHeadPhone(String headPhone) {
            this.headPhone = headPhone;
        }
        private String relationId;

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }
        private String subscribeStatus;

        public String getSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(String subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

    }
}
