/*
 * Keeps the URL given to its constructor for the download method.
 */
package com.torsarex.app.journallib.ui.service.utils;

public class DownloadUtil {
    private String url = null;
    public DownloadUtil(String url) {
        this.url = url;
    }

    public void download() {
    }
}
