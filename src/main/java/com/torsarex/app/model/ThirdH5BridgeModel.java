/*
 * Holds what a third-party H5 page passes when it jumps in: an authorization code, a scene type,
 * the name of a callback function and a payload of any type T.
 */
package com.torsarex.app.model;

/**
 * 第三方H5跳转时的参数格式
 */
public class ThirdH5BridgeModel<T> {
    //{"AuthorizationCode":"<authorization-code>","sceneType":"LOGIN","callBackFunName":"refresh()","parameters":{"param1":"value1","param2":"value2"}}

    String AuthorizationCode;

    String sceneType;

    /**
     * Name of the script function to call back, as in the sample "refresh()".
     */
    String callBackFunName;

    /**
     * Left generic so callers choose the payload type, for example a map holding string pairs like
     * the sample's.
     */
    T parameters;

    /**
     * The field keeps the capital letter of the sample JSON key AuthorizationCode, unlike the
     * other fields.
     */
    public String getAuthorizationCode() {
        return AuthorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        AuthorizationCode = authorizationCode;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getCallBackFunName() {
        return callBackFunName;
    }

    public void setCallBackFunName(String callBackFunName) {
        this.callBackFunName = callBackFunName;
    }

    public T getParameters() {
        return parameters;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
