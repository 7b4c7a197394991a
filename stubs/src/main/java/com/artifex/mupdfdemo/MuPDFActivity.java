// Stand-in for the MuPDF viewer screen (com.artifex.mupdfdemo.MuPDFActivity), a PDF renderer that
// no registry serves. It shows the file name ("FileName" extra) and the path of the document
// given as the intent data, and renders no pages.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Uri uri = getIntent().getData();
        String name = getIntent().getStringExtra("FileName");
        text.setText((name == null ? "" : name) + "\n" + (uri == null ? "" : uri.getPath()));
        setContentView(text);
    }
}
