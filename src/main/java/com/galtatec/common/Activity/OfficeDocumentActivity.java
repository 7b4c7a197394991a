/*
 * Opens office or PDF documents through the route "/Common/OfficeDocumentActivity". Once its views
 * are set up, it picks a type code from text in the URL, hands the URL to the shared library
 * listener and then closes itself. getBundleExtras stores the extras that initViewsAndEvents later
 * reads.
 */
package com.galtatec.common.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.R;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;

public class OfficeDocumentActivity extends BaseActivity {
    private String fileUrl = "";
    private String titleName = "";

    public static void actionStart(Activity activity, String fileUrl) {
        ARouter.getInstance()
                .build("/Common/OfficeDocumentActivity")
                .withString("fileUrl", fileUrl)
                .navigation(activity);
    }

    /**
     * Starts the route with no fileUrl extra, so fileUrl is read as null and initViewsAndEvents
     * skips both the hand-off and finish().
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build("/Common/OfficeDocumentActivity")
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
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
            // The substring checks run in this order, so "xlsx", "pptx" and "docx" match their
            // short forms, and a URL containing both "doc" and "xls" takes the first branch.
            if (fileUrl.contains("xls")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000017", fileUrl);
            } else if (fileUrl.contains("ppt")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000018", fileUrl);
            } else if (fileUrl.contains("doc")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000019", fileUrl);
            } else if (fileUrl.contains("pdf")) {
                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000020", fileUrl);
            }
            // finish() runs for any non-empty URL, even when no type text matched.
            finish();
        }
    }



}
