package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalDescInitModel implements java.io.Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
