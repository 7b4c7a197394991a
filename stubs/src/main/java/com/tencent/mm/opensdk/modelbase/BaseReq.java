// Stand-in for the WeChat Pay service of the WeChat open SDK (com.tencent.mm.opensdk), a billing
// service this host can not reach: WeChat is never installed here, so no request is sent and
// nothing is paid. Only a test may call setInstalledForTest to have requests taken.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public boolean checkArgs() {
        return true;
    }
}
