/*
 * Clips itself and all its children to a rounded rectangle through the view outline rather than
 * canvas clipping. init computes the radius once from the density and installs an outline provider
 * that uses the view's current width and height, then turns on outline clipping.
 */
package app.zalletix.view.controls.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角 RelativeLayout: 子控件(例如轮播图)按 8dp 圆角裁剪。
 */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Radius in pixels: 8dp is 24px at density 3.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is requested, not stored at
                // init, when the view has no size yet.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
