/*
 * Splits a response into a status object, read by Gson into ResultStatus, and a result string,
 * then calls the subclass callbacks from within the constructor. Codes 200 and 201 count as
 * success, 1107 as a token failure, and any other code as a failure carrying the status message.
 */
package com.torsarex.app.frameworklib.net.data;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultParser implements Serializable {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = -100;
    public static final int CODE_FAIL_TOKEN = 1107;
    public static final int CODE_SUCCESS_LOGIN = 201;

    JSONObject content;

    public ResultParser(String content) {
        try {
            this.content = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser();
    }

    public ResultParser(JSONObject content) {
        this.content = content;
        parser();
    }

    private void parser() {
        String result;
        ResultStatus s;
        try {
            // Both status and result must be present. A missing key, bad status JSON, or content
            // left null by an unparsable string ends in onFail(CODE_FAIL, "error_format").
            s = new Gson().fromJson(content.getString("status"), ResultStatus.class);
            result = content.getString("result");
        } catch (Exception e) {
            e.printStackTrace();
            onFail(CODE_FAIL, "error_format");
            return;
        }
        switch (s.getCode()) {
            case CODE_SUCCESS:
            case CODE_SUCCESS_LOGIN:
                // The status-aware hook runs before the plain one.
                onSuccess(s, result);
                onSuccess(result);
                break;
            case CODE_FAIL_TOKEN:
                onTokenFail();
                break;
            default:
                onFail(s.getCode(), s.getMsg());
                break;
        }

    }

    public void onSuccess(ResultStatus status, String result) {

    }

    public abstract void onSuccess(String result);

    public abstract void onTokenFail();

    public abstract void onFail(int code, String msg);
}
