/*
 * Scroller that ignores the duration callers pass and always scrolls for its own duration field,
 * 800 ms unless setDuration changes it, so page changes take a fixed time whatever the distance.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 翻页用的 Scroller，可以设置固定的翻页时长(毫秒)，替换 ViewPager 默认按距离计算的时长。
 */
public class BannerScroller extends Scroller {

    private int duration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is replaced by the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
