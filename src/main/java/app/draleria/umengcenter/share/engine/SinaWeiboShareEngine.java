/*
 * Shares to Sina Weibo through Umeng. It requires an Activity, and shows a toast and stops if
 * Weibo is missing. Otherwise it tags the URL with platformId=5 and delegates to UMShareAction,
 * which for this platform falls back to the title when the description is empty.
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
 * 微博分享
 */
public class SinaWeiboShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        // Any other Context type throws IllegalArgumentException.
        if (!(context instanceof Activity)){
            throw  new IllegalArgumentException("SinaShareEngine中context必须是activity");
        }
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity)context;
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)){
            ToastUtils.init().show("未安装微博");
            return;
        }

        String targetUrl = shareBean.getTargetUrl();

        // Chooses & or ? by whether a query string exists and writes the result back into the
        // bean.
        if (!StringUtils.isEmpty(targetUrl)){
            if (targetUrl.contains("?")){
                shareBean.setTargetUrl(targetUrl + "&platformId=5");
            }else{
                shareBean.setTargetUrl(targetUrl + "?platformId=5");
            }
        }
        UMShareAction.share(activity, shareBean, SHARE_MEDIA.SINA, callback);

    }
}
