/*
 * Captures a View into a Bitmap and saves a Bitmap to the device's picture store. saveShot inserts
 * the image through ContentProviderUtils on the io thread and can turn the returned content
 * address into a file path. On the main thread it announces that file to the media scanner, then
 * passes the string to the observer.
 */
package app.zalletix.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseObserver;
import app.draleria.bussinessutils.utils.ContentProviderUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 截屏及保存截图
 */
public class ScreenShotCenter {

    private static final String TAG = "ScreenShotCenter";

    /**
     * 获取基于View的截屏
     *
     * @param view 需要截屏的View
     */
    public static Bitmap shot(View view) {
        //得到整个图像宽度
        int width = view.getWidth();
        int height = view.getHeight();
        // Only a zero size is rejected, so the view must be laid out before this is called.
        if (width == 0 || height == 0) {
            Log.e(TAG, "ScreenShot fail,width and height must > 0");
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    public static Disposable saveShot(Bitmap bmp, final String bmName, final String bmDescriptionText, final boolean getPath, final BaseObserver<String> observer){
        final Context context = App.getContext();
        // The insert and path lookup run on io; the result is handed back on the main thread.
        // Disposing the returned Disposable drops the callback if the caller goes away first.
        return Observable.just(bmp)
                .subscribeOn(Schedulers.io())
                .map(bmpInner -> {
                    if (bmpInner != null) {
                        String bitName = bmName;
                        // A null or empty name falls back to the current time in milliseconds,
                        // which keeps each unnamed save distinct.
                        if (TextUtils.isEmpty(bmName)) {
                            bitName = String.valueOf(System.currentTimeMillis());
                        }
                        String url = ContentProviderUtils.insertPic(context, bmpInner, bitName, bmDescriptionText);
                        if (!TextUtils.isEmpty(url)) {
                            if (getPath) {
                                // Converts the inserted content address to a file path. The media
                                // scan broadcast below needs this path, so it is sent only when
                                // getPath is true.
                                url = ContentProviderUtils.getFileUrl(context, Uri.parse(url), null, null);
                            }
                            return url;
                        }
                    }
                    // A null bitmap and a failed insert both yield an empty string. The error
                    // handler also sends "", so the observer cannot tell these cases apart.
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    if (!TextUtils.isEmpty(url) && getPath) {
                        //保存图片后发送广播通知更新数据库
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(url))));
                    }
                    if (observer != null) {
                        observer.onNext(url);
                    }

                }, error -> {
                    if (observer != null) {
                        observer.onNext("");
                    }
                });
    }
}
