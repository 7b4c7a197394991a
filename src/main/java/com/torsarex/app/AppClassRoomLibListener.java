/*
 * Routes callbacks from the classroom component to app screens. Web addresses go to WebActivity.
 * Lecturer ids go to the lecturer home page. Documents go to the document reader. Live labels go
 * to the live result page. Prompts appear in a SweetAlertDialog with a single confirm button.
 * Searches not handled here are handed to the common component's registered listener with source
 * "classroom".
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.model.ClassroomBannerModel;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.livestreamlib.ui.activity.LiveClassResultActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;

/**
 * 微课组件的应用侧监听：搜索入口打开全局搜索，提示框，网页打开网页页，资料打开文档阅读页，直播标签搜索打开直播结果页。
 */
public class AppClassRoomLibListener implements ClassRoomLibManager.ClassRoomLibListener {

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }

    private static void showTips(Context context, String title, String content) {
        new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title).setContentText(content).setConfirmText("知道了").show();
    }

    /** 搜索入口打开全局搜索；110 发布课程、102 排行榜带的是网页地址，111 讲师带的是其订阅号 id */
    @Override
    public void jumpSearch(Context context, String keyword, int type) {
        if (type == 110 || type == 102) {
            WebActivity.actionStart(context, keyword);
        } else if (type == 111) {
            TechPersonalHomePageActivity.actionStart(context, keyword);
        } else {
            // Every other type becomes a keyword search. For example, type 0 with "pump" opens the
            // common search with that keyword.
            CommonLibManager.getLibListener().targetOnlySearchPage(context, "classroom", keyword, null);
        }
    }

    @Override
    public void dialogFirendlyTips(Context context, String title, String content) {
        showTips(context, title, content);
    }

    /** "1": how publishing a course works; "2": why a course was not approved (the audit remark) */
    @Override
    public void dialogJump(Context context, String title, String jumpinfo) {
        // The title argument is a code here, not display text. Any value other than "2", including
        // null, shows the publishing notice.
        if ("2".equals(title)) {
            showTips(context, "审核未通过", TextUtils.isEmpty(jumpinfo) ? "暂无审核说明" : jumpinfo);
        } else {
            showTips(context, "温馨提示", "课程请在电脑端发布，审核通过后将在这里展示。");
        }
    }

    @Override
    public void bannerJump(Context context, String adjumpurl, int type, String adjtype, String adjumpid) {
        // Only adjumpurl decides the result. A banner whose link is not a web address does
        // nothing.
        if (isWebUrl(adjumpurl)) {
            WebActivity.actionStart(context, adjumpurl);
        }
    }

    /** 直播搜索：直播结果页，按关键字 */
    @Override
    public void liveSearcJump(Context context, String labelinfo, String id) {
        // The label fills both of the first two arguments, and the remaining four are empty
        // strings. The id is not passed on.
        LiveClassResultActivity.actionStart(context, labelinfo, labelinfo, "", "", "", "");
    }

    @Override
    public void openNewWebViewCourse(Context context, String url) {
        WebActivity.actionStart(context, url);
    }

    /** 课程资料：调用方依次给出资料 id、标题、地址，用文档阅读页打开 */
    @Override
    public void openOfficeFile(Context context, String id, String title, String url) {
        // Only the title and address reach the reader. The id is not passed.
        WordFileDisplayActivity.actionStart(context, title, url);
    }

    /** 本应用的微课页面不打开此弹窗 */
    @Override
    public void openMultiPopWindow(Activity activity, View popupWindowView, String title, boolean isSend,
                                   boolean isCandelReback, String type, String jobUserId, String uuid,
                                   String user, boolean isActJob) {
    }

    @Override
    public void executeClassroomBannerAction(Activity activity, ClassroomBannerModel model) {
    }

    @Override
    public void openH5PayWebForResult(Activity activity, String url, int resultCode) {
        // The page is opened with a plain start, so resultCode is not handed on.
        WebActivity.actionStart(activity, url);
    }
}
