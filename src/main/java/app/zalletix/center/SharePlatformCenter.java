/*
 * Picks the share platforms for a ShareBean, based on whether its target URL contains item_detail.
 */
package app.zalletix.center;

import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.PlatformsCollection;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.SocialShareConfig;

/**
 * 分享平台管理方案：
 * <p>
 * 1、分享地址会作为分享的标志
 * 2、SharePlatformCenter会根据分享的信息来建立需要的分享平台
 */
public class SharePlatformCenter {

    public static final String ITEM_DATAIL = "item_detail";

    public static SocialShareConfig getSocialShareConfig() {
        return new SocialShareConfig();
    }

    public static Platform[] getSharePlatform(ShareBean shareBeanForm) {
        //出现在分享商品的渠道
        String targetUrl = shareBeanForm.getTargetUrl();
        // Both branches return PlatformsCollection.getAllDefault for a new SocialShareConfig, so
        // the list is the same whichever branch runs. getTargetUrl must return non-null for
        // contains to run.
        if (targetUrl.contains(SharePlatformCenter.ITEM_DATAIL)) {
            return
                    PlatformsCollection
                            .getAllDefault(
                                    getSocialShareConfig()
                            );
        } else {
            return
                    PlatformsCollection
                            .getAllDefault(
                                    getSocialShareConfig()
                            );
        }
    }
}
