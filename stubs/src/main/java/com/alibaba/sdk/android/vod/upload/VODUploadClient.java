package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

/**
 * Stand-in (no registry serves the cloud video upload SDK): the upload client as its users hold
 * it; {@link VODUploadClientImpl} is the one implementation.
 */
public interface VODUploadClient {

    void setVodHttpClientConfig(VodHttpClientConfig config);

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void start();

    void resumeWithAuth(String uploadAuth);
}
