/*
 * Connects the industry data component to the app. It supplies the signed-in user's id from
 * UserPreferences, opens report files in the PDF reader and web pages in X5 or plain web screens,
 * and opens the survey list. Searches are passed to the common component's registered listener.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomePageSurveyActivity;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 行业数据组件的应用侧监听：当前用户，报告原文用 PDF 阅读页打开，网页用网页页面打开，问卷回访打开问卷列表，
 * 搜索入口打开全局搜索。
 */
public class AppIndustryLibListener implements IndustryLibManager.IndustryLibListener {

    @Override
    public String getUserID() {
        UserInfoModel user = UserPreferences.getUserInfo();
        // When no user is signed in, the id is the empty string, not null.
        return user == null ? "" : user.getId();
    }

    @Override
    public void openPdf(Activity mContext, String fileUrl, String fileid, String filename, String choicenessid, String columnName,
                        String pagesize, String filesize, String fileexpert, String _choicenessfileid, String audio_url) {
        // Only the file URL and the name are used; the file is tagged "pdf". The other report
        // fields are not passed.
        PdfReadActivity.actionStart(mContext, fileUrl, filename, "pdf");
    }

    /** 调用方依次给出页面地址、序号、id、标题：以标题打开该地址 */
    @Override
    public void jumpWebView(Context context, String url, String index, String id, String title, String isnews, String noReadPdf, String extra) {
        // Only the url and the title reach the page. index, id and the flags are not read.
        WebViewX5Activity.actionStartForFullPath(context, url, null, title, true);
    }

    @Override
    public void jumpWeiJuanBack(Context context) {
        IndustryDataHomePageSurveyActivity.actionStart(context);
    }

    @Override
    public void jumpSearch(Context context, String type, String msg) {
        // type becomes the search source and msg the keyword.
        CommonLibManager.getLibListener().targetOnlySearchPage(context, type, msg, null);
    }

    @Override
    public void jumpNewWebIndustry(Context context, String title, String url, String id) {
        // The page opens by url alone. title and id are not passed.
        WebActivity.actionStart(context, url);
    }
}
