package app.draleria.umengcenter.share;

/**
 * 微信分享前把页面内容画成图片：ShareCenter 先调用 onStart，再交给实现方一个结束回调，
 * 实现方生成图片后通过它把结果交回
 */
public interface ViewToBitmapCallback {

    /**
     * 开始生成分享图片
     */
    void onStart(Platform platform);

    /**
     * 图片生成结束后要调用的回调
     */
    void setViewToBitmapEndCallback(ViewToBitmapEndCallback endCallback);

    interface ViewToBitmapEndCallback {
        /**
         * @param success   是否生成成功
         * @param imageDesc 生成的图片地址
         */
        void onEnd(boolean success, String imageDesc);
    }
}
