/*
 * Scales ViewPager pages for a gallery look: the page in focus is full size and its neighbours
 * shrink to mMinScale, with the pivot moved toward the centre page so shrunken pages stay close to
 * it.
 */
package app.zalletix.view.anim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 类似画廊效果的切换Transformer
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

    // [0,1]
    private static final float DEFAULT_MIN_SCALE = 0.90f;

    private float mMinScale = DEFAULT_MIN_SCALE;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);

        if (position < -1) {
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);

        } else if (position <= 1) {
            if (position < 0) {
                // Left page, position in [-1, 0): scale rises linearly from mMinScale to 1; at
                // -0.5 it is 0.9 + 0.1 * 0.5 = 0.95, with the pivot at 0.75 of the width.
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 + position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));

            } else {
                // Right page, position in [0, 1]: at 0.5 the scale is also 0.95 with the pivot at
                // 0.25 of the width; at 0 the page is full size.
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 - position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((DEFAULT_CENTER * (1 - position))));
            }

        } else {
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}
