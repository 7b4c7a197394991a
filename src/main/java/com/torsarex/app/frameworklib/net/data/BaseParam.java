/*
 * Generic request envelope. The caller sets token, user, device, version and identity, while
 * source is fixed at "android" with no setter. params carries the request's own data as T. Java
 * serialization of the object succeeds only when params is itself serializable.
 */
package com.torsarex.app.frameworklib.net.data;

import java.io.Serializable;

/**
 * JSON body of the REST requests: the common fields that BaseRequestEntityBuilder.buildCommonParam
 * fills, plus the request's own parameters.
 */
public class BaseParam<T> implements Serializable {

    private String token;
    private String userId;
    private String deviceId;
    private String version;
    private String identity;
    private String source = "android";
    private T params;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSource() {
        return source;
    }

    public T getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <E> void setParams(E params) {
        this.params = (T) params;
    }
}
