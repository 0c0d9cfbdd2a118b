/*
 * A process-wide singleton that maps each Platform to an IShareEngine and drives one share at a
 * time. share shows a platform picker, a DefaultShareDialog unless a UI is given. Its click
 * listener looks up the engine and runs it, optionally after rendering a view to an image.
 * shareWithoutUI does the same for one platform with no picker. The current context, ShareBean and
 * caller callback are kept in fields that the default callback and a five-minute timeout clear.
 * Engines always report to the internal DefaultShareCallback, which forwards to the caller's
 * callback or shows a toast.
 */
package app.draleria.umengcenter.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.share.engine.CopyUrlEngine;
import app.draleria.umengcenter.share.engine.IShareEngine;
import app.draleria.umengcenter.share.engine.QRCodeShareEngine;
import app.draleria.umengcenter.share.engine.WeChatCircleShareEngine;
import app.draleria.umengcenter.share.engine.WeChatShareEngine;
import app.draleria.umengcenter.share.view.DefaultItemDataGenerator;
import app.draleria.umengcenter.share.view.DefaultShareDialog;
import app.draleria.umengcenter.share.view.IShareUi;
import app.draleria.umengcenter.share.view.OnShareItemClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享统一接入中心
 */

public class ShareCenter {

    private static final String TAG = "ShareCenter";

    private Context context;                // 上下文
    private ShareBean shareBean;            // 分享内容体
    /**
     * Every caller shares this one instance, its engines and the per-share fields, so a second
     * share started before the first completes replaces the first one's context, bean and
     * callback.
     */
    private static ShareCenter sShareCenter;
    private ShareCallback shareCallback;
    /**
     * Filled in the constructor with the four built-in engines; registerPlatform can add or
     * replace entries.
     */
    private Map<Platform, IShareEngine> shareEnginesByPlatform;
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private final static Long TIME_OUT_DELAY = 5 * 60 * 1000L;//5分钟

    /**
     * Set for each share and cleared after completion; when it is null, the default callback falls
     * back to toasts.
     */
    private ShareCallback customerShareCallback;

    //超时
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs five minutes after a share starts. If the context is not an Activity, or the Activity
     * is destroyed, the held state is dropped. If the Activity is still alive, the action re-posts
     * itself and checks again after another five minutes, until completion removes it.
     */
    private Runnable shareTimeoutAction = new Runnable() {
        @Override
        public void run() {
            if (context == null || !(context instanceof Activity)) {
                clear();
            } else if (((Activity) context).isDestroyed()) {
                clear();
            } else {
                handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
            }
        }
    };

    //点击Item
    private OnShareItemClickListener shareItemClickListener = new OnShareItemClickListener() {
        @Override
        public void onShareItemClick(final Platform platform) {
            // A platform shown in the UI but with no registered engine reports failure, status 1,
            // through the internal callback.
            final IShareEngine shareEngine = shareEnginesByPlatform.get(platform);
            if (shareEngine == null) {
                if (shareCallback != null) {
                    Log.e(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
                    shareCallback.onShareComplete(1, platform);
                }
                return;
            }

            // Only the two WeChat platforms get the render-to-image step; QRCODE and COPY_URL
            // always go straight to their engine.
            boolean showQRCodeDialog = false;

            if (platform.equals(Platform.WEIXIN) || platform.equals(Platform.WEIXIN_CIRCLE)) {
                showQRCodeDialog = true;
            }

            // The engine runs only after the bitmap callback reports back. On success with an
            // empty image path, a toast is shown, no engine runs and status 1 is reported.
            if (showQRCodeDialog && shareBean.getViewToBitmapCallback() != null) {
                shareBean.getViewToBitmapCallback().onStart(platform);
                // The end callback is set after onStart returns, so the ViewToBitmapCallback must
                // call it later, not from within onStart.
                shareBean.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                    @Override
                    public void onEnd(boolean success, String imageDesc) {
                        if (!success) {
                            // A failed render falls back to an ordinary share with the bean
                            // unchanged.
                            shareEngine.share(context, shareBean, shareCallback);
                            Log.d("viewToBitmap", "onNormalShare onEnd");
                        } else if (success && !StringUtils.isEmpty(imageDesc)) {
                            //直接把分享微信固有文案嵌入图片,隐藏分享文案box
                            shareBean.setImageDesc(imageDesc);
                            // Blanking the text fields changes the caller's ShareBean itself, so
                            // the engine shares the image alone and the bean keeps these blanks
                            // afterwards.
                            shareBean.setTargetUrl("");
                            shareBean.setTitle("");
                            shareBean.setContent("");
                            shareEngine.share(context, shareBean, shareCallback);
                            Log.d("viewToBitmap", "onViewToBitmapShare onEnd");
                        } else {
                            ToastUtils.init().show("图片生成失败");
                            shareCallback.onShareComplete(1, platform);
                        }
                    }
                });
            } else {
                shareEngine.share(context, shareBean, shareCallback);
            }
        }

    };

    public static ShareCenter getInstance() {
        // The class lock makes sure only one instance is created even when several threads call at
        // once.
        synchronized (ShareCenter.class) {
            if (sShareCenter == null) {
                sShareCenter = new ShareCenter();
            }
        }
        return sShareCenter;
    }

    private ShareCenter() {
        shareEnginesByPlatform = new HashMap<>();
        shareEnginesByPlatform.put(Platform.WEIXIN, new WeChatShareEngine());
        shareEnginesByPlatform.put(Platform.WEIXIN_CIRCLE, new WeChatCircleShareEngine());
        //扫码图片分享
        shareEnginesByPlatform.put(Platform.QRCODE, new QRCodeShareEngine());
        //复制链接
        shareEnginesByPlatform.put(Platform.COPY_URL, new CopyUrlEngine());
        // The internal callback is fixed here; a caller's callback is stored separately in
        // customerShareCallback.
        shareCallback = new DefaultShareCallback();
    }

    //clear
    private void clear() {
        // Only context, bean and caller callback are released; the engines, the internal callback
        // and any posted timeout stay.
        shareBean = null;
        context = null;
        customerShareCallback = null;
    }

    /**
     * 注册一个平台
     *
     * @param platform    平台名
     * @param shareEngine 对应平台的分享引擎
     */
    public void registerPlatform(Platform platform, IShareEngine shareEngine) {
        // HashMap.put overwrites, so this replaces any engine already mapped to the platform.
        shareEnginesByPlatform.put(platform, shareEngine);
    }

    /**
     * 调用完成后会执行回调告诉分享结果
     *
     * @param shareBean     分享内容
     * @param shareCallback 分享全部执行完成后调用
     */
    public void share(Context context, final ShareBean shareBean, final ShareCallback shareCallback) {
        // Offers the unfiltered main list of WeChat, WeChat moments and copy link in the default
        // dialog.
        share(context, shareBean, PlatformsCollection.getMainDefault(), null, shareCallback);
    }

    /**
     * 分享除指定平台以外的所有平台
     *
     * @param context               上下文
     * @param shareBean             分享内容
     * @param needRemovePlatforms   不包含的平台
     * @param customerShareUI       界面层扩展类
     * @param customerShareCallback 回调对象
     */
    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean shareBean,
                                               Platform[] needRemovePlatforms, IShareUi customerShareUI,
                                               ShareCallback customerShareCallback) {
        // Builds the complement of needRemovePlatforms in enum order. The size arithmetic requires
        // each removed entry to be a distinct Platform. Example: with N constants and {QRCODE}
        // removed, targetCount is N-1 and the loop stops once N-1 slots are filled.
        Platform[] allPlatforms = Platform.values();
        int targetCount = allPlatforms.length - needRemovePlatforms.length;
        Platform[] shareTarget = new Platform[targetCount];
        int index = 0;
        for (Platform currentPlatform : allPlatforms) {
            boolean contains = false;
            for (Platform currentRemovePlatform : needRemovePlatforms) {
                if (currentRemovePlatform == currentPlatform) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                shareTarget[index] = currentPlatform;
                // Stopping as soon as the array is full keeps the index within its bounds.
                if (++index == targetCount) {
                    break;
                }
            }
        }
        share(context, shareBean, shareTarget, customerShareUI, customerShareCallback);
    }


    /**
     * 分享除指定平台以外的所有平台，使用默认界面
     *
     * @param context               上下文
     * @param shareBean             分享内容
     * @param needRemovePlatforms   不包含的平台
     * @param customerShareCallback 回调对象
     */
    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean shareBean,
                                               Platform[] needRemovePlatforms,
                                               ShareCallback customerShareCallback) {
        shareNotIncludeSpecifyPlatform(context, shareBean, needRemovePlatforms, null, customerShareCallback);
    }

    /**
     * 注：本类所有方法拦截点
     * 分享方法
     *
     * @param context               上下文
     * @param customerShareUI       界面层扩展类
     * @param customerShareCallback 分享完成后回调
     * @param shareBean             分享内容
     * @param platforms             分享平台列表
     */
    public void share(Context context, ShareBean shareBean, Platform[] platforms, IShareUi customerShareUI, ShareCallback customerShareCallback) {
        //设置超时器
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
        // Each call posts another timeout, and removeCallbacks in the default callback cancels
        // every pending post of it at once.
        this.context = context;
        this.shareBean = shareBean;
        this.customerShareCallback = customerShareCallback;
        // With no platforms, failure, status 1, is reported at once and no UI is shown; that
        // callback also removes the posted timeout.
        if (platforms == null || platforms.length == 0) {
            Log.e(ShareCenter.class.getSimpleName(), "没有可分享的平台");
            shareCallback.onShareComplete(1, null);
        } else {

            if (customerShareUI == null) {
                customerShareUI = new DefaultShareDialog(context,
                        new DefaultItemDataGenerator());
            }
            // The UI always gets the shared click listener, so a custom IShareUi still routes
            // clicks through the engine lookup above.
            customerShareUI.setOnShareItemClickListener(shareItemClickListener);

            customerShareUI.show(platforms);
        }
    }

    /**
     * 不添加分享UI，直接使用指定平台分享
     *
     * @param context               上下文
     * @param platform              分享平台
     * @param content               分享内容
     * @param customerShareCallback 分享完成后回调
     */
    public void shareWithoutUI(Context context, Platform platform, ShareBean content, ShareCallback customerShareCallback) {
        // Unlike share, this stores only the context and the caller callback; the content is
        // passed straight to the engine rather than stored in shareBean.
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
        final IShareEngine shareEngine = shareEnginesByPlatform.get(platform);

        this.customerShareCallback = customerShareCallback;
        this.context = context;

        if (shareEngine == null) {
            Log.e(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
            shareCallback.onShareComplete(1, platform);
            return;
        }

        boolean showQRCodeDialog = false;

        if (platform.equals(Platform.WEIXIN) || platform.equals(Platform.WEIXIN_CIRCLE)) {
            showQRCodeDialog = true;
        }

        // Same render-then-share flow as the click listener, including blanking the text of
        // content when an image path comes back.
        if (showQRCodeDialog && content.getViewToBitmapCallback() != null) {
            content.getViewToBitmapCallback().onStart(platform);
            content.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                @Override
                public void onEnd(boolean success, String imageDesc) {
                    if (!success) {
                        shareEngine.share(context, content, shareCallback);
                    } else if (success && !StringUtils.isEmpty(imageDesc)) {
                        content.setImageDesc(imageDesc);
                        content.setTargetUrl("");
                        content.setTitle("");
                        content.setContent("");
                        shareEngine.share(context, content, shareCallback);
                    } else {
                        ToastUtils.init().show("图片生成失败");
                        shareCallback.onShareComplete(1, platform);
                    }
                }
            });
        } else {
            shareEngine.share(context, content, shareCallback);
        }
    }

    /**
     * 分享结束回调
     */
    final class DefaultShareCallback implements ShareCallback {

        /**
         * Status 0 is success, 1 failure and 2 cancel. With a caller callback the state is
         * cleared first and the caller callback is then invoked. Otherwise a toast is posted to
         * the main thread and the state is then cleared.
         */
        @Override
        public void onShareComplete(final int status, final Platform platform) {
            // 移除计时器，
            handler.removeCallbacks(shareTimeoutAction);
            // The callback is copied to a local before clear nulls the field, so a share started
            // from inside the caller's callback keeps its new state.
            if (customerShareCallback != null) {
                ShareCallback callback = customerShareCallback;
                clear();
                callback.onShareComplete(status, platform);
            } else {
                // Posting to the main-looper handler lets engines report from any thread; the
                // state stays until the posted toast runs and clears it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 0, 1 or 2 shows no toast but still clears the
                        // state.
                        if (status == 0) {
                            ToastUtils.init().show("分享成功");
                        } else if (status == 2) {
                            ToastUtils.init().show("取消分享");
                        } else if (status == 1) {
                            ToastUtils.init().show("分享失败");
                        }
                        clear();
                    }
                });
            }

        }
    }

}
