/*
 * Draws a bitmap clipped to a circle by painting a circle with a BitmapShader, and shrinks it as
 * progress advances. setBitmap keeps the source bitmap and sizes rect to it; upDateSize rescales
 * the source into rect's new size and swaps the shader. onDraw reads only rect and the paint's
 * shader, so the two must be updated together before invalidate.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AnimView extends View {

    private Bitmap bitmap;

    private Paint paint;

    /**
     * The bitmap the shader currently uses; it is either the source bitmap or a scaled copy owned
     * by this view.
     */
    private Bitmap scaledBitmap;

    private Rect rect;

    public AnimView(Context context) {
        super(context);
        init();
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
    }

    /**
     * A null bitmap is ignored and leaves the previous drawing in place.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        rect = new Rect();
        rect.top = 0;
        rect.bottom = bitmap.getHeight();
        rect.left = 0;
        rect.right = bitmap.getWidth();

        setBitmapShader(bitmap);
        invalidate();
    }

    private void setBitmapShader(Bitmap scaledBitmap) {
        this.scaledBitmap = scaledBitmap;
        // With CLAMP, any area outside the bitmap repeats its edge pixels instead of tiling it.
        BitmapShader shader = new
                BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect != null) {
            // The radius is half the smaller side, so for a 200x100 rect it is 50, centred at
            // (100, 50); the circle always fits in rect.
            int raduis = rect.height() / 2;
            if (raduis > rect.width() / 2) {
                raduis = rect.width() / 2;
            }
            canvas.drawCircle(rect.centerX(), rect.centerY(),
                    raduis, paint);
        }
    }

    // Scales the bitmap down to the part of total that is not yet done.
    public void upDateSize(long current, long total) {
        if (rect == null) {
            rect = new Rect();
        }
        if (bitmap != null) {
            rect.left = 0;
            // The product is computed as a long, and a total of 0 throws ArithmeticException. For
            // a 200x100 bitmap with current 50 and total 200, rect becomes 150x75.
            rect.right = (int) (bitmap.getWidth() * (total - current) / total);
            rect.top = 0;
            rect.bottom = (int) (bitmap.getHeight() * (total - current) / total);
            // Once current reaches total, the size is 0 or negative, so no bitmap is made; onDraw
            // then gets a radius of 0 or less.
            if (rect.width() > 0 && rect.height() > 0) {
               Bitmap bitmapScaled=Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false);
                Bitmap previous = scaledBitmap;
                setBitmapShader(bitmapScaled);
                // Recycles the old scaled copy only, never the source bitmap or the one just
                // installed.
                if(previous!=null && previous!=bitmap && previous!=bitmapScaled){
                    previous.recycle();
                }
            }
            invalidate();
        }
    }

}
