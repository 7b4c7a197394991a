/*
 * Carries a title string and a content string as a Serializable bean. Both start null, and the
 * setters store what they receive without checks.
 */
package com.torsarex.app.model.bridge;

import java.io.Serializable;

public class BridgeShowDialogModel implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
