package com.android.net.downLoad;

/**
 * 下载进度回调
 */
public interface DownloadProgressObserver {
    /**
     * @param curr     已下载字节数
     * @param total    总字节数（未知时为 -1）
     * @param curSpeed 当前速度，如 "12.5KB/s"
     */
    void onProgress(int curr, int total, String curSpeed);

    void onComplete();

    void onError(String error);
}
