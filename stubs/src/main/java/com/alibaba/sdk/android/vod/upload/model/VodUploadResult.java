package com.alibaba.sdk.android.vod.upload.model;

/**
 * Stand-in for the cloud video upload SDK (no registry serves it): result of a finished upload.
 */
public class VodUploadResult {
}
