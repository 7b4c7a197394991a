/*
 * Downloads a URL to a file asynchronously through one shared OkHttp client and reports the
 * outcome to a listener. download first removes any old file at the target path, then enqueues the
 * request. On a response it creates the directory, streams the body in 2048-byte chunks and
 * reports percentage progress, then success or failure. Listener methods run on OkHttp's callback
 * thread, not on the caller's thread.
 */
package com.galtatec.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Created on the first get() call and reused afterwards.
     */
    private static DownloadUtil downloadUtil;
    /**
     * One client serves every download, so its connection pool is shared.
     */
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url          下载连接
     * @param destFileDir  存储目标目录
     * @param destFileName 存储目标文件名
     * @param listener     下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {


        // Deleting up front means a failed request leaves no earlier copy at this path.
        File file = new File(destFileDir, destFileName);
        if (file.exists()) {
            file.delete();
        }

        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on connection failures, timeouts or cancellation, before any response
                // body is read.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                long total = 0;
                FileOutputStream fos = null;
                final byte[] buf = new byte[2048];
                int len = 0;
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status is turned into an IOException so it reaches
                    // onDownloadFailed. The stream opened first is still closed in finally.
                    inputStream = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long length = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        // contentLength is -1 when the size is unknown, so progress is skipped
                        // then. Having read 512 of 2048 bytes reports 25.
                        if (length > 0) {
                            listener.onDownloading((int) (total * 1.0f / length * 100));
                        }
                    }
                    // Success is reported inside the try, so an exception thrown by the listener's
                    // success handler is also reported as a failure.
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored so they cannot hide the result already reported.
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
        });
    }

    /**
     * Progress is a percentage from 0 to 100 and only arrives when the server gives a length.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
