/*
 * Static helpers that load images into ImageViews with Glide, each pairing a source with a
 * RequestOptions set that fixes the placeholder and error drawables, cropping, corner rounding,
 * caching and priority. Option sets that never vary are built once in static fields and shared by
 * every call. Sets that depend on a radius or colour argument are rebuilt on each call. Methods
 * taking a Context bind the request to that context, and the ImageView-only methods bind it to the
 * view. loadBanner and loadUserIcon do nothing unless the context is an Activity that is not
 * finishing.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideNUtils {
    /**
     * Shared grey placeholder and error image, used by both loadImage overloads.
     */
    private static RequestOptions normalOptions = new RequestOptions().placeholder(R.drawable.img_grey).error(R.drawable.img_grey);

    public static void loadImageForRadius(Context context,String url,ImageView imageView){
        // The 6 dp corner radius is converted to pixels through DisplayUtil, and override asks
        // Glide to decode at 300 by 300 pixels whatever the view's size; no placeholder or error
        // drawable is set here.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(context, 6)))
                .override(300, 300);
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);


    }

    /**
     * Centre crop, the location drawable as both placeholder and error, disk caching of both
     * source and transformed data (ALL), and high priority.
     */
    private static RequestOptions getBannerOptions(){
        return new RequestOptions().centerCrop()
                .placeholder(R.drawable.address_location)
                .error(R.drawable.address_location)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
    }
    /**
     * Static fields initialise in textual order; this one can call getBannerOptions here because
     * that method reads no other static field.
     */
    private static RequestOptions bannerOption = getBannerOptions();
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).apply(normalOptions).into(imageView);
    }

    public static void loadImage(Context context, int resource, ImageView imageView){
        Glide.with(context).load(resource).apply(normalOptions).into(imageView);
    }

    /**
     * Any Context that is not an Activity, or an Activity that is finishing, gets no load at all,
     * and the view keeps whatever it showed before.
     */
    public static void loadBanner(Context context, ImageView view, String url) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Glide.with(context).load(url).apply(bannerOption).into(view);
        }
    }



    /**
     * Circular avatar options with the default avatar drawable as placeholder and error, shared by
     * loadUserIcon and loadIcon.
     */
    private static RequestOptions optionsUserIcon = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.center_icon_moren_touxiang)
            .error(R.drawable.center_icon_moren_touxiang)
            .transform(new CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    public static void loadUserIcon(Context context, ImageView view, String url) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(url)
                    .apply(optionsUserIcon)
                    .into(view);
        }
    }


    /**
     * Five dp corner radius, converted through DisplayUtils, which is a different helper from the
     * DisplayUtil used in loadImageForRadius.
     */
    private static RequestOptions optionsCorner = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.img_grey)
            .error(R.drawable.img_grey)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dip2px(5f))))
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Uses the same circular avatar options as loadUserIcon but without the Activity check;
     * Glide.with(view) ties the request to the view's own lifecycle.
     */
    public static void loadIcon(ImageView v, String url) {
        Glide.with(v)
                .load(url)
                .apply(optionsUserIcon)
                .into(v);
    }

    public static void loadCornerIcon(ImageView v, String url) {
        Glide.with(v)
                .load(url)
                .apply(optionsCorner)
                .into(v);
    }

    /**
     * Default radius of 5 dp on all four corners.
     */
    public static void loadRoundRectIcon(ImageView v, String url) {
        loadRoundRectIcon(v, url, 5);
    }

    /**
     * MultiTransformation centre-crops first, then rounds only the two top corners with zero
     * margin, so the bottom edge stays square.
     */
    public static void loadTopCorner(ImageView v, String url, int radius) {
        RequestOptions optionsTop = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtils.dp2px(radius), DisplayUtils.dp2px(0), RoundedCornersTransformation.CornerType.TOP)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(v)
                .load(url)
                .apply(optionsTop)
                .into(v);
    }

    /**
     * The url is an Object, so any model Glide accepts can be passed. The consumer gets false when
     * the load fails and true once the drawable is ready.
     */
    public static void loadTopCorner(ImageView v, Object url, int radius, final Consumer<Boolean> consumer) {
        RequestOptions optionsTop = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtils.dp2px(radius), DisplayUtils.dp2px(0), RoundedCornersTransformation.CornerType.TOP)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(v)
                .load(url)
                .apply(optionsTop)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            consumer.accept(false);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Returning false lets Glide continue its normal handling, so the grey
                        // error drawable is still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The drawable is set here directly, and the target sets it again
                            // because the method returns false. Consumer.accept declares
                            // Exception, so failures in the callback are only printed.
                            v.setImageDrawable(resource);
                            consumer.accept(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .into(v);
    }

    /**
     * The radius is in dp, is converted to pixels, and is applied to all corners after the centre
     * crop.
     */
    public static void loadRoundRectIcon(ImageView v, String url, float roundRadius) {
        RequestOptions optionsRoundRect = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtils.dp2px(roundRadius), 0, RoundedCornersTransformation.CornerType.ALL))
        );

        Glide.with(v)
                .load(url)
                .apply(optionsRoundRect)
                .into(v);
    }

    /**
     * A ColorFilterTransformation with the given colour int is applied after cropping and
     * rounding, tinting the rounded image.
     */
    public static void loadRoundRectIconWithLevel(ImageView v, String url, int rgb, float roundRadius) {
        RequestOptions optionsRoundRect = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtils.dp2px(roundRadius), 0, RoundedCornersTransformation.CornerType.ALL),
                        new ColorFilterTransformation(rgb)));

        Glide.with(v)
                .load(url)
                .apply(optionsRoundRect)
                .into(v);
    }
}
