/*
 * Grid layout manager that reports it cannot scroll in either direction, so the RecyclerView
 * handles no scroll gestures itself and an enclosing scrolling container moves the whole grid.
 */
package app.zalletix.view.controls.picselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 完全展开的网格: 列表自己不滚动，所有项按内容高度铺开，放在可滚动的页面里使用。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
