/*
 * Wraps a list of per-status counters; each nested item pairs a status code and a display name
 * with a count.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OrderCountModel extends BaseModel {
    private List<OrderCountItemModel> data;

    public List<OrderCountItemModel> getData() {
        return data;
    }

    public void setData(List<OrderCountItemModel> data) {
        this.data = data;
    }


    public static class OrderCountItemModel extends BaseModel {
        /**
         * The count is held as a string, so comparing or summing counts needs parsing first.
         */
        private String num;
        private String statusName;
        /**
         * status and statusName are independent fields; nothing here keeps them consistent.
         */
        private String status;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
