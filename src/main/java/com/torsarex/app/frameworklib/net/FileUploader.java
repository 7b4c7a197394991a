package com.torsarex.app.frameworklib.net;

import java.io.File;

/**
 * Single-file upload: the reply body, or null when it failed (blocks; call it off the main thread).
 */
public class FileUploader {

    public static String uploadFile(String url, File file) {
        return UploadFile.uploadFile(url, file);
    }
}
