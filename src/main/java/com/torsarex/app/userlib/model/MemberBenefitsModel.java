/*
 * Wraps a list of PaidMemberModel entries, the nested type below, each describing one member grade
 * with its name, price, introduction, end date, phone, an isLightUp int and two image URLs. The
 * outer list is stored and returned by reference and is null until setList runs.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class MemberBenefitsModel extends BaseModel implements Serializable {

    private List<PaidMemberModel> list;

    public List<PaidMemberModel> getList() {
        return list;
    }

    public void setList(List<PaidMemberModel> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built without a MemberBenefitsModel instance; all its fields are
     * independent and set one by one.
     */
    public static class PaidMemberModel extends BaseModel implements Serializable {

        private String downImageUrl;
        /**
         * A String; date comparisons need parsing by the caller.
         */
        private String endDate;
        private String id;
        private String introduce;
        /**
         * An int that reads 0 on a new instance; no method here picks between downImageUrl and
         * upImageUrl from it, so that choice is left to callers.
         */
        private int isLightUp;
        private String memberGradeName;
        private String phone;
        /**
         * A String, so any sum or comparison of prices needs parsing first.
         */
        private String price;
        private String upImageUrl;

        public String getDownImageUrl() {
            return downImageUrl;
        }

        public void setDownImageUrl(String downImageUrl) {
            this.downImageUrl = downImageUrl;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getIsLightUp() {
            return isLightUp;
        }

        public void setIsLightUp(int isLightUp) {
            this.isLightUp = isLightUp;
        }

        public String getMemberGradeName() {
            return memberGradeName;
        }

        public void setMemberGradeName(String memberGradeName) {
            this.memberGradeName = memberGradeName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUpImageUrl() {
            return upImageUrl;
        }

        public void setUpImageUrl(String upImageUrl) {
            this.upImageUrl = upImageUrl;
        }
    }
}
