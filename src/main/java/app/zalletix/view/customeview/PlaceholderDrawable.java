/*
 * Fills its canvas with the fixed color #eeeeee using DARKEN blending and reports itself opaque.
 * Alpha and color-filter changes are stored on its paint and trigger a redraw. The constructor
 * loads the loading_placeholder bitmap and scales it.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

public class PlaceholderDrawable extends Drawable {
    private Paint paint=new Paint();
    private Bitmap defaultBmp;
    private int mixH;

    public PlaceholderDrawable(Context context) {
        // Defaults: a 36dp square bitmap, with 48dp passed as mixH.
        this(context, Decoration.getDistance(R.dimen.dp_36), Decoration.getDistance(R.dimen.dp_36), Decoration.getDistance(R.dimen.dp_48));
    }

    public PlaceholderDrawable(Context context, int scaleHeight, int scaleWidth, int mixH) {
        paint.setAntiAlias(true);
        defaultBmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_placeholder);
        // createScaledBitmap takes width before height, the reverse of this constructor's
        // parameter order.
        defaultBmp=Bitmap.createScaledBitmap(defaultBmp, scaleWidth, scaleHeight, true);
        this.mixH=mixH;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // DARKEN keeps the darker value in each channel, so pixels already darker than #eeeeee
        // stay as they are.
        canvas.drawColor(Color.parseColor("#eeeeee"), PorterDuff.Mode.DARKEN);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
