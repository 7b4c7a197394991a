/*
 * Lists the parts of one repair entry together with a totalPrice string. Each RepairPartsModel
 * holds a part name and number, count and unitPrice strings, and a list of image strings.
 * totalPrice is not computed from the parts: for example, two parts of count 2 at unitPrice 5 add
 * up to 20 only if the caller set totalPrice to that value.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ListByRepairCartIdModel extends BaseModel {
    private List<RepairPartsModel> repairPartsList;
    private String totalPrice;

    public List<RepairPartsModel> getRepairPartsList() {
        return repairPartsList;
    }

    public void setRepairPartsList(List<RepairPartsModel> repairPartsList) {
        this.repairPartsList = repairPartsList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


    public static class RepairPartsModel extends BaseModel {
        private String count;
        private String id;
        /**
         * A list of plain strings, unlike DeviceListImageModel, which wraps each image address in
         * an object.
         */
        private List<String> image;
        private String partsName;
        private String partsNo;
        private String unitPrice;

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

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPartsNo() {
            return partsNo;
        }

        public void setPartsNo(String partsNo) {
            this.partsNo = partsNo;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

    }
}
