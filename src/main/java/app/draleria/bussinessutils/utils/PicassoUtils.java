/*
 * Wraps Picasso's shared instance to load a URL into an ImageView, either as-is or through a
 * CircleTransform, with an optional placeholder drawable shown while loading.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.draleria.bussinessutils.R;

import com.squareup.picasso.Picasso;

public class PicassoUtils {
    public static void loadImage(Context context,Object url ,ImageView imageView){
        // The URL is accepted as any Object and turned into text with String.valueOf before it is
        // parsed into a Uri.
        Picasso.get().load(Uri.parse(String.valueOf(url))).placeholder(R.drawable.classify_default).into(imageView);
    }

    public static void loadNormalImage(Context context,Object url ,ImageView imageView){
        Picasso.get().load(Uri.parse(String.valueOf(url))).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Nothing is loaded when the URL is empty or either the context or the view is null, so
        // the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(url) && context != null &&
                imageView != null) {
            Picasso
                    .get()
                    .load(String.valueOf(url))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.no_banner)
                    .into(imageView);
        }
    }

    //加载圆形图片，defaultImageId为占位图
    public static void loadCircleImage(Context context, String url, int defaultImageId, ImageView imageView) {
        // Unlike the three-argument overload, only the URL is checked here, and the caller chooses
        // the placeholder resource id.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso
                .get()
                .load(url)
                .transform(new CircleTransform())
                .placeholder(defaultImageId)
                .into(imageView);
    }
}
