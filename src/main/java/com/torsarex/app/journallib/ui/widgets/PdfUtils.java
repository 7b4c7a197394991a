/*
 * Static entry points into PdfReadActivity. One opens a file with journal-issue details, one opens
 * it by path and name only, and one looks up a stored file's path and name by key through
 * DataSupportUtil before opening it with details.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.app.Activity;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

public class PdfUtils {
    private static final String TAG = PdfUtils.class.getSimpleName();

    public static void actionStartRead(Activity mActivity, String filePath, String fileName, String key, String mgName, int issueNum, String issCode) {
        // The issue number is passed as a string, fileName is passed twice, and fixed labels plus
        // the download base URL fill the remaining arguments.
        PdfReadActivity.actionStartRead(mActivity, filePath, fileName, "xueshuqikan", key, mgName, String.valueOf(issueNum), issCode, "示例应用", fileName, null, BaseRequestConst.BASE_URL_DOWNLOAD);
    }

    public static void actionStartRead(Activity mActivity, String SAVE_PATH, String fileName) {
        PdfReadActivity.actionStart(mActivity, SAVE_PATH, fileName);
    }


    public static void startReadLocalPdf(Activity mActivity, String key, String mgName, int issueNum, String issCode) {
        // Path and name both come from the same key lookup, which the detailed overload then uses.
        actionStartRead(mActivity, DataSupportUtil.getInstance().getFilePath(key), DataSupportUtil.getInstance().getFileName(key), key, mgName, issueNum, issCode);
    }

}
