/*
 * Streams an HTTP response body into a file in a given folder on OkHttp's background thread. One
 * shared client and one main-thread Handler serve all calls. download enqueues the call and writes
 * the body in 8 KB chunks. Progress is posted only when the whole percent changes, then success or
 * failure is posted. Every listener call is posted to the main looper, so callers receive it on
 * the UI thread.
 */
package com.torsarex.app.frameworklib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a folder (file name = last path part of the URL) in the background and
 * reports progress (percent), the saved path or the failure on the main thread.
 */
public class DownloadFile {

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Created lazily; getInstance is synchronized so concurrent first calls still create one
     * instance.
     */
    private static DownloadFile instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadFile getInstance() {
        if (instance == null) {
            instance = new DownloadFile();
        }
        return instance;
    }

    /**
     * Drops the query, then keeps the text after the last slash. Example: "a/b.apk?v=2" gives
     * "b.apk". A path ending in "/" gives an empty name.
     */
    static String fileName(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws for a malformed or non-HTTP URL; that is reported through
            // the listener instead of being thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            failed(listener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response has its body closed so the connection is released, then
                // failure is reported.
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    failed(listener);
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // Creates any missing parent folders before the file is opened.
                    dir.mkdirs();
                }
                // FileOutputStream truncates an existing file with the same name.
                final File file = new File(dir, fileName(url));
                // contentLength is -1 when the size is unknown, so no progress is posted in that
                // case.
                long total = response.body().contentLength();
                long sum = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Long arithmetic avoids overflow before dividing. Example: 4096 of
                            // 8192 bytes gives 50.
                            final int progress = (int) (sum * 100 / total);
                            // Posting only on change limits progress callbacks to at most 101 per
                            // download.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    fos.flush();
                } catch (Exception e) {
                    failed(listener);
                    return;
                }
                // Success is posted after try-with-resources has closed both streams, so the file
                // is fully written.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    }
                });
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        // Reports failure on the main thread, like every other callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }
}
