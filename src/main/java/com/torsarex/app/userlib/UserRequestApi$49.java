/*
 * Handles the HTTP response of a video-list request and reports the result to a
 * BaseRequestApi.ResponseMoldel. A successful HTTP reply goes to a ResultParser, whose success
 * path turns the data into a VideoListModel. Business failures, token failures and transport
 * failures each go to the matching callback of the same responseModel.
 */
package com.torsarex.app.userlib;

import android.util.Log;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.userlib.model.VideoListModel;

final class UserRequestApi$49 extends HttpResponseHandler {
    final BaseRequestApi.ResponseMoldel responseModel;

    UserRequestApi$49(final BaseRequestApi.ResponseMoldel responseModel) {
        super();
        this.responseModel = responseModel;
    }

    @Override
    public void onSuccess(String stringResponse) {
        Log.d("aa", "我的课堂response:" + stringResponse);
        // The parser instance is not stored; the outcome reaches responseModel only through the
        // overrides below.
        new ResultParser(stringResponse) {

            @Override
            public void onSuccess(String data) {
                VideoListModel model = BaseRequestApi.gson.fromJson(data, VideoListModel.class);
                Log.d("aa", "我的课堂response:" + model);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFail(int errorCode, String resultInfo) {
                responseModel.onFailure(errorCode, resultInfo);
            }

            @Override
            public void onTokenFail() {
                responseModel.onTokenFail();
            }
        };
    }

    @Override
    public void onFailure(int statusCode) {
        // Only the status code comes from the transport; the message is the shared
        // BaseRequestApi.strErrorMsg.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg);
    }
}
