/*
 * Receives the result of a voice-file upload and passes it back to the web activity. On success or
 * failure it closes the progress dialog and writes the action name into the activity's fields. On
 * success it also writes the duration and file URL. It then calls setThreadUpDataUI with a code so
 * the activity can report back to the page.
 */
package com.torsarex.app.ui.activity;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;

class VoiceUploadResponse implements BaseRequestApi.ResponseMoldel<UploadVoiceFileModel> {

    private final WebViewX5Activity webViewActivity;
    private final DialogUtil dialogUtil;
    private final String actionName;
    private final int voiceTimeLength;

    VoiceUploadResponse(WebViewX5Activity webViewActivity, DialogUtil dialogUtil, String actionName, int voiceTimeLength) {
        this.webViewActivity = webViewActivity;
        this.dialogUtil = dialogUtil;
        this.actionName = actionName;
        this.voiceTimeLength = voiceTimeLength;
    }

    @Override
    public void onSuccess(UploadVoiceFileModel responseModel) {

        dialogUtil.closeDialog();

        // A null model leaves the activity untouched, and nothing is posted.
        if (responseModel != null) {
            webViewActivity.mp3CallBack = actionName;
            webViewActivity.voiceTimeLengths = voiceTimeLength;
            webViewActivity.mp3CallBackFilsUrl = responseModel.getFileUrl();
            webViewActivity.setThreadUpDataUI(15);//线程返回文件地址和名字
        }

    }

    @Override
    public void onFailure(int code, String message) {
        dialogUtil.closeDialog();

        // Only the action name is set here, so the activity's duration and URL fields keep
        // whatever values they held before.
        webViewActivity.mp3CallBack = actionName;
        webViewActivity.setThreadUpDataUI(14);
    }

    @Override
    public void onTokenFail() {

    }
}
