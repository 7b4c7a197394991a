/*
 * Reads a flat JSON response with code, msg and an optional result, then calls the subclass
 * callbacks from inside the constructor. Because of that, a subclass's own field initialisers have
 * not yet run when a callback fires. Code 0 is success, 401 is a token failure, and any other code
 * is a failure carrying msg.
 */
package com.torsarex.app.frameworklib.net.data;

import com.torsarex.app.frameworklib.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  配件 商城返回的数据  跟车主的不一样
 */
public abstract class PartsMarketResultParser implements Serializable {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -100;
    public static final int CODE_FAIL_TOKEN = 401;

    JSONObject content;

    public PartsMarketResultParser(String content) {
        try {
            this.content = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser();
    }

    public PartsMarketResultParser(JSONObject content) {
        this.content = content;
        parser();
    }

    private void parser() {
        String result = "";
        ResultStatus s = new ResultStatus();
        try {
            // A missing code or msg, or content left null by an unparsable string, throws here. It
            // is then reported as CODE_FAIL with error_format after EventCenter -2 is posted.
            s.setCode(content.getInt("code"));
            s.setMsg(content.getString("msg"));
            if (content.has("result")){
                result = content.getString("result");
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EventCenter<>(-2));
            onFail(CODE_FAIL, "error_format");
            return;
        }
        switch (s.getCode()) {
            case CODE_SUCCESS:

                // The two-argument hook runs first and is empty by default.
                onSuccess(s, result);
                onSuccess(result);
                break;
            case CODE_FAIL_TOKEN:
                EventBus.getDefault().post(new EventCenter<>(-2));
                onTokenFail();
                break;
            default:
                onFail(s.getCode(), s.getMsg());
                break;
        }

    }

    public void onSuccess(ResultStatus status, String content) {

    }

    public abstract void onSuccess(String content);

    public abstract void onTokenFail();

    public abstract void onFail(int code, String msg);
}
