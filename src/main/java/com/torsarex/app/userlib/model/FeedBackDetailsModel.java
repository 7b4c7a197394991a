/*
 * Extends BasePageModel and holds a list of ListBean records, the nested type below, each carrying
 * an account number and user name, text content with its image list, a creation time and a type.
 * FeedBackByIdModel reuses ListBean for a single record, so editing ListBean's fields changes both
 * models. Every accessor reads or writes one field.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class FeedBackDetailsModel extends BasePageModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static so other classes can refer to it as FeedBackDetailsModel.ListBean and build it
     * without an outer instance.
     */
    public static class ListBean extends BaseModel implements Serializable {

        private String accountNo;
        private String content;
        /**
         * A list of strings kept by reference; it is null, not empty, until setContentImages is
         * called.
         */
        private List<String> contentImages;
        /**
         * Held as a String, so ordering or formatting the time needs parsing by the caller.
         */
        private String createdOn;
        /**
         * Stored separately from imageUrl below; neither setter touches the other field.
         */
        private String image;
        private String imageUrl;
        /**
         * A String, not a boolean, so tests against it compare text.
         */
        private String isAssistant;
        private String type;
        private String userId;
        private String userName;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getContentImages() {
            return contentImages;
        }

        public void setContentImages(List<String> contentImages) {
            this.contentImages = contentImages;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsAssistant() {
            return isAssistant;
        }

        public void setIsAssistant(String isAssistant) {
            this.isAssistant = isAssistant;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
