/*
 * Holds one page of ListBean rows, each a plain record of a name, an image address, a product line
 * text and a creation time text, with paging fields inherited from BasePageModel.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class BusinessDataModel extends BasePageModel implements Serializable {

    /**
     * Null until set; getList returns the stored reference itself, so callers share it and can
     * change it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseModel implements Serializable {

        /**
         * The creation time stays as the text received; no date parsing is done here.
         */
        private String createOn;
        private String image;
        private String name;
        private String productline;

        public String getCreateOn() {
            return createOn;
        }

        public void setCreateOn(String createOn) {
            this.createOn = createOn;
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

        public String getProductline() {
            return productline;
        }

        public void setProductline(String productline) {
            this.productline = productline;
        }
    }
}
