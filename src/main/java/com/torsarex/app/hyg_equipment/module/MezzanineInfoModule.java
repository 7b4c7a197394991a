/*
 * Wraps a nested Mezzanine whose one field is a file URL. getMezzanine reads null when the reply
 * held none, so it must be checked before getFileURL.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MezzanineInfoModule implements Serializable {
    private Mezzanine mezzanine;

    public Mezzanine getMezzanine() {
        return mezzanine;
    }

    public static class Mezzanine implements Serializable {
        private String fileURL;

        public String getFileURL() {
            return fileURL;
        }
    }
}
