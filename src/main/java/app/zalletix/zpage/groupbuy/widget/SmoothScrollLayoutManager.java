/*
 * A vertical linear layout manager for the group-buy carousels. Its smooth scrolls run at a fixed
 * slow pace and stop with the target item at the top.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拼团轮播用的纵向布局：smoothScrollToPosition 慢速滚动，目标项停在顶部
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * 每像素滚动耗时(ms)
     */
    private static final float MILLISECONDS_PER_PX = 1.2f;

    public SmoothScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // 越界的位置不滚动
        if (position < 0 || position >= state.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller spends this many milliseconds per pixel, so a 200-pixel row
                // takes about 240 ms.
                return MILLISECONDS_PER_PX;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target's top with the list's top instead of scrolling only far enough
                // to show it.
                return SNAP_TO_START;
            }
        };
        // A fresh scroller is built on each call, so every step uses the same speed and snap.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
