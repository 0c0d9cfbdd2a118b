/*
 * Loads banner images into an ImageView, applying an optional scale type, placeholder and
 * rounded-corner request options. Once setHwArray has received a non-null argument, displayImage
 * passes the two stored sizes to Decoration.dealPic. Otherwise Glide loads the path directly,
 * using the placeholder when one was given.
 */
package app.zalletix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.zalletix.center.PictureDealCenter;
import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class DefaultImageLoader extends ImageLoader {


    /**
     * Null by default, in which case displayImage leaves the view's current scale type unchanged.
     */
    private ImageView.ScaleType scaleType;

    private Drawable placeholderDrawable = null;
    private int[] hwArray;
    /**
     * Zero or less means no RequestOptions are built, so Decoration.dealPic receives null options.
     */
    private int roundCorner = 0;

    public DefaultImageLoader(){}
    public DefaultImageLoader(ImageView.ScaleType scaleType){
        this.scaleType = scaleType;
    }
    public DefaultImageLoader(ImageView.ScaleType scaleType,Drawable placeholderDrawable,int roundCorner){
        this.scaleType = scaleType;
        this.placeholderDrawable = placeholderDrawable;
        this.roundCorner = roundCorner;
    }

    /**
     * Sets the target size; a single value is used for both entries.
     */
    public void setHwArray(int... hwArray) {
        if (hwArray == null) {
            return;
        }
        // A fresh two-entry array replaces any earlier one, while a null argument keeps the
        // previous array. Values beyond two are ignored, e.g. setHwArray(80, 60, 5) stores {80,
        // 60}.
        this.hwArray = new int[2];

        if (hwArray.length < 2) {
            this.hwArray[0] = hwArray[0];
            this.hwArray[1] = hwArray[0];
        } else {
            this.hwArray[0] = hwArray[0];
            this.hwArray[1] = hwArray[1];
        }

    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = null;
        if (roundCorner > 0) {
            options = PictureDealCenter.createCircleRound(roundCorner);
        }

        if (scaleType != null && imageView != null) {
            imageView.setScaleType(scaleType);
        }

        // Without a context or view nothing is loaded, though with only the context missing the
        // scale type has already been set.
        if (context != null && imageView != null) {
            if (hwArray != null) {
                // Here path must be a String, while the Glide branches below accept any Object
                // that Glide can load.
                Decoration.dealPic(context, (String) path, imageView,
                        hwArray[0], hwArray[1], options, placeholderDrawable);
            } else {
                if (placeholderDrawable != null) {
                    Glide.with(context)
                            .load(path)
                            .placeholder(placeholderDrawable)
                            .into(imageView);
                } else {
                    Glide.with(context)
                            .load(path)
                            .into(imageView);
                }
            }
        }
    }
}
