/*
 * Decodes Bitmaps either from Base64 text or from a drawable resource kept at its file's own pixel
 * size; both static methods stand alone and use none of the instance fields.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.LruCache;
import android.util.TypedValue;

public class ImageUtil {

    private LruCache<String, Bitmap> mMemoryCache;//图片缓存技术
    private int cacheSize;
    public static Bitmap base64ToBitmap(String base64Data) {
        // Malformed Base64 makes decode throw IllegalArgumentException, and bytes that are not a
        // supported image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    public static Bitmap getBitmap(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        TypedValue tv = new TypedValue();

        // With resolveRefs true, aliased resources are followed to the real file, and tv.density
        // holds the density of the bucket the drawable was loaded from.
        context.getResources().getValue(drawableId, tv, true);
        options.inTargetDensity = tv.density;

        options.inScaled=false;//不拉伸
        return BitmapFactory.decodeResource(context.getResources(), drawableId,options);
    }



}
