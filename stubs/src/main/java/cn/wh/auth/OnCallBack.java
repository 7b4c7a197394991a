// Stand-in for the identity-check (cn.wh.auth) vendor SDK, which no registry serves. No identity
// app exists on this host, so every check answers a failure code.
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
