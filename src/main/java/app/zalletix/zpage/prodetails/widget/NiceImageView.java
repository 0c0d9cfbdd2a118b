/*
 * Draws an image clipped to rounded corners with a fixed 6 dp radius, and can draw a stroke border
 * in the main_color resource on top. onDraw clips the canvas to a rounded path, lets the image
 * view paint inside it, restores the canvas and then strokes the border. setBorderWidth converts
 * dp to pixels and asks for a redraw, so the border can be turned on or off at any time.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.zalletix.R;

/**
 * 圆角图片，可加描边（选中的图片带描边）
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * Radius in pixels, worked out once from 6 dp; the clip and the border both use it.
     */
    private final float cornerRadius;
    /**
     * Already in pixels; the default of 0, or any value at or below 0, draws no border.
     */
    private float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    /**
     * 描边宽度（dp），0 不描边
     */
    public void setBorderWidth(float borderWidth) {
        // Converts from dp, e.g. 2 on a density of 3 gives 6 px, then redraws so the change shows
        // at once.
        this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the border below is drawn on
        // the unclipped canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            float half = borderWidth / 2;
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole stroke inside the view: with 6 px the rect starts at 3 px and the stroke
            // covers 0 to 6 px.
            rect.set(half, half, getWidth() - half, getHeight() - half);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
