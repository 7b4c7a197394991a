package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's alias callback (the push SDK is not served by a registry).
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
