// Stand-in for the identity-check (cn.wh.auth) vendor SDK, which no registry serves. No identity
// app exists on this host, so every check answers a failure code.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    /** The code the SDK gives when the identity app that performs the check is missing. */
    public static final String CODE_NO_AUTH_APP = "C0412003";

    private final Context context;
    private final WParams params;

    public WAuthService(Context context, WParams params) {
        this.context = context;
        this.params = params;
    }

    /** Answers on the main thread, as the SDK does, with a failure: no identity app here. */
    public void getAuthResult(final OnCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(new Result(CODE_NO_AUTH_APP, "identity app not installed", null));
            }
        });
    }
}
