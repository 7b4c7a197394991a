/*
 * Stands in for the host app that FrameworkLibManager calls back into during tests. It returns a
 * fixed identity and user and records what the library sends. Its public fields are read by the
 * tests: token is returned by getUserToken and overwritten by setToken, responses collects
 * "code:isSuccess" and shares collects "title|uri|imgUrl". The remaining callbacks return fixed
 * values or do nothing.
 */
package com.torsarex.app.frameworklib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host app's side of FrameworkLibManager for the tests: fixed user, records token changes,
 * responses shown and share requests.
 */
public class TestLibListener implements FrameworkLibManager.FrameworkLibListener {

    /**
     * Mutable so setToken can replace it; getUserToken then returns the new value.
     */
    public String token = "token-1";
    /**
     * One "code:isSuccess" entry per showResponse call, in call order; the message is dropped.
     */
    public final List<String> responses = new ArrayList<>();
    /**
     * One "title|uri|imgUrl" entry per onShare call. A null argument appears as the text "null".
     */
    public final List<String> shares = new ArrayList<>();

    @Override public String getAppIdentity() { return "1"; }
    @Override public String getAppVersionName() { return "5.9.2"; }
    @Override public String getUserToken() { return token; }
    @Override public String getUserId() { return "42"; }
    @Override public void setToken(String token) { this.token = token; }

    @Override
    public FrameworkLibManager.BuglyInitModel initBugly() {
        // Only appid is filled in; every other field of the model keeps its default.
        FrameworkLibManager.BuglyInitModel model = new FrameworkLibManager.BuglyInitModel();
        model.appid = "test-app";
        return model;
    }

    @Override public void showSharedDialog(Context context, String title, String content, String wfUrl, String picUrl, String type, String typeId, boolean isEssence) { }
    @Override public void showSharedDownloadDialog(Context context, String title, String content, String wfUrl, String picUrl, String type, String typeId, Object entity, boolean isEssence) { }

    @Override
    public void onShare(Activity activity, View imgeView, String title, String content, String uri, String imgUrl) {
        // The activity and image view are ignored; only the three strings are joined with "|".
        shares.add(title + "|" + uri + "|" + imgUrl);
    }

    @Override
    public void showResponse(int code, boolean isSuccess, String message) {
        responses.add(code + ":" + isSuccess);
    }

    @Override public void onStartMainActivity() { }
    @Override public void onResumeMobclickAgent(Context context) { }
    @Override public void onPauseMobclickAgent(Context context) { }
    @Override public String getUUIDStr() { return "uuid-1"; }
    @Override public void DialogPermissions(Context activity, int requestCode, PermissionsDialogListener listener) { }
}
