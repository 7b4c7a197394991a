/*
 * Bean for one user entry: an id, a name, an image url, a post, a hostpitalName and an int
 * isFollw, with matching getters and setters and no logic.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class SquareTopicUserModel extends BaseModel implements Serializable {

    private String hostpitalName;
    /**
     * The id is a String, not a number.
     */
    private String id;
    private String imageUrl;
    /**
     * A plain int, 0 by default. No values for it are defined in this class.
     */
    private int isFollw;
    private String post;
    private String userName;

    public String getHostpitalName() {
        return hostpitalName;
    }

    public void setHostpitalName(String hostpitalName) {
        this.hostpitalName = hostpitalName;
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

    public int getIsFollw() {
        return isFollw;
    }

    public void setIsFollw(int isFollw) {
        this.isFollw = isFollw;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
