/*
 * Stand-in for Banner 1.4.x's ZoomOutSlideTransformer: a ViewPager page transformer under which
 * the pages moving away shrink and fade while they slide.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            // 屏幕外的页面
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // 缩小后向中间靠拢，留下的空隙不变大
        float verticalMargin = page.getHeight() * (1 - scale) / 2;
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? horizontalMargin - verticalMargin / 2 : -horizontalMargin + verticalMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
