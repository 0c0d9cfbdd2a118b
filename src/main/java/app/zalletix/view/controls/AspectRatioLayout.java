/*
 * A FrameLayout that takes the width it is offered and sets its height to width times ratio, which
 * is 1 here. It then measures its children with both sizes fixed as exact values.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按宽度定高的 FrameLayout，高 = 宽 x ratio，默认 1 即正方形(例如评价图片宫格)。
 */
public class AspectRatioLayout extends FrameLayout {

    private float ratio = 1f;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When there is no width constraint, such as inside a horizontal scroller, there is no
        // width to scale, so normal measuring is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The cast truncates: a 301 px width at ratio 1.5 gives 451.5, kept as 451.
        int height = (int) (width * ratio);
        // Both specs become EXACTLY, so an AT_MOST width is used in full instead of shrinking to
        // fit the content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
