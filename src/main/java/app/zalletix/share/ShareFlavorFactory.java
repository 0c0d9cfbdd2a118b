/*
 * Supplies share options as ShareFlavorEntity values, each pairing a type code with an icon
 * drawable and a label: 0 with share_wechat, 1 with share_timeline and 99 with share_post.
 */
package app.zalletix.share;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

/**
 * 分享类型工厂
 */
public class ShareFlavorFactory {
    public static ShareFlavorEntity create(int type, int iconRes, String text) {
        return new ShareFlavorEntity(type, iconRes, text);
    }

    public static ShareFlavorEntity WxSession() {
        return create(0, R.drawable.share_wechat, "微信");
    }

    public static ShareFlavorEntity WxTimeLine() {
        return create(1, R.drawable.share_timeline, "朋友圈");
    }

    public static ShareFlavorEntity Post() {
        return new ShareFlavorEntity(99, R.drawable.share_post, "生成海报");
    }
}
