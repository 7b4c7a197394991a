// Stand-in for the WeChat Pay service of the WeChat open SDK (com.tencent.mm.opensdk), a billing
// service this host can not reach: WeChat is never installed here, so no request is sent and
// nothing is paid. Only a test may call setInstalledForTest to have requests taken.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public static final class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
