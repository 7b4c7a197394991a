/*
 * Wraps an OkHttp response body so that each read through source() reports the running byte count
 * to a listener. contentLength() returns the wrapped body's own length, but the listener is given
 * the total that was passed to the constructor. source() builds the counting source once and
 * returns that same buffered source on every later call.
 */
package com.torsarex.app.journallib.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that tells its listener how many bytes have been read so far, against the
 * expected total given by the caller (Download passes the whole file's length).
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final long contentLength;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, long contentLength, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.contentLength = contentLength;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so repeated calls share one running total instead
        // of each counting from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which is not added, so the total stays at the
                // bytes actually delivered. That same call reports done as true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, contentLength, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
