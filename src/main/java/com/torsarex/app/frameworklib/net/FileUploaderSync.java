package com.torsarex.app.frameworklib.net;

import java.io.File;

/**
 * Blocking single-file upload (call it off the main thread): the reply body, or null.
 */
public class FileUploaderSync {

    public static String uploadFileSync(String url, File file) {
        return UploadFile.uploadFile(url, file);
    }
}
