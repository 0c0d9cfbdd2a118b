/*
 * Picasso transformation that cuts the centered square out of the source and paints it as an
 * anti-aliased circle on a new bitmap of the same side length.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆形裁剪：取中间的正方形，裁成圆
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 300x200 source gives size 200, x 50 and y 0, so 50 px are cut from each side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the region covers all of it. Source is
        // recycled only when a separate copy exists, as Picasso requires when a new bitmap is
        // returned.
        if (squared != source) {
            source.recycle();
        }
        // getConfig can be null for some bitmaps, so ARGB_8888 is the fallback.
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache keys; it is constant because the output depends only
        // on the source.
        return "circle";
    }
}
