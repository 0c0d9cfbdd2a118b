/*
 * Loads remote images into Bitmaps through a Glide RequestManager and renders Views into new
 * Bitmaps. The two URL loaders block on Glide's future inside an RxJava chain on the io scheduler
 * and deliver the result on the main thread through observer.onNext. After a failure they pass
 * null instead of calling onError. The two View methods run synchronously on the caller's thread
 * and return null rather than create an empty bitmap.
 */
package app.zalletix.center;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.zalletix.common.base.BaseObserver;

import com.bumptech.glide.RequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片中心，负责：
 * 1、图片的加载等业务方法，返回整个位图对象
 * 2、获取view的bitmap
 */
public class BmpCenter {

    private static final String TAG = "BmpCenter";

    /**
     * 加载bmp对象
     * <p>
     * 此类加载依靠网络，使用前请确保权限
     * <p>
     * 失败时回调null
     */
    public static void getBmpByUrl(RequestManager request, String imageUrl, BaseObserver<Bitmap> observer) {
        // The emitted empty string is ignored; it only starts the chain so that the blocking
        // submit().get() in map runs on the io thread set by subscribeOn, not on the caller's
        // thread. retry(2) resubscribes after an error up to two more times, so one call makes at
        // most three load attempts before the error handler runs.
        Observable.just("")
                .map(s ->
                        request
                                .asBitmap()
                                .load(imageUrl)
                                .submit()
                                .get()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(bitmap -> {
                            Log.e(TAG, "url加载完成");
                            if (observer != null) {
                                observer.onNext(bitmap);
                            }
                        },
                        throwable -> {
                            // Reached only after every attempt has failed; the observer gets null,
                            // so callers must check the bitmap before using it.
                            Log.e(TAG, "url加载失败" + throwable.toString());
                            if (observer != null) {
                                observer.onNext(null);
                            }
                        });
    }

    /**
     * 加载bmp对象，高度超过maxHeight时按比例缩放到maxHeight
     * <p>
     * 此类加载依靠网络，使用前请确保权限
     * <p>
     * 失败时回调null
     */
    public static void getBmpByUrl(RequestManager request, String imageUrl, BaseObserver<Bitmap> observer, int maxHeight) {
        // Same flow as the overload above, except that Glide applies centerCrop before the height
        // limit below is checked.
        Observable.just("")
                .map(s ->
                        request
                                .asBitmap()
                                .centerCrop()
                                .load(imageUrl)
                                .submit()
                                .get()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(bitmap -> {
                            Log.e(TAG, "url加载完成");
                            // Scales only when the bitmap is taller than maxHeight, keeping the
                            // aspect ratio with integer math: an 800x1200 result with maxHeight
                            // 600 gives newW = 800 * 600 / 1200 = 400, so the bitmap becomes
                            // 400x600. Multiplying before dividing keeps precision that 800 / 1200
                            // would lose to truncation.
                            if (bitmap.getHeight() > maxHeight) {
                                int raw = bitmap.getHeight();
                                int newW = bitmap.getWidth() * maxHeight / raw;
                                // The filter flag false selects nearest-neighbour sampling rather
                                // than bilinear filtering.
                                bitmap = Bitmap.createScaledBitmap(bitmap, newW, maxHeight, false);
                            }
                            if (observer != null) {
                                observer.onNext(bitmap);
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "url加载失败" + throwable.toString());
                            if (observer != null) {
                                observer.onNext(null);
                            }
                        });
    }

    /**
     * 获取View的位图，尺寸为该View当前的宽高
     * <p>
     * view为空或宽高不大于0时返回null
     */
    public static Bitmap getBmp(View view) {
        if (view == null) {
            return null;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // A view that has not been laid out yet reports 0 here and yields null.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * 使用指定的宽高创建位图，并将view绘制到其中
     * <p>
     * view为空或宽高不大于0时返回null
     */
    public static Bitmap getBmp(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The view draws at its own laid-out size. If the given width or height is smaller, the
        // drawing is clipped to the bitmap; if larger, the extra area is left undrawn by the view.
        view.draw(canvas);
        return bmp;
    }

}
