/*
 * Shares to the WeChat Moments timeline through Umeng. It requires an Activity and an installed
 * WeChat, and tags the URL with platformId=4. When the bean asks for it, title and content are
 * swapped before delegating to UMShareAction. The content then becomes the card title and the
 * title its description, and the callback receives Platform.WEIXIN_CIRCLE.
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
 * 微信朋友圈
 */
public class WeChatCircleShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        // Any non-Activity context throws IllegalArgumentException.
        if (!(context instanceof Activity)){
            throw  new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity)context;
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)){
            ToastUtils.init().show("未安装微信");
            return;
        }
        String targetUrl = shareBean.getTargetUrl();

        // Chooses & or ? by an existing query and stores the tagged URL back in the bean.
        if (!StringUtils.isEmpty(targetUrl)){
            if (targetUrl.contains("?")){
                shareBean.setTargetUrl(targetUrl + "&platformId=4");
            }else{
                shareBean.setTargetUrl(targetUrl + "?platformId=4");
            }
        }

        // The swap changes the bean itself, so sharing the same bean again with the flag set swaps
        // the two back.
        if (shareBean.isReserveCircleText()){
            String title = shareBean.getTitle();
            shareBean.setTitle(shareBean.getContent());
            shareBean.setContent(title);
        }
        UMShareAction.share(activity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE, callback);

    }
}
