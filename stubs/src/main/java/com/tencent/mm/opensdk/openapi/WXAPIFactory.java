// Stand-in for the WeChat Pay service of the WeChat open SDK (com.tencent.mm.opensdk), a billing
// service this host can not reach: WeChat is never installed here, so no request is sent and
// nothing is paid. Only a test may call setInstalledForTest to have requests taken.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static volatile boolean installed;
    private static final List<BaseReq> SENT = new ArrayList<>();

    /** For tests only: whether WeChat counts as installed, so that requests are taken. */
    public static void setInstalledForTest(boolean value) {
        installed = value;
    }

    /** The requests taken so far. */
    public static synchronized List<BaseReq> getSentRequests() {
        return new ArrayList<>(SENT);
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed || !req.checkArgs()) return false;
                synchronized (WXAPIFactory.class) {
                    SENT.add(req);
                }
                return true;
            }
        };
    }
}
