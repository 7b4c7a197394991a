/*
 * Wraps one nested Mezzanine that holds a single file address. Reading the address takes two
 * steps, getMezzanine and then getFileURL, and the first returns null until it is set.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class MezzanineInfoModule implements Serializable {
    private Mezzanine mezzanine;

    public Mezzanine getMezzanine() {
        return mezzanine;
    }

    public void setMezzanine(Mezzanine mezzanine) {
        this.mezzanine = mezzanine;
    }


    /**
     * The uploaded video's playable file.
     */
    public static class Mezzanine implements Serializable {
        private String fileURL;

        public String getFileURL() {
            return fileURL;
        }

        public void setFileURL(String fileURL) {
            this.fileURL = fileURL;
        }
    }
}
