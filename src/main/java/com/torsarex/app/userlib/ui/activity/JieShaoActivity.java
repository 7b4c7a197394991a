/*
 * Shows an introduction page as HTML fetched from the server. initViewsAndEvents styles the title
 * bar and the WebView, wires the error view's retry button to loaddata, then loads once. loaddata
 * switches to the loading state, and initjieshao requests the content with getJieShao, then shows
 * it on success or shows the error state on failure.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.JieShaoModel;

/**
 * Function : 好医工介绍
 *
 */
public class JieShaoActivity extends BaseActivity {
    private WebView web_cust;
    private MultiStateView multiStateView;


    public JieShaoActivity() {

    }

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/JieShaoActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_jieshao;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("好医工介绍", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        web_cust = (WebView) $(R.id.web_cust);
        multiStateView = $(R.id.multiStateView);
        // The WebView is not a scroll container, and its scrollbars never fade and are drawn over
        // the content at the edge.
        web_cust.setScrollContainer(false);
        web_cust.setScrollbarFadingEnabled(false);
        web_cust.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = web_cust.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaddata();
            }
        });
        loaddata();
    }

    /**
     * Every load, retries included, comes through here, so the loading state shows before the
     * request starts.
     */
    private void loaddata() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        initjieshao();
    }


    private void initjieshao() {
        // On success the state switches to content before the HTML is loaded.
        UserRequestApi.getJieShao(4, new BaseRequestApi.ResponseMoldel<JieShaoModel>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failure shows the error view; its retry button runs loaddata again.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(JieShaoModel data) {
                // Logs the whole HTML content at error level on each successful load.
                Log.e("yy", "====" + data.getContent().toString());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Passes the HTML with UTF-8 encoding and empty strings for the base and history
                // URLs.
                web_cust.loadDataWithBaseURL("", data.getContent().toString(), "text/html", "UTF-8", "");
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
