/*
 * Draws a fixed-size track with a shorter rounded bar on top of it, and scroll() slides the bar
 * along the track in proportion to a fractional offset, then redraws.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

public class NavigationIndicator extends View {
    private int indicatorWidth = Decoration.getDistance(R.dimen.dp_25);
    private int bgWidth = Decoration.getDistance(R.dimen.dp_35);
    private int height = Decoration.getDistance(R.dimen.dp_4);
    /**
     * Declaration order matters here: this rectangle reads bgWidth and height, so both must be
     * initialized above it.
     */
    private RectF bgRectF = new RectF(0, 0, bgWidth, height);
    private float roundRect = Decoration.getDistance(R.dimen.dp_2);
    private RectF indicatorRectF = new RectF(0, 0, indicatorWidth, height);
    private Paint paint;

    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public NavigationIndicator(Context context) {
        super(context);
    }

    public NavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.color_f5f5f5));
        canvas.drawRoundRect(bgRectF, roundRect, roundRect, paint);

        paint.setColor(getResources().getColor(R.color.main_color));
        canvas.drawRoundRect(indicatorRectF, roundRect, roundRect, paint);
    }

    public void scroll(float positionOffset) {
        // Zero and negative offsets are ignored, so the bar stays where the last positive offset
        // put it.
        if (positionOffset<= 0) return;
        // Example: with a track of 70 and a bar of 50 the distance is 20, so an offset of 0.5
        // gives left 10 and right 60.
        int distance = bgWidth - indicatorWidth;
        this.indicatorRectF.left = positionOffset*distance;
        this.indicatorRectF.right = indicatorRectF.left+indicatorWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super measured, so the view is always bgWidth by height whatever the
        // layout params ask for.
        setMeasuredDimension(bgWidth, height);
    }
}
