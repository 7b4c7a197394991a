/*
 * Exposes the external storage root and, under it, the pdf_download folder where downloaded
 * documents are stored.
 */
package com.torsarex.app.pdflib.config;

import android.os.Environment;

/**
 * 项目信息参数静态类
 */
public class PdfLibAppConstants {
    //文件路径
    public final static String APP_SDCORD_DATA_PATH = (Environment.getExternalStorageDirectory()).toString();
    public static String FILE_DOCUMENT = PdfLibAppConstants.APP_SDCORD_DATA_PATH + "/pdf_download/";
}
