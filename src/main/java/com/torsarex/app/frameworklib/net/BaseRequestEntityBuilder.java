/*
 * Builds the fields that requests share: token, user id, app version name, app identity, device id
 * and source. Each value is read from the listener registered with FrameworkLibManager. These
 * fields can come out as a JSON string, as a JSON string that starts with a method name, or as
 * setters on a BaseParam. Another builder makes a string map with only version and source, and one
 * more builds paging JSON. Each builder catches any exception, prints it and returns what it had
 * collected up to that point.
 */
package com.torsarex.app.frameworklib.net;

import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.net.data.BaseParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequestEntityBuilder {
    public BaseRequestEntityBuilder() {
    }

    /**
     * A null listener or a null getter value leaves that key out, so with no listener registered
     * the result is just {"source":"android"}.
     */
    public static String buildCommonNewData() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserToken() != null) {
                jsonObject.put("token", FrameworkLibManager.getLibListener().getUserToken());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserId() != null) {
                jsonObject.put("userId", FrameworkLibManager.getLibListener().getUserId());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                jsonObject.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppIdentity() != null) {
                jsonObject.put("identity", FrameworkLibManager.getLibListener().getAppIdentity());
            }

            // deviceId is written only when a listener is registered and
            // FrameworkLibManager.topActivity is set. The preference first_privacy_policy defaults
            // to true, so while it is unset or true the key is sent as an empty string.
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.topActivity != null) {
                // 隐私政策未同意前不上报设备号
                boolean isFirstIn = BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true);
                if (isFirstIn){
                    jsonObject.put("deviceId", "");
                }else {
                    jsonObject.put("deviceId", FrameworkLibManager.getDeviceId());
                }
            }

            // This comes last, so an exception from any earlier getter or from getDeviceId skips
            // it and the returned JSON has no source.
            jsonObject.put("source", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Writes the same values onto the given BaseParam instead of into JSON. No source is set here,
     * and a null value skips its setter, so the param keeps whatever it already held.
     */
    public static <T> void buildCommonParam(BaseParam<T> param) {
        try {
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserToken() != null) {
                param.setToken(FrameworkLibManager.getLibListener().getUserToken());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserId() != null) {
                param.setUserId(FrameworkLibManager.getLibListener().getUserId());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                param.setVersion(FrameworkLibManager.getLibListener().getAppVersionName());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppIdentity() != null) {
                param.setIdentity(FrameworkLibManager.getLibListener().getAppIdentity());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.topActivity != null) {
                // 隐私政策未同意前不上报设备号
                boolean isFirstIn = BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true);
                if (isFirstIn){
                    param.setDeviceId("");
                }else {
                    param.setDeviceId(FrameworkLibManager.getDeviceId());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like buildCommonNewData but puts the method name first and stores the user id under
     * the key userid rather than userId.
     */
    public static String buildCommonData(String methodName) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("method", methodName);
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserToken() != null) {
                jsonObject.put("token", FrameworkLibManager.getLibListener().getUserToken());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserId() != null) {
                jsonObject.put("userid", FrameworkLibManager.getLibListener().getUserId());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                jsonObject.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppIdentity() != null) {
                jsonObject.put("identity", FrameworkLibManager.getLibListener().getAppIdentity());
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.topActivity != null) {
                // 隐私政策未同意前不上报设备号
                boolean isFirstIn = BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true);
                if (isFirstIn){
                    jsonObject.put("deviceId", "");
                }else {
                    jsonObject.put("deviceId", FrameworkLibManager.getDeviceId());
                }
            }

            jsonObject.put("source", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * A zero argument leaves its key out: (2, 0) gives {"currentPage":2} and (0, 0) gives {}. The
     * result is null only if JSONObject throws.
     */
    public static JSONObject generateCommonPageData(int currentPage, int countPerPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (currentPage != 0) {
                jsonObject.put("currentPage", currentPage);
            }

            if (countPerPage != 0) {
                jsonObject.put("countPerPage", countPerPage);
            }

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a plain string map with version, when the listener provides it, and source=android
     * only; no token, user id, identity or device id is included.
     */
    public static Map<String, String> buildPartsMarketCommonData() {
        Map<String, String> params = new HashMap<>();

        try {
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                params.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
            }

            params.put("source", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }
}
