/*
 * Wraps a single SubscribeModel under the result property and holds nothing else.
 */
package com.torsarex.app.technicianlib.model;

public class BySubscibeIdModel {
    private SubscribeModel result;

    public SubscribeModel getResult() {
        return result;
    }

    public void setResult(SubscribeModel result) {
        this.result = result;
    }
}
