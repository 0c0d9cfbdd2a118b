/*
 * Shares to a WeChat chat through Umeng. It requires an Activity and stops with a toast when the
 * install check fails. Otherwise it tags the URL with platformId=3 and delegates to UMShareAction
 * with SHARE_MEDIA.WEIXIN, and the callback then receives Platform.WEIXIN.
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
 * 微信分享引擎
 */
public class WeChatShareEngine implements  IShareEngine {
    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        // Any other Context type fails fast with IllegalArgumentException.
        if (!(context instanceof Activity)){
            throw  new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity)context;
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)){
            ToastUtils.init().show("未安装微信");
            // Returning here skips both the share and the callback.
            return;
        }



        String targetUrl = shareBean.getTargetUrl();

        // Chooses & or ? by whether a query exists. The bean keeps the tagged URL after the call,
        // so reusing it appends again.
        if (!StringUtils.isEmpty(targetUrl)){
            if (targetUrl.contains("?")){
                shareBean.setTargetUrl(targetUrl + "&platformId=3");
            }else{
                shareBean.setTargetUrl(targetUrl + "?platformId=3");
            }
        }
        UMShareAction.share(activity, shareBean, SHARE_MEDIA.WEIXIN, callback);

    }
}
