/*
 * Passes the intent's url and title to the PDF reader screen and closes itself without showing any
 * layout of its own.
 */
package com.galtatec.oa.loans;

import android.app.Activity;
import android.os.Bundle;

import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

/**
 * 审批规则PDF：intent 的 url（文件地址）和 title（名称）交给PDF阅读页下载显示
 */
public class PdfViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra arrives as null and is passed on unchanged.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        PdfReadActivity.actionStart(this, url, title);
        // Finishing here means back navigation from the reader does not return to an empty screen.
        finish();
    }
}
