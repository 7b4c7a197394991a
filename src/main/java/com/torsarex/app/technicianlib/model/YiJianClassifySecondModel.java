/*
 * Holds one response built around Result, which groups three independent lists: classifyList,
 * bannerList and secondLevelList. Each ClassifyList carries a name and its own list of BrandList
 * entries, so brands are reached through result, then classifyList, then brandList; banners and
 * second-level items sit beside the groups, not under them. Every type is a plain Serializable
 * holder whose getters return the stored lists, and unset references read null.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class YiJianClassifySecondModel implements Serializable {
    /**
     * result is the only top-level field, so callers must null-check it before reaching any of the
     * three lists.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    /**
     * One second-level entry; select starts false and changes only through setSelect, and the
     * count num is kept as text.
     */
    public static class SecondLevelList implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * A named group whose brandList may be null or empty; nothing here requires at least one
     * brand.
     */
    public static class ClassifyList implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private List<BrandList> brandList;

        public List<BrandList> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandList> brandList) {
            this.brandList = brandList;
        }

    }

    /**
     * One brand entry holding its own id plus subscribeId and relationId as separate strings;
     * nothing here links or checks them against each other.
     */
    public static class BrandList implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String simpleName;

        public String getSimpleName() {
            return simpleName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }
        private String logoUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
        /**
         * authentication is an int here, while UserBean in TechHomeModel holds a field of the same
         * name as a String.
         */
        private int authentication;

        public int getAuthentication() {
            return authentication;
        }

        public void setAuthentication(int authentication) {
            this.authentication = authentication;
        }
        /**
         * subscribeStatus is text, so callers compare its string value, and it is null until set.
         */
        private String subscribeStatus;

        public String getSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(String subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }
        /**
         * websiteLink, like logoUrl, is stored exactly as set, with no check that it is a valid
         * address.
         */
        private String websiteLink;

        public String getWebsiteLink() {
            return websiteLink;
        }

        public void setWebsiteLink(String websiteLink) {
            this.websiteLink = websiteLink;
        }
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

    }

    /**
     * The three lists are set separately; none is derived from another, and any of them may be
     * null.
     */
    public static class Result implements Serializable {
        private List<ClassifyList> classifyList;
        private List<BannerList> bannerList;
        private List<SecondLevelList> secondLevelList;

        public List<ClassifyList> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<ClassifyList> classifyList) {
            this.classifyList = classifyList;
        }

        public List<BannerList> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerList> bannerList) {
            this.bannerList = bannerList;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }
    }

    /**
     * A banner here carries only an image address, with no link or id.
     */
    public static class BannerList implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
