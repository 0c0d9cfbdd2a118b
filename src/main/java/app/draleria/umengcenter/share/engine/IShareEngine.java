/*
 * One share implementation per platform: given a context and share data, it reports the outcome
 * through the ShareCallback.
 */
package app.draleria.umengcenter.share.engine;

import android.content.Context;

import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

/**
 * 某一个平台的分享实现
 */
public interface IShareEngine {
    void share(Context context, ShareBean shareBean, ShareCallback callback);
}
