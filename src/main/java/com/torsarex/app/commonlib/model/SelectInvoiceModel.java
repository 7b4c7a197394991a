/*
 * A serializable pairing of a boolean select flag, false by default, with a String content value.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class SelectInvoiceModel implements Serializable {
    private boolean select;
    private String content;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
