/*
 * Opens a document page through actionStart, which packs a title and an address into the intent.
 * The page shows the title with a back control and loads the address into the SDK WebView. A
 * missing address closes the page at once.
 */
package com.torsarex.app.wordlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

/**
 * Shows an office document (Word, Excel, PDF ...) under its title: a web address is opened as it
 * is, a file of the device through its file: address.
 */
public class WordFileDisplayActivity extends Activity {

    /**
     * Extra keys shared by actionStart and onCreate.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WordFileDisplayActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_file_display);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        ((TextView) findViewById(R.id.word_file_title)).setText(title == null ? "" : title);
        findViewById(R.id.word_file_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back control is wired before this check, but with no address the page finishes right
        // away.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WebView webView = (WebView) findViewById(R.id.word_file_web);
        webView.loadUrl(url.contains("://") ? url : "file://" + url);
    }
}
