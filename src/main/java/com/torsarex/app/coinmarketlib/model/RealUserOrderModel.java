/*
 * One user order with its product: the nested AwardProductModel plus the count, status, total
 * points, note and address, all as text. Values pass through the setters unchanged, so the total
 * is whatever was set, not something computed from the count and the product's point cost.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class RealUserOrderModel extends BaseModel {
    /**
     * The whole product object rather than its id, so the order carries the product's details with
     * it; it is null until set.
     */
    private AwardProductModel awardProduct;
    private String count;
    private String id;
    private String leaveWord;
    private String status;
    private String totalConsumePoint;
    /**
     * The address as one string, unlike the structured UserAddressModel.
     */
    private String userAddress;

    public AwardProductModel getAwardProduct() {
        return awardProduct;
    }

    public void setAwardProduct(AwardProductModel awardProduct) {
        this.awardProduct = awardProduct;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalConsumePoint() {
        return totalConsumePoint;
    }

    public void setTotalConsumePoint(String totalConsumePoint) {
        this.totalConsumePoint = totalConsumePoint;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

}
