// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final List<String> EVENTS = new ArrayList<>();

    /** One instance per platform name, or null for a name it does not know. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else if (QZone.NAME.equals(name)) p = new QZone();
            if (p != null) PLATFORMS.put(name, p);
        }
        return p;
    }

    public static Platform[] getPlatformList() {
        return new Platform[]{getPlatform(Wechat.NAME), getPlatform(WechatMoments.NAME),
                getPlatform(QQ.NAME), getPlatform(QZone.NAME)};
    }

    /** Keeps the demo event (4 share completed, 5 share failed) in memory. */
    public static synchronized void logDemoEvent(int event, Platform platform) {
        EVENTS.add(event + ":" + (platform == null ? "" : platform.getName()));
    }

    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
