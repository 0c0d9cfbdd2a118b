/*
 * Downloads an APK with HttpURLConnection on a new thread and reports progress, completion or
 * failure to an optional OnUpdateListener. downloadApk first deletes any earlier file with the
 * fixed name, then the worker streams the response into it in 8 KB chunks. Listener callbacks run
 * on the worker thread, not the main thread.
 */
package app.zalletix.common;

import android.app.Activity;
import android.util.Log;

import app.zalletix.common.utils.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @decrption 更新进行热下载的简单实现，更复杂的下载可借助第三方框架
 */

public class AppDownloadManager {
    /**
     * Held weakly so this manager does not keep the activity from being garbage-collected.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Can be set or replaced at any time. The worker reads it at each callback, so a null listener
     * simply means nothing is reported.
     */
    private OnUpdateListener mUpdateListener;

    public AppDownloadManager(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    /**
     * @param url 下载地址
     */
    public void downloadApk(final String url) {
        final File apkFile = new File(FileUtil.getAppUploadCacheDir(), "hongtong.apk");
        // The file is opened in append mode below, so this delete keeps new bytes from being added
        // after an old download's bytes.
        if (apkFile.exists()) {  //先删除现有存在的apk,只针对于更新之后
            apkFile.delete();
        }
        //子线程下载apk
        new Thread(() -> {
            HttpURLConnection con = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                con = (HttpURLConnection) new URL(url).openConnection();
                // Asking for identity encoding keeps the body uncompressed, so getContentLength
                // describes the bytes actually read.
                con.setRequestProperty("Accept-Encoding", "identity");
                con.connect();
                int total = con.getContentLength();
                is = con.getInputStream();
                fos = new FileOutputStream(apkFile, true);
                byte[] buffer = new byte[1024 * 8];
                int count = 0;
                int len1;
                int curProgress, lastProgress = 0;
                while (true) {
                    len1 = is.read(buffer);
                    count += len1;
                    // Percent of bytes received so far. For example, count 4,096 of total 8,192
                    // gives 0.5 * 100 = 50. The listener is called only when the whole-number
                    // percent rises, so further chunks within the same percent make no call.
                    curProgress = (int) (((float) count / total) * 100);
                    if (curProgress > lastProgress) {
                        if (null != mUpdateListener) {
                            mUpdateListener.downloading(curProgress);
                        }
                        lastProgress = curProgress;
                    }
                    // A read of -1 marks the end of the stream. This check comes after the
                    // progress update and before the write.
                    if (len1 <= 0) break;
                    fos.write(buffer, 0, len1);
                    fos.flush();
                }
                fos.flush();
                fos.close();
                is.close();
                // finishDoanload is called with the file path only after both streams are closed.
                if (null != mUpdateListener) {
                    mUpdateListener.finishDoanload(apkFile.getPath());
                }
            } catch (Exception e) {
                // Every exception, such as a malformed URL or a failed read, goes to onNetError
                // with its message, which can be null.
                if (null != mUpdateListener) {
                    mUpdateListener.onNetError(e.getMessage());
                }
                Log.e("AppDownloadManager", "安装包下载失败: " + e.toString());
            } finally {
                // These closes run again after the normal closes; closeQuietly ignores an
                // IOException from a second close. disconnect releases the connection on both
                // success and failure.
                closeQuietly(fos);
                closeQuietly(is);
                if (con != null) {
                    con.disconnect();
                }
            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public interface OnUpdateListener {

        void downloading(int progress);

        void finishDoanload(String apkPath);

        void onNetError(String msg);
    }


}
