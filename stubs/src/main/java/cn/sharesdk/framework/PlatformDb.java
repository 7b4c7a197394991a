// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The signed-in account of a platform; empty while nobody has signed in. */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getToken() {
        return values.get("token");
    }

    void clear() {
        values.clear();
    }
}
