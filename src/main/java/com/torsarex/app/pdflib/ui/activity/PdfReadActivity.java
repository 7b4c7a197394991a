/*
 * Opens a document in the MuPDF viewer, first downloading and caching it when it is given only by
 * URL. Static actionStart and actionStartRead build a PdfModel, plus optional id, status, date and
 * share extras, and launch this activity. onCreate copies those extras into static PdfLibManager
 * fields, then picks one of three routes: a given file path, a cached copy of the URL's file, or a
 * fresh download. The download runs on OkHttp's background thread and uses runOnUiThread for all
 * UI work, so progressDialog must already be shown before the request starts.
 */
package com.torsarex.app.pdflib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.pdflib.R;
import com.torsarex.app.pdflib.config.PdfLibAppConstants;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.pdflib.utils.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfReadActivity extends Activity {

    private static final String EXTRA_PDF_DATA = "EXTRA_PDF_DATA";
    public static final int DOWNLOAD_SUCCESS_TAG = 142;

    public DialogUtil mDialog;
    public CustomToast mToast;
    PdfModel pdfModel;
    SweetAlertDialog progressDialog;
    /**
     * Full target path of the current download; set in download before the request is queued and
     * read again inside the callbacks.
     */
    String newFilename = "";
    OkHttpClient client = new OkHttpClient();
    /**
     * Passed as the file extension for every download started from onCreate.
     */
    public String format = "pdf";

    /**
     * Launches with a known file size; the format is stored in the model, but the download path
     * still uses the format field.
     */
    public static void actionStart(Activity context, String downloadUrl, long fileSize, String fileName, String format) {
        PdfModel pdfModel = new PdfModel(downloadUrl, fileSize, format, fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        context.startActivity(intent);
    }

    /**
     * Same as the sized variant but records a file size of 0.
     */
    public static void actionStart(Activity context, String downloadUrl, String fileName, String format) {
        PdfModel pdfModel = new PdfModel(downloadUrl, 0L, format, fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        context.startActivity(intent);
    }

    /**
     * Adds viewer metadata as plain string extras; onCreate reads each key back into
     * PdfLibManager.
     */
    public static void actionStart(Activity context, String downloadUrl, String fileName, String format, String id, String collectStatus, String praiseStatus, String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        PdfModel pdfModel = new PdfModel(downloadUrl, 0L, format, fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        intent.putExtra("type", format);
        intent.putExtra("id", id);
        intent.putExtra("collectStatus", collectStatus);
        intent.putExtra("praiseStatus", praiseStatus);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareImgUrl", shareImgUrl);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }


    /**
     * Leaves size and format unset on the model.
     */
    public static void actionStart(Activity context, String downloadUrl, String fileName) {
        PdfModel pdfModel = new PdfModel();
        pdfModel.setDownloadUrl(downloadUrl);
        pdfModel.setFileName(fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        context.startActivity(intent);
    }


    /**
     * Sets a local file path, which onCreate checks first, so no download takes place.
     */
    public static void actionStartRead(Activity context, String filePath, String fileName) {
        PdfModel pdfModel = new PdfModel();
        pdfModel.setFilePath(filePath);
        pdfModel.setFileName(fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        context.startActivity(intent);
    }

    /**
     * Local-file variant carrying the full metadata set, including dateStr, which only this
     * launcher supplies.
     */
    public static void actionStartRead(Activity context, String filePath, String fileName, String format, String id, String collectStatus, String praiseStatus, String dateStr, String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        PdfModel pdfModel = new PdfModel();
        pdfModel.setFilePath(filePath);
        pdfModel.setFileName(fileName);
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra(EXTRA_PDF_DATA, pdfModel);
        intent.putExtra("type", format);
        intent.putExtra("id", id);
        intent.putExtra("collectStatus", collectStatus);
        intent.putExtra("praiseStatus", praiseStatus);
        intent.putExtra("dateStr", dateStr);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareImgUrl", shareImgUrl);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    //判断手机版本是否为8.0
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except exactly 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pdf_download);
        // Every launch overwrites these static fields, and extras that were not passed become
        // null.
        PdfLibManager.type = getIntent().getStringExtra("type");
        PdfLibManager.id = getIntent().getStringExtra("id");
        PdfLibManager.collectStatus = getIntent().getStringExtra("collectStatus");
        PdfLibManager.praiseStatus = getIntent().getStringExtra("praiseStatus");
        PdfLibManager.dateStr = getIntent().getStringExtra("dateStr");
        PdfLibManager.shareTitle = getIntent().getStringExtra("shareTitle");
        PdfLibManager.shareContent = getIntent().getStringExtra("shareContent");
        PdfLibManager.shareImgUrl = getIntent().getStringExtra("shareImgUrl");
        PdfLibManager.shareUrl = getIntent().getStringExtra("shareUrl");
        PdfPreferences.init(this);
        mDialog = new DialogUtil(this);
        mToast = new CustomToast(this);
        // The model extra must be present, because every launcher puts one in; without it the next
        // line throws.
        pdfModel = (PdfModel) getIntent().getSerializableExtra(EXTRA_PDF_DATA);
        // A file path takes priority over any download URL, and the URL is then ignored.
        if (pdfModel.getFilePath() != null) {
            startRead(pdfModel.getFileName(), pdfModel.getFilePath());
        } else if (pdfModel.getDownloadUrl() != null && !pdfModel.getDownloadUrl().equals("") && pdfModel.getDownloadUrl().contains("http")) {
            // Looks up a saved record for this URL; the cached path is used only if the file still
            // exists on disk, otherwise the file is downloaded again.
            PdfModel pdf = PdfPreferences.getPdf(pdfModel.getDownloadUrl());
            if (pdf == null) {
                initDialog();
            } else {
                Log.d("pdf", "pdf path: " + pdf.getFilePath());
                File file = new File(pdf.getFilePath());
                if (file.exists()) {
                    startRead(pdf.getFileName(), pdf.getFilePath());
                } else {
                    initDialog();
                }
            }
        } else {
            // Reached when the URL is null, empty or lacks "http": a short toast is shown and the
            // activity closes.
            Toast.makeText(this, "下载地址为空", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void initProgressDialog(){
        progressDialog = mDialog.showMsgDialog("请稍后...", null);
    }

    /**
     * Shows the progress dialog before queueing the request, since the callbacks dismiss it
     * unconditionally.
     */
    private void initDialog() {
        initProgressDialog();
        downloadFileUrl(pdfModel.getDownloadUrl(), format);
    }

    public void downloadFileUrl(String data, String format) {
        String path = PdfLibAppConstants.FILE_DOCUMENT;
        File dir = new File(path);
        dir.exists();
        // mkdir creates only the last directory level, so any parent directories of FILE_DOCUMENT
        // must already exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        download(data, path, format);
    }

    public void download(String url, String path, String format) {
        newFilename = formatUrlToFileName(url, format);
        // The constant is joined by plain string concatenation, so it must end with a path
        // separator for the file to land inside the directory.
        newFilename = path + newFilename;
        File oldFile = new File(newFilename);
        // An older copy with the same name is removed first, so a fresh download always replaces
        // it.
        if (oldFile.exists()) {
            oldFile.delete();
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is turned into an IOException so that it takes the same
                    // failure path as a read error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    inputStream = response.body().byteStream();
                    response.body().contentLength();
                    File file = new File(newFilename);
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        pdfModel.getFileSize();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                    fos.flush();
                    // The file is complete only after flush; the UI task then dismisses the dialog
                    // and records the absolute path and the real on-disk length.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PdfReadActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            File newFile = new File(newFilename);
                            pdfModel.setFilePath(newFile.getAbsolutePath());
                            pdfModel.setFileSize(newFile.length());
                            // Caching the model lets a later launch with the same URL skip the
                            // download, as long as the file is still present.
                            PdfPreferences.savePdf(pdfModel);
                            startRead(pdfModel.getFileName(),pdfModel.getFilePath());
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // Catches both the HTTP-status exception and any I/O error during the copy,
                    // closes the activity, and lets finally release the streams.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(PdfReadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } finally {
                    // Close failures are ignored so that closing one stream cannot stop the other
                    // from being closed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // Handles network-level failures such as a connection error, where no response
            // arrives; the UI reaction matches the catch block above.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(PdfReadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    public String formatUrlToFileName(String url, String format) {
        return url.replaceAll(":", "_").replaceAll("\\.", "_")
                .replaceAll("/", "_").replaceAll("\\\\", "_")
                .replaceAll("\\?", "_").replaceAll("=", "_") + "." + format;
    }

    /**
     * The file path goes to MuPDFActivity as intent data, and the display name travels in the
     * "FileName" extra.
     */
    public void startRead(String fileName, String filePath) {
        Uri uri = Uri.parse(filePath);
        Intent intent = new Intent(this, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("FileName", fileName);
        startActivity(intent);
        // This activity is closed as soon as the viewer is launched, so it does not stay on the
        // back stack behind the viewer.
        finish();
    }
}
