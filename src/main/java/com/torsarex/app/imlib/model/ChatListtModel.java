/*
 * A page of chat messages: a list of ChatModel entries and the page number they belong to. The
 * fully qualified ChatListtModel.ChatModel in the field and accessors is this file's own nested
 * class. The setter and getter pass the list reference through, so a list changed after
 * setChatList also changes this model.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class ChatListtModel extends BaseModel implements Serializable {

    private List<com.torsarex.app.imlib.model.ChatListtModel.ChatModel> chatList;
    private int currentPage;

    public List<com.torsarex.app.imlib.model.ChatListtModel.ChatModel> getChatList() {
        return chatList;
    }

    public void setChatList(List<com.torsarex.app.imlib.model.ChatListtModel.ChatModel> chatList) {
        this.chatList = chatList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * One chat entry: content, creation time, id, image URL and user id, all kept as strings. Each
     * getter returns null until its setter is called.
     */
    public static class ChatModel extends BaseModel implements Serializable {

        private String content;
        private String createdOn;
        private String id;
        private String imageUrl;
        private String userId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
