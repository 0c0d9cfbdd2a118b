/*
 * Shares to QQ Zone through Umeng. It requires an Activity and checks that QQ is installed: the
 * check uses SHARE_MEDIA.QQ while the share targets SHARE_MEDIA.QZONE. The URL is tagged with
 * platformId=2 before delegating to UMShareAction.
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
 * qq空间分享
 */
public class QZoneShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        // A non-Activity context throws IllegalArgumentException before any SDK call.
        if (!(context instanceof Activity)){
            throw  new IllegalArgumentException("QZoneShareEngine中context必须是activity");
        }
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity)context;
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)){
            ToastUtils.init().show("未安装QQ");
            return;
        }
        String targetUrl = shareBean.getTargetUrl();

        // Appends with & or ? depending on whether a query exists. An empty URL is left alone, and
        // the bean is changed in place.
        if (!StringUtils.isEmpty(targetUrl)){
            if (targetUrl.contains("?")){
                shareBean.setTargetUrl(targetUrl + "&platformId=2");
            }else{
                shareBean.setTargetUrl(targetUrl + "?platformId=2");
            }
        }
        UMShareAction.share(activity, shareBean, SHARE_MEDIA.QZONE, callback);
    }
}
