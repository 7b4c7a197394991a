package com.torsarex.app.journallib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.pdflib.PdfPreferences;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Static holder for the journal library's setup. Call init once before any getLibListener use or
 * any download or PDF preference access.
 */
public class JournalLibManager {

    /**
     * Kept for the whole process. It stays null until init runs, and a later init replaces it.
     */
    private static JournalLibListener libListener;

    /**
     * 初始化期刊库所需的相关依赖
     *
     * @param application
     * @param libListener
     */
    public static void init(Application application, JournalLibListener libListener) {
        JournalLibManager.libListener = libListener;
        // FileDownloader expects this call from Application.onCreate, before any download task is
        // created.
        FileDownloader.setupOnApplicationOnCreate(application);
        PdfPreferences.init(application);
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static JournalLibListener getLibListener() {
        return libListener;
    }


    /**
     * 期刊库的一些必要信息通过接口来获取
     */

    public static interface JournalLibListener {

        /**
         * 获取当前的用户的id
         */
        String getUserID();

        /**
         * 下载PDF文件
         *
         * @param currentActivity
         * @param articleBean
         */
        void downLoadPdf(Activity currentActivity, ArticleModel articleBean);

        /**
         * 主要针对HTML
         *
         * @param currentActivity
         * @param hrefUrl
         */
        void downLoadSave(Activity currentActivity, String hrefUrl);

        /**
         * 跳转到网页界面
         * 
         * @param context
         * @param title
         * @param url
         * @param sharedUrl
         * @param sharedSummary
         * @param sharedImageUrl
         * @param rsid
         * @param secondUrl
         */
        void jumpWebView(Context context, String title, String url, String sharedUrl, String sharedSummary, String sharedImageUrl,
                String rsid, String secondUrl);

        /**
         * 跳转到全局搜索主页界面
         *
         * @param mContext
         * @param type
         * @param booksubName
         */
        void jumpSearch(Context mContext, String type, String booksubName);

        /**
         * 打开文件
         *
         * @param context
         * @param filePath
         *
         */
        void openFile(Activity context, String filePath);
    }
}
