/*
 * Downloads a file over Retrofit into a target file and passes progress on to registered
 * observers. A lazily created singleton builds its Retrofit client through init, attaching a
 * DownLoadInterceptor that is given this instance as its observer. downLoadFile registers the
 * caller's observer in a shared list, fetches the body on the RxJava io scheduler and streams it
 * to disk. Because the list is shared, onProgress and onComplete reach every observer registered
 * at that moment, including those of other downloads still running.
 */
package com.android.net;

import com.android.net.downLoad.DownLoadInterceptor;
import com.android.net.downLoad.DownloadProgressObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class DownLoadRequest implements DownloadProgressObserver {
    private Retrofit downLoadRetrofit;

    //多添加回调，用于设置ui的更新；在下载线程上回调，列表可跨线程增删
    private List<DownloadProgressObserver> downloadProgressObserverList;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DownLoadRequest instance;

    public static DownLoadRequest getInstance() {
        if (null == instance) {
            synchronized (DownLoadRequest.class) {
                if (null == instance) {
                    instance = new DownLoadRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers may create separate instances besides the singleton; each starts with a
     * fixed domain and logging on until init is called again.
     */
    public DownLoadRequest() {
        init("https://download.example",true);
    }

    private void createDownload(String domain, boolean debug) {
        downLoadRetrofit = new RetrofitProvide.Builder()
                .addUrl(domain)
                //下载拦截
                .addInterceptor(new DownLoadInterceptor(this))
                .setLogAble(debug)
                .build()
                .get();
    }

    /**
     * 下载前对下载进行初始化
     *
     */
    public DownLoadRequest init(String domain, boolean debug) {
        // Rebuilds the client each time, so downloads started afterward use the new domain, while
        // ones already subscribed keep the old client.
        createDownload(domain,debug);
        return this;
    }


    /**
     * @param url      下载地址
     * @param targetFile 下载地址保存路径
     * @param downloadProgressObserver 下载进度回调
     * @return 下载订阅
     */
    public Disposable downLoadFile(String url, final File targetFile, DownloadProgressObserver downloadProgressObserver) {
        if (downLoadRetrofit != null) {
            if (downloadProgressObserverList == null) {
                downloadProgressObserverList = new CopyOnWriteArrayList<>();
            }
            // The contains check keeps one observer from being listed twice, which would make
            // onProgress call it twice per update.
            if (!downloadProgressObserverList.contains(downloadProgressObserver)) {
                downloadProgressObserverList.add(downloadProgressObserver);
            }
            //下载服务调用
            ApiService downLoadService = downLoadRetrofit.create(ApiService.class);

            // No observeOn is applied, so the body handling and both consumers run on an io
            // thread, not the UI thread.
            return downLoadService.downLoadFile(url)
                    //线程调度
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody body) throws Exception {
                            //写入文件处理
                            if (body==null){
                                downloadProgressObserverList.remove(downloadProgressObserver);
                                return;
                            }
                            // Runs on the io thread, as the body is read from the network here,
                            // and overwrites any existing file.
                            //获取输入流
                            InputStream is = body.byteStream();
                            try {
                                FileOutputStream fos = new FileOutputStream(targetFile);
                                try {
                                    byte[] buf = new byte[1024];
                                    int len;
                                    while ((len = is.read(buf)) != -1) {

                                        fos.write(buf, 0, len);
                                    }
                                } finally {
                                    fos.close();
                                }
                            } finally {
                                // Runs even when reading or writing throws, and only after the
                                // output stream is closed, so the observer is unregistered on both
                                // paths; the exception itself then goes to the error consumer
                                // below.
                                is.close();
                                downloadProgressObserverList.remove(downloadProgressObserver);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //通知调用方下载出错
                            downloadProgressObserverList.remove(downloadProgressObserver);
                            if (downloadProgressObserver != null) {
                                // toString gives the throwable's class name plus its message,
                                // which is the only error detail passed on.
                                downloadProgressObserver.onError(throwable.toString());
                            }
                        }
                    });
        } else {
            throw new RuntimeException("downLoadRetrofit == null, call createDownload() first");
        }
    }

    @Override
    public void onProgress(int curr, int total, String curSpeed) {
        //把进度转发给所有回调，用于更新ui
        if (downloadProgressObserverList != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a download finishing and
            // removing its observer on another thread cannot disturb this loop.
            for (DownloadProgressObserver downloadProgressObserver : downloadProgressObserverList) {
                downloadProgressObserver.onProgress(curr, total, curSpeed);
            }
        }
    }

    @Override
    public void onComplete() {
        if (downloadProgressObserverList != null) {
            for (DownloadProgressObserver downloadProgressObserver : downloadProgressObserverList) {
                downloadProgressObserver.onComplete();
            }
        }
    }

    /**
     * Errors are reported per download by the error consumer in downLoadFile rather than through
     * this method.
     */
    @Override
    public void onError(String error) {

    }
}
