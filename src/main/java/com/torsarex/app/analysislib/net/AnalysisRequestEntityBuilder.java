/*
 * Builds the JSON request bodies for logging and sharing. Each body is a common envelope with a
 * method name, plus a nested "params" object. The logging body uses the inherited buildCommonData,
 * and the share body uses buildCommonData_v27, defined here. Both builders return null if building
 * throws.
 */
package com.torsarex.app.analysislib.net;

import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import org.json.JSONObject;

public class AnalysisRequestEntityBuilder extends BaseRequestEntityBuilder {
    /**
     * Adds each argument to params only when it is non-null. For example, ("1", "3", null, null)
     * gives params {"level":"1","objectId":"3"}.
     */
    public static String getSysOperLogData(String level, String objectId, String type, String controlFlag) {
        String jsonEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(buildCommonData("sysOperLog"));
            JSONObject paramsJsonObj = new JSONObject();
            if (level != null) {
                paramsJsonObj.put("level", level);
            }
            if (objectId != null) {
                paramsJsonObj.put("objectId", objectId);
            }
            if (type != null) {
                paramsJsonObj.put("type", type);
            }
            if (controlFlag != null) {
                paramsJsonObj.put("controlflag", controlFlag);
            }
            jsonObject.put("params", paramsJsonObj);
            jsonEntity = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonEntity;
    }

    public static String getShareParamData(String type, String objectId, String shareTo, String addGold) {
        String jsonEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(buildCommonData_v27("addShare_v28"));
            JSONObject paramsJsonObj = new JSONObject();
            if (type != null) {
                paramsJsonObj.put("type", type);
                // The type is first put as given, then overwritten for two values: "13" is sent as
                // "9" and "17" is sent as "11". Any other value is sent unchanged.
                if (type.equals("13")) {
                    paramsJsonObj.put("type", "9");
                }
                if (type.equals("17")) {
                    paramsJsonObj.put("type", "11");
                }
            }
            if (objectId != null) {
                paramsJsonObj.put("objectId", objectId);
            }
            // shareTo and addGold depend on type being non-null, not on their own values. A null
            // shareTo or addGold leaves that key absent, because org.json's put removes a key
            // given a null value.
            if (type != null) {
                paramsJsonObj.put("shareTo", shareTo);
            }
            if (type != null) {
                paramsJsonObj.put("addGold", addGold);
            }

            jsonObject.put("params", paramsJsonObj);
            jsonEntity = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonEntity;
    }

    /**
     * Fills the share envelope with defaults when the listener or its fields are null: token
     * becomes "" and userid becomes "0", and version is left out. source is always "android". For
     * example, with no listener the result holds method, token "", userid "0" and source
     * "android".
     */
    public static String buildCommonData_v27(String method) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", method);
            if (FrameworkLibManager.getLibListener() != null
                    && FrameworkLibManager.getLibListener().getUserToken() != null) {
                requestParams.put("token", FrameworkLibManager.getLibListener().getUserToken());
            } else {
                requestParams.put("token", "");
            }
            if (FrameworkLibManager.getLibListener() != null
                    && FrameworkLibManager.getLibListener().getUserId() != null) {
                requestParams.put("userid", FrameworkLibManager.getLibListener().getUserId());
            } else {
                requestParams.put("userid", "0");
            }
            if (FrameworkLibManager.getLibListener() != null
                    && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                requestParams.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
            }


            requestParams.put("source", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams.toString();
    }
}
