package app.draleria.umengcenter.share;

/**
 * 分享平台
 */
public enum Platform {
    /**
     * 微信好友
     */
    WEIXIN,
    /**
     * 微信朋友圈
     */
    WEIXIN_CIRCLE,
    /**
     * 二维码
     */
    QRCODE,
    /**
     * 复制链接
     */
    COPY_URL
}
