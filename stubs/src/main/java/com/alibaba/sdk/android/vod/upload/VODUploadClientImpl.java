package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud video upload SDK (no registry serves it). It sends nothing anywhere:
 * start() walks the queued files in order, reports each as started, then as fully uploaded when
 * the file exists and upload credentials were given at start, else as failed. resumeWithAuth
 * (after an expired token) gives the files still queued the new credentials and starts again.
 */
public class VODUploadClientImpl implements VODUploadClient {

    private final List<UploadFileInfo> files = new ArrayList<>();
    private final List<UploadFileInfo> authorized = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    public void setVodHttpClientConfig(VodHttpClientConfig config) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        if (uploadAuth != null && !uploadAuth.isEmpty() && uploadAddress != null && !uploadAddress.isEmpty()) {
            authorized.add(info);
        }
    }

    public void start() {
        for (UploadFileInfo info : new ArrayList<>(files)) {
            if (callback == null) {
                return;
            }
            callback.onUploadStarted(info);
            File file = info.getFilePath() == null ? null : new File(info.getFilePath());
            if (file == null || !file.isFile()) {
                callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
            } else if (!authorized.contains(info)) {
                callback.onUploadFailed(info, "InvalidUploadAuth", "no upload credentials");
            } else {
                callback.onUploadProgress(info, file.length(), file.length());
                callback.onUploadSucceed(info, new VodUploadResult());
            }
        }
        files.clear();
    }

    public void resumeWithAuth(String uploadAuth) {
        if (uploadAuth != null && !uploadAuth.isEmpty()) {
            authorized.addAll(files);
        }
        start();
    }
}
