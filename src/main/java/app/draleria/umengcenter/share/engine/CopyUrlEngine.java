/*
 * Copies the share link to the system clipboard after tagging it with a platformId=7 query
 * parameter, then shows a toast; the callback is never called.
 */
package app.draleria.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

/**
 * 复制链接
 */
public class CopyUrlEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        String targetUrl = shareBean.getTargetUrl();

        // Uses & when the URL already has a query string and ? otherwise, so a.com/p?x=1 becomes
        // a.com/p?x=1&platformId=7. The bean is changed in place, so copying the same bean twice
        // appends the parameter twice.
        if (!StringUtils.isEmpty(targetUrl)){
           if (targetUrl.contains("?")){
               shareBean.setTargetUrl(targetUrl + "&platformId=7");
           }else{
               shareBean.setTargetUrl(targetUrl + "?platformId=7");
           }
        }
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty URL is copied unchanged; the clip label is empty.
        manager.setPrimaryClip(ClipData.newPlainText("", shareBean.getTargetUrl()));
        ToastUtils.init().show("链接已复制");
    }
}
