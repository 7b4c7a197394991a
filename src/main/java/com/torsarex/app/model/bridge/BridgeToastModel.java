/*
 * Wraps one content string in a Serializable bean; it stays null until setContent is called.
 */
package com.torsarex.app.model.bridge;

import java.io.Serializable;

public class BridgeToastModel implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
