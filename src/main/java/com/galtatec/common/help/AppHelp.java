/*
 * Opens app screens through ARouter by route path. Each method builds the route, attaches its
 * arguments as string extras and navigates at once. Two overloads open the rich-text editor view
 * and differ only in the extra "flag" value. The other two open the same X5 web view with
 * identical "url" and "local_params" extras.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppHelp {
    /**
     * 富文本详情
     *
     * @param type
     * @param objectId
     */
    public static void startEditorWebViewActivity(String type, String objectId) {
        // No "flag" extra is put here, unlike the three-argument overload below.
        ARouter.getInstance().build("/App/EditorWebViewActivity")
                .withString("type", type)
                .withString("objectId", objectId)
                .navigation();
    }

    /**
     * 富文本详情
     *
     * @param type
     * @param objectId
     * @param flag
     */
    public static void startEditorWebViewActivity(String type, String objectId, String flag) {
        ARouter.getInstance().build("/App/EditorWebViewActivity")
                .withString("type", type)
                .withString("objectId", objectId)
                .withString("flag", flag)
                .navigation();
    }

    /**
     * 直接传本地参数访问
     *
     * @param shareUrl
     * @param localParams
     */
    public static void startWebViewX5Activity(String shareUrl, String localParams) {
        ARouter.getInstance().build("/App/WebViewX5Activity")
                .withString("local_params", localParams)
                .withString("url", shareUrl)
                .navigation();
    }

    /**
     * Uses the same route and extras as startWebViewX5Activity; only the parameter names differ.
     */
    public static void actionStartWebViewX5ForFullPath(String url, String local) {
        ARouter.getInstance().build("/App/WebViewX5Activity")
                .withString("local_params", local)
                .withString("url", url)
                .navigation();
    }

}
