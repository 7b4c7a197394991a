/*
 * Holds the data for an order before payment. It covers the product name, image and module name,
 * the buyer in UserBean, coupon, product, wallet and invoice details, the item list, amounts as
 * strings, and one flag per payment method. Each nested type is static and serializable, is
 * reached only through its matching field, and stays null until its setter runs. Nothing here
 * computes payAmount from the discount fields or keeps the four payment-method flags exclusive, so
 * any mix of them can be true at once.
 */
package com.galtatec.common.pay.module;

import java.io.Serializable;
import java.util.List;

public class PreOrderInfoModule implements Serializable {
    private String moduleName;
    private String name;
    private String image;
    /**
     * Null on a new instance, so a read such as getUser().getName() needs a null check first.
     */
    private PreOrderInfoModule.UserBean user;
    /**
     * A single flag kept apart from discountAmount and memberDiscountAmount, and this class
     * derives none of them from the others.
     */
    private boolean discount;
    /**
     * A string for the chosen method, stored next to the four boolean flags below. Nothing here
     * checks that it matches whichever flags are true.
     */
    private String payMethod;
    private PreOrderInfoModule.CouponBean coupon;
    /**
     * Amounts are text, so a value such as 12.50 stays exactly as given. Summing or comparing them
     * needs parsing, which fails on null or non-numeric text.
     */
    private String payAmount;
    /**
     * A separate string that is not parsed into a number here.
     */
    private String originalPriceDetail;
    private String memberDiscountAmount;
    private String discountAmount;
    /**
     * These four flags start false and are set one by one, so an instance can have none or all of
     * them true.
     */
    private boolean payMethodWechat;
    private boolean payMethodAli;
    private boolean payMethodDiamond;
    private boolean payMethodCode;
    /**
     * Each nested-object field here is null until set, so serialization writes null for any that
     * was not filled.
     */
    private PreOrderInfoModule.AiyiProductBean aiyiProduct;
    private PreOrderInfoModule.AiyiWalletBean aiyiWallet;
    private PreOrderInfoModule.InvoiceBean invoice;
    /**
     * Has the same element type as PayModule.productItems, and the list is kept by reference.
     */
    private List<SecondaryOrderModule> productItems;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public PreOrderInfoModule.UserBean getUser() {
        return user;
    }

    public void setUser(PreOrderInfoModule.UserBean user) {
        this.user = user;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public PreOrderInfoModule.CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(PreOrderInfoModule.CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOriginalPriceDetail() {
        return originalPriceDetail;
    }

    public void setOriginalPriceDetail(String originalPriceDetail) {
        this.originalPriceDetail = originalPriceDetail;
    }

    public String getMemberDiscountAmount() {
        return memberDiscountAmount;
    }

    public void setMemberDiscountAmount(String memberDiscountAmount) {
        this.memberDiscountAmount = memberDiscountAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean isPayMethodWechat() {
        return payMethodWechat;
    }

    public void setPayMethodWechat(boolean payMethodWechat) {
        this.payMethodWechat = payMethodWechat;
    }

    public boolean isPayMethodAli() {
        return payMethodAli;
    }

    public void setPayMethodAli(boolean payMethodAli) {
        this.payMethodAli = payMethodAli;
    }

    public boolean isPayMethodDiamond() {
        return payMethodDiamond;
    }

    public void setPayMethodDiamond(boolean payMethodDiamond) {
        this.payMethodDiamond = payMethodDiamond;
    }

    public boolean isPayMethodCode() {
        return payMethodCode;
    }

    public void setPayMethodCode(boolean payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public PreOrderInfoModule.AiyiProductBean getAiyiProduct() {
        return aiyiProduct;
    }

    public void setAiyiProduct(PreOrderInfoModule.AiyiProductBean aiyiProduct) {
        this.aiyiProduct = aiyiProduct;
    }

    public PreOrderInfoModule.AiyiWalletBean getAiyiWallet() {
        return aiyiWallet;
    }

    public void setAiyiWallet(PreOrderInfoModule.AiyiWalletBean aiyiWallet) {
        this.aiyiWallet = aiyiWallet;
    }

    public PreOrderInfoModule.InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(PreOrderInfoModule.InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<SecondaryOrderModule> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<SecondaryOrderModule> productItems) {
        this.productItems = productItems;
    }

    /**
     * Holds product-purchase details: price, SKU value, quantity and postage as strings, plus card
     * fields. hasCard and useCard are separate flags, so useCard can be true while hasCard is
     * false, and nothing here keeps them consistent.
     */
    public static class AiyiProductBean implements Serializable {
        private String productPrice;
        private String skuValue;
        /**
         * A quantity held as text. Multiplying it by productPrice needs both parsed first, so "2"
         * and "9.90" give 19.8 only after conversion.
         */
        private String productNum;
        private String postage;
        private boolean hasCard;
        private String cardName;
        /**
         * cardDiscount and cardDiscountAmount are stored apart, and this class does not compute
         * the amount from the discount and the price.
         */
        private String cardDiscount;
        private String cardDiscountAmount;
        private boolean useCard;
        /**
         * A card value as text, separate from cardName, and null until set.
         */
        private String card;

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public void setSkuValue(String skuValue) {
            this.skuValue = skuValue;
        }

        public String getProductNum() {
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public boolean isHasCard() {
            return hasCard;
        }

        public void setHasCard(boolean hasCard) {
            this.hasCard = hasCard;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardDiscount() {
            return cardDiscount;
        }

        public void setCardDiscount(String cardDiscount) {
            this.cardDiscount = cardDiscount;
        }

        public String getCardDiscountAmount() {
            return cardDiscountAmount;
        }

        public void setCardDiscountAmount(String cardDiscountAmount) {
            this.cardDiscountAmount = cardDiscountAmount;
        }

        public boolean isUseCard() {
            return useCard;
        }

        public void setUseCard(boolean useCard) {
            this.useCard = useCard;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
    }

    /**
     * Holds wallet details: a balance string and an enable flag that starts false. A new instance
     * therefore reads as disabled with a null balance.
     */
    public static class AiyiWalletBean implements Serializable {
        private String aiyiAmount;
        private boolean enable;

        public String getAiyiAmount() {
            return aiyiAmount;
        }

        public void setAiyiAmount(String aiyiAmount) {
            this.aiyiAmount = aiyiAmount;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * Holds coupon details: whether to show the largest discount, the chosen coupon id, how many
     * coupons there are and the reduced amount.
     */
    public static class CouponBean implements Serializable {
        private boolean showMaxDiscount;
        private String couponId;
        /**
         * An int, so a new instance reads 0, the same as a real count of zero.
         */
        private int couponCount;
        /**
         * Text that is not computed from couponId or couponCount here.
         */
        private String reducedAmount;

        public boolean isShowMaxDiscount() {
            return showMaxDiscount;
        }

        public void setShowMaxDiscount(boolean showMaxDiscount) {
            this.showMaxDiscount = showMaxDiscount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getReducedAmount() {
            return reducedAmount;
        }

        public void setReducedAmount(String reducedAmount) {
            this.reducedAmount = reducedAmount;
        }
    }

    /**
     * Holds invoice details: an enable flag plus info and type strings. Info and type are stored
     * even while enable is false.
     */
    public static class InvoiceBean implements Serializable {
        private boolean enable;
        private String invoiceInfo;
        private String invoiceType;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(String invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }
    }

    /**
     * Holds buyer details: phone, tips, a diamond balance as an int, member grade, image, name,
     * authentication text, a subscription flag and an id.
     */
    public static class UserBean implements Serializable {
        private String userPhone;
        private String tips;
        /**
         * An int, unlike the String amounts elsewhere in this file, so it holds whole numbers only
         * and reads 0 until set.
         */
        private int userAndroidDiamond;
        private String memberGrade;
        private String image;
        private String name;
        /**
         * Kept as text rather than a flag, so any test on it compares strings.
         */
        private String authentication;
        /**
         * The field keeps its is prefix, so the accessors are isIsSubscription and
         * setIsSubscription, and by JavaBeans naming the derived property is isSubscription.
         */
        private boolean isSubscription;
        private String id;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getUserAndroidDiamond() {
            return userAndroidDiamond;
        }

        public void setUserAndroidDiamond(int userAndroidDiamond) {
            this.userAndroidDiamond = userAndroidDiamond;
        }

        public String getMemberGrade() {
            return memberGrade;
        }

        public void setMemberGrade(String memberGrade) {
            this.memberGrade = memberGrade;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public boolean isIsSubscription() {
            return isSubscription;
        }

        public void setIsSubscription(boolean isSubscription) {
            this.isSubscription = isSubscription;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
