/*
 * Carries eleven String properties of one product record through plain get/set pairs, with no
 * validation, defaults or derived values, so every field stays null until it is set. It does not
 * implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.torsarex.app.technicianlib.wallet.module;

/**
 * 描    述：商品数据
 */

public class ProductDetailsModule {

    /**
     * The final_shouye_ fields keep their underscores in the accessor names too. Bean
     * introspection therefore turns getFinal_shouye_kflinktel into the property
     * final_shouye_kflinktel, which matches the field name for mappers that read either fields or
     * accessors.
     */
    private String final_shouye_kflinktel;
    /**
     * productId and id are stored separately, and nothing here links them, so setting one leaves
     * the other unchanged.
     */
    private String productId;
    private String id;
    private String final_shouye_tuiguangma;
    private String final_shouye_toutu;
    private String final_shouye_daili;
    private String final_shouye_chongzhi;
    private String final_shouye_linktel;
    /**
     * imgUrl is stored exactly as given, and nothing checks that it is a well-formed URL.
     */
    private String imgUrl;
    private String productName;
    private String attrValue;

    public String getFinal_shouye_kflinktel() {
        return final_shouye_kflinktel;
    }

    public void setFinal_shouye_kflinktel(String final_shouye_kflinktel) {
        this.final_shouye_kflinktel = final_shouye_kflinktel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFinal_shouye_tuiguangma() {
        return final_shouye_tuiguangma;
    }

    public void setFinal_shouye_tuiguangma(String final_shouye_tuiguangma) {
        this.final_shouye_tuiguangma = final_shouye_tuiguangma;
    }

    public String getFinal_shouye_toutu() {
        return final_shouye_toutu;
    }

    public void setFinal_shouye_toutu(String final_shouye_toutu) {
        this.final_shouye_toutu = final_shouye_toutu;
    }

    public String getFinal_shouye_daili() {
        return final_shouye_daili;
    }

    public void setFinal_shouye_daili(String final_shouye_daili) {
        this.final_shouye_daili = final_shouye_daili;
    }

    public String getFinal_shouye_chongzhi() {
        return final_shouye_chongzhi;
    }

    public void setFinal_shouye_chongzhi(String final_shouye_chongzhi) {
        this.final_shouye_chongzhi = final_shouye_chongzhi;
    }

    public String getFinal_shouye_linktel() {
        return final_shouye_linktel;
    }

    public void setFinal_shouye_linktel(String final_shouye_linktel) {
        this.final_shouye_linktel = final_shouye_linktel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
