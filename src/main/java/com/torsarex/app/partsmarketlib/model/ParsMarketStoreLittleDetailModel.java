/*
 * Describes one store in a listing: its ids, name, type code, image, counters kept as strings, and
 * a list of region models. getSalesAddress builds one display string from those regions. The type
 * code is stored as a String, while the TYPE_ constants are ints.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ParsMarketStoreLittleDetailModel extends BasePageModel {
    private String uid;//用户id
    private String sid;     //店铺id
    private String shopName  ;//店铺名称
    private String type  ;//类型：1为厂家直销，2为厂家授权商，3 自营， 4为其他商家，5 为厂家服务
    private String image  ;//店铺图片
    /**
     * These counters are strings stored as given; none of them is parsed or checked to be numeric.
     */
    private String salenum;//服务数量
    private String accessNum;  //访问量
    private String consultNum  ;  //关注量
    private String highPraiseNum;//好评
    /**
     * Starts null until set. getSalesAddress copes with that by returning an empty string.
     */
    private List<HomestoreModel.RegionModel> defaultProvinceData;
    private String appIcon;

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Appends each region's getProvinceNameList() value, in list order and with no separator,
     * using string concatenation. A null region list makes the loop throw, the empty catch
     * swallows it, and "" is returned. An exception partway through returns the text built so far.
     */
    public String getSalesAddress() {
        String salesAddress = "";
        try {
            for (HomestoreModel.RegionModel model : getDefaultProvinceData()) {
                salesAddress += model.getProvinceNameList();
            }
        } catch (Exception e) {
        }

        return salesAddress;
    }
    /**
     * These are int codes, while the type field holds the code as text. Nothing here converts
     * between the two.
     */
    public final static int TYPE_FACTORY_DIRECT_SALE = 1;    //厂家直销
    public final static int TYPE_MANUFACTURER_AUTHORIZATION = 2;      //厂家授权
    public final static int TYPE_SELF_SUPPORT = 3;           //自营
    public final static int TYPE_OTHER = 4;                      //其他商家
    public final static int TYPE_FACTOR_SERVICE = 5;              //厂家服务
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HomestoreModel.RegionModel> getDefaultProvinceData() {
        return defaultProvinceData;
    }

    public void setDefaultProvinceData(List<HomestoreModel.RegionModel> defaultProvinceData) {
        this.defaultProvinceData = defaultProvinceData;
    }

    public String getConsultNum() {
        return consultNum;
    }

    public void setConsultNum(String consultNum) {
        this.consultNum = consultNum;
    }
    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(String accessNum) {
        this.accessNum = accessNum;
    }

    public String getHighPraiseNum() {
        return highPraiseNum;
    }

    public void setHighPraiseNum(String highPraiseNum) {
        this.highPraiseNum = highPraiseNum;
    }
}
