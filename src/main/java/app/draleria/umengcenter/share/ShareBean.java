/*
 * Carries the content of one share: title, text, target link, image reference or fallback drawable
 * resource, plus the flags and hooks that the share flow reads. ShareCenter may overwrite title,
 * content, targetUrl and imageDesc when a view is rendered to a bitmap, so a bean reused after
 * such a share holds blank text. Extras accumulate through setExtra and stay null until the first
 * one is added.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享数据结构
 */

public class ShareBean {

    /**
     * 分享的标题
     */
    private String title;

    /**
     * 分享的内容文字
     */
    private String content;

    /**
     * 分享文章的主页（对于微信来说点击此链接会跳转到这个主页）
     */
    private String targetUrl;


    /**
     * 分享的图片
     */
    private String imageDesc;

    /**
     * 用于指定分享图片本地资源（适用于无网络数据分享）
     */
    private int defaultPicResId;

    /**
     * 圈文分享,微信朋友圈分享时是否保留原生的文字,true保留,false不保留,用默认标题替代； 默认不保留
     */
    private boolean reserveCircleText;

    /**
     * Created on the first setExtra call, so getExtra returns null until then.
     */
    private List<Object> extras;

    /**
     * 是否将分享的ItemView转为Bitmap
     */
    private boolean viewToBitmap;

    /**
     * 专门用于社群带推手id二维码分享
     */
    private String shareCommission;

    /**
     * ShareCenter calls this for WeChat and WeChat moments shares to render a view into an image
     * before the engine runs.
     */
    private ViewToBitmapCallback viewToBitmapCallback;

    public boolean isReserveCircleText() {
        return reserveCircleText;
    }

    public void setReserveCircleText(boolean reserveCircleText) {
        this.reserveCircleText = reserveCircleText;
    }

    public String getShareCommission() {
        return shareCommission;
    }

    public void setShareCommission(String shareCommission) {
        this.shareCommission = shareCommission;
    }

    public ViewToBitmapCallback getViewToBitmapCallback() {
        return viewToBitmapCallback;
    }

    public void setViewToBitmapCallback(ViewToBitmapCallback viewToBitmapCallback) {
        this.viewToBitmapCallback = viewToBitmapCallback;
    }

    /**
     * Returns the live list held in the field, or null when nothing was added.
     */
    public List<Object> getExtra() {
        return extras;
    }

    //追加一条额外数据
    public void setExtra(Object extra) {
        // Repeated calls append in order, and a null argument is appended like any other value.
        if (extras == null) {
            extras = new ArrayList<>();
        }
        this.extras.add(extra);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isViewToBitmap() {
        return viewToBitmap;
    }

    public void setViewToBitmap(boolean viewToBitmap) {
        this.viewToBitmap = viewToBitmap;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public int getDefaultPicResId() {
        return defaultPicResId;
    }

    public void setDefaultPicResId(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    @Override
    public String toString() {
        // Only the four text fields are printed; flags, resource id, extras and callbacks are left
        // out.
        return String.format("title:%s;content:%s;targetUrl:%s;imageDesc:%s", title, content, targetUrl, imageDesc);
    }
}
