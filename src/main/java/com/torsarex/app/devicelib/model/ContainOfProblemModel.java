/*
 * Holds one entry of id, title and content strings, and DeviceXJDDetailModel keeps three separate
 * lists of these. Each setter stores its argument as given, with no checks, and an unset field
 * reads as null.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ContainOfProblemModel extends BaseModel {
    private String content;
    private String id;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
