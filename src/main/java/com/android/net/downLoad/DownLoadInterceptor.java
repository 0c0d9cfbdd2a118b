/*
 * Wraps each response body so that reading it reports download progress. The interceptor swaps the
 * body for a ProgressResponseBody, whose source counts bytes as the caller reads them. After each
 * read, the observer gets the bytes read so far, the total length and a speed string. At the end
 * of the stream it gets onComplete exactly once.
 */
package com.android.net.downLoad;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载拦截器：读取响应体时把进度报给 observer，读完时回调 onComplete
 */
public class DownLoadInterceptor implements Interceptor {
    private final DownloadProgressObserver observer;

    public DownLoadInterceptor(DownloadProgressObserver observer) {
        this.observer = observer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // With no body or no observer, the response passes through unchanged.
        if (body == null || observer == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(body, observer)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressObserver observer;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressObserver observer) {
            this.body = body;
            this.observer = observer;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped lazily and only once, so repeated source calls share one stream and one byte
            // count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(body.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            // The timer starts on the first call to source, not when the request was sent.
            final long startTime = System.currentTimeMillis();
            return new ForwardingSource(source) {
                long read = 0;
                boolean completed = false;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n == -1) {
                        // The flag makes onComplete fire once, even if the reader keeps reading
                        // after the end of the stream.
                        if (!completed) {
                            completed = true;
                            observer.onComplete();
                        }
                        return n;
                    }
                    read += n;
                    // At least 1 ms avoids dividing by zero. For example, 51200 bytes in 2000 ms
                    // gives 50 KB over 2 s, shown as "25.0KB/s".
                    long used = Math.max(1, System.currentTimeMillis() - startTime);
                    String speed = String.format(Locale.US, "%.1fKB/s", read * 1000f / 1024f / used);
                    // The total comes from contentLength, which is -1 when the length is unknown.
                    observer.onProgress((int) read, (int) contentLength(), speed);
                    return n;
                }
            };
        }
    }
}
