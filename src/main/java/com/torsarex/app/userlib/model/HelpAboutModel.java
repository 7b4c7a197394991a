/*
 * A title and content pair with direct accessors; both are Strings and stay null until their
 * setters are called.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class HelpAboutModel extends BaseModel implements Serializable {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
