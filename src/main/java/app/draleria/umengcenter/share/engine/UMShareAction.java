/*
 * Builds and runs a Umeng ShareAction for one platform from a ShareBean; this is the common path
 * the app engines call. It first resolves a thumbnail from the bean's imageDesc: the default
 * resource, a remote URL, or a local file decoded with downsampling. It then wraps the target URL
 * in a UMWeb with title, thumbnail and description, or shares the bare image when there is no URL.
 * Umeng's listener results reach the app callback as 0 for success, 1 for error and 2 for cancel.
 */
package app.draleria.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 友盟的分享类，这里可以统一对一些第三方平台进行处理
 */
public class UMShareAction {
    private static final String TAG = "UMShareAction";

    /**
     * 友盟分享的逻辑
     * @param activity 分享的activity
     * @param shareBean 分享的bean
     * @param platform 分享的平台(友盟定)
     * @param callback 分享结果回调
     */
    public static void share(Activity activity, ShareBean shareBean, SHARE_MEDIA platform, final ShareCallback callback){
        ShareAction shareAction = new ShareAction(activity);
        // umImage stays null when a local file is missing or fails to decode. The UMWeb then gets
        // a null thumbnail, or withMedia receives null when there is also no URL.
        UMImage umImage = null;
        String imageDesc = shareBean.getImageDesc();
        // Picks a source by the form of imageDesc. Empty uses the bean's default drawable
        // resource, an http or https prefix is loaded as a remote image, and anything else is
        // treated as a file path.
        if (StringUtils.isEmpty(imageDesc)){

            umImage = new UMImage(activity, shareBean.getDefaultPicResId());

        }else if (imageDesc.startsWith("http://") || imageDesc.startsWith("https://")){

            umImage = new UMImage(activity, imageDesc);

        }else{
            File localFile = new File(imageDesc);
            if (localFile.exists()){
                Log.d(TAG, "### 要分享的本地图片" + localFile.getAbsolutePath());
                // With both limits at 600, the ratio 600/600 is 1, so the height decides. A
                // 1800-high image is decoded at factor 4, which gives 450 pixels high.
                Bitmap bitmap = readImageFromFile(localFile, null, 600, 600);
                if (bitmap != null){
                    umImage = new UMImage(activity, bitmap);
                }else{
                    Log.e(TAG, "### 解析图片失败");
                }
            }else{
                Log.e(TAG, "### 要分享的本地图片不存在");
            }
        }

        //分享url 这里还需要分目标平台
        UMWeb shareWeb = null;
        shareAction.setPlatform(platform);
        if (!StringUtils.isEmpty(shareBean.getTargetUrl())){
            shareWeb = new UMWeb(shareBean.getTargetUrl());
            //title
            if (!StringUtils.isEmpty(shareBean.getTitle())){
                shareWeb.setTitle(shareBean.getTitle());
            }
            //图片
            shareWeb.setThumb(umImage);
            //分享内容
            if (!StringUtils.isEmpty(shareBean.getContent())){
                shareWeb.setDescription(shareBean.getContent());
            }else{
                shareWeb.setDescription("");
            }

            // Sina only: an empty description is replaced with the title, which may itself be
            // empty.
            if (platform.equals(SHARE_MEDIA.SINA)){
                if (StringUtils.isEmpty(shareWeb.getDescription())){
                    shareWeb.setDescription(shareBean.getTitle());
                }
            }
        }

        // With a URL, the web card and its thumbnail are shared; without one, only the image is
        // sent.
        if (shareWeb != null){
            shareAction.withMedia(shareWeb);
        }else{
            shareAction.withMedia(umImage);
        }
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null){
                    // The platform passed on is null for everything except the two WeChat media,
                    // so QQ, QZone and Sina callers receive null.
                    callback.onShareComplete(0, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e(UMShareAction.class.getSimpleName(),throwable.toString());
                if (callback != null){
                    callback.onShareComplete(1, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null){
                    callback.onShareComplete(2, getPlatFormByShareMedia(share_media));
                }
            }
        });
        // Starts the share. Results arrive later through the listener, not as a return value.
        shareAction.share();
    }
    
    /**
     * Maps only WEIXIN and WEIXIN_CIRCLE to Platform values; every other SHARE_MEDIA yields null.
     */
    private static Platform getPlatFormByShareMedia(SHARE_MEDIA shareMedia){
        if (SHARE_MEDIA.WEIXIN.equals(shareMedia)){
            return Platform.WEIXIN;
        }else if(SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia)){
            return Platform.WEIXIN_CIRCLE;
        }else {
            return null;
        }
    }
    /**
     * 按最大宽高对本地图片采样后解析
     *
     * @param bitmapFile       bitmap本地路径
     * @param defaultinOptions 系统配置
     * @param maxWidth         最大宽度
     * @param maxHeight        最大高度
     * @return bitmap
     */
    public static Bitmap readImageFromFile(File bitmapFile,
                                           BitmapFactory.Options defaultinOptions, int maxWidth, int maxHeight) {
        // A null options object is replaced by a new one. A caller-supplied one is mutated,
        // through its bounds flag and sample size, and used for both passes.
        if (defaultinOptions == null) {
            defaultinOptions = new BitmapFactory.Options();
        }

        Bitmap bitmap;

        // The first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels. If the file cannot be decoded, they are -1, so no sampling is applied below.
        defaultinOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), defaultinOptions);

        int w = defaultinOptions.outWidth;
        int h = defaultinOptions.outHeight;

        {
            int inSampleSize;
            boolean matchWidth = false;
            // With both limits positive, the integer division makes matchWidth true only when
            // maxWidth is smaller than maxHeight. If only one limit is positive, that one is
            // matched. If neither is, inSampleSize 0 turns sampling off.
            if (maxHeight > 0 && maxWidth > 0) {
                matchWidth = (maxWidth / maxHeight) < 1;
                inSampleSize = 1;
            } else {
                matchWidth = maxHeight <= 0;
                inSampleSize = maxHeight <= 0 && maxWidth <= 0 ? 0 : 1;
            }

            if (inSampleSize != 0) {
                // Sampling starts only when the chosen dimension exceeds its limit; otherwise the
                // options keep their existing inSampleSize.
                if (matchWidth
                        ? w > maxWidth
                        : h > maxHeight) {
                    int tempValue;
                    if (matchWidth) {
                        tempValue = w;
                        while (tempValue > maxWidth) {

                            // Each step doubles the factor and divides the original value by it.
                            // For height 2000 and max 600 this gives 1000 at 2, then 500 at 4, so
                            // inSampleSize ends as 4.
                            tempValue = w / (inSampleSize *= 2);
                        }
                    } else {
                        tempValue = h;
                        // Doubles the factor until the original height divided by it fits. With
                        // height 1200 and limit 600, 1200/2 is 600, which is not above the limit,
                        // so the factor is 2.
                        while (tempValue > maxHeight) {
                            tempValue = h / (inSampleSize *= 2);
                        }
                    }
                    defaultinOptions.inSampleSize = inSampleSize;
                }
            }

            // The second pass decodes real pixels with the chosen factor. It returns null when the
            // file cannot be decoded, which the caller logs.
            defaultinOptions.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), defaultinOptions);
        }

        return bitmap;
    }
}
