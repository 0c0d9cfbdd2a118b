/*
 * Draws a pinned copy of the current group's header over a grouped RecyclerView. Each frame,
 * onDrawOver walks back from the first visible row to the nearest row whose view type is
 * headerType. It binds that position into one cached header holder, and measure sizes it to the
 * list's content width. If the next header has scrolled up into the pinned area, the copy is drawn
 * shifted up by the overlap, so the new header pushes the old one off.
 */
package app.zalletix.zpage.commission;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的悬浮头：当前分组的头（viewType 为 headerType 的条目）固定在列表顶部，
 * 下一个分组的头到达时把它顶上去
 */
public class FloatDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    /**
     * Created once from the adapter and rebound on every frame. It is only drawn onto the canvas
     * and never added to the list as a child.
     */
    private RecyclerView.ViewHolder headerHolder;

    public FloatDecoration(int headerType) {
        this.headerType = headerType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = firstPosition;
        // Walks back from the first visible row to the nearest header at or above it. Example:
        // with headers at rows 0 and 5 and first visible row 7, the header position is 5.
        while (position >= 0 && adapter.getItemViewType(position) != headerType) {
            position--;
        }
        // If no header lies above the first row, nothing is drawn.
        if (position < 0) {
            return;
        }
        if (headerHolder == null) {
            headerHolder = adapter.onCreateViewHolder(parent, headerType);
        }
        // 每次都重新绑定：分组头的数据（例如所选的时间）会变
        adapter.onBindViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        measure(parent, header);

        // 下一个分组头顶上来时把当前的往上推
        int offset = 0;
        // Finds the first visible header after the current one; only that header can push the
        // pinned one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(childPosition) == headerType) {
                if (child.getTop() < header.getHeight()) {
                    // Example: header height 40 and next header top 25 give an offset of -15, so
                    // the pinned header is drawn 15 pixels higher.
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        // Save and restore keep this translation from affecting anything drawn after this
        // decoration.
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    private static void measure(RecyclerView parent, View header) {
        // The width matches the list's content width between its left and right padding.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive fixed height in the layout params is measured exactly. Wrap, match or missing
        // params are measured as unbounded.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
