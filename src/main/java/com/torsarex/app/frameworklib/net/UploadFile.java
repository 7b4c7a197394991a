/*
 * Sends files as multipart POST bodies through one static OkHttp client. buildRequest turns each
 * file into a part named "file", adds a "source" header and, when available, the user's token. The
 * blocking uploadFile runs the call on the caller's thread. The listener forms hand it to enqueue,
 * which runs the call in the background and posts onSuccess or onFail to the main looper.
 */
package com.torsarex.app.frameworklib.net;

import android.os.Handler;
import android.os.Looper;

import com.torsarex.app.frameworklib.FrameworkLibManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads as multipart form posts (part name "file", the user's token header). uploadFile(url,
 * file) blocks and returns the reply body, or null when the upload failed; the listener forms run
 * in the background and report on the main thread.
 */
public class UploadFile {

    public interface OnUploadFileListener {
        void onSuccess(String result);

        void onFail(String msg);
    }

    /**
     * Every part is sent with this generic binary type, whatever the file holds.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    static Request buildRequest(String url, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody part;
            try {
                // read now: a caller may delete the file once its upload has started
                part = RequestBody.create(STREAM, java.nio.file.Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                // If reading into memory fails, the part streams from the file at send time
                // instead.
                part = RequestBody.create(STREAM, file);
            }
            body.addFormDataPart("file", file.getName(), part);
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        // The token header is added only when both the library listener and its token are
        // non-null.
        if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserToken() != null) {
            builder.addHeader("token", FrameworkLibManager.getLibListener().getUserToken());
        }
        return builder.addHeader("source", "android").build();
    }

    public static String uploadFile(String url, File file) {
        try {
            // execute blocks the calling thread; on Android's main thread it throws
            // NetworkOnMainThreadException, which the catch turns into null.
            Response response = client.newCall(buildRequest(url, java.util.Collections.singletonList(file))).execute();
            // string() reads the whole body and closes it, releasing the connection.
            String body = response.body() == null ? null : response.body().string();
            // A non-2xx reply returns null even when it has a body.
            return response.isSuccessful() ? body : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void uploadFile(String url, File file, OnUploadFileListener listener) {
        // buildRequest runs on the caller's thread, so the file is read there, and a malformed URL
        // throws to the caller rather than reaching the listener.
        enqueue(buildRequest(url, java.util.Collections.singletonList(file)), listener);
    }

    /**
     * Uploads all the paths in one request.
     */
    public static void uploadPartsMarketFile(String url, List<String> paths, OnUploadFileListener listener) {
        // All paths go into one request, as parts that all share the name "file", in list order.
        List<File> files = new java.util.ArrayList<>();
        for (String p : paths) {
            files.add(new File(p));
        }
        enqueue(buildRequest(url, files), listener);
    }

    private static void enqueue(Request request, final OnUploadFileListener listener) {
        // Bound to the main looper so both callbacks run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The transport error's message, which may be null.
                        listener.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    // A failed body read leaves the content null, which is then treated as
                    // failure.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException ignored) {
                }
                final String content = body;
                // Example: 200 with a body calls onSuccess; 500 gives "upload failed: 500"; 200
                // with an unreadable body gives "upload failed: 200".
                final boolean ok = response.isSuccessful() && content != null;
                final int code = response.code();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess(content);
                        } else {
                            listener.onFail("upload failed: " + code);
                        }
                    }
                });
            }
        });
    }
}
