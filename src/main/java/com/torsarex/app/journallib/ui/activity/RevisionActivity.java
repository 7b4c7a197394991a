/*
 * Shows a manuscript revision opinion as HTML in a WebView and, when an attachment URL is
 * supplied, shows a footer that downloads that attachment to a "word" folder on external storage
 * and opens it in WordFileDisplayActivity. initViewsAndEvents relies on title and opinionFile
 * having been filled from the extras first. It also leaves the attachment's extension in endStr,
 * which downFile reads later to name the saved file. readWord is a text-extraction path that hands
 * a .doc file's plain text to WordFileReaderActivity.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.textmining.text.extraction.WordExtractor;

public class RevisionActivity extends BaseActivity {

    private WebView web_view;
    private TextView tv_title;
    private RelativeLayout rl_layout;
    private String world = "67445_A_A.doc";
    private LinearLayout ll_layout_foot;
    /**
     * Default extension used when the decoded attachment name has no dot; otherwise replaced in
     * initViewsAndEvents.
     */
    private String endStr = "doc";
    /**
     * Attachment URL, used both to derive the extension and as the download source.
     */
    private String opinionFile = "";
    private String title = "";


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key "tilte" is read as spelled, and the same key is read from the intent again when
        // downloading and in readWord.
        title = extras.getString("tilte");
        opinionFile = extras.getString("opinionFile");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_revision;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("稿件修改意见", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        tv_title = $(R.id.tv_title);
        rl_layout = $(R.id.rl_layout);
        web_view = $(R.id.web_view);
        ll_layout_foot = $(R.id.ll_layout_foot);
        tv_title.setText(title);

        // The footer, which holds the download entry, appears only when an attachment URL is
        // present. The split below expects at least one "=" in that URL.
        if (opinionFile != null && !TextUtils.isEmpty(opinionFile)) {
            // the part after "=" is the Base64-encoded file name, whose extension is kept
            String[] s1 = opinionFile.split("=");
            // Flag 0 is Base64.DEFAULT. The decoded bytes become a String in the platform charset.
            String d = new String(Base64.decode(s1[1].getBytes(), 0));
            String[] s = d.split("\\.");
            Log.e("TAG", "====================d:" + d + "3:" + s);
            // Takes the text after the last dot, so a decoded name "report.doc" gives "doc".
            if (s.length > 1) {
                endStr = s[s.length - 1];
            }
            Log.e("TAG", "====================d:" + endStr + "33:" + endStr);
            ll_layout_foot.setVisibility(View.VISIBLE);
        } else {
            ll_layout_foot.setVisibility(View.GONE);
        }
        // Links are loaded inside this WebView rather than handed to another app. Returning true
        // marks the URL as handled.
        web_view.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The opinion HTML comes from the "opinionToAuthor" extra. The null base URL means
        // relative links have no page origin to resolve against.
        web_view.loadDataWithBaseURL(null, getIntent().getStringExtra("opinionToAuthor"), "text/html", "UTF-8", null);
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title becomes the downloaded file's base name.
                downFile(opinionFile, getIntent().getStringExtra("tilte"));
            }
        });
    }

    /**
     * A loading dialog is shown first, so each exit path, early or from a callback, must close it.
     */
    private void downFile(String mUrl, String headStr) {
        mDialog.showLoadingDialog();
        File fileFolder = null;
        System.out.println(Environment.getExternalStorageState() + "------"
                + Environment.MEDIA_MOUNTED);

        // Downloading only proceeds when external storage is mounted. Otherwise the user gets a
        // toast and the method stops.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            fileFolder = Environment.getExternalStorageDirectory();
        } else {
            Toast.makeText(mContext, "SDCard不存在或者写保护", Toast.LENGTH_SHORT)
                    .show();
            mDialog.closeDialog();
            return;
        }
        // For example, headStr "Review" and endStr "docx" give <storage>/word/Review.docx.
        String targetPath = fileFolder.getPath() + "/word/" + headStr + "." + endStr;
        // A title containing "../" could resolve outside the word folder, so the canonical-path
        // check rejects such targets before anything is written.
        if (!isInsideFolder(new File(fileFolder, "word"), new File(targetPath))) {
            mDialog.closeDialog();
            mToast.showMessage("读取文件失败，请重新读取！", 1000);
            return;
        }
        // With false, setPath treats targetPath as the file itself rather than as a directory.
        FileDownloader.getImpl().create(mUrl)
                .setPath(targetPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(android.R.attr.tag)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        mDialog.closeDialog();
                        mToast.showMessage("读取文件失败，请重新读取！", 1000);
                        e.printStackTrace();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        mDialog.closeDialog();
                        Log.e("TAG", "=================s:" + task.getTargetFilePath());
                        // An empty target path counts as a failed read, even though the download
                        // completed.
                        if (!TextUtils.isEmpty(task.getTargetFilePath())) {
                            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

                            WordFileDisplayActivity.actionStart(RevisionActivity.this, headStr,task.getTargetFilePath());
                        } else {
                            mToast.showMessage("读取文件失败，请重新读取！", 1000);
                        }
                    }
                })
                .start();

    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the prefix test.
     * Appending the separator stops a sibling such as "wordX" from matching "word". Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void readWord(String targetFilePath) {
        try {
            InputStream is = new FileInputStream(new File(targetFilePath));
            WordExtractor ex = new WordExtractor();
            // WordExtractor reads the older binary .doc format, so the result here depends on the
            // file being in that format.
            String text2003 = ex.extractText(is);
            Log.e("TAG", "=====================text:" + text2003);
            // Only non-empty extracted text opens the reader. Any exception is printed and nothing
            // is shown to the user.
            if (!TextUtils.isEmpty(text2003)) {
                Intent intent = new Intent(mContext, WordFileReaderActivity.class);
                intent.putExtra("tilte",getIntent().getStringExtra("tilte"));
                intent.putExtra("text", text2003);
                mContext.startActivity(intent);
            } else {
                mToast.showMessage("读取文档失败，请重新读取！", 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
