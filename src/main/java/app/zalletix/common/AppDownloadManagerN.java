/*
 * Downloads an APK with OkHttp's asynchronous enqueue into a fixed-name file in the given
 * directory, reporting progress, failure or success to a listener passed with each call. The
 * instance is created lazily and reused, and its lastProgress field stays set from one download to
 * the next. Callbacks run on OkHttp's worker thread.
 */
package app.zalletix.common;

import app.zalletix.zpage.commission.util.LogNUtil;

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
 * 安装包服务器下载
 */

public class AppDownloadManagerN {
    private static AppDownloadManagerN downloadUtil;
    private OnDownloadListener onDownloadListener;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static AppDownloadManagerN getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new AppDownloadManagerN();
        }
        return downloadUtil;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloadProgress(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * The last percent reported. It belongs to the singleton, so it is shared across downloads and
     * not reset when a new one starts.
     */
    int lastProgress = 0;

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // Builds a new client on each call with a 5-second connect timeout. Read and write
        // timeouts stay at OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response ends here as a failure that carries the status code, for
                // example "HTTP 404", before any file is created.
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = response.body().byteStream();
                long total = response.body().contentLength();
                // The stream is opened without append, so any earlier file with this name is
                // truncated.
                File file = new File(saveDir, "hongtong.apk");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        // For example, sum 1,048,576 of total 4,194,304 gives 0.25 * 100 = 25.
                        int progress = (int) ((sum * 1.0f / total) * 100);
                        LogNUtil.error("下载进度: " + progress + "(" +
                                sum * 1.0f + "/" + total * 100 + ")");
                        // Only a change in percent is reported, so many 8 KB chunks within one
                        // percent produce a single call.
                        if (lastProgress != progress) {
                            listener.onDownloadProgress(progress);
                        }
                        lastProgress = progress;
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A read or write error reports failure and returns early, so
                    // onDownloadSuccess is not called. The finally block still closes both streams
                    // first.
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    is.close();
                }
                listener.onDownloadSuccess();
            }
        });

    }


}
