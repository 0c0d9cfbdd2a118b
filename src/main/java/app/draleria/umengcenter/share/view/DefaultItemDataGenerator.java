/*
 * Maps WEIXIN, WEIXIN_CIRCLE, QRCODE and COPY_URL to a title and a drawable resource. It is the
 * generator BaseShareUi falls back to when none is given.
 */
package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.Platform;

public class DefaultItemDataGenerator implements BaseShareUi.ItemDataGenerator {
    @Override
    public BaseShareUi.ItemData generate(Platform platform) {
        BaseShareUi.ItemData itemData = new BaseShareUi.ItemData();
        itemData.platform = platform;
        if (platform == Platform.WEIXIN) {
            itemData.iconRes = R.drawable.share_wx;
            itemData.title = "微信";
        } else if (platform == Platform.WEIXIN_CIRCLE) {
            itemData.title = "朋友圈";
            itemData.iconRes = R.drawable.share_circle;
        } else if (platform == Platform.QRCODE) {
            itemData.iconRes = R.drawable.share_qrcode;
            itemData.title = "二维码";
        } else if (platform == Platform.COPY_URL) {
            itemData.iconRes = R.drawable.share_url;
            itemData.title = "复制链接";
        } else {
            // Any other platform yields null, which show skips, so that platform gets no cell.
            return null;
        }
        return itemData;
    }
}
