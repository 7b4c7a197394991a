/*
 * Shows a journal description page for one id. The id comes from the fragment arguments. The
 * content is requested from the server, written to a local file and loaded into the WebView. The
 * MultiStateView moves between loading, error and content states. The retry button on the error
 * view shows the loading state and repeats the same request.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalDescInitModel;
import com.torsarex.app.journallib.utils.FileUtil;

import java.io.File;

/**
 * 杂志 Fragment
 */
public class MagazineFragment extends BaseLazyFragment {
    private static final String TAG = MagazineFragment.class.getSimpleName();
    //期刊详情
    public static final int JOURNAL_DESC = 0x001;
    //投稿知道
    public static final int CONTRIBUTION_KNOW = 0x002;
    //投稿须知
    public static final int CONTRIBUTION_NEED = 0x003;

    /**
     * Read once from the arguments in initViewsAndEvents and reused both by the retry button and
     * in the local file name, so each id gets its own file.
     */
    private int descId;

    private WebView webView;
    private MultiStateView multiStateView;

    private static final String JOURNAL_DESC_ID = "id";

    /**
     * The id is stored under the "id" key; initViewsAndEvents reads getArguments() directly, so
     * the fragment must be created through this factory or given an equivalent Bundle.
     */
    public static MagazineFragment newInstance(int id) {
        MagazineFragment fragment = new MagazineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(JOURNAL_DESC_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_magazine;
    }

    @Override
    protected void initViewsAndEvents() {
        descId = getArguments().getInt(JOURNAL_DESC_ID);
        webView = $(R.id.web_view);
        multiStateView = $(R.id.multi_state_view);
        // 1: 错误视图
        View error = multiStateView.getView(1);
        View retry = error.findViewById(R.id.retry);
        // Retry skips the loading dialog, so the MultiStateView's loading state is the only
        // progress shown.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3: 加载中视图
                multiStateView.setViewState(3);
                loadJournalDesc(descId, false);
            }
        });
        // Links clicked inside the page are loaded in this same WebView; returning true tells the
        // WebView that the app has handled the URL itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // With LOAD_CACHE_ELSE_NETWORK, cached resources are used whenever present, even if they
        // have expired; the utf-8 default matches the encoding the content is written with in
        // loadSuccess.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        loadJournalDesc(descId, false);
    }

    /**
     * showDialog controls the loading dialog and the failure toast; with false, a failure only
     * switches to the error view. A token failure closes the dialog and leaves the view state as
     * it was.
     */
    private void loadJournalDesc(int id, final boolean showDialog) {
        if (showDialog) {
            mDialog.showLoadingDialog();
        }
        JournalRequestApi.getJournalDescInit(id, new BaseRequestApi.ResponseMoldel<JournalDescInitModel>() {
            @Override
            public void onTokenFail() {
                if (showDialog) {
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                if (showDialog) {
                    mDialog.closeDialog();
                    mToast.showMessage(status + msg, Toast.LENGTH_SHORT);
                }
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(JournalDescInitModel response) {
                if (showDialog) {
                    mDialog.closeDialog();
                }
                loadSuccess(response);
            }
        });
    }

    private void loadSuccess(JournalDescInitModel response) {
        String path = FileUtil.writeToFile(BaseAppConstants.getFileDir() + File.separator + "Documents",
                "JournalDesc" + descId, "utf-8", response.getContent());
        webView.loadUrl("file:///" + path);
        // 0: 内容视图
        multiStateView.setViewState(0);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
