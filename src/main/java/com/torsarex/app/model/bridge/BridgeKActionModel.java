/*
 * Pairs a bridge method name with parameters held as a raw Gson LinkedTreeMap. Gson builds that
 * map type for untyped JSON objects, so values come back as Object and need casting.
 */
package com.torsarex.app.model.bridge;

import com.google.gson.internal.LinkedTreeMap;

public class BridgeKActionModel {

    private String method;
    private LinkedTreeMap params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public LinkedTreeMap getParams() {
        return params;
    }

    public void setParams(LinkedTreeMap params) {
        this.params = params;
    }

}
