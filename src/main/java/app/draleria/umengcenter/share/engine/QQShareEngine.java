/*
 * Shares a ShareBean to QQ through the Umeng SDK. The context must be an Activity, and the share
 * stops with a toast when QQ is not installed. Otherwise the target URL is tagged with
 * platformId=1 and handed to UMShareAction.share, which reports the outcome to the callback.
 */
package app.draleria.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ分享引擎
 */
public class QQShareEngine implements IShareEngine {
    private static final String TAG = "QQShareEngine";

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        // Umeng needs an Activity, so any other Context fails at once with
        // IllegalArgumentException instead of at the cast.
        if (!(context instanceof Activity)){
            throw  new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity)context;
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)){
            ToastUtils.init().show("未安装QQ");
            // This early return leaves the bean untouched and never calls the callback.
            return;
        }
        String targetUrl = shareBean.getTargetUrl();

        // Chooses & or ? by whether a query already exists. The bean keeps the tagged URL after
        // the call.
        if (!StringUtils.isEmpty(targetUrl)){
            if (targetUrl.contains("?")){
                shareBean.setTargetUrl(targetUrl + "&platformId=1");
            }else{
                shareBean.setTargetUrl(targetUrl + "?platformId=1");
            }
        }
        UMShareAction.share(activity, shareBean, SHARE_MEDIA.QQ, callback);
    }
}
