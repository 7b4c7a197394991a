/*
 * Shows a web page in a TbsBridgeWebView. actionStartForFullPath packs the URL and the local
 * params into an Intent, getBundleExtras reads them back, and initViewsAndEvents finds the view in
 * the layout and loads loadUrl, so the extras must already be read by that point.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hjhrq1991.library.tbs.TbsBridgeWebView;
import com.wltx.app.zgylsb.R;

public class ActionTbsWebActivity extends ActionWebBaseActivity{

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    String loadUrl;
    String paramString = "";

    public static void actionStartForFullPath(Context context, String url, String local_params) {
        Intent intent = new Intent(context, ActionTbsWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
        // The two-argument getString returns "" when the extra is absent or null, so paramString
        // is never null.
        paramString = extras.getString(EXTRA_LOCAL_PARAMS, "");
    }

    private TbsBridgeWebView tbs_web_view;


    @Override
    protected void initViewsAndEvents() {
        Log.v("ActionTbsWebActivity", loadUrl);
        tbs_web_view = (TbsBridgeWebView) $(R.id.tbs_web_view);
        tbs_web_view.loadUrl(loadUrl);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_tbs_web_layout;
    }


}
