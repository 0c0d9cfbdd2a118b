// Stand-in for Umeng share 7.x's com.umeng.socialize.ShareAction. Sharing hands the content to the
// platform's app; none is reachable here, so share() reports onError when the app is not installed
// and onCancel (nothing was shared) when it is. Callbacks arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener l = listener;
        if (target == null) {
            throw new IllegalStateException("share platform not set");
        }
        final boolean installed = UMShareAPI.isAppInstalled(activity, target);
        Log.i(TAG, "share " + media + " to " + target + ", app installed=" + installed);
        if (l == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            l.onStart(target);
            if (!installed) {
                l.onError(target, new IllegalStateException(target + " app not installed"));
            } else {
                l.onCancel(target);
            }
        });
    }
}
