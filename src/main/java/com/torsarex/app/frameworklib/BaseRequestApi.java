/*
 * Holds a shared Gson plus the context and the default network-error message used by request code;
 * init must run before strErrorMsg is read, since init is what loads the message from resources.
 */
package com.torsarex.app.frameworklib;

import android.content.Context;

import com.google.gson.Gson;

/**
 * description: 请求响应
 */
public class BaseRequestApi {

    /**
     * gson
     */
    public static Gson gson = new Gson();

    public static Context mContext;
    public static String strErrorMsg;

    public static void init(Context context) {
        mContext = context;
        strErrorMsg = mContext.getString(R.string.net_load_error_frame_work);
    }


    /**
     * Result callback for a request: a success value, a failure code with its message, or an
     * invalid token.
     */
    public interface ResponseMoldel<T> {
        void onSuccess(T result);

        void onFailure(int code, String error);

        void onTokenFail();
    }


}
