package com.torsarex.app.frameworklib.net;

/**
 * Callback pair: onSuccess gets the raw body text, onFailure an integer error number.
 */
public abstract class HttpResponseHandler {
    public abstract void onSuccess(String content);

    public abstract void onFailure(int errorNo);
}
