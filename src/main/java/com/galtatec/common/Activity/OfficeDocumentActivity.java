/*
 * Opens a document given by URL through the library listener. It reads the URL from the launch
 * extras, picks a category code from the file extension, hands code and URL to
 * classifyJumpToTarget, and then finishes itself. The routing in initViewsAndEvents depends on
 * fileUrl having been filled in by getBundleExtras.
 */
package com.galtatec.common.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.R;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;

public class OfficeDocumentActivity extends BaseActivity {
    private String fileUrl = "";
    private String titleName = "";

    /**
     * Puts the URL in the "fileUrl" extra, which getBundleExtras reads back.
     */
    public static void actionStart(Activity activity, String fileUrl) {
        ARouter.getInstance()
                .build("/Common/OfficeDocumentActivity")
                .withString("fileUrl", fileUrl)
                .navigation(activity);
    }

    /**
     * Starts for a result without a "fileUrl" extra; with no URL, initViewsAndEvents does nothing,
     * so the activity stays open on its layout.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build("/Common/OfficeDocumentActivity")
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null for a missing key and overwrites the "" default; TextUtils.isEmpty
        // below treats null and "" the same.
        fileUrl = extras.getString("fileUrl");
        titleName = extras.getString("titleName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_office_document;
    }

    @Override
    protected void initViewsAndEvents() {
        if (!TextUtils.isEmpty(fileUrl)) {
            // These are substring tests on the file extension of the URL path (or the whole URL
            // when the path has none) and the first match wins, so "x.xlsx" goes the xls way.
            String type = fileType(fileUrl);
            if (type.contains("xls")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000017", fileUrl);
            } else if (type.contains("ppt")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000018", fileUrl);
            } else if (type.contains("doc")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000019", fileUrl);
            } else if (type.contains("pdf")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000020", fileUrl);
            }
            // Runs whether or not a type matched, so a URL with no matching type closes the screen
            // without opening anything.
            finish();
        }
    }

    private static String fileType(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return url;
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : url;
    }



}
