// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
