/*
 * Callback for a platform action that reports completion with a result map, an error, or a
 * cancellation, each tagged with its source and action code.
 */
package com.torsarex.app.share.interfaces;

import com.torsarex.app.share.FromName;

import java.util.HashMap;

public interface MyPlatformActionListener {
    void onComplete(FromName fromName, int actionCode, HashMap<String, Object> result);

    void onError(FromName fromName, int actionCode, Throwable error);

    void onCancel(FromName fromName, int actionCode);
}
