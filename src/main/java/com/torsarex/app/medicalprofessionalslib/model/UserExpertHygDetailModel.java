/*
 * Serializable detail of one user. It holds the user bean, a portal image, a like flag and count,
 * a product block with its list of items, an introduction, a share count and a list of honors. The
 * outer fields and UserBean have setters, but Product exposes only getters, so its values are set
 * by whatever fills the object rather than by code here. Flags such as isZan, isFollw and
 * isDiscount are strings, not booleans.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.util.List;
import java.io.Serializable;

public class UserExpertHygDetailModel implements Serializable {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
    private String portalImage;

    public String getPortalImage() {
        return portalImage;
    }

    public void setPortalImage(String portalImage) {
        this.portalImage = portalImage;
    }
    /**
     * isZan is a string while dianzan is an int. Nothing here keeps the two in step, so a caller
     * that changes one updates the other itself.
     */
    private String isZan;

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }
    /**
     * A primitive int, so a value that is never set reads as 0 rather than null.
     */
    private int dianzan;

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }
    /**
     * Typed as Product, the wrapper that holds the discount fields and the ProductBean list. In
     * this file ProductBean is reached only through Product.getList().
     */
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    /**
     * A primitive int count that reads 0 when never set.
     */
    private int share;

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }
    /**
     * Null until set or filled some other way. Each HonorBean carries an award name and a group
     * name.
     */
    private List<HonorBean> honor;

    public List<HonorBean> getHonor() {
        return honor;
    }

    public void setHonor(List<HonorBean> honor) {
        this.honor = honor;
    }


    /**
     * Pairs an award name with a group name. The field group_name keeps its underscore, and its
     * accessors follow it as getGroup_name and setGroup_name.
     */
    public static class HonorBean implements Serializable {
        private String awardName;

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }
        private String group_name;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

    }

    /**
     * One item of the product list. Its name, id, url, pay status, discount flag, payment, amount,
     * authority type and original price are all strings, so callers parse prices and flags
     * themselves.
     */
    public static class ProductBean implements Serializable {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
        private String payStatus;

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }
        private String isDiscount;

        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }
        private String productPayment;

        public String getProductPayment() {
            return productPayment;
        }

        public void setProductPayment(String productPayment) {
            this.productPayment = productPayment;
        }
        private String productAmount;

        public String getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }
        private String authorityType;

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }
        private String originalPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
        private String productUrl;

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

    }

    /**
     * The user's image, name, company and postname, an int userId, and the strings jie, shareAward
     * and isFollw. isFollw is a text flag, not a boolean.
     */
    public static class UserBean implements Serializable {
        private String image;
        private String userName;
        private int userId;
        private String jie;
        private String shareAward;
        private String company;
        private String postname;
        private String isFollw;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * A primitive int, so a missing id reads as 0 rather than null.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getJie() {
            return jie;
        }

        public void setJie(String jie) {
            this.jie = jie;
        }

        public String getShareAward() {
            return shareAward;
        }

        public void setShareAward(String shareAward) {
            this.shareAward = shareAward;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public String getIsFollw() {
            return isFollw;
        }

        public void setIsFollw(String isFollw) {
            this.isFollw = isFollw;
        }
    }

    /**
     * Wrapper with getters only. At this level it holds discountsTips, isDiscount and
     * authorityType, plus the list of ProductBean items, and each item carries its own isDiscount
     * and authorityType.
     */
    public static class Product implements Serializable {
        private String discountsTips;
        private String isDiscount;
        private String authorityType;
        private List<ProductBean> list;

        public String getDiscountsTips() {
            return discountsTips;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        /**
         * May be null; nothing here replaces a missing list with an empty one.
         */
        public List<ProductBean> getList() {
            return list;
        }
    }
}
