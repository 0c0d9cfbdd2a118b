/*
 * Builds Glide RequestOptions for circular crops, rounded corners or any list of bitmap
 * transformations.
 */
package app.zalletix.center;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 使用glide加载图片完成的工具类
 */
public class PictureDealCenter {


    /**
     * 创建圆形选项的glide加载方式
     */
    public static RequestOptions createCircle(){
        return new RequestOptions().circleCrop();
    }

    /**
     * 创建圆角加载选项的glide加载方式
     */
    public static RequestOptions createCircleRound(int round){
        // round is the corner radius in pixels handed to RoundedCorners.
        return createRequestOptions(new RoundedCorners(round));
    }


    /**
     * Glide applies the given transformations in the order they are passed.
     */
    public static RequestOptions createRequestOptions(Transformation<Bitmap>... options){
        return new RequestOptions().transform(options);
    }


}
