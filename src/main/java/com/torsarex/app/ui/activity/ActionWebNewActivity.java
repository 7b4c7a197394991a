/*
 * Opens a simpler web screen: the "url" extra is loaded into an ActionWebX5View without added
 * parameters, cookies or event handling.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.wltx.app.zgylsb.R;

public class ActionWebNewActivity extends ActionWebBaseActivity {

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, ActionWebNewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    private ActionWebX5View actionWebView;
    private String loadUrl;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // loadUrl is null when the extra is missing, and that value is passed to loadUrl as it is.
        loadUrl = extras.getString("url");
    }

    @Override
    protected void initViewsAndEvents() {
        actionWebView=(ActionWebX5View) $(R.id.actionWebView);
        actionWebView.loadUrl(loadUrl);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_web_new;
    }
}
