/*
 * Bridges the journal module to app screens. It returns the current user id, empty when signed
 * out, and opens article PDFs, saved links and local files in the generic web page. Search goes to
 * the common search page, always under the type "journal".
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 期刊组件的应用侧监听：当前用户，文章 PDF、链接与本地文件用网页打开，搜索入口打开全局搜索。
 */
public class AppJournalLibListener implements JournalLibManager.JournalLibListener {

    @Override
    public String getUserID() {
        UserInfoModel user = UserPreferences.getUserInfo();
        return user == null ? "" : user.getId();
    }

    @Override
    public void downLoadPdf(Activity currentActivity, ArticleModel articleBean) {
        // Despite the name, nothing is saved; the article's PDF address is just opened in the web
        // page.
        WebActivity.actionStart(currentActivity, articleBean.getPdfFile());
    }

    @Override
    public void downLoadSave(Activity currentActivity, String hrefUrl) {
        WebActivity.actionStart(currentActivity, hrefUrl);
    }

    @Override
    public void jumpWebView(Context context, String title, String url, String sharedUrl, String sharedSummary,
                            String sharedImageUrl, String rsid, String secondUrl) {
        WebActivity.actionStart(context, url);
    }

    @Override
    public void jumpSearch(Context mContext, String type, String booksubName) {
        // The caller's type argument is replaced with the fixed "journal" type.
        CommonLibManager.getLibListener().targetOnlySearchPage(mContext, "journal", booksubName, null);
    }

    @Override
    public void openFile(Activity context, String filePath) {
        WebActivity.actionStart(context, filePath.startsWith("/") ? "file://" + filePath : filePath);
    }
}
