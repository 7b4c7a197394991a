/*
 * Keeps one static listener, set by init along with PdfPreferences, and hands it to other code
 * through getLibListener. The field is unsynchronized and starts null. getLibListener returns null
 * until init has run, and each later init replaces the previous listener.
 */
package com.torsarex.app.industrylib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torsarex.app.pdflib.PdfPreferences;

public class IndustryLibManager {
    private static IndustryLibListener libListener;


    /**
     * 初始化选题
     *
     * @param application
     */
    public static void init(Application application, IndustryLibListener libListener) {
        IndustryLibManager.libListener = libListener;
        // Runs on every init call, not only the first.
        PdfPreferences.init(application);
    }


    public static IndustryLibListener getLibListener() {
        return libListener;
    }

    public static interface IndustryLibListener {
        String getUserID();
        void openPdf(Activity mContext , String fileUrl, String fileid, String filename,String choicenessid, String columnName, String pagesize, String filesize, String fileexpert,
                     String _choicenessfileid, String audio_url);//报告原文
        void jumpWebView(Context context, String title, String url,String id,String type,String isnews,String noReadPdf,String extra);
        void jumpWeiJuanBack(Context context);//问卷回访
        void jumpSearch(Context context,String type,String msg);//调查工具搜索
        void jumpNewWebIndustry(Context context, String title, String url ,String id);
    }
}
