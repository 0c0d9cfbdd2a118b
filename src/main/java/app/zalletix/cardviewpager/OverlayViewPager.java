/*
 * ViewPager that advances one page every INTERVAL while playing. start sets playing and posts a
 * runnable that reposts itself. A touch down cancels the pending step, and lifting or cancelling
 * the touch schedules a fresh full interval. Detaching removes the runnable but keeps playing, so
 * reattaching restarts the timer.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 层叠卡片轮播: start() 后每 3 秒翻到下一张，手指按住时暂停；
 * 适配器页数很大(循环)时从中间开始，可以向两边一直翻。
 */
public class OverlayViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private boolean playing = false;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Checked on every step, so clearing playing or shrinking the adapter to one page ends
            // the chain.
            if (playing && adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public OverlayViewPager(Context context) {
        super(context);
    }

    public OverlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动翻页；只有一页时不翻
     */
    public void start() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // With a MAX_VALUE page count (the looping case), the pager jumps from item 0 to
        // 1073741823 so it can scroll both ways; a later start keeps the current item.
        if (count == Integer.MAX_VALUE && getCurrentItem() == 0) {
            // 循环页数时从中间开始
            setCurrentItem(count / 2, false);
        }
        // Clearing first keeps repeated start calls from stacking several runnables.
        stop();
        if (count > 1) {
            playing = true;
            postDelayed(nextPage, INTERVAL);
        }
    }

    private void stop() {
        playing = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // playing stays true while a finger is down, so only the pending step is removed.
        if (action == MotionEvent.ACTION_DOWN && playing) {
            removeCallbacks(nextPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, INTERVAL);
        }
    }
}
