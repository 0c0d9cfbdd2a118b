/*
 * Supplies the fixed lists of share platforms offered on different screens. The three methods that
 * take a SocialShareConfig pass their list through removeWithConfig, which drops both WeChat
 * entries when the config reports no WeChat. The methods with no argument return their lists
 * unfiltered. Each call builds a new array.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

public class PlatformsCollection {

    /**
     * 注:主站全站默认展示的分享平台
     */
    public static Platform[] getMainDefault(SocialShareConfig shareUtil) {
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
        return removeWithConfig(platforms, shareUtil);
    }

    /**
     * 注:所有支持的平台
     */
    public static Platform[] getAllDefault(SocialShareConfig shareUtil) {
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE, Platform.COPY_URL};
        return removeWithConfig(platforms, shareUtil);
    }

    /**
     * 注:拼团详情页 商品分享平台
     */
    public static Platform[] getGroupOnDetail(SocialShareConfig shareUtil) {
        Platform[] platforms = {Platform.WEIXIN, Platform.QRCODE, Platform.COPY_URL};
        return removeWithConfig(platforms, shareUtil);
    }


    /**
     * 注:本类所有方法要先经过此方法筛选最终应该展示的平台
     */
    private static Platform[] removeWithConfig(Platform[] platforms, SocialShareConfig shareUtil) {
        // The array is copied into a list so entries can be removed; the original order is kept.
        List<Platform> viewData = new ArrayList<>();
        for (int i = 0; i < platforms.length; i++) {
            viewData.add(platforms[i]);
        }
        // Example: getAllDefault without WeChat starts from {WEIXIN, WEIXIN_CIRCLE, QRCODE,
        // COPY_URL} and ends as {QRCODE, COPY_URL}.
        if (!shareUtil.isHasWeChat()) {
            removeIfExist(viewData, Platform.WEIXIN);
            removeIfExist(viewData, Platform.WEIXIN_CIRCLE);
        }
        // The list is copied back into an array of exactly its size; an input holding only WeChat
        // entries yields a zero-length array, not null.
        Platform[] dataViewToPlatforms = new Platform[viewData.size()];
        for (int i = 0; i < viewData.size(); i++) {
            dataViewToPlatforms[i] = viewData.get(i);
        }
        return dataViewToPlatforms;
    }

    public static Platform[] getMainDefault() {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
    }

    /**
     * 注:导购页 商品分享平台
     */
    public static Platform[] getGuiderDefault() {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE, Platform.COPY_URL};
    }

    /**
     * 注:不含二维码的导购分享列表
     */
    public static Platform[] getGuiderWithoutQRCode() {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
    }

    /***
     * 注:用于只关注微信
     */
    public static Platform[] getFocusWeChat() {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
    }

    /**
     * 注:导购普通分享列表
     */
    public static Platform[] getGuiderCommon() {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
    }

    /**
     * 删除列表之前判断该元素是否存在
     *
     * @param source 原始列表
     * @param object 要删除的对象
     * @param <V>    对象类型
     */
    public static <V> void removeIfExist(List<V> source, V object) {
        // List.remove(Object) drops only the first equal element, so a duplicate in source would
        // stay.
        if (source.contains(object)) {
            source.remove(object);
        }
    }

}
